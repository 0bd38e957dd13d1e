package com.qualeto.core.data.entity.network.base

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.data.network.response.event.signature.PaymentResponse
import com.qualeto.android.data.network.response.payment.budget.ValidationResponse
import com.qualeto.android.data.network.response.payment.requisites.ValidationResponse as RequisitesValidationResponse
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.android.domain.entity.payment.validation.ValidationError as DomainValidationError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.crypto.result.ApiError
import transform.Transformer

sealed class Error(
        val resultCode: ResultCode,
        var statusCode: Int = 0,
        @Transient val nestedErrors: List<Error> = emptyList()
) : ApiError, Parcelable {

    @JsonClass(generateAdapter = true)
    class WrongFile(
            @Json(name = "wrong_files") val wrongFiles: List<File>
    ) : Error(ResultCode.WRONG_CODE) {

        @JsonClass(generateAdapter = true)
        class File(
                @Json(name = "id") val id: String?,
                @Json(name = "reason") val reason: String?
        ) : Parcelable {

            constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(reason)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<File> {
                override fun createFromParcel(parcel: Parcel): File {
                    return File(parcel)
                }

                override fun newArray(size: Int): Array<File?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads the count written first by writeToParcel, then that many File entries in the same
         * order. An empty list round-trips as a count of 0.
         */
        constructor(parcel: Parcel) : this(
                List(parcel.readInt()) { File.CREATOR.createFromParcel(parcel) }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(wrongFiles.size)
            for (file in wrongFiles) {
                file.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WrongFile> {
            override fun createFromParcel(parcel: Parcel): WrongFile {
                return WrongFile(parcel)
            }

            override fun newArray(size: Int): Array<WrongFile?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class WrongCode(
            @Json(name = "description") val description: String?
    ) : Error(ResultCode.WRONG_CODE) {

        constructor(
                parcel: Parcel
        ) : this(
                parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WrongCode> {
            override fun createFromParcel(parcel: Parcel): WrongCode {
                return WrongCode(parcel)
            }

            override fun newArray(size: Int): Array<WrongCode?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class WrongCodeExceeded(
            @Json(name = "description") val description: String?
    ) : Error(ResultCode.WRONG_CODE_EXCEEDED) {

        constructor(
                parcel: Parcel
        ) : this(
                parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WrongCodeExceeded> {
            override fun createFromParcel(parcel: Parcel): WrongCodeExceeded {
                return WrongCodeExceeded(parcel)
            }

            override fun newArray(size: Int): Array<WrongCodeExceeded?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class ValidationError(
            @Json(name = "data") val data: ValidationDataResponse?,
            @Json(name = "errors") val errors: List<Item>?,
            @Json(name = "title") val title: String?,
            @Json(name = "message") val message: String?,
            @Json(name = "failed_field") val failed: Item.FailedField?
    ) : Error(ResultCode.VALIDATION_ERROR), Transformer<Pair<List<DomainValidationError>, ValidationData.ValidationResult?>> {

        /**
         * The three payload kinds are all optional. Which one is set decides how transform()
         * reports the result.
         */
        @JsonClass(generateAdapter = true)
        data class ValidationDataResponse(
                val payment: PaymentResponse? = null,
                val budget: ValidationResponse.DataResponse? = null,
                val requisites: RequisitesValidationResponse.DataResponse? = null
        ) : Parcelable, Transformer<ValidationData.ValidationResult> {

            /**
             * Reads in exactly the order writeToParcel writes: payment as a self-describing
             * Parcelable, then budget and requisites, each after a 0/1 presence marker. Reordering
             * either side corrupts every later read.
             */
            constructor(parcel: Parcel) : this(
                    parcel.readParcelable(ValidationDataResponse::class.java.classLoader),
                    if (parcel.readInt() == 0) null else ValidationResponse.DataResponse.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RequisitesValidationResponse.DataResponse.CREATOR.createFromParcel(parcel)
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // writeParcelable records the class and handles null by itself, so payment needs
                // no separate marker, unlike budget and requisites below.
                parcel.writeParcelable(payment, flags)
                if (budget == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    budget.writeToParcel(parcel, flags)
                }
                if (requisites == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    requisites.writeToParcel(parcel, flags)
                }
            }

            /**
             * budget takes priority if both budget and requisites are present, and payment is
             * never consulted. With neither set, the result is ValidationData.Unknown rather than
             * null.
             */
            override fun transform(): ValidationData.ValidationResult {
                return when {
                   budget != null -> budget.transform()
                   requisites != null -> requisites.transform()
                    else -> ValidationData.Unknown
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ValidationDataResponse> {
                override fun createFromParcel(parcel: Parcel): ValidationDataResponse {
                    return ValidationDataResponse(parcel)
                }

                override fun newArray(size: Int): Array<ValidationDataResponse?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @JsonClass(generateAdapter = true)
        class Item(
                @Json(name = "title") val title: String,
                @Json(name = "message") val message: String,
                @Json(name = "failed_field") val failed: FailedField?
        ) : Transformer<DomainValidationError>, Parcelable {

            /**
             * title and message are non-null in this class, so readString() yields null only if
             * the Parcel is out of step. FailedField is stored by constant name, and valueOf
             * throws if that name no longer exists.
             */
            constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else FailedField.valueOf(parcel.readString()!!)
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(message)
                if (failed == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeString(failed.name)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Item> {
                override fun createFromParcel(parcel: Parcel): Item {
                    return Item(parcel)
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Matches by Kotlin constant name, not by the JSON name. A constant with no same-named
             * entry in the domain enum becomes a null failed field instead of an error.
             */
            override fun transform(): DomainValidationError {
                var failedField: DomainValidationError.FailedField? = null
                if (failed != null) {
                    for (field in DomainValidationError.FailedField.values()) {
                        if (field.name == failed.name) {
                            failedField = field
                            break
                        }
                    }
                }
                return DomainValidationError(title, message, failedField)
            }

            enum class FailedField {
                @Json(name = "dst_name")
                DST_NAME,
                @Json(name = "dst_inn")
                DST_INN,
                @Json(name = "dst_kpp")
                DST_KPP,
                @Json(name = "dst_bic")
                DST_BIC,
                @Json(name = "dst_account")
                DST_ACCOUNT,
                @Json(name = "amount")
                AMOUNT,
                @Json(name = "purpose")
                PURPOSE,
                @Json(name = "dst_okato")
                DST_OKATO,
                @Json(name = "tax_number")
                TAX_NUMBER,
                @Json(name = "tax_date")
                TAX_DATE,
                @Json(name = "tax_period")
                TAX_PERIOD,
                @Json(name = "reason")
                REASON,
                @Json(name = "uin")
                UIN,
                @Json(name = "kbk")
                KBK,
                @Json(name = "src_inn")
                SRC_INN,
                @Json(name = "src_name")
                SRC_NAME,
                @Json(name = "src_kpp")
                SRC_KPP,
                @Json(name = "tax_payer_status")
                TAX_PAYER_STATUS,
                @Json(name = "type_of_income")
                TYPE_OF_INCOME,
                @Json(name = "dst_bank_name")
                DST_BANK_NAME,
                @Json(name = "dst_bank_cs")
                DST_BANK_CS,
                @Json(name = "unknown")
                UNKNOWN
            }
        }

        /**
         * Order must match writeToParcel: data marker and body, errors marker then count and
         * items, title, message, then failed marker and constant name.
         */
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else ValidationDataResponse.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { Item.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Item.FailedField.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                // Nullable values are preceded by a marker: 0 for null, 1 for present
                if (data == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    data.writeToParcel(this, flags)
                }
                if (errors == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(errors.size)
                    for (item in errors) {
                        item.writeToParcel(this, flags)
                    }
                }
                writeString(title)
                writeString(message)
                if (failed == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(failed.name)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ValidationError> {
            override fun createFromParcel(parcel: Parcel): ValidationError {
                return ValidationError(parcel)
            }

            override fun newArray(size: Int): Array<ValidationError?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A missing errors list becomes an empty list, so callers can iterate without a null
         * check. The result part stays null when data is absent.
         */
        override fun transform(): Pair<List<DomainValidationError>, ValidationData.ValidationResult?> {
            return Pair(
                    errors?.map { it.transform() } ?: listOf(),
                    data?.transform()
            )
        }

        /**
         * Returns null whenever the top-level failed field is absent, even if title and message
         * are set. When it is present, an unmatched name still yields an error with a null failed
         * field.
         */
        fun toDomainError(): DomainValidationError? {
            var failedField: DomainValidationError.FailedField? = null
            if (failed != null) {
                for (field in DomainValidationError.FailedField.values()) {
                    if (field.name == failed.name) {
                        failedField = field
                        break
                    }
                }
                return DomainValidationError(title, message, failedField)
            } else {
                return null
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class WalletNotFound() : Error(ResultCode.WALLET_NOT_FOUND) {
        constructor(
                parcel: Parcel
        ) : this() {
            // The value is ignored. It is read only to consume the placeholder written by
            // writeToParcel, so reads and writes stay symmetric.
            parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This type has no fields of its own. A fixed placeholder keeps the write non-empty
            // and paired with the read in the Parcel constructor.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WalletNotFound> {
            override fun createFromParcel(parcel: Parcel): WalletNotFound {
                return WalletNotFound(parcel)
            }

            override fun newArray(size: Int): Array<WalletNotFound?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class WalletAlreadyExists() : Error(ResultCode.WALLET_ALREADY_EXISTS) {

        constructor(
                parcel: Parcel
        ) : this() {
            // Consumes the placeholder written by writeToParcel. Its value is ignored.
            parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The placeholder has no meaning. It must stay paired with the read in the Parcel
            // constructor.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WalletAlreadyExists> {
            override fun createFromParcel(parcel: Parcel): WalletAlreadyExists {
                return WalletAlreadyExists(parcel)
            }

            override fun newArray(size: Int): Array<WalletAlreadyExists?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class WrongData() : Error(ResultCode.WRONG_DATA) {
        constructor(
                parcel: Parcel
        ) : this() {
            // Consumes the placeholder written by writeToParcel. Its value is ignored.
            parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The placeholder has no meaning. It must stay paired with the read in the Parcel
            // constructor.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WrongData> {
            override fun createFromParcel(parcel: Parcel): WrongData {
                return WrongData(parcel)
            }

            override fun newArray(size: Int): Array<WrongData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
