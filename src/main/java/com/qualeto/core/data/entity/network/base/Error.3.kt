package com.qualeto.core.data.entity.network.base

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.data.network.response.operation.OperationResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.crypto.result.ApiError

sealed class Error(
    val resultCode: ResultCode,
    var statusCode: Int = 0,
    @Transient val errors: List<Error> = emptyList()
) : ApiError, Parcelable {

    /**
     * Moshi maps the JSON key "message" here, whereas most other errors use "description".
     * resultCode is fixed by the subclass rather than read from JSON.
     */
    @JsonClass(generateAdapter = true)
    data class HaveAccounts(
        @Json(name = "message")
        val message: String?
    ) : Error(resultCode = ResultCode.HAVE_ACCOUNTS) {

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            // Only the message is written. A null message survives the round trip as null.
            parcel.writeString(message)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<HaveAccounts> {

                override fun createFromParcel(parcel: Parcel): HaveAccounts {
                    return HaveAccounts(
                        message = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<HaveAccounts?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * With no properties, any JSON object yields a new instance, and the type alone carries the
     * error.
     */
    @JsonClass(generateAdapter = true)
    class HaveSaldo : Error(resultCode = ResultCode.HAVE_SALDO) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            // This subclass has no fields, so a single placeholder int is written.
            // createFromParcel reads and discards it, and both sides must stay paired. The same
            // pattern is used by every field-less error below.
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<HaveSaldo> {

                override fun createFromParcel(parcel: Parcel): HaveSaldo {
                    // This discards the placeholder written by writeToParcel. Skipping it would
                    // leave the next parcel read misaligned.
                    parcel.readInt()
                    return HaveSaldo()
                }

                override fun newArray(size: Int): Array<HaveSaldo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class InactiveAccount : Error(resultCode = ResultCode.INACTIVE_ACCOUNT) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InactiveAccount> {

                override fun createFromParcel(parcel: Parcel): InactiveAccount {
                    parcel.readInt()
                    return InactiveAccount()
                }

                override fun newArray(size: Int): Array<InactiveAccount?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class InactiveCashLink : Error(resultCode = ResultCode.INACTIVE_CASH_LINK) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InactiveCashLink> {

                override fun createFromParcel(parcel: Parcel): InactiveCashLink {
                    parcel.readInt()
                    return InactiveCashLink()
                }

                override fun newArray(size: Int): Array<InactiveCashLink?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class InsufficientFunds(
        @Json(name = "description")
        val description: String?
    ) : Error(resultCode = ResultCode.INSUFFICIENT_FUNDS) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            // A null description is written as null, and readString returns it as null.
            parcel.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InsufficientFunds> {

                override fun createFromParcel(parcel: Parcel): InsufficientFunds {
                    return InsufficientFunds(
                        description = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<InsufficientFunds?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class IntentCommissionMismatch : Error(resultCode = ResultCode.INTENT_COMMISSION_MISMATCH) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<IntentCommissionMismatch> {

                override fun createFromParcel(parcel: Parcel): IntentCommissionMismatch {
                    parcel.readInt()
                    return IntentCommissionMismatch()
                }

                override fun newArray(size: Int): Array<IntentCommissionMismatch?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class IntentUsed(
        @Json(name = "payment_details")
        val paymentDetails: IntentUsedOperation?,
        @Json(name = "op_ids")
        val opIds: List<String>? = null
    ) : Error(resultCode = ResultCode.INTENT_USED) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            val paymentDetails = paymentDetails
            if (paymentDetails == null) {
                // 0 marks a null paymentDetails. It must be written so the reader knows whether
                // any payment-detail data follows.
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Details are written inline, with no class name, so createFromParcel must call
                // IntentUsedOperation.CREATOR directly. Switching one side to writeParcelable
                // would desynchronise the stream.
                paymentDetails.writeToParcel(parcel, flags)
            }
            // Android's writeStringList writes -1 for a null list, and createStringArrayList turns
            // that back into null. A null opIds and an empty opIds therefore stay distinct.
            parcel.writeStringList(opIds)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<IntentUsed> {

                override fun createFromParcel(parcel: Parcel): IntentUsed {
                    // A 0 marker means writeToParcel wrote nothing for paymentDetails, so no
                    // further bytes belong to it.
                    val paymentDetails = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // This step is reached only when the marker is non-zero, meaning the
                        // writer went on to write the details inline.
                        IntentUsedOperation.CREATOR.createFromParcel(parcel)
                    }
                    return IntentUsed(
                        paymentDetails = paymentDetails,
                        opIds = parcel.createStringArrayList()
                    )
                }

                override fun newArray(size: Int): Array<IntentUsed?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @JsonClass(generateAdapter = true)
        class IntentUsedOperation(
            val responses: List<OperationResponse>? = null,
            val response: OperationResponse? = null
        ) : Parcelable {

            /**
             * The single response comes first, followed by the list in order. Example: response
             * set and two responses gives three items, with response at index 0. If both are null,
             * the result is an empty list.
             */
            fun transformResponses(): ArrayList<OperationTransfer> {
                val result = arrayListOf<OperationTransfer>()
                if (response != null) {
                    result.add(response.transform())
                }
                val responses = this.responses
                if (responses != null) {
                    val to = responses.map { it.transform() }
                    result.addAll(to)
                }
                return result
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(
                parcel: Parcel,
                flags: Int
            ) {
                // writeParcelable handles a null response and records the class name. The matching
                // readParcelable restores it with this class's loader.
                parcel.writeParcelable(response, flags)
                val responses = responses
                if (responses == null) {
                    parcel.writeInt(0)
                } else {
                    // Presence marker, then the size, then each response.
                    parcel.writeInt(1)
                    // The size precedes the items so the reader knows how many readParcelable
                    // calls to make.
                    parcel.writeInt(responses.size)
                    val iterator = responses.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        parcel.writeParcelable(item, flags)
                    }
                }
            }

            companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<IntentUsedOperation> {

                    @Suppress("UNCHECKED_CAST")
                    override fun createFromParcel(parcel: Parcel): IntentUsedOperation {
                        val response = parcel.readParcelable<OperationResponse>(
                            IntentUsedOperation::class.java.classLoader
                        )
                        // Reads must mirror writeToParcel exactly: response first, then the
                        // presence marker, then the count, then each item. Swapping any step
                        // shifts every later read.
                        val responses = if (parcel.readInt() == 0) {
                            null
                        } else {
                            // The count is written just before the items, so the list can be
                            // pre-sized and read exactly that many times.
                            val count = parcel.readInt()
                            val list = ArrayList<OperationResponse?>(count)
                            repeat(count) {
                                list.add(
                                    parcel.readParcelable<OperationResponse>(
                                        IntentUsedOperation::class.java.classLoader
                                    )
                                )
                            }
                            // This generic cast is unchecked, which is what the suppression
                            // covers. Any entry that readParcelable returned as null stays in the
                            // list.
                            list as List<OperationResponse>
                        }
                        return IntentUsedOperation(
                            responses = responses,
                            response = response
                        )
                    }

                    override fun newArray(size: Int): Array<IntentUsedOperation?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    class InternalServerError(
        resultCode: ResultCode,
        statusCode: Int
    ) : Error(
        resultCode = resultCode,
        statusCode = statusCode
    ) {

        /**
         * The constructor never sets this. It stays 0 until assigned, independent of statusCode.
         */
        var code: Int = 0

        override fun describeContents(): Int = 0

        /**
         * Equality and the hash use code only. Two instances with different resultCode or
         * statusCode but the same code are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is InternalServerError) {
                return false
            }
            return code == other.code
        }

        /**
         * Kept consistent with equals, which compares code alone.
         */
        override fun hashCode(): Int = code

        /**
         * Only code is shown, matching what equals compares.
         */
        override fun toString(): String = "InternalServerError(code=$code)"

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(code)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InternalServerError> {

                override fun createFromParcel(parcel: Parcel): InternalServerError {
                    val code = parcel.readInt()
                    // The parcel holds only code, so resultCode is always HTTP_INTERNAL_ERROR
                    // after reading, whatever value was written. statusCode is also set equal to
                    // code.
                    val result = InternalServerError(
                        resultCode = ResultCode.HTTP_INTERNAL_ERROR,
                        statusCode = code
                    )
                    // The constructor does not take code, so it is assigned after construction.
                    result.code = code
                    return result
                }

                override fun newArray(size: Int): Array<InternalServerError?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class InvalidAccessToken(
        @Json(name = "description")
        val description: String?
    ) : Error(resultCode = ResultCode.INVALID_ACCESS_TOKEN) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InvalidAccessToken> {

                override fun createFromParcel(parcel: Parcel): InvalidAccessToken {
                    return InvalidAccessToken(
                        description = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<InvalidAccessToken?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class InvalidAccountsPair : Error(resultCode = ResultCode.INVALID_ACCOUNTS_PAIR) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InvalidAccountsPair> {

                override fun createFromParcel(parcel: Parcel): InvalidAccountsPair {
                    parcel.readInt()
                    return InvalidAccountsPair()
                }

                override fun newArray(size: Int): Array<InvalidAccountsPair?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class InvalidBank(
        val description: String?
    ) : Error(resultCode = ResultCode.INVALID_BANK) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InvalidBank> {

                override fun createFromParcel(parcel: Parcel): InvalidBank {
                    return InvalidBank(parcel.readString())
                }

                override fun newArray(size: Int): Array<InvalidBank?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class InvalidBindingQr : Error(resultCode = ResultCode.INVALID_BINDING_QR) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InvalidBindingQr> {

                override fun createFromParcel(parcel: Parcel): InvalidBindingQr {
                    parcel.readInt()
                    return InvalidBindingQr()
                }

                override fun newArray(size: Int): Array<InvalidBindingQr?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class InvalidCardToken : Error(resultCode = ResultCode.INVALID_CARD_TOKEN) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InvalidCardToken> {

                override fun createFromParcel(parcel: Parcel): InvalidCardToken {
                    parcel.readInt()
                    return InvalidCardToken()
                }

                override fun newArray(size: Int): Array<InvalidCardToken?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class InvalidCommissionToken : Error(resultCode = ResultCode.INVALID_COMMISSION_TOKEN) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InvalidCommissionToken> {

                override fun createFromParcel(parcel: Parcel): InvalidCommissionToken {
                    parcel.readInt()
                    return InvalidCommissionToken()
                }

                override fun newArray(size: Int): Array<InvalidCommissionToken?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class InvalidCount(
        @Json(name = "description")
        val description: String?
    ) : Error(resultCode = ResultCode.INVALID_COUNT) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InvalidCount> {

                override fun createFromParcel(parcel: Parcel): InvalidCount {
                    return InvalidCount(parcel.readString())
                }

                override fun newArray(size: Int): Array<InvalidCount?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
