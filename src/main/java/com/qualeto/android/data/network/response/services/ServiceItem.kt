/*
 * Turns service entries from a network response into domain Service objects. Each subclass of the
 * sealed ServiceItem holds one service's JSON fields through a Moshi-generated adapter, and fixes
 * its own ServiceType constant in its call to the base constructor. Calling transform() on a
 * parsed item builds the matching Service variant. Along the way it converts the role by enum
 * name, turns the hidden_in_app flag into a visibility flag and, where the subclass carries
 * service_data, carries that over as well. Because transform() returns Any, callers get no
 * compile-time type and must cast to the Service subtype they expect.
 */
package com.qualeto.android.data.network.response.services

import androidx.annotation.Keep
import com.qualeto.android.data.network.response.services.accounting.AccountingStatusResponse
import com.qualeto.android.data.network.response.services.crypto.CyneNixDataResponse
import com.qualeto.android.data.network.response.services.integration.IntegrationsResponse
import com.qualeto.android.data.network.response.services.loans.ObviNorDataResponse
import com.qualeto.android.data.network.response.services.partners.PartnersServiceData
import com.qualeto.android.data.network.response.services.peltaria.PeltariaServiceData
import com.qualeto.android.domain.entity.services.Service
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import partners.PartnersServiceData2
import app.service.ServiceDetails
import transform.Transformer

/**
 * No subclass takes type as a constructor parameter of its own; each passes a fixed constant to
 * this constructor. Every instance of a given subclass therefore reports the same ServiceType, for
 * example DIGITAL_CURRENCY for CyneNix and LOANS for Loans.
 */
@Keep
sealed class ServiceItem(
  @Json(name = "type") val type: ServiceType
) : ServiceDetails(), Transformer<Any> {

  /**
   * Every parameter has a default, so an entry lacking any of these fields still builds. hidden
   * defaults to false and the rest default to null. Of these fields, transform() uses only title
   * and description; role, enabled and hidden are ignored.
   */
  @JsonClass(generateAdapter = true)
  class Unavailable(
      @Json(name = "purpose") override val role: ServiceRole? = null,
      @Json(name = "title") override val title: String? = null,
      @Json(name = "description") override val description: String? = null,
      @Json(name = "enabled") override val enabled: Boolean? = null,
      @Json(name = "hidden_in_app") override val hidden: Boolean? = false
  ) : ServiceItem(
      type = ServiceType.UNAVAILABLE
  ) {

    // An unavailable service is always mapped to the personal role
    override fun transform(): Any {
      // The lookup compares each constant's name with PERSONAL's own name, so it always resolves
      // to Service.Role.PERSONAL, whatever purpose the JSON held.
      return Service.UnavailableService(
          role = Service.Role.values().first { it.name == Service.Role.PERSONAL.name },
          title = title,
          description = description
      )
    }
  }

  /**
   * Title, description, role, enabled and service_data are non-null without defaults, so the
   * generated adapter rejects an entry missing any of them; only hidden_in_app may be absent or
   * null.
   */
  @JsonClass(generateAdapter = true)
  data class Peltaria(
      @Json(name = "description") override val description: String,
      @Json(name = "enabled") override val enabled: Boolean,
      @Json(name = "purpose") override val role: ServiceRole,
      @Json(name = "service_data") val serviceData: PeltariaServiceData,
      @Json(name = "title") override val title: String,
      @Json(name = "hidden_in_app") override val hidden: Boolean?
  ) : ServiceItem(
      type = ServiceType.PELTARIA
  ) {

    override fun transform(): Any {
      // The role is matched by name: the domain enum constant whose name equals role.name is
      // chosen. first throws NoSuchElementException when no constant matches, so an unknown
      // purpose makes transform() fail rather than fall back. Visibility inverts hidden: true
      // gives visible false, while false or a missing value gives visible true.
      return Service.PeltariaService(
          role = Service.Role.values().first { it.name == role.name },
          title = title,
          description = description,
          enabled = enabled,
          visible = hidden?.let { !it } ?: true,
          serviceData = serviceData.transform()
      )
    }
  }

  /**
   * Field rules match Peltaria: everything except hidden_in_app is required.
   */
  @JsonClass(generateAdapter = true)
  class Partners(
      @Json(name = "purpose") override val role: ServiceRole,
      @Json(name = "title") override val title: String,
      @Json(name = "description") override val description: String,
      @Json(name = "enabled") override val enabled: Boolean,
      @Json(name = "hidden_in_app") override val hidden: Boolean?,
      @Json(name = "service_data") val serviceData: PartnersServiceData
  ) : ServiceItem(
      type = ServiceType.PARTNERS
  ) {

    override fun transform(): Any {
      // Unlike the other variants, the service data is not run through a transform; a
      // PartnersServiceData2 is built from partnersLink alone, so only that value reaches the
      // domain object.
      return Service.PartnersService(
          role = Service.Role.values().first { it.name == role.name },
          title = title,
          description = description,
          enabled = enabled,
          visible = hidden?.let { !it } ?: true,
          serviceData = PartnersServiceData2(serviceData.partnersLink)
      )
    }

  }

  /**
   * The type constant here is DIGITAL_CURRENCY while the domain result is CyneNixService, so code
   * that branches on type must use that constant for this subclass.
   */
  @JsonClass(generateAdapter = true)
  class CyneNix(
      @Json(name = "purpose") override val role: ServiceRole,
      @Json(name = "title") override val title: String,
      @Json(name = "description") override val description: String,
      @Json(name = "enabled") override val enabled: Boolean,
      @Json(name = "hidden_in_app") override val hidden: Boolean?,
      @Json(name = "service_data") val serviceData: CyneNixDataResponse
  ) : ServiceItem(
      type = ServiceType.DIGITAL_CURRENCY
  ) {

    override fun transform(): Any {
      // This uses the same name-based role lookup and visibility rule as Peltaria.transform, so the
      // same failure applies to an unmatched role.
      return Service.CyneNixService(
          role = Service.Role.values().first { it.name == role.name },
          title = title,
          description = description,
          enabled = enabled,
          visible = hidden?.let { !it } ?: true,
          serviceData = serviceData.transform()
      )
    }
  }

  /**
   * Title and description may be null here and reach the domain object unchanged. Peltaria, Partners,
   * CyneNix and Loans require them.
   */
  @JsonClass(generateAdapter = true)
  data class CurrencyExchange(
      @Json(name = "description") override val description: String?,
      @Json(name = "purpose") override val role: ServiceRole,
      @Json(name = "title") override val title: String?,
      @Json(name = "enabled") override val enabled: Boolean,
      @Json(name = "hidden_in_app") override val hidden: Boolean?

  ) : ServiceItem(
      type = ServiceType.CURRENCY_EXCHANGE
  ) {

    override fun transform(): Any {
      // There is no service_data field, so the result carries only role, text and flags. For
      // example, an entry without hidden_in_app has hidden null and so gets visible true.
      return Service.CurrencyExchangeService(
          role = Service.Role.values().first { it.name == role.name },
          title = title,
          description = description,
          enabled = enabled,
          visible = hidden?.let { !it } ?: true
      )
    }
  }

  @JsonClass(generateAdapter = true)
  data class ForeignElteRel(
      @Json(name = "description") override val description: String?,
      @Json(name = "purpose") override val role: ServiceRole,
      @Json(name = "title") override val title: String?,
      @Json(name = "hidden_in_app") override val hidden: Boolean?,
      @Json(name = "enabled") override val enabled: Boolean
  ) : ServiceItem(
      type = ServiceType.FOREIGN_EXCHANGE_CONTROLS
  ) {

    override fun transform(): Any {
      return Service.ForeignElteRelService(
          role = Service.Role.values().first { it.name == role.name },
          title = title,
          description = description,
          enabled = enabled,
          visible = hidden?.let { !it } ?: true
      )
    }
  }

  /**
   * Like CurrencyExchange, title and description may be null and pass through unchanged; the type
   * constant is SMART_SAVINGS.
   */
  @JsonClass(generateAdapter = true)
  data class SmartSavings(
      @Json(name = "description") override val description: String?,
      @Json(name = "purpose") override val role: ServiceRole,
      @Json(name = "title") override val title: String?,
      @Json(name = "enabled") override val enabled: Boolean,
      @Json(name = "hidden_in_app") override val hidden: Boolean?

  ) : ServiceItem(
      type = ServiceType.SMART_SAVINGS
  ) {

    override fun transform(): Any {
      // For example, hidden_in_app false gives visible true, and hidden_in_app true gives visible
      // false.
      return Service.SmartSavingsService(
          role = Service.Role.values().first { it.name == role.name },
          title = title,
          description = description,
          enabled = enabled,
          visible = hidden?.let { !it } ?: true
      )
    }
  }

  /**
   * Unlike Peltaria, CyneNix and Loans, service_data is nullable here, so an accounting entry may
   * omit it entirely.
   */
  @JsonClass(generateAdapter = true)
  data class Accounting(
      @Json(name = "description") override val description: String?,
      @Json(name = "enabled") override val enabled: Boolean,
      @Json(name = "purpose") override val role: ServiceRole,
      @Json(name = "hidden_in_app") override val hidden: Boolean?,
      @Json(name = "service_data") val serviceData: AccountingStatusResponse?,
      @Json(name = "title") override val title: String?
  ) : ServiceItem(
      type = ServiceType.ACCOUNTING
  ) {

    override fun transform(): Any {
      // The safe call passes null through when service_data was absent, so AccountingService
      // receives a null serviceData instead of a converted status.
      return Service.AccountingService(
          role = Service.Role.values().first { it.name == role.name },
          title = title,
          description = description,
          enabled = enabled,
          visible = hidden?.let { !it } ?: true,
          serviceData = serviceData?.transform()
      )
    }
  }

  /**
   * Mirrors Accounting with IntegrationsResponse as the optional service data and
   * ACCOUNTING_INTEGRATIONS as the type.
   */
  @JsonClass(generateAdapter = true)
  data class AccountingIntegrations(
      @Json(name = "description") override val description: String?,
      @Json(name = "enabled") override val enabled: Boolean,
      @Json(name = "purpose") override val role: ServiceRole,
      @Json(name = "hidden_in_app") override val hidden: Boolean?,
      @Json(name = "service_data") val serviceData: IntegrationsResponse?,
      @Json(name = "title") override val title: String?
  ) : ServiceItem(
      type = ServiceType.ACCOUNTING_INTEGRATIONS
  ) {

    override fun transform(): Any {
      // A missing service_data again yields a null serviceData, as in Accounting.transform.
      return Service.AccountingIntegrationsService(
          role = Service.Role.values().first { it.name == role.name },
          title = title,
          description = description,
          enabled = enabled,
          visible = hidden?.let { !it } ?: true,
          serviceData = serviceData?.transform()
      )
    }
  }

  /**
   * All fields except hidden_in_app are required, so the service data is always present and always
   * converted.
   */
  @JsonClass(generateAdapter = true)
  data class Loans(
      @Json(name = "description") override val description: String,
      @Json(name = "enabled") override val enabled: Boolean,
      @Json(name = "purpose") override val role: ServiceRole,
      @Json(name = "title") override val title: String,
      @Json(name = "hidden_in_app") override val hidden: Boolean?,
      @Json(name = "service_data") val serviceData: ObviNorDataResponse
  ) : ServiceItem(
      type = ServiceType.LOANS
  ) {

    override fun transform(): Any {
      // The result is Service.ObviNor while the type constant is LOANS; the role lookup and
      // visibility rule are the same as in Peltaria.transform.
      return Service.ObviNor(
          role = Service.Role.values().first { it.name == role.name },
          title = title,
          description = description,
          enabled = enabled,
          visible = hidden?.let { !it } ?: true,
          serviceData = serviceData.transform()
      )
    }
  }
}
