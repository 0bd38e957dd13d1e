/*
 * Reads and writes the JSON object for LandaRixInfoResponse.InternalProcessResponse, which has a
 * required string "title" and a required list "points" of PointResponse items. fromJson collects
 * each known key into a local and skips unknown keys. It builds the object only after the closing
 * brace, so the two keys may arrive in either order. toJson writes them back as title then points.
 * Each element of points is handled by whatever adapter Moshi supplies for PointResponse.
 */
package com.qualeto.android.data.network.response.landarix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

// Generated code from Moshi Kotlin codegen plugin - read-only
@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier",
    "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class LandaRixInfoResponse_InternalProcessResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<LandaRixInfoResponse.InternalProcessResponse>() {
    /**
     * Index order here is what selectName returns: 0 for "title", 1 for "points", and -1 for any
     * other key. The when branches in fromJson depend on this order.
     */
    private val options: Options = Options.of("title", "points")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Built from the List<PointResponse> parameterized type, so each element is read and written
     * by Moshi's PointResponse adapter.
     */
    private val pointsAdapter: JsonAdapter<List<LandaRixInfoResponse.PointResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            LandaRixInfoResponse.PointResponse::class.java), emptySet(), "points")

    override fun toString(): String =
            "GeneratedJsonAdapter(LandaRixInfoResponse.InternalProcessResponse)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LandaRixInfoResponse.InternalProcessResponse {
        var title: String? = null
        var points: List<LandaRixInfoResponse.PointResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // A key present with a JSON null value fails here rather than at construction,
                    // so the error reports an unexpected null, not a missing key.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    points = pointsAdapter.fromJson(reader)
                    if (points == null) {
                        throw Util.unexpectedNull("points", "points", reader)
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
        // A key that never appeared leaves its local null, and the elvis throws missingProperty.
        // If a key repeats, the last value read wins.
        return LandaRixInfoResponse.InternalProcessResponse(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            points = points ?: throw Util.missingProperty("points", "points", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter,
            value_: LandaRixInfoResponse.InternalProcessResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("points")
        pointsAdapter.toJson(writer, value_.points)
        writer.endObject()
    }
}
