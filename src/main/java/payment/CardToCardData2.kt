/*
 * Holds card-to-card transfer limits and bank and payment-system icons, with hashCode and toString
 * written by hand.
 */
package payment

data class CardToCardData2(val maxAmount: Double?,
                          val minAmount: Double?,
                          val bankIcon: String?,
                          val paymentSystemAlias: String?,
                          val paymentSystemIcon: String?) {

    // Hashes bankIcon first, unlike the constructor order
    override fun hashCode(): Int {
        var result = bankIcon?.hashCode() ?: 0
        // Each field is folded in as result * 31 + hash, with null counting as 0; all five fields
        // are used, matching the generated equals.
        result = result * 31 + (maxAmount?.hashCode() ?: 0)
        result = result * 31 + (minAmount?.hashCode() ?: 0)
        result = result * 31 + (paymentSystemAlias?.hashCode() ?: 0)
        result = result * 31 + (paymentSystemIcon?.hashCode() ?: 0)
        return result
    }

    /**
     * The label reads CardToCardData, without the 2.
     */
    override fun toString(): String =
        "CardToCardData(bankIcon=$bankIcon, maxAmount=$maxAmount, minAmount=$minAmount, paymentSystemAlias=$paymentSystemAlias, paymentSystemIcon=$paymentSystemIcon)"
}
