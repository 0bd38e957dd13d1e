package app.definition

import un.r_2

/**
 * The argument o is never stored, and parameters starts empty.
 */
class DefinitionParameters(o: Any? = null) {
    val parameters = arrayListOf<Any?>()

    var count = 0

    override fun toString(): String {
        // The text is the class name followed by whatever r_2.z0 returns for the list.
        return "DefinitionParameters${r_2.z0(parameters)}"
    }
}
