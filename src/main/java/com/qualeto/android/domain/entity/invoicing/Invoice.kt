/*
 * Defines an invoice with its partner, products and optional signatures, each made Parcelable by
 * hand. Each writeToParcel writes fields in a fixed order, and the matching CREATOR reads them
 * back in exactly that order, so the two must change together. Nullable numbers and objects are
 * written as a 0/1 flag, followed by the value only when it is present. Product also derives its
 * gross sum and the VAT contained in it.
 */
package com.qualeto.android.domain.entity.invoicing

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

@Keep
data class Invoice(
        val id: String,
        val number: String,
        val date: Date,
        val comment: String?,
        val partner: Partner,
        val products: List<Product>,
        val invoiceFile: String,
        val closingActFile: String,
        val signatures: Signatures?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Nested parts are written inline through their own writeToParcel on the same parcel, not
     * through writeParcelable, so no class name is stored and the reader must call the nested
     * CREATOR at the same point.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(number)
            writeSerializable(date)
            writeString(comment)
            partner.writeToParcel(parcel, flags)
            // The count goes before the items so createFromParcel knows how many Product records
            // to read; an empty list writes only 0.
            writeInt(products.size)
            products.forEach { it.writeToParcel(parcel, flags) }
            writeString(invoiceFile)
            writeString(closingActFile)
            // Flag 0 means no signatures and nothing follows; flag 1 is followed by the two
            // signature strings.
            if (signatures == null) {
                writeInt(0)
            } else {
                writeInt(1)
                signatures.writeToParcel(parcel, flags)
            }
        }
    }

    data class Partner(
            val id: String,
            val name: String,
            val inn: String,
            val kpp: String?,
            val invoicesCount: Int?
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(id)
                writeString(name)
                writeString(inn)
                writeString(kpp)
                // Same flag scheme as signatures: 0 alone for null, or 1 then the count, so a
                // count of 0 is written as 1, 0 and stays distinct from null.
                if (invoicesCount == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(invoicesCount)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Partner> {
            /**
             * Reads in write order: id, name, inn, kpp, then the flag; the if expression makes the
             * flag's readInt run before the value's.
             */
            override fun createFromParcel(parcel: Parcel) = Partner(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<Partner?> = arrayOfNulls(size)

        }

    }

    data class Signatures(
            val signatureFileId: String?,
            val stampFileId: String?
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(signatureFileId)
            dest.writeString(stampFileId)
        }

        companion object CREATOR : Parcelable.Creator<Signatures> {
            override fun createFromParcel(parcel: Parcel) = Signatures(
                    parcel.readString(),
                    parcel.readString()
            )

            override fun newArray(size: Int): Array<Signatures?> = arrayOfNulls(size)

        }

    }

    @Keep
    data class Product(
            val id: String,
            val name: String,
            val quantity: BigDecimal,
            val unit: String,
            val price: Double,
            val vat: Int?        // null - without NDS
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(id)
                writeString(name)
                writeSerializable(quantity)
                writeString(unit)
                writeDouble(price)
                if (vat == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(vat)
                }
            }
        }

        /**
         * Price goes through its decimal string, so 0.1 becomes exactly 0.1 rather than the binary
         * double; quantity 3 at price 0.1 gives 0.3.
         */
        val sum: BigDecimal
            get() = quantity.multiply(BigDecimal(price.toString()))
        /**
         * VAT contained in a gross sum is sum * vat / (100 + vat). With sum 100.0 and vat 20 this
         * is 2000.0 / 120 = 16.67, in kopecks (scale 2) rounding HALF_EVEN. A vat
         * of -100 makes the divisor zero and throws.
         */
        val ndsSum: BigDecimal
            get() {
                if (vat == null) {
                    // A product without VAT reports zero VAT, built from the string form of 0.0,
                    // so the result has scale 1.
                    return BigDecimal(Double.fromBits(0).toString())
                }
                return sum.multiply(BigDecimal.valueOf(vat.toLong()))
                    .divide(BigDecimal.valueOf((vat + 100).toLong()), 2, RoundingMode.HALF_EVEN)
            }

        companion object CREATOR : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel) = Product(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal,
                    parcel.readString(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)

        }
    }

    /**
     * Reads the layout that writeToParcel writes, calling the nested CREATORs at the points where
     * their records were written inline.
     */
    companion object CREATOR : Parcelable.Creator<Invoice> {
        override fun createFromParcel(parcel: Parcel) = Invoice(
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readString(),
                Partner.createFromParcel(parcel),
                parcel.readInt().let { size ->
                    ArrayList<Product>(size).apply {
                        // Exactly size Product records are read, matching the count written before
                        // them; the ArrayList is presized to that count.
                        repeat(size) { add(Product.createFromParcel(parcel)) }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Signatures.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Invoice?> = arrayOfNulls(size)

    }

}
