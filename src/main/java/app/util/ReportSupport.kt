/*
 * Implements several library callbacks in one stateless class. extract reports the app's target
 * SDK. parse builds an F_2 from a JSON object that holds a file name and Base64 contents. create
 * returns the shared UI executor, and h makes a new daemon Timer. The companion adds static
 * helpers for ViewModel creation, string building and read-only map copies; the methods share no
 * state, so they may be called in any order.
 */
package app.util

import android.content.Context
import android.util.Base64
import android.util.JsonReader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.crashlytics.internal.model.F_2
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.platforminfo.LibraryVersionComponent

import common.CloseHelper

import io.appmetrica.analytics.impl.Do_2
import io.appmetrica.analytics.impl.Fo_2

import java.util.HashMap
import java.util.Timer

import kotlin.reflect.KClass

import org.json.JSONObject

class ReportSupport : LibraryVersionComponent.VersionExtractor<Context>,
    CrashlyticsReportJsonTransform.ObjectParser<Any>,
    io.sentry.util.f_2.a_2,
    ComponentFactory<Any>,
    Fo_2,
    TextInputLayout.e_2 {


    override fun a(object1: JSONObject, object2: JSONObject): JSONObject {
        return Do_2.a(object1, object2)
    }


    companion object {
        @JvmStatic
        fun <T : ViewModel> createViewModel(factory:ViewModelProvider.Factory, itemEntry: KClass<T>, extras:CreationExtras) : T {
            // Unwraps the KClass to the Java class that the factory's create expects, and passes
            // extras through unchanged.
            return factory.create(itemEntry.java, extras)
        }

        @JvmStatic
        fun appendLongAndString(builder: StringBuilder, first:Long, second:String) : String {

            // Appends to the caller's builder; 42L and "ms" on an empty builder give "42ms".
            return builder.apply {

                append(first)
                append(second)

            }.toString()
        }

        @JvmStatic
        public fun unmodifiableCopy(map: HashMap<String, Any?>): Map<String, Any?> {
            // Copies the map first, so later changes to the argument don't show through the
            // returned read-only view.
            return java.util.Collections.unmodifiableMap(HashMap(map))
        }
    }


    override fun parse(reader: JsonReader): Any {
        var filename: String? = null
        var contents: ByteArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (name) {
                "filename" -> {
                    filename = reader.nextString()
                    if (filename == null) {
                        throw NullPointerException("Null filename")
                    }
                }

                "contents" -> {
                    // Decodes with flags value 2; text that isn't valid Base64 makes decode throw
                    // IllegalArgumentException.
                    contents = Base64.decode(reader.nextString(), 2)
                    if (contents == null) {
                        throw NullPointerException("Null contents")
                    }
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Both keys are required; unknown keys were skipped, and a repeated key keeps its last
        // value.
        if (filename != null && contents != null) {
            return F_2(filename, contents)
        }
        // Each missing name is added with a leading space, filename before contents.
        val sb = StringBuilder()
        if (filename == null) {
            sb.append(" filename")
        }
        if (contents == null) {
            sb.append(" contents")
        }
        throw java.lang.IllegalStateException(
            CloseHelper.concat(
                "Missing required properties:",
                sb
            )
        )
    }

    override fun create(container: ComponentContainer): Any {
        // Ignores container and returns the same shared instance on every call.
        return UiExecutor.INSTANCE
    }

    override fun h(): Any {
        // Passing true makes the timer's thread a daemon, so it won't keep the process alive; each
        // call starts a new Timer.
        return Timer(true)
    }

    override fun extract(context: Context): String {
        // Returns the target SDK as decimal text, e.g. "34", or an empty string when
        // applicationInfo is null.
        return context.getApplicationInfo()?.targetSdkVersion?.toString() ?: ""
    }


}
