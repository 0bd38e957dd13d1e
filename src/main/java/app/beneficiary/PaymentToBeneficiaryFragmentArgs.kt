/*
 * Typed holder for the payment-to-beneficiary screen's arguments, rebuilt from a navigation Bundle
 * by fromBundle. fromBundle reads each key in turn and enforces which keys are required, which may
 * hold null and which have a default. It throws on the first violation, so a partly valid bundle
 * never yields an instance. The keys are those written by PaymentPreviewAction.arguments. equals,
 * hashCode and toString use all five fields.
 */
package app.beneficiary

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.android.domain.entity.payment.SignPayment
import com.qualeto.android.domain.entity.payment.requisites.CounterParty
import com.qualeto.core.data.entity.ui.enums.RecipientSource
import java.io.Serializable
import androidx.navigation.NavArgs

class PaymentToBeneficiaryFragmentArgs(
    val recipientSource: RecipientSource,
    val barcodeId: String?,
    val signPayment: SignPayment,
    val bank: CounterParty.Bank,
    val organizationType: OrganizationType
): NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentToBeneficiaryFragmentArgs) return false
        if (recipientSource != other.recipientSource) return false
        if (signPayment != other.signPayment) return false
        if (bank != other.bank) return false
        if (barcodeId != other.barcodeId) return false
        return organizationType == other.organizationType
    }

    /**
     * Uses the same field order and formula as PaymentPreviewAction.hashCode, so an args object
     * and an action with equal fields hash alike, although equals treats them as unequal types.
     */
    override fun hashCode(): Int {
        var result = recipientSource.hashCode()
        result = result * 31 + signPayment.hashCode()
        result = result * 31 + bank.hashCode()
        result = result * 31 + (barcodeId?.hashCode() ?: 0)
        result = result * 31 + organizationType.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentToBeneficiaryFragmentArgs(recipientSource=" + recipientSource + ", signPayment=" + signPayment + ", bank=" + bank + ", barcodeId=" + barcodeId + ", organizationType=" + organizationType + ")"
    }

    /**
     * DEPRECATION covers the untyped Bundle get calls used for the typed values, and
     * UNCHECKED_CAST covers the casts of their results.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentToBeneficiaryFragmentArgs {
            // Setting the class loader before any read lets the bundle unmarshal Parcelable or
            // Serializable values whose classes come from this app's class loader.
            bundle.classLoader = PaymentToBeneficiaryFragmentArgs::class.java.classLoader

            val organizationType : OrganizationType
            // organization_type is optional and defaults to INDIVIDUAL when absent, but a present
            // key must hold a non-null value.
            if (bundle.containsKey("organization_type")) {
                if (Parcelable::class.java.isAssignableFrom(OrganizationType::class.java) || Serializable::class.java.isAssignableFrom(OrganizationType::class.java)) {
                    // A stored value of some other type makes the cast throw ClassCastException
                    // rather than IllegalArgumentException.
                    organizationType = bundle["organization_type"] as OrganizationType?
                        ?: throw IllegalArgumentException("Argument \"organization_type\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(OrganizationType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                organizationType = OrganizationType.INDIVIDUAL
            }

            val recipientSource : RecipientSource
            // recipientSource, sign_payment and bank are all required and non-null. A missing key
            // or a stored null throws IllegalArgumentException, and a type that is neither
            // Parcelable nor Serializable throws UnsupportedOperationException. The key
            // recipientSource is camelCase, unlike the others, and must match PaymentPreviewAction
            // exactly.
            if (bundle.containsKey("recipientSource")) {
                if (Parcelable::class.java.isAssignableFrom(RecipientSource::class.java) || Serializable::class.java.isAssignableFrom(RecipientSource::class.java)) {
                    recipientSource = bundle["recipientSource"] as RecipientSource?
                        ?: throw IllegalArgumentException("Argument \"recipientSource\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(RecipientSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"recipientSource\" is missing and does not have an android:defaultValue")
            }
            val signPayment : SignPayment

            if (bundle.containsKey("sign_payment")) {
                if (Parcelable::class.java.isAssignableFrom(SignPayment::class.java) || Serializable::class.java.isAssignableFrom(
                        SignPayment::class.java)) {
                    signPayment = bundle["sign_payment"] as SignPayment?
                        ?: throw IllegalArgumentException("Argument \"sign_payment\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(SignPayment::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sign_payment\" is missing and does not have an android:defaultValue")
            }
            val bank : CounterParty.Bank
            if (bundle.containsKey("bank")) {
                if (Parcelable::class.java.isAssignableFrom(CounterParty.Bank::class.java) || Serializable::class.java.isAssignableFrom(
                        CounterParty.Bank::class.java)) {
                    bank = bundle["bank"] as CounterParty.Bank?
                        ?: throw IllegalArgumentException("Argument \"bank\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(CounterParty.Bank::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bank\" is missing and does not have an android:defaultValue")
            }
            val barcodeId : String?
            if (bundle.containsKey("barcode_id")) {
                barcodeId = bundle.getString("barcode_id")
            } else {
                throw IllegalArgumentException("Required argument \"barcode_id\" is missing and does not have an android:defaultValue")
            }
            // Arguments are positional and follow constructor order, not the read order above.
            // Example: a bundle with recipientSource, sign_payment and bank set, barcode_id
            // holding null and no organization_type gives barcodeId null and organizationType
            // INDIVIDUAL.
            return PaymentToBeneficiaryFragmentArgs(
                recipientSource,
                barcodeId,
                signPayment,
                bank,
                organizationType
            )
        }
    }
}
