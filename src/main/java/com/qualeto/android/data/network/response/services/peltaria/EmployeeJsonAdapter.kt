/*
 * Parses and writes the employee JSON object by streaming through its seven keys. One nullable
 * string adapter is shared by id, name, phone and position, and one nullable Boolean adapter by
 * refunds_allowed and hidden. A list adapter reads merchants, and Moshi hands each element to the
 * EmployeeMerchant adapter.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class EmployeeJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Employee>() {
	/**
	 * Each name's position is its branch index in fromJson. For example, "refunds_allowed" is 5
	 * and "hidden" is 6, so inserting a name shifts every later branch.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id",
			"merchants",
			"name",
			"phone",
			"position",
			"refunds_allowed",
			"hidden")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "id")

	private val merchantsAdapter: JsonAdapter<List<EmployeeMerchant>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, EmployeeMerchant::class.java),
			emptySet(), "merchants")

	/**
	 * javaObjectType asks for the boxed Boolean, so this adapter accepts JSON null and returns
	 * null for it.
	 */
	private val booleanAdapter: JsonAdapter<Boolean?> =
			moshi.adapter(Boolean::class.javaObjectType, emptySet(),
			"refundsAllowed")

	override fun fromJson(reader: JsonReader): Employee {
		var id: String? = null
		var merchants: List<EmployeeMerchant>? = null
		var name: String? = null
		var phone: String? = null
		var position: String? = null
		var refundsAllowed: Boolean? = null
		var hidden: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Unlisted keys return -1 and are skipped with their values. Keys missing from the
			// object leave their fields null, so {"id":"7"} gives an Employee with only id set.
			when (reader.selectName(options)) {
				0 -> id = stringAdapter.fromJson(reader)
				1 -> merchants = merchantsAdapter.fromJson(reader)
				2 -> name = stringAdapter.fromJson(reader)
				3 -> phone = stringAdapter.fromJson(reader)
				4 -> position = stringAdapter.fromJson(reader)
				5 -> refundsAllowed = booleanAdapter.fromJson(reader)
				6 -> hidden = booleanAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return Employee(
				id = id,
				merchants = merchants,
				name = name,
				phone = phone,
				position = position,
				refundsAllowed = refundsAllowed,
				hidden = hidden
		)
	}

	/**
	 * Writes the seven names in the same order as options, each paired with its matching adapter.
	 */
	override fun toJson(writer: JsonWriter, value_: Employee?): Unit {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value_.id)
		writer.name("merchants")
		merchantsAdapter.toJson(writer, value_.merchants)
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("phone")
		stringAdapter.toJson(writer, value_.phone)
		writer.name("position")
		stringAdapter.toJson(writer, value_.position)
		writer.name("refunds_allowed")
		booleanAdapter.toJson(writer, value_.refundsAllowed)
		writer.name("hidden")
		booleanAdapter.toJson(writer, value_.hidden)
		writer.endObject()
	}

	override fun toString(): String = buildString(30) {
		append("GeneratedJsonAdapter(").append("Employee").append(')')
	}
}
