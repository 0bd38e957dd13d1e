/*
 * Holds the editable fields of a product being created and compares them by value. Quantity is
 * compared as a number, so amounts that differ only in scale count as equal, and the hash is built
 * to agree with that comparison.
 */
package app.model2

import java.math.BigDecimal

data class CreateProductObject(
    var name: String? = "",
    var quantity: BigDecimal? = null,
    var unit: String? = "",
    var price: Double? = null,
    var vat: Int? = null
) {
    /**
     * quantity in compare is BigDecimal
     */
    override fun equals(other: Any?): Boolean {
        if (other !is CreateProductObject) return false
        // A null quantity is treated as zero on both sides, so null equals 0 or 0.00, and 2.50
        // equals 2.5.
        return name == other.name &&
                unit == other.unit &&
                price == other.price &&
                vat == other.vat &&
                (quantity ?: BigDecimal.ZERO).compareTo(other.quantity ?: BigDecimal.ZERO) == 0
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        // Stripping trailing zeros makes 2.50 and 2.5 hash the same, which equals needs because it
        // treats them as equal.
        result = 31 * result + (quantity ?: BigDecimal.ZERO).stripTrailingZeros().hashCode()
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (vat?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CreateProductObject(name=$name, quantity=$quantity, unit=$unit, price=$price, vat=$vat)"
    }
}
