/*
 * Builds the payment use-case objects for the container, each from one to three values looked up
 * in the scope, with the arguments resolved only when invoke runs. The StateProviderImpl in this
 * file is app.payment.usecase.StateProviderImpl. It is built by PaymentStateProviderImplFactory so
 * that its factory name does not clash with StateProviderImplFactory in the same app.di package.
 */
package app.di

import app.payment.usecase.AttachmentUploaderImpl
import app.payment.usecase.CreatePaymentUseCase
import app.payment.usecase.DetailsLoaderImpl
import app.payment.usecase.DetailsSaverImpl
import app.payment.usecase.DocumentLoaderImpl
import app.payment.usecase.ItemFetcherImpl
import app.payment.usecase.StateProviderImpl
import app.payment.usecase.PaymentSubmitterImpl
import app.payment.usecase.PaymentWithDetailsCreatorImpl
import app.payment.usecase.SelectedAccountProvider
import app.payment.usecase.SignatureSenderImpl
import app.payment.usecase.ValidationErrorFinderImpl
import app.payment.usecase.ViewModelActionRunner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class ValidationErrorFinderImplFactory : Function2<Scope, ParametersHolder, ValidationErrorFinderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ValidationErrorFinderImpl = ValidationErrorFinderImpl(scope.get())
}

internal class SignatureSenderImplFactory : Function2<Scope, ParametersHolder, SignatureSenderImpl> {
    /**
     * SignatureSenderImpl, PaymentSubmitterImpl and PaymentWithDetailsCreatorImpl each need two
     * lookups, and a failure in either lookup leaves the object unbuilt.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignatureSenderImpl = SignatureSenderImpl(scope.get(), scope.get())
}

internal class PaymentSubmitterImplFactory : Function2<Scope, ParametersHolder, PaymentSubmitterImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentSubmitterImpl = PaymentSubmitterImpl(scope.get(), scope.get())
}

internal class PaymentWithDetailsCreatorImplFactory : Function2<Scope, ParametersHolder, PaymentWithDetailsCreatorImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentWithDetailsCreatorImpl = PaymentWithDetailsCreatorImpl(scope.get(), scope.get())
}

internal class AttachmentUploaderImplFactory : Function2<Scope, ParametersHolder, AttachmentUploaderImpl> {
    /**
     * AttachmentUploaderImpl is built from one looked-up value. Nothing is cached in this factory,
     * so it holds no reference to that value or to the object after returning.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AttachmentUploaderImpl = AttachmentUploaderImpl(scope.get())
}

internal class DetailsSaverImplFactory : Function2<Scope, ParametersHolder, DetailsSaverImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DetailsSaverImpl = DetailsSaverImpl(scope.get())
}

internal class ItemFetcherImplFactory : Function2<Scope, ParametersHolder, ItemFetcherImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ItemFetcherImpl = ItemFetcherImpl(scope.get())
}

internal class DetailsLoaderImplFactory : Function2<Scope, ParametersHolder, DetailsLoaderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DetailsLoaderImpl = DetailsLoaderImpl(scope.get())
}

internal class SelectedAccountProviderFactory : Function2<Scope, ParametersHolder, SelectedAccountProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectedAccountProvider = SelectedAccountProvider(scope.get())
}

internal class CreatePaymentUseCaseFactory : Function2<Scope, ParametersHolder, CreatePaymentUseCase> {
    /**
     * The three lookups run in parameter order. For a constructor (a, b, c), this resolves a's
     * type, then b's, then c's, and stops at the first lookup that throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreatePaymentUseCase = CreatePaymentUseCase(scope.get(), scope.get(), scope.get())
}

/**
 * This factory's name differs from its class's name. It returns the StateProviderImpl imported
 * above, not the one in app.ors.forwarders.
 */
internal class PaymentStateProviderImplFactory : Function2<Scope, ParametersHolder, StateProviderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StateProviderImpl = StateProviderImpl(scope.get())
}

internal class ViewModelActionRunnerFactory : Function2<Scope, ParametersHolder, ViewModelActionRunner> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModelActionRunner = ViewModelActionRunner(scope.get())
}

internal class DocumentLoaderImplFactory : Function2<Scope, ParametersHolder, DocumentLoaderImpl> {
    /**
     * Each invoke call creates a new DocumentLoaderImpl; whether the container keeps and reuses it
     * is decided where this definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DocumentLoaderImpl = DocumentLoaderImpl(scope.get())
}
