/*
 * Wraps a suspend transform and freezes the result before returning it.
 */
package app.core

/**
 * Runs the transform and freezes the preferences it returns, so they can't be edited once stored.
 */
class PreferencesUpdate(
    val transform: suspend (Any?) -> Any?
) : suspend (Any?) -> Any? {

    override suspend fun invoke(preferences: Any?): Any? {
        val transformed = transform(preferences)
        (transformed as PreferenceSet).freeze()
        return transformed
    }
}
