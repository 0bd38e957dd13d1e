/*
 * Converts IntegrationSwitchBody to and from JSON using two delegate adapters taken from the Moshi
 * instance passed to the constructor. Reading walks the object key by key, matches each name
 * against options by index and sends the value to the delegate at that index. The body is built
 * once the object closes. Both properties are nullable, so absent keys leave null and no input is
 * rejected for missing data, while writing always emits both keys in a fixed order.
 */
package com.qualeto.android.data.network.body.integration

import com.qualeto.android.data.network.response.services.integration.IntegrationCode
import com.qualeto.android.data.network.response.services.integration.IntegrationSettings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class IntegrationSwitchBodyJsonAdapter(moshi: Moshi) : JsonAdapter<IntegrationSwitchBody>() {
   /**
    * The position of each name here is the index selectName returns, so this order must match the
    * when branches in fromJson.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("company_permissions",
       "integration_code")

  private val nullableListOfCompanyPermissionAdapter:
      JsonAdapter<List<IntegrationSettings.CompanyPermission>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IntegrationSettings.CompanyPermission::class.java),
      emptySet(), "companyPermissions")

  private val nullableIntegrationCodeAdapter: JsonAdapter<IntegrationCode?> =
      moshi.adapter(IntegrationCode::class.java, emptySet(), "integrationCode")

  @Suppress("NullableProblems")
  override fun fromJson(reader: JsonReader): IntegrationSwitchBody {
    reader.beginObject()
    var companyPermissions: List<IntegrationSettings.CompanyPermission>? = null
    var integrationCode: IntegrationCode? = null
    while (reader.hasNext()) {
      // A key seen twice overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> companyPermissions = nullableListOfCompanyPermissionAdapter.fromJson(reader)
        1 -> integrationCode = nullableIntegrationCodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IntegrationSwitchBody(
        companyPermissions = companyPermissions,
        integrationCode = integrationCode
    )
  }

  override fun toJson(writer: JsonWriter, value_: IntegrationSwitchBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("company_permissions")
    nullableListOfCompanyPermissionAdapter.toJson(writer, value_.companyPermissions)
    writer.name("integration_code")
    nullableIntegrationCodeAdapter.toJson(writer, value_.integrationCode)
    writer.endObject()
  }

   @Suppress("SpellCheckingInspection")
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("IntegrationSwitchBody").append(')')
  }
}
