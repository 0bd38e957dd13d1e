/*
 * Rebuilds the SBP payment screen's navigation arguments from a Bundle. The bundle may hold a
 * "details" parcelable array, a single "bank_details" value and an "operation" value. Only
 * "operation" is required; the other two fall back to null when their keys are absent. A missing
 * or null "operation" makes fromBundle throw IllegalArgumentException, so callers get either a
 * full argument set or an exception.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.domain.entity.sbp.Detail
import java.io.Serializable

/**
 * The operation is always non-null, while details and bankDetails may be null when the bundle
 * leaves them out.
 */
data class SbpPaymentFragmentArgs(
    val operation: RepeatOperation,
    val details: Array<Detail>?,
    val bankDetails: Detail? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SbpPaymentFragmentArgs {
            // Custom Parcelable classes such as Detail can only be unmarshalled from the bundle if
            // it uses this class's loader.
            bundle.setClassLoader(SbpPaymentFragmentArgs::class.java.classLoader)
            val details: Array<Detail>?
            if (bundle.containsKey("details")) {
                // Each element is cast to Detail, so an element of another type throws
                // ClassCastException; a stored null array gives null details.
                details = bundle.getParcelableArray("details")?.map { it as Detail }?.toTypedArray()
            } else {
                details = null
            }

            val bankDetails: Detail?
            if (bundle.containsKey("bank_details")) {
                // Because the value is read through the untyped get, this runtime check confirms
                // Detail can be stored in a Bundle at all.
                if (!Parcelable::class.java.isAssignableFrom(Detail::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Detail::class.java)) {
                    throw UnsupportedOperationException("${Detail::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but holds null gives a null bankDetails without an error.
                bankDetails = bundle["bank_details"] as Detail?
            } else {
                bankDetails = null
            }

            val operation: RepeatOperation?
            if (bundle.containsKey("operation")) {
                if (!Parcelable::class.java.isAssignableFrom(RepeatOperation::class.java) &&
                    !Serializable::class.java.isAssignableFrom(RepeatOperation::class.java)) {
                    throw UnsupportedOperationException("${RepeatOperation::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // Unlike bankDetails, a null operation is rejected on the next step even though
                // the key exists.
                operation = bundle["operation"] as RepeatOperation?
                if (operation == null) {
                    throw IllegalArgumentException("Argument \"operation\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"operation\" is missing and does not have an android:defaultValue")
            }

            return SbpPaymentFragmentArgs(
                operation = operation,
                details = details,
                bankDetails = bankDetails
            )
        }
    }
}
