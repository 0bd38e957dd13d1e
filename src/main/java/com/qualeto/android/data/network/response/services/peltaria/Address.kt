/*
 * Carries one address entry from the network response; it is read from JSON through Moshi, passed
 * between Android components as a Parcelable, and turned into the app.model3 Address with the same
 * two fields.
 */
package com.qualeto.android.data.network.response.services.peltaria

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class Address(
	@Json(name = "id")
	val id:String?,
	@Json(name = "value")
	val value:String?
) :Parcelable, Transformer<app.model3.Address>{

	/**
	 * The fields are written as id, then value. createFromParcel reads two strings in that same
	 * order, so reordering either side would swap the fields.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(value)
	}

	override fun describeContents(): Int = 0

	override fun transform(): app.model3.Address = app.model3.Address(id, value)

	companion object CREATOR : Parcelable.Creator<Address> {
		override fun createFromParcel(parcel: Parcel): Address = Address(parcel.readString(), parcel.readString())
		override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
	}

}
