/*
 * Holds a code and its title from the network; it is passed between Android components as a
 * Parcelable and becomes the app.model3 Code with both fields unchanged.
 */
package com.qualeto.android.data.network.response.services.peltaria

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class Code(
	@Json(name = "code")
	val code:String?,
	@Json(name = "title")
	val title:String?
):Parcelable, Transformer<app.model3.Code>{

	/**
	 * The order here must match the two readString calls in createFromParcel: code first, then
	 * title.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(code)
		parcel.writeString(title)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun transform(): app.model3.Code  = app.model3.Code(code,title)

	companion object CREATOR : Parcelable.Creator<Code> {
		override fun createFromParcel(parcel: Parcel): Code = Code(parcel.readString(), parcel.readString())
		override fun newArray(size: Int): Array<Code?> = arrayOfNulls(size)
	}

}
