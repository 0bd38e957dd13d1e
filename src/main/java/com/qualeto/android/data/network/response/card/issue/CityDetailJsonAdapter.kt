/*
 * Reads and writes CityDetail as a JSON object with the keys city_id, name, kladr_id,
 * remote_suitable and region. fromJson records in a bit mask which keys were seen. If all five
 * appeared, it calls the normal constructor. Otherwise it calls Kotlin's default-argument
 * constructor through reflection, so properties that were not seen take their declared defaults.
 * The reflected constructor is looked up once and then cached in constructorRef.
 */
package com.qualeto.android.data.network.response.card.issue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CityDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CityDetail>() {

    private val options: JsonReader.Options = JsonReader.Options.of("city_id", "name", "kladr_id",
            "remote_suitable", "region")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "cityId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "remoteSuitable")

    @Volatile
    private var constructorRef: Constructor<CityDetail>? = null

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("CityDetail").append(')') }

    override fun fromJson(reader: JsonReader): CityDetail {
        // All 32 bits start set, and each key clears its own bit: 1 for city_id, 2 for name, 4 for
        // kladr_id, 8 for remote_suitable and 16 for region. A key that is present with a JSON
        // null still clears its bit.
        var localMaskResult: Int = -1
        var cityId: String? = null
        var name: String? = null
        var kladrId: String? = null
        var remoteSuitable: Boolean? = null
        var region: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names that are not in options give -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                0 -> {
                    cityId = nullableStringAdapter.fromJson(reader)
                    localMaskResult = localMaskResult and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    localMaskResult = localMaskResult and 2.inv()
                }
                2 -> {
                    kladrId = nullableStringAdapter.fromJson(reader)
                    localMaskResult = localMaskResult and 4.inv()
                }
                3 -> {
                    remoteSuitable = nullableBooleanAdapter.fromJson(reader)
                    localMaskResult = localMaskResult and 8.inv()
                }
                4 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    localMaskResult = localMaskResult and 16.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared, which means every key was seen. For example,
        // if only city_id and name are present, the mask is -1 and ~1 and ~2, which is -4. The
        // reflective path then runs, and bits 4, 8 and 16 tell the constructor to use defaults for
        // kladrId, remoteSuitable and region.
        return if (localMaskResult == -32) {
            @Suppress("UNCHECKED_CAST")
            CityDetail(
                    cityId = cityId,
                    name = name,
                    kladrId = kladrId,
                    remoteSuitable = remoteSuitable,
                    region = region
            )
        } else {
            // The parameter types must match the data class constructor exactly, followed by the
            // Int mask and the DefaultConstructorMarker that Kotlin adds for default arguments.
            // Changing the type or order of a property needs a matching change here.
            val localConstructorRef = this.constructorRef
                    ?: CityDetail::class.java.getDeclaredConstructor(String::class.java, String::class
                    .java, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class
                    .java).also {
                this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot.
            localConstructorRef.newInstance(
                    cityId,
                    name,
                    kladrId,
                    remoteSuitable,
                    region,
                    localMaskResult,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CityDetail?) {
        // Throws instead of writing JSON null; wrap the adapter with nullSafe to allow a null
        // value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city_id")
        nullableStringAdapter.toJson(writer, value.cityId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("kladr_id")
        nullableStringAdapter.toJson(writer, value.kladrId)
        writer.name("remote_suitable")
        nullableBooleanAdapter.toJson(writer, value.remoteSuitable)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value.region)
        writer.endObject()
    }
}
