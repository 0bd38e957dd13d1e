/*
 * Implements several library callback interfaces in one class. The constructor's type decides what
 * apply does: 1 reads stored transport contexts from a SQLite database, and any other value checks
 * a list. extract classifies the device form factor from package manager features. parse reads a
 * JSON object with name, importance and frames into a Q_2, and fails when any of them is missing.
 * The companion object holds stateless static helpers for string building, parcel writing,
 * reflective property references and EXIF flash tags.
 */
package app.util

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Parcel
import android.util.JsonReader

import androidx.camera.camera2.internal.H_2
import androidx.camera.core.a0_2
import androidx.camera.core.impl.CameraCaptureMetaData.FlashState
import androidx.camera.core.impl.s_2
import androidx.camera.core.impl.utils.ExifData

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.firebase.crashlytics.internal.model.Q_2
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.platforminfo.LibraryVersionComponent

import common.CloseHelper

import io.appmetrica.analytics.impl.D0_2
import io.appmetrica.analytics.impl.de_2
import io.appmetrica.analytics.impl.jl_2
import io.appmetrica.analytics.impl.me_2

import parsers.FrameParser
import json.JsonUtils

import java.util.Collections
import java.util.HashMap

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KProperty1

/**
 * type is fixed at construction and only apply reads it: 1 selects the database query, and every
 * other value selects the list check.
 */
class ReportHelper(val type:Int) : LibraryVersionComponent.VersionExtractor<Context>, SQLiteEventStore.Function<Any?, Any?>,
    CrashlyticsReportJsonTransform.ObjectParser<Any>,
    H_2.f_2.a_2, com.google.common.base.e_2, me_2 {

    override fun apply(o: Any?):Any? {

        when(type) {

            // Expects o to be an open SQLiteDatabase, and any other input fails the cast; DISTINCT
            // collapses the join so a context with many stored events yields one row.
            1 -> {
                // Loads the transport contexts that still have events stored.
                val cursor = (o as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf()
                )
                // tryWithCursor maps the rows with JsonUtils(2), and the result is cast to a list;
                // with no stored events the cursor has no rows.
                return SQLiteEventStore.tryWithCursor(cursor, JsonUtils(2)) as List<*>
            }
            else -> {
                // Tests whether the list holds the String class object itself, not whether it
                // holds any string.
                return (o as List<*>).contains(String::class.java)
            }
        }


    }

    override fun a(source: D0_2): jl_2 {
        return de_2.b(source)
    }

    companion object {
        @JvmStatic
        fun makeLine(
            classz: Class<*>,
            name: String,
            genericsInfo: String?,
            toClass: ReflectionFactory
        ): KProperty1<*, *> {

            // Flags are passed as 0; the factory turns the reference to classz's member name into
            // a KProperty1, with genericsInfo as the reference signature.
            return toClass.property1(PropertyReference1Impl(classz, name, genericsInfo, 0))
        }

        @JvmStatic
        fun appendMapAndChar(builder: StringBuilder, first:Map<*,*>, second:Char) : String {

            // Writes into the caller's builder, so the returned string includes anything already
            // in it; e.g. "x" plus {a=1} plus ';' gives "x{a=1};".
            return builder.apply {

                append(first)
                append(second)

            }.toString()
        }

        @JvmStatic
        fun buildString(first:Int, second:String, third:String) : StringBuilder {
            // Appends in the order second, first, third: (7, "id=", ";") gives "id=7;".
            return StringBuilder(second).append(first).append(third)
        }

        @JvmStatic
        fun addFlashTags(info: s_2, builder: ExifData.b_2) {

            val tags = builder.a
            val state = info.c()
            // UNKNOWN adds no tags at all, not even Flash.
            if (state == FlashState.UNKNOWN) {
                return
            }
            // READY maps to 0, NONE to 32 and FIRED to 1; any other state is logged and writes
            // nothing.
            val flash = when (state) {
                FlashState.READY -> 0
                FlashState.NONE -> 32
                FlashState.FIRED -> 1
                else -> {
                    a0_2.g("ExifData", "Unknown flash state: $state")
                    return
                }
            }
            // Bit 0 of the flash value means the flash fired.
            if ((flash and 1) == 1) {
                // Only FIRED passes this test: 1 and 1 is 1, while 0 and 32 have bit 0 clear, so
                // LightSource is written before Flash.
                builder.c("LightSource", 4.toString(), tags)
            }
            builder.c("Flash", flash.toString(), tags)
        }

        @JvmStatic
        fun writeDoubleField(parcel: Parcel, field: Int, value: Double?) {
            // Writes the field number and then the value, so a reader must consume an int and then
            // a double in that order.
            parcel.writeInt(field)
            parcel.writeDouble(value!!)
        }

        @JvmStatic
        fun appendFields(builder: StringBuilder, parameter1: String, parameter2: String, parameter3: Boolean?, parameter4: String) {

            // A null parameter3 is appended as the text null.
            builder.append(parameter1).append(parameter2).append(parameter3).append(parameter4)
        }

        @JvmStatic
        fun makeUnmodifiable(map: HashMap<String, Any?>) {


            Collections.unmodifiableMap(HashMap(map))
        }
    }





    override fun b(result: TotalCaptureResult): Boolean {
        return H_2.b(result, false)
    }

    override fun extract(context: Context): String {

        val sdkInt = Build.VERSION.SDK_INT

        when {
            // The first matching feature wins, so a device that lists several types reports tv
            // over watch over auto.
            context.packageManager.hasSystemFeature("android.hardware.type.television") -> return "tv"
            context.packageManager.hasSystemFeature("android.hardware.type.watch") -> return "watch"
            context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> return "auto"
            else -> {
                // The embedded check runs only on API 26 and later; otherwise, or when nothing
                // matches, the empty string is returned.
                if (sdkInt >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                    return "embedded"
                }
            }
        }
        return ""
    }

    override fun parse(reader: JsonReader): Any {

        var name: String? = null
        var importance = 0
        var frames: List<*>? = null
        // This flag is needed because 0 is a valid importance, so the default value cannot show
        // that the key was absent.
        var importanceSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and unknown keys are skipped, so extra fields are
            // tolerated.
            when (reader.nextName()) {
                "frames" -> {
                    frames = CrashlyticsReportJsonTransform.parseArray(reader, FrameParser())
                    if (frames == null) {
                        throw NullPointerException("Null frames")
                    }
                }

                "name" -> {
                    name = reader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }

                "importance" -> {
                    importance = reader.nextInt()
                    importanceSet = true
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // All three keys are required, and a repeated key keeps its last value.
        if (importanceSet && name != null && frames != null) {
            return Q_2(name, importance, frames)
        }
        // Each missing key is added with a leading space, in the order name, importance, frames,
        // before CloseHelper.concat joins the list with the prefix.
        val sb = StringBuilder()
        if (name == null) {
            sb.append(" name")
        }
        if (!importanceSet) {
            sb.append(" importance")
        }
        if (frames == null) {
            sb.append(" frames")
        }
        throw java.lang.IllegalStateException(
            CloseHelper.concat(
                "Missing required properties:",
                sb
            )
        )
    }


}
