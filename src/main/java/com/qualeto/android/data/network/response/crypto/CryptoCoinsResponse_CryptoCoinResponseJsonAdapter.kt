/*
 * Reads and writes one coin entry as a JSON object with the keys name, long_name, icon_url and
 * networks. One string adapter from the Moshi instance handles all three strings, and a
 * list-of-NetworkResponse adapter handles networks. fromJson collects each field into a local and
 * records in a bit mask whether networks appeared. It then builds the object through the plain
 * constructor or through a reflective one that lets the class supply omitted parameters.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CryptoCoinsResponse_CryptoCoinResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CryptoCoinsResponse.CryptoCoinResponse>() {
  /**
   * Indices 0 to 3 of these names are the branches of the when in fromJson, so their order must
   * match it.
   */
  private val options: Options = Options.of("name", "long_name", "icon_url", "networks")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val networksAdapter: JsonAdapter<List<NetworkResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NetworkResponse::class.java), emptySet(), "networks")

  /**
   * Reflective constructor, looked up on the first call that needs it and reused afterwards;
   * Volatile makes a value stored by one thread visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<CryptoCoinsResponse.CryptoCoinResponse>? = null

  public override fun fromJson(reader: JsonReader): CryptoCoinsResponse.CryptoCoinResponse {
    var name: String? = null
    var longName: String? = null
    var iconUrl: String? = null
    var networks: List<NetworkResponse>? = null
    // Every bit starts set, and only bit 3 (value 8), which belongs to networks, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> longName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longName",
            "long_name", reader)
        2 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
            "icon_url", reader)
        3 -> {
          networks = networksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("networks",
              "networks", reader)
          // networks was present, so its default-value bit is cleared
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -9 means networks was read, so every argument is known and the ordinary constructor is used;
    // the !! below relies on this.
    if (mask0 == -9) {
      return CryptoCoinsResponse.CryptoCoinResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        longName = longName ?: throw Util.missingProperty("longName", "long_name", reader),
        iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
        networks = networks!!
      )
    } else {
      // The signature is the four properties followed by the Int mask and the marker type,
      // matching the Kotlin constructor that substitutes declared defaults for parameters whose
      // mask bit is set.
      val localConstructor: Constructor<CryptoCoinsResponse.CryptoCoinResponse>? = constructorRef ?:
          CryptoCoinsResponse.CryptoCoinResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // With mask -1, networks is passed as null and bit 3 tells the constructor to use its
      // default. A missing name, long_name or icon_url still throws here, and a JSON null for any
      // field already threw inside the loop.
      return localConstructor!!.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          longName ?: throw Util.missingProperty("longName", "long_name", reader),
          iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
          networks,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of being written as JSON null, so callers that need nulls must
   * wrap the adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value: CryptoCoinsResponse.CryptoCoinResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("long_name")
    stringAdapter.toJson(writer, value.longName)
    writer.name("icon_url")
    stringAdapter.toJson(writer, value.iconUrl)
    writer.name("networks")
    networksAdapter.toJson(writer, value.networks)
    writer.endObject()
  }

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("CryptoCoinsResponse.CryptoCoinResponse").append(')')
  }
}
