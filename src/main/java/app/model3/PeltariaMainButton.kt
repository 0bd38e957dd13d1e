/*
 * Main-screen item holding integer icon and title values and an optional url, with equality over
 * all three.
 */
package app.model3

class PeltariaMainButton(
    val icon: Int,
    val title: Int,
    val url: String?,
) : PeltariaMainItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeltariaMainButton) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (url != other.url) return false
        return true
    }

    /**
     * With icon 1, title 2 and no url: 31*1+2 = 33, then 33*31+0 = 1023.
     */
    override fun hashCode(): Int {
        var h = icon
        h = 31 * h + title
        h = 31 * h + (url?.hashCode() ?: 0)
        return h
    }

    override fun toString(): String {
        return "PeltariaMainButton(icon=$icon, title=$title, url=$url)"
    }
}
