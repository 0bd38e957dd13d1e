/*
 * Holds an optional user id, name and email plus free-form extra properties, and builds them from
 * a Gson JsonObject. The factory reads the three known keys into their fields and copies every
 * other key into additionalProperties, so the reserved list is what keeps them out of the extras.
 */
package datadog.context

import com.google.gson.JsonObject
import com.google.gson.JsonParseException

data class UserInfo(
    val id: String? = null,
    val name: String? = null,
    val email: String? = null,
    val additionalProperties: Map<String, Any?> = emptyMap()
) {

    /**
     * True when any field is set. An empty string still counts, and so does a map whose entries
     * are all null.
     */
    fun hasAnyValue(): Boolean {
        return id != null ||
            name != null ||
            email != null ||
            additionalProperties.isNotEmpty()
    }

    object JsonFactory {
        @JvmStatic
        @Throws(JsonParseException::class)
        fun fromJson(json: JsonObject): UserInfo {
            return try {
                // A missing key gives null through the safe call instead of throwing.
                val id: String? = json.get("id")?.asString
                val name: String? = json.get("name")?.asString
                val email: String? = json.get("email")?.asString
                val additionalProperties: MutableMap<String, Any?> = mutableMapOf()

                json.entrySet().forEach {
                    if (!RESERVED_KEYS.contains(it.key)) {
                        // Extras keep the raw JsonElement values without converting them, so
                        // {"id":"7","age":3} gives id "7" and extras {age=JsonPrimitive 3}.
                        additionalProperties[it.key] = it.value
                    }
                }

                UserInfo(id, name, email, additionalProperties)
            } catch (e: IllegalStateException) {
                // All three catch branches wrap their cause in the same JsonParseException, the
                // type named in @Throws.
                throw JsonParseException("Unable to parse json into type UserInfo", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type UserInfo", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type UserInfo", e)
            }
        }
    }

    companion object {
        /**
         * Keys that map to dedicated fields; contains does a linear scan over these three.
         */
        private val RESERVED_KEYS = arrayOf(
            "id",
            "name",
            "email"
        )
    }
}
