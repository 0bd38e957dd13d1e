/*
 * A class whose companion initializer builds a set of six feature names when the class is first
 * loaded.
 */
package app.rum

class RumFeatureRegistry{
    companion object {
        init {
            setOf(
                "view",
                "action",
                "resource",
                "long_task",
                "error",
                "rum"
            )
        }
    }
}
