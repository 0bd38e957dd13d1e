/*
 * Reads and writes Address JSON objects with Moshi's streaming reader and writer, putting the "id"
 * and "value" keys into the two string fields.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class AddressJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Address>() {
	/**
	 * Each name's position here is the branch number checked in fromJson's when, so the order must
	 * match: "id" is 0 and "value" is 1.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id",
			"value")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "id")

	override fun fromJson(reader: JsonReader): Address {
		var id: String? = null
		var value: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns -1 for a key not listed in options; that key and its value are
			// skipped, so extra fields are ignored. A key missing from the object leaves its field
			// null.
			when (reader.selectName(options)) {
				0 -> id = stringAdapter.fromJson(reader)
				1 -> value = stringAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return Address(
				id = id,
				value = value
		)
	}

	override fun toJson(writer: JsonWriter, value_: Address?): Unit {
		// A null Address throws instead of being written as JSON null; callers must wrap the
		// adapter with nullSafe to write nulls.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value_.id)
		writer.name("value")
		stringAdapter.toJson(writer, value_.value)
		writer.endObject()
	}

	override fun toString(): String = buildString(29) {
		append("GeneratedJsonAdapter(").append("Address").append(')')
	}
}
