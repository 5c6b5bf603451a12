/*
 * A generic one-value store, read through a Flow and written through suspending calls.
 */
package datastore

import kotlinx.coroutines.flow.Flow

/**
 * Holds one value: data streams it, updateData replaces it with what the transform makes of it.
 */
interface DataStore<T> {
    val data: Flow<T>

    suspend fun updateData(transform: suspend (T) -> T): T
}
