/*
 * Converts CardIssueAddress to and from JSON. fromJson reads keys in any order into locals and
 * builds the address once the object closes, and toJson writes all eleven keys in one fixed order.
 * The ten string properties share one adapter and zone_id uses a boxed Int adapter, both fetched
 * from Moshi once per instance.
 */
package com.qualeto.android.data.network.body.card.issue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.JsonWriter

class CardIssueAddressJsonAdapter(moshi: Moshi) : JsonAdapter<CardIssueAddress>() {
    /**
     * Each name's position is the index selectName returns, and the when branches in fromJson
     * match on it: "city_name" is third, so it yields 2 and lands in cityName. Reordering this
     * list without renumbering the branches sends values to the wrong properties.
     */
    private val options = JsonReader.Options.of("block", "city_id", "city_name",
      "comment", "geo_lat", "geo_lon", "house", "kladr_id", "region", "street", "zone_id")


    /**
     * Shared by all ten string keys; "block" is only the label it is requested under.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "block")

    /**
     * javaObjectType requests the boxed Integer, so a JSON null for zone_id reads as null instead
     * of failing as a primitive int would.
     */
    private val zoneIdAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "zoneId")

    override fun fromJson(reader: JsonReader): CardIssueAddress {
        reader.beginObject()
        var block: String? = null
        var cityId: String? = null
        var cityName: String? = null
        var comment: String? = null
        var geoLat: String? = null
        var geoLon: String? = null
        var house: String? = null
        var kladrId: String? = null
        var region: String? = null
        var street: String? = null
        var zoneId: Int? = null
        // A repeated key overwrites the earlier value, and an absent key leaves null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> block = stringAdapter.fromJson(reader)
                1 -> cityId = stringAdapter.fromJson(reader)
                2 -> cityName = stringAdapter.fromJson(reader)
                3 -> comment = stringAdapter.fromJson(reader)
                4 -> geoLat = stringAdapter.fromJson(reader)
                5 -> geoLon = stringAdapter.fromJson(reader)
                6 -> house = stringAdapter.fromJson(reader)
                7 -> kladrId = stringAdapter.fromJson(reader)
                8 -> region = stringAdapter.fromJson(reader)
                9 -> street = stringAdapter.fromJson(reader)
                10 -> zoneId = zoneIdAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped before its
                    // value, which may be a whole nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardIssueAddress(
                block,
                cityId,
                cityName,
                comment,
                geoLat,
                geoLon,
                house,
                kladrId,
                region,
                street,
                zoneId
        )
    }

    override fun toJson(writer: JsonWriter, value: CardIssueAddress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("block")
        stringAdapter.toJson(writer, value.block)
        writer.name("city_id")
        stringAdapter.toJson(writer, value.cityId)
        writer.name("city_name")
        stringAdapter.toJson(writer, value.cityName)
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.name("geo_lat")
        stringAdapter.toJson(writer, value.geoLat)
        writer.name("geo_lon")
        stringAdapter.toJson(writer, value.geoLon)
        writer.name("house")
        stringAdapter.toJson(writer, value.house)
        writer.name("kladr_id")
        stringAdapter.toJson(writer, value.kladrId)
        writer.name("region")
        stringAdapter.toJson(writer, value.region)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("zone_id")
        zoneIdAdapter.toJson(writer, value.zoneId)
        writer.endObject()
    }

    /**
     * 38 equals the label's length in characters.
     */
    override fun toString(): String = DbHelpers.buildPrefixed(38, "GeneratedJsonAdapter(CardIssueAddress)")
}
