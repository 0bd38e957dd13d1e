/*
 * Parses and writes the addresses response object. The list goes to an adapter that Moshi resolves
 * for the List<Address> type, which handles each element with the Address adapter, and the result
 * code goes to a nullable string adapter.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class AddressesResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AddressesResponse>() {
	/**
	 * The option order sets the indices 0 and 1 that fromJson tests.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("addresses",
			"result_code")

	private val addressesAdapter: JsonAdapter<List<Address>> = moshi.adapter(Types.newParameterizedType(List::class.java, Address::class.java),
			emptySet(), "addresses")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "resultCode")

	override fun fromJson(reader: JsonReader): AddressesResponse {
		var addresses: List<Address>? = null
		var resultCode: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Unknown keys are skipped along with their values, and absent keys stay null. For
			// example, {"result_code":"0"} gives addresses as null, which transform later turns
			// into an empty list.
			when (reader.selectName(options)) {
				0 -> addresses = addressesAdapter.fromJson(reader)
				1 -> resultCode = stringAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return AddressesResponse(
				addresses = addresses,
				resultCode = resultCode
		)
	}

	override fun toJson(writer: JsonWriter, value_: AddressesResponse?): Unit {
		// The response must not be null; wrap the adapter with nullSafe to write JSON null.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("addresses")
		addressesAdapter.toJson(writer, value_.addresses)
		writer.name("result_code")
		stringAdapter.toJson(writer, value_.resultCode)
		writer.endObject()
	}

	override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter(").append("AddressesResponse").append(')')
	}
}
