/*
 * Group of codes with an icon and title that can be searched by text through matches.
 */
package app.model3

class Group2(
    val codes: List<Code>?,
    val icon: String?,
    val title: String?,
) {

    /**
     * Not used by matches, equals, hashCode or toString.
     */
    var filter: String = ""

    /**
     * Code match is case-sensitive and title match is not: for "ab", code "AB1" fails but title
     * "Abc" matches. Null codes give false, and an empty s matches any non-null code or title.
     */
    fun matches(s: String): Boolean {

        codes?.forEach {

            if (it.code?.contains(s, false) == true) {
                return true
            }

            if (it.title?.contains(s, true) == true) {
                return true
            }
        }

        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Group2) return false

        if (codes != other.codes) return false
        if (icon != other.icon) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = codes?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Group(codes=$codes, icon=$icon, title=$title)"
    }
}
