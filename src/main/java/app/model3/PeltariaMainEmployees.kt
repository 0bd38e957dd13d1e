package app.model3

class PeltariaMainEmployees(
    val count: Int,
) : PeltariaMainItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeltariaMainEmployees) return false
        if (count != other.count) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is the count itself; equal counts collide with PeltariaMainMerchants, but equals
        // still tells them apart.
        return count
    }

    override fun toString(): String {
        return "PeltariaMainEmployees(count=$count)"
    }
}
