package com.qualeto.android.data.network.response.services.peltaria

import android.os.Parcel
import android.os.Parcelable
import mm.g_2
import mm.i_2
import transform.Transformer

@i_2(generateAdapter = true)
data class Address(
	@g_2(name = "id")
	val id:String?,
	@g_2(name = "value")
	val value:String?
) :Parcelable, Transformer<app.model3.AddressEntity>{

	/**
	 * Fields are written id then value, and createFromParcel reads them back in that same order,
	 * so both sides must change together.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(value)
	}

	override fun describeContents(): Int = 0

	override fun transform(): app.model3.AddressEntity = app.model3.AddressEntity(id, value)

	companion object CREATOR : Parcelable.Creator<Address> {
		override fun createFromParcel(parcel: Parcel): Address = Address(parcel.readString(), parcel.readString())
		override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
	}

}
