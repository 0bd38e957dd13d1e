/*
 * Models each service entry as a sealed hierarchy in which every subclass passes one fixed Type to
 * the Service constructor and implements the ServiceSummary properties. Nine subclasses are data
 * classes that take all five summary values from their constructor, and several of them also carry
 * a service-specific serviceData payload. ForceUpdateService and UnavailableService fix enabled
 * and visible themselves. Because the class is sealed, a when over Service can list every subclass
 * without an else branch.
 */
package com.qualeto.android.domain.entity.services

import androidx.annotation.Keep
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import account.integration.AccountsAndIntegrations
import obvinor.ObviNorData
import partners.PartnersServiceData2 as PartnersServiceData
import app.model3.PeltariaServiceData2 as PeltariaServiceData

/**
 * Each of the eleven subclasses passes a different Type, so type identifies the subclass one to
 * one.
 */
@Keep
sealed class Service(val type: Type) : ServiceSummary() {
    enum class Type {
        ACCOUNTING,
        ACCOUNTING_INTEGRATIONS,
        FOREIGN_EXCHANGE_CONTROLS,
        CURRENCY_EXCHANGE,
        SMART_SAVINGS,
        PELTARIA,
        LOANS,
        FORCE_UPDATE,
        UNAVAILABLE,
        PARTNERS,
        DIGITAL_CURRENCY
    }

    /**
     * Role is not tied to Type; every subclass takes it from its constructor, so one kind of
     * service can appear as both BUSINESS and PERSONAL.
     */
    enum class Role {
        BUSINESS,
        PERSONAL
    }

    /** The services under the names their screens and the showcase response use. */
    typealias AccountingService = Accounting
    typealias AccountingIntegrationsService = AccountingIntegrations
    typealias ForeignElteRelService = ForeignElteRel
    typealias CurrencyExchangeService = CurrencyExchange
    typealias SmartSavingsService = SmartSavings
    typealias PeltariaService = Peltaria
    typealias PartnersService = Partners
    typealias CyneNixService = CyneNix
    typealias ObviNor = Loans

    /**
     * serviceData may be null here and in AccountingIntegrations. Peltaria, Partners, CyneNix
     * and Loans require it.
     */
    data class Accounting(
        override val role: Role,
        override val title: String?,
        override val description: String?,
        override val enabled: Boolean,
        override val visible: Boolean,
        val serviceData: AccountingServiceData?
    ) : Service(Type.ACCOUNTING)

    data class AccountingIntegrations(
        override val role: Role,
        override val title: String?,
        override val description: String?,
        override val enabled: Boolean,
        override val visible: Boolean,
        val serviceData: AccountsAndIntegrations?
    ) : Service(Type.ACCOUNTING_INTEGRATIONS)

    /**
     * The class name and its Type constant, FOREIGN_EXCHANGE_CONTROLS, differ, so code matching on
     * either must use this pairing.
     */
    data class ForeignElteRel(
        override val role: Role,
        override val title: String?,
        override val description: String?,
        override val enabled: Boolean,
        override val visible: Boolean
    ) : Service(Type.FOREIGN_EXCHANGE_CONTROLS)

    /**
     * With no payload, data-class equality here and in SmartSavings compares only the five summary
     * fields.
     */
    data class CurrencyExchange(
        override val role: Role,
        override val title: String?,
        override val description: String?,
        override val enabled: Boolean,
        override val visible: Boolean
    ) : Service(Type.CURRENCY_EXCHANGE)

    data class SmartSavings(
        override val role: Role,
        override val title: String?,
        override val description: String?,
        override val enabled: Boolean,
        override val visible: Boolean
    ) : Service(Type.SMART_SAVINGS)

    data class Peltaria(
        override val role: Role,
        override val title: String?,
        override val description: String?,
        override val enabled: Boolean,
        override val visible: Boolean,
        val serviceData: PeltariaServiceData
    ) : Service(Type.PELTARIA) {
        // copy replaces only serviceData and leaves the receiver unchanged; type stays PELTARIA
        // because copy calls the same constructor.
        fun withServiceData(serviceData: PeltariaServiceData): Peltaria {
            return this.copy(serviceData = serviceData)
        }
    }

    data class Partners(
        override val role: Role,
        override val title: String?,
        override val description: String?,
        override val enabled: Boolean,
        override val visible: Boolean,
        val serviceData: PartnersServiceData
    ) : Service(Type.PARTNERS)

    /**
     * This class reports Type.DIGITAL_CURRENCY, not a constant named after the class.
     */
    data class CyneNix(
        override val role: Role,
        override val title: String?,
        override val description: String?,
        override val enabled: Boolean,
        override val visible: Boolean,
        val serviceData: CyneNixData
    ) : Service(Type.DIGITAL_CURRENCY)

    data class Loans(
        override val role: Role,
        override val title: String?,
        override val description: String?,
        override val enabled: Boolean,
        override val visible: Boolean,
        val serviceData: ObviNorData
    ) : Service(Type.LOANS)

    /**
     * This is a plain class, not a data class, so equals compares identity: two instances with the
     * same role are unequal. title and description are always null, and enabled is always false.
     * visible is stored as true when the object is created.
     */
    class ForceUpdateService(override val role: Role) : Service(Type.FORCE_UPDATE) {
        override val title: String? get() = null
        override val description: String? get() = null
        override val enabled: Boolean get() = false
        override val visible: Boolean = true
    }

    /**
     * enabled and visible are always false, whatever the constructor receives; only the role,
     * title and description vary.
     */
    class UnavailableService(
        override val role: Role,
        override val title: String?,
        override val description: String?
    ) : Service(Type.UNAVAILABLE) {
        override val enabled: Boolean get() = false
        override val visible: Boolean get() = false
    }
}
