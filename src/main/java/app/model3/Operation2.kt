/*
 * Immutable record of one operation. Amount, direction, status, the linked QR, the merchant, the
 * reference operation and the refunds are compared field by field in equals and folded in the same
 * order into hashCode. Nested LinkShort and MerchantShort compare their own fields, so two
 * separately built operations with equal contents are equal.
 */
package app.model3

class Operation2(
    val amount: com.qualeto.android.domain.entity.common.Amount,
    val createdAt: String?,
    val direction: com.qualeto.android.domain.entity.services.peltaria.OperationDirection?,
    val icon: String?,
    val id: String?,
    val link: LinkShort?,
    val merchant: MerchantShort?,
    val partnerBankName: String?,
    val partnerPhone: String?,
    val referenceOperation: ReferenceOperation?,
    val refunds: List<Refund>,
    val status: com.qualeto.android.domain.entity.services.peltaria.AgentOperationStatus?,
    val updatedAt: String?,
) {

    /**
     * Every one of the thirteen fields must match; refunds compares as a List, so the same refunds
     * in another order make operations unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Operation2) return false
        if (amount != other.amount) return false
        if (createdAt != other.createdAt) return false
        if (direction != other.direction) return false
        if (icon != other.icon) return false
        if (id != other.id) return false
        if (link != other.link) return false
        if (merchant != other.merchant) return false
        if (partnerBankName != other.partnerBankName) return false
        if (partnerPhone != other.partnerPhone) return false
        if (referenceOperation != other.referenceOperation) return false
        if (refunds != other.refunds) return false
        if (status != other.status) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * amount and refunds are non-null, so they hash directly; the other fields fall back to 0 when
     * null. Keep the field order consistent with equals when adding fields.
     */
    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (direction?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (merchant?.hashCode() ?: 0)
        result = 31 * result + (partnerBankName?.hashCode() ?: 0)
        result = 31 * result + (partnerPhone?.hashCode() ?: 0)
        result = 31 * result + (referenceOperation?.hashCode() ?: 0)
        // An empty refunds list contributes its list hash, 1, rather than 0.
        result = 31 * result + refunds.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Operation(amount=$amount, createdAt=$createdAt, direction=$direction, icon=$icon, id=$id, link=$link, merchant=$merchant, partnerBankName=$partnerBankName, partnerPhone=$partnerPhone, referenceOperation=$referenceOperation, refunds=$refunds, status=$status, updatedAt=$updatedAt)"
    }

}
