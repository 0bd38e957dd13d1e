/*
 * A piece of text with optional bold and strike flags. Two instances are equal only when all three
 * fields match, and two nulls count as a match.
 */
package app.model

class FormattedString(
    val bold: Boolean?,
    val strike: Boolean?,
    val value: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormattedString) return false

        if (bold != other.bold) return false
        if (strike != other.strike) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Built from the fields that equals compares, with a null counting as 0.
     */
    override fun hashCode(): Int {
        var result = bold?.hashCode() ?: 0
        result = 31 * result + (strike?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Strings(bold=$bold, strike=$strike, value=$value)"
}
