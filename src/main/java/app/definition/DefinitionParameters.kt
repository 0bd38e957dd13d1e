package app.definition


/**
 * The argument o is never stored, and parameters starts empty.
 */
class DefinitionParameters(o: Any? = null) {
    val parameters = arrayListOf<Any?>()

    var count = 0

    override fun toString(): String {
        // The text is the class name followed by the list as toList prints it.
        return "DefinitionParameters${parameters.toList()}"
    }
}
