/*
 * Carries one bank entry as three nullable strings: icon, id and name. transform maps it
 * one-to-one onto the app-level Bank. It implements Parcelable by hand so it can be written to and
 * read back from an Android Parcel.
 */
package com.qualeto.android.data.network.response.sbp.global

import android.os.Parcel
import android.os.Parcelable
import app.bank.Bank
import com.qualeto.core.data.entity.ui.interfaces.item.ItemList16
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class BankResponse(
	@Json(name = "icon")
	val icon: String?,

	@Json(name = "id")
	val id: String?,

	@Json(name = "name")
	val name: String?
) : Parcelable, ItemList16, Transformer<Bank> {
	override fun transform(): Bank {
		return Bank(
			icon = icon,
			id = id,
			name = name
		)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes icon, id and name in that order. createFromParcel reads them back in the same order,
	 * so reordering one side without the other swaps the values.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.apply {
			writeString(icon)
			writeString(id)
			writeString(name)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BankResponse> =
			object : Parcelable.Creator<BankResponse> {
				override fun createFromParcel(source: Parcel): BankResponse {
					return BankResponse(
						icon = source.readString(),
						id = source.readString(),
						name = source.readString(),
					)
				}

				override fun newArray(size: Int): Array<BankResponse?> {
					return arrayOfNulls(size)
				}
			}
	}
}
