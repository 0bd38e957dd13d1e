/*
 * Moshi decodes a budget payment validation reply into ValidationResponse, and transform converts
 * it into the domain ValidationData by mapping the nested DataResponse and each error item.
 * DataResponse also implements Parcelable by hand. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in exactly the same order. Nullable enum, boolean and list fields are each
 * preceded by an int flag, 0 for null and 1 for present, and each present list also carries its
 * size. SourceAccountData writes its four strings into the middle of that stream, between srcName
 * and availableReasons.
 */
package com.qualeto.android.data.network.response.payment.budget

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.data.network.response.event.signature.PartnerType
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.core.data.entity.network.base.Error
import app.payment.model.StringPairParcel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

/**
 * The reply's data object is required, while errors may be missing from the reply.
 */
@JsonClass(generateAdapter = true)
data class ValidationResponse (
    @Json(name = "result_code") val resultCode: String,
    @Json(name = "data") val data: DataResponse,
    @Json(name = "errors") val errors: List<Error.ValidationError.Item>?
) : Transformer<ValidationData> {

    /**
     * When errors is null, ValidationData receives null rather than an empty list, so callers can
     * tell the two cases apart.
     */
    override fun transform(): ValidationData =
        ValidationData(
            data.transform(),
            errors?.map(Error.ValidationError.Item::transform)
        )

    /**
     * Only dstInn and sourceAccountData are non-null, so the generated Moshi adapter fails
     * decoding when either is missing or null. Every other field may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class DataResponse (
        @Json(name = "partner_type") val partnerType: PartnerType?,
        @Json(name = "dst_inn") val dstInn: String,
        @Json(name = "dst_kpp") val dstKpp: String?,
        @Json(name = "dst_okato") val dstOkato: String?,
        @Json(name = "dst_name") val dstName: String?,
        @Json(name = "dst_bank_name") val dstBankName: String?,
        @Json(name = "dst_bic") val dstBic: String?,
        @Json(name = "dst_bank_cs") val dstBankCs: String?,
        @Json(name = "dst_account") val dstAccount: String?,
        @Json(name = "available_tax_payer_statuses") val availableTaxPayerStatus: List<KeyObject>?,
        @Json(name = "tax_payer_status") val taxPayerStatus: String?,
        @Json(name = "for_third_person") val forThirdPerson: Boolean?,
        @Json(name = "src_inn") val srcInn: String?,
        @Json(name = "src_kpp") val srcKpp: String?,
        @Json(name = "src_name") val srcName: String?,
        @Json(name = "source_account_data") val sourceAccountData: SourceAccountData,
        @Json(name = "available_reasons") val availableReasons: List<KeyObject>?,
        @Json(name = "available_document_types") val availableDocumentTypes: List<KeyObject>?,
        @Json(name = "uin") val uin: String?,
        @Json(name = "kbk") val kbk: String?,
        @Json(name = "reason") val reason: String?,
        @Json(name = "tax_period") val taxPeriod: String?,
        @Json(name = "tax_number") val taxNumber: String?,
        @Json(name = "document_type") val documentType: String?,
        @Json(name = "tax_date") val taxDate: String?
    ) : Transformer<ValidationData.Budget>, Parcelable {

        // partnerType is matched to the domain PartnerType by constant name. A network value with
        // no same-named domain constant becomes null instead of raising an error. A missing
        // forThirdPerson becomes false. Each KeyObject list becomes a list of key and title pairs,
        // and a null list stays null.
        override fun transform(): ValidationData.Budget =
            ValidationData.Budget(
                partnerType?.let { partnerType ->
                    com.qualeto.android.domain.entity.payment.PartnerType.values()
                        .find { it.name == partnerType.name }
                },
                dstInn,
                dstKpp,
                dstOkato,
                dstName,
                dstBankName,
                dstBic,
                dstBankCs,
                dstAccount,
                availableTaxPayerStatus?.map { StringPairParcel(it.key, it.title) },
                taxPayerStatus,
                forThirdPerson ?: false,
                srcInn,
                srcKpp,
                srcName,
                ValidationData.Budget.SourceAccountData(
                    sourceAccountData.inn,
                    sourceAccountData.kpp,
                    sourceAccountData.name,
                    sourceAccountData.taxStatus
                ),
                availableReasons?.map { StringPairParcel(it.key, it.title) },
                availableDocumentTypes?.map { StringPairParcel(it.key, it.title) },
                uin,
                kbk,
                reason,
                taxPeriod,
                taxNumber,
                documentType,
                taxDate
            )

        // 0 means the parcel carries no file descriptors.
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The flag comes before the name, so the reader knows whether a string follows. The
            // reader restores the value with the network PartnerType.valueOf, so the written name
            // must be one of that enum's constants.
            if (partnerType == null) {
                parcel.writeInt(0)
            } else {
                with(parcel) {
                    writeInt(1)
                    writeString(partnerType.name)
                }
            }
            // These strings are written without flags because Parcel.writeString accepts null.
            // Only dstInn is non-null here.
            with(parcel) {
                writeString(dstInn)
                writeString(dstKpp)
                writeString(dstOkato)
                writeString(dstName)
                writeString(dstBankName)
                writeString(dstBic)
                writeString(dstBankCs)
                writeString(dstAccount)
            }
            // List layout: null writes just 0, and a two-item list writes 1, then 2, then the two
            // parcelables.
            if (availableTaxPayerStatus == null) {
                parcel.writeInt(0)
            } else {
                with(parcel) {
                    writeInt(1)
                    writeInt(availableTaxPayerStatus.size)
                    val iterator = availableTaxPayerStatus.iterator()
                    while (iterator.hasNext()) {
                        // writeParcelable records the item's class name before the item, which is
                        // why the reader needs a class loader.
                        writeParcelable(iterator.next(), flags)
                    }
                }
            }
            with(parcel) {
                writeString(taxPayerStatus)
            }
            // A nullable Boolean takes one or two ints: null writes 0, true writes 1 then 1, and
            // false writes 1 then 0.
            if (forThirdPerson == null) {
                parcel.writeInt(0)
            } else {
                with(parcel) {
                    writeInt(1)
                    writeInt(if (forThirdPerson) 1 else 0)
                }
            }
            with(parcel) {
                writeString(srcInn)
                writeString(srcKpp)
                writeString(srcName)
            }
            // The nested object's fields are written inline with no flag, so createFromParcel must
            // call SourceAccountData.CREATOR at the matching position.
            sourceAccountData.writeToParcel(parcel, flags)
            if (availableReasons == null) {
                parcel.writeInt(0)
            } else {
                with(parcel) {
                    writeInt(1)
                    writeInt(availableReasons.size)
                    val iterator = availableReasons.iterator()
                    while (iterator.hasNext()) {
                        writeParcelable(iterator.next(), flags)
                    }
                }
            }
            // availableDocumentTypes follows availableReasons and uses the same flag, size and
            // items layout.
            if (availableDocumentTypes == null) {
                parcel.writeInt(0)
            } else {
                with(parcel) {
                    writeInt(1)
                    writeInt(availableDocumentTypes.size)
                    val iterator = availableDocumentTypes.iterator()
                    while (iterator.hasNext()) {
                        writeParcelable(iterator.next(), flags)
                    }
                }
            }
            // These seven trailing strings end the stream, and the reader consumes them last in
            // this same order.
            with(parcel) {
                writeString(uin)
                writeString(kbk)
                writeString(reason)
                writeString(taxPeriod)
                writeString(taxNumber)
                writeString(documentType)
                writeString(taxDate)
            }
        }

        // Each read below consumes the next value written by writeToParcel. Reordering any single
        // field on either side shifts every later value onto the wrong field.
        companion object CREATOR : Parcelable.Creator<DataResponse> {

            /**
             * dstInn is read with !! because the writer always writes a non-null string in that
             * slot.
             */
            override fun createFromParcel(parcel: Parcel): DataResponse =
                DataResponse(
                    (if (parcel.readInt() == 0)
                        null
                    else
                        PartnerType.valueOf(parcel.readString()!!)),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    (if (parcel.readInt() == 0)
                        null
                    else {
                        // The size is read only after a non-zero flag, matching the writer, which
                        // writes the size only for a present list.
                        val size = parcel.readInt()
                        // The ArrayList is presized to the written count and then filled by
                        // exactly that many reads.
                        ArrayList<KeyObject>(size).apply {
                            repeat(size) {
                                // The DataResponse class loader resolves the KeyObject class name
                                // stored by writeParcelable. A null element fails here on !!.
                                add(parcel.readParcelable<KeyObject>(DataResponse::class.java.classLoader)!!)
                            }
                        }
                    }),
                    parcel.readString(),
                    (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    SourceAccountData.CREATOR.createFromParcel(parcel),
                    (if (parcel.readInt() == 0)
                        null
                    else {
                        // This block restores availableReasons and follows the same flag, size and
                        // items layout.
                        val size = parcel.readInt()
                        ArrayList<KeyObject>(size).apply {
                            repeat(size) {
                                add(parcel.readParcelable<KeyObject>(DataResponse::class.java.classLoader)!!)
                            }
                        }
                    }),
                    (if (parcel.readInt() == 0)
                        null
                    else {
                        // This block restores availableDocumentTypes, the last list, before the
                        // seven trailing strings.
                        val size = parcel.readInt()
                        ArrayList<KeyObject>(size).apply {
                            repeat(size) {
                                add(parcel.readParcelable<KeyObject>(DataResponse::class.java.classLoader)!!)
                            }
                        }
                    }),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            /**
             * newArray supports the Parcelable.Creator contract for arrays. The array starts
             * filled with nulls.
             */
            override fun newArray(size: Int): Array<DataResponse?> = arrayOfNulls(size)
        }

        // All four fields are non-null, so Moshi rejects a source_account_data object that lacks
        // any of them.
        @JsonClass(generateAdapter = true)
        data class SourceAccountData(
            @Json(name = "inn") val inn: String,
            @Json(name = "kpp") val kpp: String,
            @Json(name = "name") val name: String,
            @Json(name = "tax_status") val taxStatus: String
        ) : Transformer<ValidationData.Budget.SourceAccountData>, Parcelable {

            /**
             * transform copies the four strings unchanged into the domain SourceAccountData.
             */
            override fun transform(): ValidationData.Budget.SourceAccountData =
                ValidationData.Budget.SourceAccountData(inn, kpp, name, taxStatus)

            override fun describeContents(): Int = 0

            /**
             * The strings are written in the order inn, kpp, name, taxStatus with no flags, since
             * none can be null.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeString(inn)
                    writeString(kpp)
                    writeString(name)
                    writeString(taxStatus)
                }
            }

            companion object CREATOR : Parcelable.Creator<SourceAccountData> {

                /**
                 * Each read uses !! because the writer always writes four non-null strings in this
                 * order.
                 */
                override fun createFromParcel(parcel: Parcel): SourceAccountData =
                    SourceAccountData(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<SourceAccountData?> = arrayOfNulls(size)
            }
        }
    }
}
