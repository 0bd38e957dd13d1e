/*
 * Holds one client account's currency, name, number, balance and status, and flattens them into a
 * Parcel field by field. The reader in CREATOR rebuilds the object by consuming values in the same
 * order the writer produced them, and passes them positionally to the constructor. Any field that
 * is added or reordered must therefore change both sides and the constructor order together.
 */
package app.account

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.domain.entity.organization.business.ClientAccountStatus

data class ClientAccount(
    val currency: String?,
    val currencySign: String?,
    val name: String?,
    val number: String?,
    var saldo: Double?,
    val status: ClientAccountStatus?,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(currency)
            dest.writeString(currencySign)
            dest.writeString(name)
            dest.writeString(number)
            // saldo is copied into a local because it is a mutable property, which lets the null
            // check smart-cast. Nullable values are prefixed with a 1 or 0 presence flag, so 12.5
            // is written as 1 followed by 12.5, and null as a lone 0.
            val saldo = this.saldo
            if (saldo == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(saldo)
            }
            if (status == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The status travels as its enum constant name. valueOf on the reading side throws
                // if the name matches no ClientAccountStatus constant.
                dest.writeString(status.name)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ClientAccount> =
                object : Parcelable.Creator<ClientAccount> {
                    override fun createFromParcel(source: Parcel): ClientAccount {
                        return ClientAccount(
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            if (source.readInt() != 0) {
                                source.readDouble()
                            } else {
                                null
                            },
                            if (source.readInt() != 0) {
                                ClientAccountStatus.valueOf(source.readString()!!)
                            } else {
                                null
                            }
                        )
                    }

                    override fun newArray(size: Int): Array<ClientAccount?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
