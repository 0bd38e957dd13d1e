/*
 * Turns Code into JSON and back by streaming; it matches the "code" and "title" keys to indices
 * and reads both values through one nullable string adapter.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CodeJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Code>() {
	private val options: JsonReader.Options = JsonReader.Options.of("code",
			"title")

	/**
	 * One adapter serves both fields because both are nullable strings.
	 */
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "code")


	override fun fromJson(reader: JsonReader): Code {
		var code: String? = null
		var title: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Keys outside options come back as -1 and are skipped with their values; a JSON null
			// for either key stores null.
			when (reader.selectName(options)) {
				0 -> code = stringAdapter.fromJson(reader)
				1 -> title = stringAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return Code(
				code = code,
				title = title
		)
	}

	override fun toJson(writer: JsonWriter, value_: Code?): Unit {
		// A null Code throws instead of writing JSON null; wrap the adapter with nullSafe to allow
		// nulls.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("code")
		stringAdapter.toJson(writer, value_.code)
		writer.name("title")
		stringAdapter.toJson(writer, value_.title)
		writer.endObject()
	}

	override fun toString(): String = buildString(26) {
		append("GeneratedJsonAdapter(").append("Code").append(')')
	}
}
