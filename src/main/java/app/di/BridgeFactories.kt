/*
 * Every class turns a Koin scope into one bridge object by calling its constructor once per
 * invoke. Each call returns a new instance, and any sharing comes from the registration, not from
 * here. Lookups run lazily: a dependency with no definition in the scope makes get throw when that
 * object is requested, and the constructor is never reached. Most constructors take one argument,
 * eight take two, and only ImexConfirmationSourceImpl takes none.
 */
package app.di

import app.bridge.AddWalletDelegate
import app.bridge.AuthDescriptionSourceImpl
import app.bridge.BuyCoinDelegate
import app.bridge.BuyingOrderSourceImpl
import app.bridge.BuyingRecentSource
import app.bridge.CoinLoadDelegate
import app.bridge.ExchangeOrderSourceImpl
import app.bridge.ExchangeQuoteSourceImpl
import app.bridge.ExchangeRateSourceImpl
import app.bridge.ExternalOrderSourceImpl
import app.bridge.ImexConfirmationSourceImpl
import app.bridge.LimitsListSourceImpl
import app.bridge.LimitsSourceImpl
import app.bridge.NameProviderDelegate
import app.bridge.OperationListSourceImpl
import app.bridge.OperationSourceImpl
import app.bridge.OperationsSourceImpl
import app.bridge.PartnerOrderSourceImpl
import app.bridge.ProviderDelegate
import app.bridge.ReportSourceImpl
import app.bridge.TransactionSourceImpl
import app.bridge.TransferModeDelegate
import app.bridge.TransferOrderSourceImpl
import app.bridge.TransferRequestSourceImpl
import app.bridge.TransferSourceImpl
import app.bridge.WalletDetailDelegate
import app.bridge.WalletDetailSourceImpl
import app.bridge.WalletListDelegate
import app.bridge.WalletOperationEditSourceImpl
import app.bridge.WalletOperationSourceImpl
import app.bridge.WalletSearchDelegate
import app.bridge.WalletSourceImpl
import app.bridge.WalletTransactionSourceImpl
import app.bridge.WalletsUseCaseImpl
import app.bridge.WithdrawSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class WalletSearchDelegateFactory : Function2<Scope, ParametersHolder, WalletSearchDelegate> {
    /**
     * The single get is typed by WalletSearchDelegate's sole parameter. Retyping that parameter
     * changes which definition is fetched, and the new type must be registered in this scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletSearchDelegate = WalletSearchDelegate(scope.get())
}

internal class OperationListSourceImplFactory : Function2<Scope, ParametersHolder, OperationListSourceImpl> {
    /**
     * If OperationListSourceImpl gains a parameter without a default value, this call stops
     * compiling until another get is added.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OperationListSourceImpl = OperationListSourceImpl(scope.get())
}

internal class OperationSourceImplFactory : Function2<Scope, ParametersHolder, OperationSourceImpl> {
    /**
     * Resolved afresh on every invoke; nothing from an earlier call is reused here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OperationSourceImpl = OperationSourceImpl(scope.get())
}

internal class WalletDetailSourceImplFactory : Function2<Scope, ParametersHolder, WalletDetailSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletDetailSourceImpl = WalletDetailSourceImpl(scope.get())
}

internal class AddWalletDelegateFactory : Function2<Scope, ParametersHolder, AddWalletDelegate> {
    /**
     * Built on each invoke; whether callers share one AddWalletDelegate depends on how the
     * definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddWalletDelegate = AddWalletDelegate(scope.get())
}

internal class WalletListDelegateFactory : Function2<Scope, ParametersHolder, WalletListDelegate> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletListDelegate = WalletListDelegate(scope.get())
}

internal class WalletsUseCaseImplFactory : Function2<Scope, ParametersHolder, WalletsUseCaseImpl> {
    /**
     * If the dependency's own definition throws while being built, the exception passes through
     * get and no WalletsUseCaseImpl is created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletsUseCaseImpl = WalletsUseCaseImpl(scope.get())
}

internal class NameProviderDelegateFactory : Function2<Scope, ParametersHolder, NameProviderDelegate> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NameProviderDelegate = NameProviderDelegate(scope.get())
}

internal class WalletTransactionSourceImplFactory : Function2<Scope, ParametersHolder, WalletTransactionSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletTransactionSourceImpl = WalletTransactionSourceImpl(scope.get())
}

internal class OperationsSourceImplFactory : Function2<Scope, ParametersHolder, OperationsSourceImpl> {
    /**
     * OperationsSourceImpl and OperationListSourceImpl are separate definitions, and each gets its
     * own lookup and instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OperationsSourceImpl = OperationsSourceImpl(scope.get())
}

internal class CoinLoadDelegateFactory : Function2<Scope, ParametersHolder, CoinLoadDelegate> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoinLoadDelegate = CoinLoadDelegate(scope.get())
}

internal class BuyingOrderSourceImplFactory : Function2<Scope, ParametersHolder, BuyingOrderSourceImpl> {
    /**
     * Two gets fill BuyingOrderSourceImpl's parameters left to right. If both parameters shared a
     * type, both would receive what that one definition returns.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BuyingOrderSourceImpl = BuyingOrderSourceImpl(scope.get(), scope.get())
}

internal class BuyingRecentSourceFactory : Function2<Scope, ParametersHolder, BuyingRecentSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BuyingRecentSource = BuyingRecentSource(scope.get())
}

internal class ReportSourceImplFactory : Function2<Scope, ParametersHolder, ReportSourceImpl> {
    /**
     * The lookup has no qualifier, so it takes the unqualified definition of the parameter's type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReportSourceImpl = ReportSourceImpl(scope.get())
}

internal class AuthDescriptionSourceImplFactory : Function2<Scope, ParametersHolder, AuthDescriptionSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthDescriptionSourceImpl = AuthDescriptionSourceImpl(scope.get())
}

internal class PartnerOrderSourceImplFactory : Function2<Scope, ParametersHolder, PartnerOrderSourceImpl> {
    /**
     * If either dependency is missing, construction is aborted, and the first failing lookup
     * decides which exception surfaces.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PartnerOrderSourceImpl = PartnerOrderSourceImpl(scope.get(), scope.get())
}

internal class TransferModeDelegateFactory : Function2<Scope, ParametersHolder, TransferModeDelegate> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferModeDelegate = TransferModeDelegate(scope.get())
}

internal class ExternalOrderSourceImplFactory : Function2<Scope, ParametersHolder, ExternalOrderSourceImpl> {
    /**
     * Reordering this constructor's parameters needs no change here, as long as each type is still
     * registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExternalOrderSourceImpl = ExternalOrderSourceImpl(scope.get(), scope.get())
}

internal class WithdrawSourceImplFactory : Function2<Scope, ParametersHolder, WithdrawSourceImpl> {
    /**
     * Arguments are evaluated in source order, so a failure in the first get skips the second
     * lookup.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WithdrawSourceImpl = WithdrawSourceImpl(scope.get(), scope.get())
}

internal class WalletOperationSourceImplFactory : Function2<Scope, ParametersHolder, WalletOperationSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletOperationSourceImpl = WalletOperationSourceImpl(scope.get())
}

internal class TransferOrderSourceImplFactory : Function2<Scope, ParametersHolder, TransferOrderSourceImpl> {
    /**
     * Both gets run on every invoke, so a factory-registered dependency yields a new instance for
     * each TransferOrderSourceImpl.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferOrderSourceImpl = TransferOrderSourceImpl(scope.get(), scope.get())
}

internal class WalletOperationEditSourceImplFactory : Function2<Scope, ParametersHolder, WalletOperationEditSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletOperationEditSourceImpl = WalletOperationEditSourceImpl(scope.get())
}

internal class TransferRequestSourceImplFactory : Function2<Scope, ParametersHolder, TransferRequestSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferRequestSourceImpl = TransferRequestSourceImpl(scope.get(), scope.get())
}

internal class ExchangeOrderSourceImplFactory : Function2<Scope, ParametersHolder, ExchangeOrderSourceImpl> {
    /**
     * Removing either definition from the module is caught at runtime, when this object is
     * requested, not at compile time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExchangeOrderSourceImpl = ExchangeOrderSourceImpl(scope.get(), scope.get())
}

internal class BuyCoinDelegateFactory : Function2<Scope, ParametersHolder, BuyCoinDelegate> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BuyCoinDelegate = BuyCoinDelegate(scope.get())
}

internal class ExchangeRateSourceImplFactory : Function2<Scope, ParametersHolder, ExchangeRateSourceImpl> {
    /**
     * The constructor runs only after both lookups succeed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExchangeRateSourceImpl = ExchangeRateSourceImpl(scope.get(), scope.get())
}

internal class ExchangeQuoteSourceImplFactory : Function2<Scope, ParametersHolder, ExchangeQuoteSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExchangeQuoteSourceImpl = ExchangeQuoteSourceImpl(scope.get())
}

internal class WalletDetailDelegateFactory : Function2<Scope, ParametersHolder, WalletDetailDelegate> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletDetailDelegate = WalletDetailDelegate(scope.get())
}

internal class ProviderDelegateFactory : Function2<Scope, ParametersHolder, ProviderDelegate> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProviderDelegate = ProviderDelegate(scope.get())
}

internal class ImexConfirmationSourceImplFactory : Function2<Scope, ParametersHolder, ImexConfirmationSourceImpl> {
    /**
     * The only factory here that touches neither scope nor parameters, so it resolves in a scope
     * with no other definitions.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImexConfirmationSourceImpl = ImexConfirmationSourceImpl()
}

internal class TransactionSourceImplFactory : Function2<Scope, ParametersHolder, TransactionSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransactionSourceImpl = TransactionSourceImpl(scope.get())
}

internal class WalletSourceImplFactory : Function2<Scope, ParametersHolder, WalletSourceImpl> {
    /**
     * One get per invoke; the returned WalletSourceImpl is not stored by this factory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletSourceImpl = WalletSourceImpl(scope.get())
}

internal class TransferSourceImplFactory : Function2<Scope, ParametersHolder, TransferSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferSourceImpl = TransferSourceImpl(scope.get())
}

internal class LimitsListSourceImplFactory : Function2<Scope, ParametersHolder, LimitsListSourceImpl> {
    /**
     * Each of the last two factories performs exactly one lookup per invoke.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LimitsListSourceImpl = LimitsListSourceImpl(scope.get())
}

internal class LimitsSourceImplFactory : Function2<Scope, ParametersHolder, LimitsSourceImpl> {
    /**
     * Last definition in the file. A new bridge factory follows the same shape: one class, one
     * constructor call, one get per parameter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LimitsSourceImpl = LimitsSourceImpl(scope.get())
}
