/*
 * Main-screen item holding only a count of merchants.
 */
package app.model3

class PeltariaMainMerchants(
    val count: Int,
) : PeltariaMainItem {
    /**
     * Another PeltariaMainItem with the same count is not equal, because the type check fails
     * first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeltariaMainMerchants) return false
        if (count != other.count) return false
        return true
    }

    override fun hashCode(): Int {
        return count
    }

    override fun toString(): String {
        return "PeltariaMainMerchants(count=$count)"
    }
}
