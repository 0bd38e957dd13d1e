/*
 * Holds a crypto operation and the details of a newly created receive request, each optional, and
 * lets both travel in Android Parcels through hand-written parceling. For each class,
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order,
 * because a Parcel is read back by position, not by name. A nullable field gets an int presence
 * flag first, 0 for null and 1 followed by the value, while nullable strings rely on writeString
 * accepting null. Enums travel as their names and come back through valueOf, dates go through
 * writeSerializable, and Amount values use Amount's own parceling.
 */
package com.qualeto.android.domain.entity.crypto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.operation.OperationStatus
import java.util.Date

/**
 * Either part may be null; nothing here requires one of them to be set.
 */
data class CryptoOperation(
    val operation: Operation?,
    val createdOperation: Created?
) {

    @Keep
    data class Operation(
        val operationId: String,
        val direction: Direction?,
        val status: OperationStatus,
        val paymentType: PaymentType?,
        val amount: Double,
        val currency: String,
        val iconUrl: String,
        val date: Date,
        val description: String,
        val address: String?,
        val transactionId: String?,
        val network: String,
        val networkCommission: Amount?,
        val receivedAmount: Amount?,
        val innerTitle: String?,
        val innerDescription: String?,
        val receiverWallet: String?,
        val senderWallet: String?,
        val fileId: String?,
        val paymentOrderAvailable: Boolean?,
        val exchangeCommission: Amount?,
        val imexWithdrawalAvailable: Boolean?,
        val limitStatus: LimitStatus?
    ) : Parcelable {

        /**
         * Constants travel by name, so renaming one makes valueOf throw IllegalArgumentException
         * on a parcel written with the old name.
         */
        enum class Direction {
            INCOMING, OUTGOING
        }

        enum class PaymentType {
            FIAT, DIGITAL, EXCHANGE
        }

        enum class LimitStatus {
            EXCEEDED, INCREASED, NOT_INCREASED
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(operationId)

            // OUTGOING writes the pair 1, "OUTGOING", and null writes only 0, which the reader
            // checks before reading a name.
            if (direction == null) writeInt(0) else {
                writeInt(1)
                writeString(direction.name)
            }

            // status is non-null, so it has no presence flag and the reader reads its name
            // directly.
            writeString(status.name)

            if (paymentType == null) writeInt(0) else {
                writeInt(1)
                writeString(paymentType.name)
            }

            writeDouble(amount)
            writeString(currency)
            writeString(iconUrl)
            // Read back with readSerializable and a cast to Date.
            writeSerializable(date)
            writeString(description)
            // These nullable strings need no flag, because the reader uses readString without !!
            // for them.
            writeString(address)
            writeString(transactionId)
            writeString(network)

            if (networkCommission == null) writeInt(0) else {
                writeInt(1)
                // Amount writes its fields inline, and the reader rebuilds it with
                // Amount.CREATOR.createFromParcel on the same parcel.
                networkCommission.writeToParcel(dest, flags)
            }

            if (receivedAmount == null) writeInt(0) else {
                writeInt(1)
                receivedAmount.writeToParcel(dest, flags)
            }

            writeString(innerTitle)
            writeString(innerDescription)
            writeString(receiverWallet)
            writeString(senderWallet)
            writeString(fileId)

            // Nullable booleans: presence flag followed by the value as an int
            if (paymentOrderAvailable == null) writeInt(0) else {
                writeInt(1)
                // For example, false is written as 1, 0 and true as 1, 1; the reader turns the
                // second int back into a Boolean with != 0.
                writeInt(if (paymentOrderAvailable) 1 else 0)
            }

            if (exchangeCommission == null) writeInt(0) else {
                writeInt(1)
                exchangeCommission.writeToParcel(dest, flags)
            }

            if (imexWithdrawalAvailable == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (imexWithdrawalAvailable) 1 else 0)
            }

            if (limitStatus == null) writeInt(0) else {
                writeInt(1)
                writeString(limitStatus.name)
            }

            // Makes Unit the result of the with block, which is what the expression-bodied
            // writeToParcel returns.
            Unit
        }

        companion object CREATOR : Parcelable.Creator<Operation> {
            override fun createFromParcel(parcel: Parcel): Operation {
                parcel.run {
                    // Arguments are read in write order; a !! on a null string throws
                    // NullPointerException, and a non-Date serializable makes the cast fail.
                    return Operation(
                        readString()!!,
                        if (readInt() == 0) null else Direction.valueOf(readString()!!),
                        OperationStatus.valueOf(readString()!!),
                        if (readInt() == 0) null else PaymentType.valueOf(readString()!!),
                        readDouble(),
                        readString()!!,
                        readString()!!,
                        readSerializable() as Date,
                        readString()!!,
                        readString(),
                        readString(),
                        readString()!!,
                        if (readInt() == 0) null else Amount.CREATOR.createFromParcel(this),
                        if (readInt() == 0) null else Amount.CREATOR.createFromParcel(this),

                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),

                        if (readInt() == 0) null else readInt() != 0,

                        if (readInt() == 0) null else Amount.CREATOR.createFromParcel(this),

                        if (readInt() == 0) null else readInt() != 0,

                        if (readInt() == 0) null else LimitStatus.valueOf(readString()!!)
                    )
                }
            }

            /**
             * Lets the framework allocate typed arrays when unparceling lists of operations.
             */
            override fun newArray(size: Int): Array<Operation?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Every field is non-null, so unlike Operation no presence flags are written.
     */
    @Keep
    data class Created(
        val qrCode: String,
        val amount: Double,
        val currency: String,
        val receiverAddress: String,
        val timeToReceive: Int,
        val expirationDate: Date,
        val network: String
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Seven values in fixed order; timeToReceive is a plain int and expirationDate is
         * serialized.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(qrCode)
            writeDouble(amount)
            writeString(currency)
            writeString(receiverAddress)
            writeInt(timeToReceive)
            writeSerializable(expirationDate)
            writeString(network)
        }

        companion object CREATOR : Parcelable.Creator<Created> {
            /**
             * Reads the seven values back in the order writeToParcel wrote them.
             */
            override fun createFromParcel(parcel: Parcel): Created {
                parcel.run {
                    return Created(
                        readString()!!,
                        readDouble(),
                        readString()!!,
                        readString()!!,
                        readInt(),
                        readSerializable() as Date,
                        readString()!!
                    )
                }
            }

            /**
             * Gives the framework a null-filled array of the requested size.
             */
            override fun newArray(size: Int): Array<Created?> = arrayOfNulls(size)
        }

    }

}
