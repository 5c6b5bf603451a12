/*
 * freeze only sets the flag to true; the map itself stays a MutableMap.
 */
package app.core

/**
 * The preferences map, and whether it is frozen against further edits.
 */
class PreferenceSet(
    @JvmField val preferencesMap: MutableMap<Any?, Any?>,
    @JvmField var frozen: Boolean
) {
    fun freeze() {
        frozen = true
    }
}
