/*
 * Builds the payment flow objects for the container, each from one to three values looked up in
 * the scope. Each invoke call creates a new instance and resolves its arguments right then, so
 * lookup failures surface only when invoke runs.
 */
package app.di

import app.payment.flow.AccountsProviderImpl
import app.payment.flow.BudgetCreatePaymentUseCaseImpl
import app.payment.flow.BudgetItemSourceImpl
import app.payment.flow.BudgetPaymentCreatorImpl
import app.payment.flow.BudgetStateProviderImpl
import app.payment.flow.OperationsLoader
import app.payment.flow.OperationsProviderImpl
import app.payment.flow.PartnerRecipientSelectorImpl
import app.payment.flow.PaymentRequestBuilder
import app.payment.flow.PendingProviderImpl
import app.payment.flow.RecipientSearchImpl
import app.payment.flow.RefreshAction
import app.payment.flow.ValidationCheckerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class PartnerRecipientSelectorImplFactory : Function2<Scope, ParametersHolder, PartnerRecipientSelectorImpl> {
    /**
     * This has the same shape as the others: one scope.get(), whose type is inferred from the only
     * constructor parameter of PartnerRecipientSelectorImpl.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PartnerRecipientSelectorImpl = PartnerRecipientSelectorImpl(scope.get())
}

internal class BudgetItemSourceImplFactory : Function2<Scope, ParametersHolder, BudgetItemSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BudgetItemSourceImpl = BudgetItemSourceImpl(scope.get())
}

internal class OperationsLoaderFactory : Function2<Scope, ParametersHolder, OperationsLoader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OperationsLoader = OperationsLoader(scope.get())
}

internal class BudgetStateProviderImplFactory : Function2<Scope, ParametersHolder, BudgetStateProviderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BudgetStateProviderImpl = BudgetStateProviderImpl(scope.get())
}

internal class RecipientSearchImplFactory : Function2<Scope, ParametersHolder, RecipientSearchImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecipientSearchImpl = RecipientSearchImpl(scope.get())
}

internal class BudgetCreatePaymentUseCaseImplFactory : Function2<Scope, ParametersHolder, BudgetCreatePaymentUseCaseImpl> {
    /**
     * There are three lookups, one per constructor parameter, run left to right. If two parameters
     * share a declared type, both receive whatever the scope returns for that type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BudgetCreatePaymentUseCaseImpl = BudgetCreatePaymentUseCaseImpl(scope.get(), scope.get(), scope.get())
}

internal class RefreshActionFactory : Function2<Scope, ParametersHolder, RefreshAction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RefreshAction = RefreshAction(scope.get())
}

internal class OperationsProviderImplFactory : Function2<Scope, ParametersHolder, OperationsProviderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OperationsProviderImpl = OperationsProviderImpl(scope.get())
}

internal class PendingProviderImplFactory : Function2<Scope, ParametersHolder, PendingProviderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PendingProviderImpl = PendingProviderImpl(scope.get())
}

internal class AccountsProviderImplFactory : Function2<Scope, ParametersHolder, AccountsProviderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountsProviderImpl = AccountsProviderImpl(scope.get())
}

internal class BudgetPaymentCreatorImplFactory : Function2<Scope, ParametersHolder, BudgetPaymentCreatorImpl> {
    /**
     * For this two-parameter constructor, the second scope.get() runs only after the first
     * returns. So the first missing definition in parameter order is the one Koin reports.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BudgetPaymentCreatorImpl = BudgetPaymentCreatorImpl(scope.get(), scope.get())
}

internal class ValidationCheckerImplFactory : Function2<Scope, ParametersHolder, ValidationCheckerImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ValidationCheckerImpl = ValidationCheckerImpl(scope.get())
}

internal class PaymentRequestBuilderFactory : Function2<Scope, ParametersHolder, PaymentRequestBuilder> {
    /**
     * The returned PaymentRequestBuilder is exactly the object the constructor made; the factory
     * neither configures it nor calls any method on it afterwards.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentRequestBuilder = PaymentRequestBuilder(scope.get())
}
