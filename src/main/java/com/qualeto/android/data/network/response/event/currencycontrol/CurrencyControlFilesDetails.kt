/*
 * Holds the details of a currency-control event as Moshi reads them from JSON. `transform` turns
 * them into the domain `Event.CurrencyControlFiles.Details`, and the class also moves through an
 * Android `Parcel` by hand. The nested `HiceFile` follows the same pattern for each attached file.
 * `writeToParcel` and each `CREATOR.createFromParcel` must stay mirror images, field for field and
 * in the same order. Each nullable number, the file list and the file status are preceded by an
 * int flag, 0 or 1, so the reader knows whether a value follows.
 */
package com.qualeto.android.data.network.response.event.currencycontrol

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.data.db.entity.file.HiceFileStatus
import com.qualeto.android.domain.entity.event.Event
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer
import java.util.Date

/**
 * `files` falls back to an empty mutable list only when a constructor call leaves it out. A JSON
 * `null` or a parcel flag of 0 passes `null` explicitly and keeps it.
 */
@JsonClass(generateAdapter = true)
data class CurrencyControlFilesDetails(
    @Json(name = "amount")
    val amount: Double?,
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "currency_sign")
    val currencySign: String?,
    @Json(name = "document_id")
    val documentId: String?,
    @Json(name = "end_datetime")
    val endDatetime: Date?,
    @Json(name = "files")
    val files: List<HiceFile>? = mutableListOf(),
    @Json(name = "issue_id")
    val issueId: String?,
    @Json(name = "payer")
    val payer: String?,
    @Json(name = "purpose")
    val purpose: String?,
    @Json(name = "icon")
    val icon: String?,
) : Parcelable, Transformer<Event.CurrencyControlFiles.Details> {

    /**
     * Scalar fields are copied unchanged. `files` stays `null` when it is `null`; otherwise each
     * file is transformed in order into a new `ArrayList`, so an empty list gives an empty
     * `ArrayList`.
     */
    override fun transform(): Event.CurrencyControlFiles.Details = Event.CurrencyControlFiles.Details(
        amount = amount,
        currency = currency,
        currencySign = currencySign,
        documentId = documentId,
        endDatetime = endDatetime,
        files = files?.let { list -> ArrayList(list.map { it.transform() }) },
        issueId = issueId,
        payer = payer,
        purpose = purpose,
        icon = icon,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag
        if (amount == null) {
            dest.writeInt(0)
        } else {
            // Flag 1 is followed by the double. Flag 0 has nothing after it, which is why the
            // reader calls `readDouble` only on a nonzero flag.
            dest.writeInt(1)
            dest.writeDouble(amount)
        }
        dest.writeString(currency)
        dest.writeString(currencySign)
        dest.writeString(documentId)
        // The `Date` goes in as a `Serializable` and is cast back to `Date?` on read.
        dest.writeSerializable(endDatetime)
        // File block layout for two files: 1, 2, the first file's fields, then the second file's
        // fields. No class name is written, so the reader must call `HiceFile.CREATOR` directly.
        if (files == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(files.size)
            files.forEach { it.writeToParcel(dest, flags) }
        }
        // These four strings come after the file block, and `createFromParcel` reads them in this
        // same order.
        dest.writeString(issueId)
        dest.writeString(payer)
        dest.writeString(purpose)
        dest.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyControlFilesDetails> =
            object : Parcelable.Creator<CurrencyControlFilesDetails> {
                override fun createFromParcel(source: Parcel): CurrencyControlFilesDetails {
                    // Kotlin evaluates named arguments in the order they are written at the call
                    // site. That order is therefore the parcel read order, and reordering these
                    // arguments would break decoding.
                    return CurrencyControlFilesDetails(
                        amount = if (source.readInt() == 0) null else source.readDouble(),
                        currency = source.readString(),
                        currencySign = source.readString(),
                        documentId = source.readString(),
                        endDatetime = source.readSerializable() as Date?,
                        files = if (source.readInt() == 0) {
                            null
                        } else {
                            // The count is read only after a nonzero presence flag, and exactly
                            // that many files are then read inline.
                            source.readInt().let { count ->
                                ArrayList<HiceFile>(count).apply {
                                    repeat(count) { add(HiceFile.CREATOR.createFromParcel(source)) }
                                }
                            }
                        },
                        issueId = source.readString(),
                        payer = source.readString(),
                        purpose = source.readString(),
                        icon = source.readString(),
                    )
                }

                override fun newArray(size: Int): Array<CurrencyControlFilesDetails?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Every property has a default, so Moshi can build a file from JSON with any keys missing. A
     * missing `db_id` gives `id` 0, and a missing `progress` gives 0f.
     */
    @JsonClass(generateAdapter = true)
    data class HiceFile(
        @Json(name = "db_id")
        val id: Long = 0,
        @Json(name = "file_id")
        val fileId: String? = null,
        @Json(name = "extension")
        val extension: String? = null,
        @Json(name = "name")
        val name: String? = null,
        @Json(name = "size")
        val size: Long? = null,
        @Json(name = "path")
        val path: String? = null,
        @Json(name = "uri")
        val uri: Uri? = null,
        @Json(name = "progress")
        val progress: Float? = 0f,
        @Json(name = "file_status")
        val hiceFileStatus: HiceFileStatus? = null,
    ) : Transformer<com.qualeto.android.domain.entity.common.HiceFile>, Parcelable {

        /**
         * The status is mapped from the data enum to the domain enum by constant name. A `null`
         * status, or a name the domain enum lacks, gives a `null` `fileStatus`. `error` is always
         * `null`.
         */
        override fun transform(): com.qualeto.android.domain.entity.common.HiceFile = com.qualeto.android.domain.entity.common.HiceFile(
            id = id,
            fileId = fileId,
            extension = extension,
            name = name,
            size = size,
            path = path,
            uri = uri,
            progress = progress,
            fileStatus = com.qualeto.android.domain.entity.common.HiceFileStatus.values().find { it.name == hiceFileStatus?.name },
            error = null,
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Layout: `id`, three strings, `size` with its flag, `path`, `uri`, `progress` with
            // its flag, then the status with its flag. `createFromParcel` reads them in exactly
            // this order.
            dest.writeLong(id)
            dest.writeString(fileId)
            dest.writeString(extension)
            dest.writeString(name)
            if (size == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(size)
            }
            dest.writeString(path)
            // `writeParcelable` copes with a `null` `uri` itself, so no separate flag is written
            // here. `readParcelable` needs a class loader to rebuild it.
            dest.writeParcelable(uri, flags)
            if (progress == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(progress)
            }
            if (hiceFileStatus == null) {
                dest.writeInt(0)
                // Flag 0 ends the record, and no name follows.
                return
            }
            dest.writeInt(1)
            // The status travels as its enum name. On read, `valueOf` throws if the name is not a
            // constant of the data-layer enum, and the `!!` relies on a name always following flag
            // 1.
            dest.writeString(hiceFileStatus.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HiceFile> = object : Parcelable.Creator<HiceFile> {
                override fun createFromParcel(source: Parcel): HiceFile {
                    return HiceFile(
                        id = source.readLong(),
                        fileId = source.readString(),
                        extension = source.readString(),
                        name = source.readString(),
                        size = if (source.readInt() == 0) null else source.readLong(),
                        path = source.readString(),
                        uri = source.readParcelable(HiceFile::class.java.classLoader),
                        progress = if (source.readInt() == 0) null else source.readFloat(),
                        hiceFileStatus = if (source.readInt() == 0) null else HiceFileStatus.valueOf(source.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<HiceFile?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
