/*
 * A list of formatted strings with an optional no-line-break flag, compared and hashed by value.
 */
package app.model

class StringComponent2 (
    val noLineBreak: Boolean?,
    val strings: List<FormattedString>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringComponent2) return false

        if (noLineBreak != other.noLineBreak) return false
        // List equality compares FormattedString items in order, using their own equals.
        if (strings != other.strings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = noLineBreak?.hashCode() ?: 0
        result = 31 * result + (strings?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "StringComponent(noLineBreak=$noLineBreak, strings=$strings)"

}
