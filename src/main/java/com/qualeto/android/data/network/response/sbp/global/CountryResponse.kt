/*
 * Carries one country entry, code, icon and name, all nullable strings, and maps it one-to-one
 * onto the domain Country through transform. It implements Parcelable by hand, so writeToParcel
 * and CREATOR must agree on field order. newArray returns an array of nulls for the caller to
 * fill.
 */
package com.qualeto.android.data.network.response.sbp.global

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.domain.entity.sbp.global.Country
import com.qualeto.core.data.entity.ui.interfaces.item.ItemList17
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CountryResponse(
	@Json(name = "code")
	val code: String?,

	@Json(name = "icon")
	val icon: String?,

	@Json(name = "name")
	val name: String?,

) : Parcelable, ItemList17, Transformer<Country> {
	override fun transform(): Country {
		return Country(
			code = code,
			icon = icon,
			name = name
		)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.apply {
			writeString(code)
			writeString(icon)
			writeString(name)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CountryResponse> =
			object : Parcelable.Creator<CountryResponse> {
				// Reads code, icon and name in the order writeToParcel wrote them. A null written
				// by writeString comes back as null.
				override fun createFromParcel(source: Parcel): CountryResponse {
					return CountryResponse(
						code = source.readString(),
						icon = source.readString(),
						name = source.readString()
					)
				}

				override fun newArray(size: Int): Array<CountryResponse?> {
					return arrayOfNulls(size)
				}
			}
	}
}
