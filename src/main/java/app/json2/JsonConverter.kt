package app.json2

import Ap.b_2
import Ap.j
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonQualifier
import qm.Content
import qm.Converter

class JsonConverter<T>(
    val adapter: JsonAdapter<T>,
) : Converter<T> {

    /**
     * Text content is decoded as is; only byte content is checked for a leading byte order mark.
     */
    override fun fromBody(content: Content): T {
        val json = when (content) {
            is Content.TextContent -> content.text
            is Content.ByteContent -> {
                val src = content.bytes
                var length = src.size
                if (length == b_2.b) {
                    length = src.size
                }
                b_2.b(src.size, 0, length)
                val bytes = j(W3.b_2.l(0, length, src))
                val bom = utf8Bom
                // Drop a leading UTF-8 byte order mark before decoding the text.
                if (bytes.s(0, bom, bom.h())) {
                    j.v(bytes, bom.a.size, 0, 2).y()
                } else {
                    bytes.y()
                }
            }
        }
        // A null result from the adapter throws NullPointerException here, so callers never
        // receive null.
        return adapter.fromJson(json)!!
    }

    /**
     * Always produces text content, so the byte path in fromBody only applies to incoming bodies.
     */
    override fun toBody(value: T): Content {
        val json = adapter.toJson(value)
        return Content.TextContent(json)
    }

    class JsonConverterFactory(
        val moshi: Moshi,
    ) : Converter.Factory {

        val config = JsonConverterConfig()

        override fun create(
            type: java.lang.reflect.Type,
            annotations: Array<Annotation>,
        ): Converter<*> {
            // Only annotations whose own class is annotated with JsonQualifier are passed to Moshi as
            // qualifiers; all others are dropped.
            val set = annotations.filter { annotation ->
                annotation.annotationClass.java.isAnnotationPresent(JsonQualifier::class.java)
            }.toSet()
            val adapter: JsonAdapter<Any?> = moshi.adapter(type, set, null)
            return with(config) { JsonConverter(adapter) }
        }

        class JsonConverterConfig {
            override fun equals(other: Any?): Boolean {
                // The class holds no fields, so any two instances are equal and hashCode returns a
                // constant to match.
                if (this !== other) {
                    if (other !is JsonConverterConfig) {
                        return false
                    }
                }
                return true
            }

            override fun hashCode(): Int {
                return 0
            }

            override fun toString(): String {
                return "Config(lenient=false, serializeNull=false, failOnUnknown=false)"
            }
        }
    }

    companion object {
        init {
            val moshi = Moshi.Builder().build()
        }

        val utf8Bom: j = j.a_2.b("EFBBBF")
    }
}
