/*
 * Holds the integration settings response as Moshi reads it and turns it into the domain settings
 * value. The top object wraps a result code and a settings object. Its transform only forwards to
 * the nested settings, so the result code never reaches the domain value. Nested permissions are
 * converted one at a time, and their enums are matched to the domain enums by constant name rather
 * than by JSON string.
 */
package com.qualeto.android.data.network.response.services.integration

import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.services.integration.Settings as Settings2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class IntegrationSettings(
    @Json(name = "result_code")
    val resultCode: String?,
    @Json(name = "settings")
    val settings: Settings
) : Transformer<Settings2> {

    @JsonClass(generateAdapter = true)
    data class Settings(
        @Json(name = "company_permissions")
        val companyPermissions: List<CompanyPermission>?,
        @Json(name = "instructions_url")
        val instructionsUrl: String?,
        @Json(name = "login")
        val login: String?,
        @Json(name = "password")
        val password: String?,
        @Json(name = "server_url")
        val serverUrl: String?,
        @Json(name = "settings_file_id")
        val settingsFileId: String?,
        @Json(name = "requisites_file_id")
        val requisitesFileId: String?
    ) : Transformer<Settings2> {

        /**
         * A null permission list stays null rather than becoming empty, and an empty list maps to
         * an empty list.
         */
        override fun transform() =
            Settings2(
                companyPermissions = companyPermissions?.map(CompanyPermission::transform),
                instructionsUrl = instructionsUrl,
                login = login,
                password = password,
                serverUrl = serverUrl,
                settingsFileId = settingsFileId,
                requisitesFileId = requisitesFileId
            )
    }

    @JsonClass(generateAdapter = true)
    data class CompanyPermission(
        @Json(name = "status")
        val status: CompanyPermissionStatus,
        @Json(name = "type")
        val type: CompanyType
    ) : Transformer<Settings2.CompanyPermission> {

        override fun transform() =
            Settings2.CompanyPermission(
                status = Settings2.CompanyPermissionStatus.values().first { value -> value.name == status.name },
                type = CompanyType.values().first { value -> value.name == type.name }
            )
    }

    enum class CompanyPermissionStatus {

        @Json(name = "available")
        AVAILABLE,

        @Json(name = "unavailable")
        UNAVAILABLE
    }

    override fun transform() = settings.transform()
}
