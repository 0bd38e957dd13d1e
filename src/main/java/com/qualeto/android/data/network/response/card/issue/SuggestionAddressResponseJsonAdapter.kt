/*
 * Converts between a fourteen-key JSON object and SuggestionAddressResponse using three Moshi
 * adapters built once per instance: one for strings, one for booleans and one for ints. fromJson
 * walks the object key by key, matches each name against options, and stores the decoded value in
 * a local. After endObject it passes all locals to the constructor in declaration order. toJson
 * writes every key in the same fixed order from the value's properties. Both directions use the
 * same JSON names as the @Json annotations on the data class.
 */
package com.qualeto.android.data.network.response.card.issue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class SuggestionAddressResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SuggestionAddressResponse>() {

    /**
     * The index of each name here is what selectName returns; for example "city_name" is 3 and
     * lands in cityName. Inserting a name shifts every later index, so the when branches in
     * fromJson must move with it.
     */
    private val options = JsonReader.Options.of(
            "block", "block_type", "city_id", "city_name", "flat", "geo_lat", "geo_lon", "house",
            "is_suitable", "kladr_id", "region", "settlement", "street", "zone_id"
    )

    /**
     * A single String adapter serves all twelve text keys, since they share one type.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "block")

    private val booleanAdapter =
            moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isSuitable")

    /**
     * javaObjectType requests the adapter for the boxed Integer instead of the primitive int,
     * matching the nullable zoneId.
     */
    private val integerAdapter =
            moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "zoneId")

    override fun fromJson(reader: JsonReader): SuggestionAddressResponse {
        // Every key absent from the JSON leaves its local null. A key that appears twice keeps the
        // later value, because each match overwrites the local.
        var block: String? = null
        var blockType: String? = null
        var cityId: String? = null
        var cityName: String? = null
        var flat: String? = null
        var geoLat: String? = null
        var geoLon: String? = null
        var house: String? = null
        var isSuitable: Boolean? = null
        var kladrId: String? = null
        var region: String? = null
        var settlement: String? = null
        var street: String? = null
        var zoneId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> block = stringAdapter.fromJson(reader)
                1 -> blockType = stringAdapter.fromJson(reader)
                2 -> cityId = stringAdapter.fromJson(reader)
                3 -> cityName = stringAdapter.fromJson(reader)
                4 -> flat = stringAdapter.fromJson(reader)
                5 -> geoLat = stringAdapter.fromJson(reader)
                6 -> geoLon = stringAdapter.fromJson(reader)
                7 -> house = stringAdapter.fromJson(reader)
                8 -> isSuitable = booleanAdapter.fromJson(reader)
                9 -> kladrId = stringAdapter.fromJson(reader)
                10 -> region = stringAdapter.fromJson(reader)
                11 -> settlement = stringAdapter.fromJson(reader)
                12 -> street = stringAdapter.fromJson(reader)
                13 -> zoneId = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys give -1. The name and its whole value, nested objects
                    // included, are skipped, so parsing continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the caller's reader is left just after this object.
        reader.endObject()
        return SuggestionAddressResponse(
                block,
                blockType,
                cityId,
                cityName,
                flat,
                geoLat,
                geoLon,
                house,
                isSuitable,
                kladrId,
                region,
                settlement,
                street,
                zoneId
        )
    }

    override fun toJson(writer: JsonWriter, value_: SuggestionAddressResponse?) {
        // This adapter does not accept null; callers that may pass null need the wrapper named in
        // the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("block")
        stringAdapter.toJson(writer, value_.block)
        writer.name("block_type")
        stringAdapter.toJson(writer, value_.blockType)
        writer.name("city_id")
        stringAdapter.toJson(writer, value_.cityId)
        writer.name("city_name")
        stringAdapter.toJson(writer, value_.cityName)
        writer.name("flat")
        stringAdapter.toJson(writer, value_.flat)
        writer.name("geo_lat")
        stringAdapter.toJson(writer, value_.geoLat)
        writer.name("geo_lon")
        stringAdapter.toJson(writer, value_.geoLon)
        writer.name("house")
        stringAdapter.toJson(writer, value_.house)
        writer.name("is_suitable")
        booleanAdapter.toJson(writer, value_.isSuitable)
        writer.name("kladr_id")
        stringAdapter.toJson(writer, value_.kladrId)
        writer.name("region")
        stringAdapter.toJson(writer, value_.region)
        writer.name("settlement")
        stringAdapter.toJson(writer, value_.settlement)
        writer.name("street")
        stringAdapter.toJson(writer, value_.street)
        writer.name("zone_id")
        integerAdapter.toJson(writer, value_.zoneId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SuggestionAddressResponse)"
}
