/*
 * Navigation directions to the payment preview destination, carrying recipient source, signed
 * payment, bank, organization type and an optional barcode id. Every read of arguments builds a
 * fresh Bundle, choosing putParcelable or putSerializable at runtime for each typed value. Its
 * keys match those read by PaymentToBeneficiaryFragmentArgs.fromBundle. equals and hashCode cover
 * the same five fields, so instances with equal fields are interchangeable.
 */
package app.beneficiary

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.android.domain.entity.payment.SignPayment
import com.qualeto.android.domain.entity.payment.requisites.CounterParty
import com.qualeto.core.data.entity.ui.enums.RecipientSource
import java.io.Serializable
import androidx.navigation.NavDirections

class PaymentPreviewAction(
    val recipientSource: RecipientSource,
    val barcodeId: String?,
    val signPayment: SignPayment,
    val bank: CounterParty.Bank,
    val organizationType: OrganizationType
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Unlike the other typed values, an organization type that is neither Parcelable nor
            // Serializable is left out rather than causing a throw.
            // PaymentToBeneficiaryFragmentArgs.fromBundle then falls back to INDIVIDUAL.
            if (Parcelable::class.java.isAssignableFrom(OrganizationType::class.java)) {
                result.putParcelable("organization_type", this.organizationType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrganizationType::class.java)) {
                result.putSerializable("organization_type", this.organizationType as Serializable)
            }
            // Parcelable is checked first, so a type implementing both is stored as Parcelable. A
            // type implementing neither throws UnsupportedOperationException when arguments is
            // read, not at construction.
            if (Parcelable::class.java.isAssignableFrom(RecipientSource::class.java)) {
                result.putParcelable("recipientSource", this.recipientSource as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RecipientSource::class.java)) {
                result.putSerializable("recipientSource", this.recipientSource as Serializable)
            } else {
                throw UnsupportedOperationException(RecipientSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(SignPayment::class.java)) {
                result.putParcelable("sign_payment", this.signPayment as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SignPayment::class.java)) {
                result.putSerializable("sign_payment", this.signPayment as Serializable)
            } else {
                throw UnsupportedOperationException(SignPayment::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(CounterParty.Bank::class.java)) {
                result.putParcelable("bank", this.bank as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CounterParty.Bank::class.java)) {
                result.putSerializable("bank", this.bank as Serializable)
            } else {
                throw UnsupportedOperationException(CounterParty.Bank::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The key is written even for a null barcodeId, because fromBundle rejects a bundle
            // that lacks barcode_id entirely.
            result.putString("barcode_id", this.barcodeId)
            return result
        }

    override val actionId: Int
        get() = R.id.payment_preview

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentPreviewAction) return false
        if (recipientSource != other.recipientSource) return false
        if (signPayment != other.signPayment) return false
        if (bank != other.bank) return false
        if (barcodeId != other.barcodeId) return false
        return organizationType == other.organizationType
    }

    /**
     * Fields are combined with multiplier 31 in the same order equals compares them, and a null
     * barcodeId contributes 0.
     */
    override fun hashCode(): Int {
        var result = recipientSource.hashCode()
        result = result * 31 + signPayment.hashCode()
        result = result * 31 + bank.hashCode()
        result = result * 31 + (barcodeId?.hashCode() ?: 0)
        result = result * 31 + organizationType.hashCode()
        return result
    }

    /**
     * The label reads PaymentPreview rather than the class name.
     */
    override fun toString(): String {
        return "PaymentPreview(recipientSource=" + recipientSource + ", signPayment=" + signPayment + ", bank=" + bank + ", barcodeId=" + barcodeId + ", organizationType=" + organizationType + ")"
    }
}
