/*
 * Builds the app.ors.forwarders objects for the container, each from exactly one value looked up
 * in the scope. When that single lookup throws, invoke throws too and nothing is created. These
 * factory classes share the app.di package with those in the other factory files, so each class
 * name must be unique across all of them.
 */
package app.di

import app.ors.forwarders.AddressUpdaterImpl
import app.ors.forwarders.CityUpdaterImpl
import app.ors.forwarders.CompanyLookupImpl
import app.ors.forwarders.CompanySearcherImpl
import app.ors.forwarders.CompanyTypeLoaderImpl
import app.ors.forwarders.DateUpdaterImpl
import app.ors.forwarders.DeliveryRequesterImpl
import app.ors.forwarders.DigitalSignRequesterImpl
import app.ors.forwarders.FetcherImpl
import app.ors.forwarders.FlagUpdaterImpl
import app.ors.forwarders.KeyedLoaderImpl
import app.ors.forwarders.MeetingSaverImpl
import app.ors.forwarders.MeetingTypeUpdaterImpl
import app.ors.forwarders.MultiInterfaceAdapter
import app.ors.forwarders.NoteUpdaterImpl
import app.ors.forwarders.PageLoaderImpl
import app.ors.forwarders.StateProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class PageLoaderImplFactory : Function2<Scope, ParametersHolder, PageLoaderImpl> {
    /**
     * The lookup happens when the container runs invoke, not when this factory is created. A
     * missing dependency therefore shows up only at the first request for a PageLoaderImpl.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PageLoaderImpl = PageLoaderImpl(scope.get())
}

internal class FetcherImplFactory : Function2<Scope, ParametersHolder, FetcherImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetcherImpl = FetcherImpl(scope.get())
}

internal class CompanyLookupImplFactory : Function2<Scope, ParametersHolder, CompanyLookupImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CompanyLookupImpl = CompanyLookupImpl(scope.get())
}

internal class CompanySearcherImplFactory : Function2<Scope, ParametersHolder, CompanySearcherImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CompanySearcherImpl = CompanySearcherImpl(scope.get())
}

internal class KeyedLoaderImplFactory : Function2<Scope, ParametersHolder, KeyedLoaderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KeyedLoaderImpl = KeyedLoaderImpl(scope.get())
}

/**
 * MultiInterfaceAdapter is built like the rest and returned under its own class type; which other
 * types it answers for is decided at registration, not by this factory.
 */
internal class MultiInterfaceAdapterFactory : Function2<Scope, ParametersHolder, MultiInterfaceAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MultiInterfaceAdapter = MultiInterfaceAdapter(scope.get())
}

/**
 * This factory builds app.ors.forwarders.StateProviderImpl, the class imported above. The payment
 * use-case file builds its own StateProviderImpl under PaymentStateProviderImplFactory, because
 * two classes with the same name cannot both live in app.di.
 */
internal class StateProviderImplFactory : Function2<Scope, ParametersHolder, StateProviderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StateProviderImpl = StateProviderImpl(scope.get())
}

internal class CityUpdaterImplFactory : Function2<Scope, ParametersHolder, CityUpdaterImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CityUpdaterImpl = CityUpdaterImpl(scope.get())
}

internal class AddressUpdaterImplFactory : Function2<Scope, ParametersHolder, AddressUpdaterImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddressUpdaterImpl = AddressUpdaterImpl(scope.get())
}

internal class DateUpdaterImplFactory : Function2<Scope, ParametersHolder, DateUpdaterImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DateUpdaterImpl = DateUpdaterImpl(scope.get())
}

internal class FlagUpdaterImplFactory : Function2<Scope, ParametersHolder, FlagUpdaterImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FlagUpdaterImpl = FlagUpdaterImpl(scope.get())
}

/**
 * Each call to invoke makes a new NoteUpdaterImpl; if one instance is reused, that comes from how
 * the definition is registered.
 */
internal class NoteUpdaterImplFactory : Function2<Scope, ParametersHolder, NoteUpdaterImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NoteUpdaterImpl = NoteUpdaterImpl(scope.get())
}

internal class MeetingSaverImplFactory : Function2<Scope, ParametersHolder, MeetingSaverImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MeetingSaverImpl = MeetingSaverImpl(scope.get())
}

internal class MeetingTypeUpdaterImplFactory : Function2<Scope, ParametersHolder, MeetingTypeUpdaterImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MeetingTypeUpdaterImpl = MeetingTypeUpdaterImpl(scope.get())
}

internal class DigitalSignRequesterImplFactory : Function2<Scope, ParametersHolder, DigitalSignRequesterImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DigitalSignRequesterImpl = DigitalSignRequesterImpl(scope.get())
}

internal class DeliveryRequesterImplFactory : Function2<Scope, ParametersHolder, DeliveryRequesterImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeliveryRequesterImpl = DeliveryRequesterImpl(scope.get())
}

internal class CompanyTypeLoaderImplFactory : Function2<Scope, ParametersHolder, CompanyTypeLoaderImpl> {
    /**
     * As with every factory in this file, adding a constructor parameter without a default means
     * adding a scope.get() here at the same position.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CompanyTypeLoaderImpl = CompanyTypeLoaderImpl(scope.get())
}
