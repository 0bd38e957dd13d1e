/*
 * Reads and writes the JSON object for LandaRixInfoResponse.PointResponse, two required strings
 * under the keys "title" and "point_icon". Both go through one shared String adapter. fromJson
 * fills locals as keys arrive, skips unknown ones, and checks for absent keys once the object
 * closes. The JSON key "point_icon" maps to the Kotlin property pointIcon, and errors name both.
 */
package com.qualeto.android.data.network.response.landarix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

// Generated code from Moshi Kotlin codegen plugin - read-only
@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier",
    "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class LandaRixInfoResponse_PointResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<LandaRixInfoResponse.PointResponse>() {
    /**
     * selectName returns 0 for "title" and 1 for "point_icon"; reordering these strings changes
     * which branch handles which key.
     */
    private val options: Options = Options.of("title", "point_icon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    override fun toString(): String = "GeneratedJsonAdapter(LandaRixInfoResponse.PointResponse)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LandaRixInfoResponse.PointResponse {
        var title: String? = null
        var pointIcon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    pointIcon = stringAdapter.fromJson(reader)
                    if (pointIcon == null) {
                        // Errors carry both the property name and the JSON name; for example, a
                        // null point_icon is reported as pointIcon with JSON name point_icon.
                        throw Util.unexpectedNull("pointIcon", "point_icon", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LandaRixInfoResponse.PointResponse(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            pointIcon = pointIcon ?: throw Util.missingProperty("pointIcon", "point_icon",
                reader)
        )
    }

    /**
     * Keys are always written in the fixed order title, point_icon, whatever order they were read
     * in.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: LandaRixInfoResponse.PointResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("point_icon")
        stringAdapter.toJson(writer, value_.pointIcon)
        writer.endObject()
    }
}
