package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Makes a ViewModel of clazz from the creation extras.
 */
class Initializer(
    @JvmField val clazz: Class<*>,
    @JvmField val initializer: (CreationExtras) -> Any?
)
