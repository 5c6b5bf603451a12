package app.core

import java.util.Collections
import java.util.LinkedHashMap

// Applies the transform to a mutable copy of the preferences and returns that copy.
class PreferencesTransform(
    val transform: suspend (PreferenceSet) -> Any?
) : suspend (PreferenceSet) -> PreferenceSet {

    /**
     * The transform edits a fresh copy, never the input; its return value is ignored.
     */
    override suspend fun invoke(preferences: PreferenceSet): PreferenceSet {
        val map = Collections.unmodifiableMap(preferences.preferencesMap)
        val copy = PreferenceSet(LinkedHashMap(map), false)
        transform(copy)
        return copy
    }
}
