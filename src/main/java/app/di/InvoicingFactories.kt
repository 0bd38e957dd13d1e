/*
 * Builds the invoicing objects for the container. Each invoke call constructs one new object and
 * asks the scope for every argument at that moment, so an object's dependencies must be resolvable
 * from that scope whenever it is requested. These classes fit where Koin expects a definition,
 * because Function2<Scope, ParametersHolder, T> is the type of a lambda with a Scope receiver and
 * one ParametersHolder argument. Whether an instance is shared or rebuilt on each request is set
 * where the definition is registered, not here.
 */
package app.di

import app.invoicing.DeleteInvoiceUseCaseImpl
import app.invoicing.DownloadSignatureUseCaseImpl
import app.invoicing.InvoiceCreatorImpl
import app.invoicing.InvoiceCreatorImpl2
import app.invoicing.InvoiceDataUpdaterImpl
import app.invoicing.InvoiceFlowProviderImpl
import app.invoicing.InvoiceFlowProviderImpl2
import app.invoicing.InvoiceLoaderImpl
import app.invoicing.InvoiceNoteUpdaterImpl
import app.invoicing.InvoiceOptionsSetterImpl
import app.invoicing.InvoiceRemoverImpl
import app.invoicing.InvoiceResetterImpl
import app.invoicing.InvoiceStateProviderImpl
import app.invoicing.NewInvoiceDataSetUseCase
import app.invoicing.ProductAdderImpl
import app.invoicing.RestoreInvoiceUseCase
import app.invoicing.SaveInvoiceUseCaseImpl
import app.invoicing.SetPayerUseCase
import app.invoicing.SetProductUseCase
import app.invoicing.SummaryResetterImpl
import app.invoicing.SummaryStateProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class InvoiceCreatorImpl2Factory : Function2<Scope, ParametersHolder, InvoiceCreatorImpl2> {
    /**
     * InvoiceCreatorImpl2 and InvoiceCreatorImpl are separate imported types, and each is built
     * only by its own factory in this file; the two flow providers further down are split the same
     * way.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InvoiceCreatorImpl2 = InvoiceCreatorImpl2(scope.get())
}

internal class InvoiceDataUpdaterImplFactory : Function2<Scope, ParametersHolder, InvoiceDataUpdaterImpl> {
    /**
     * The single scope.get() takes its type argument from the constructor's only parameter. If no
     * definition of that type can be reached, Koin's get throws and no InvoiceDataUpdaterImpl is
     * built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InvoiceDataUpdaterImpl = InvoiceDataUpdaterImpl(scope.get())
}

internal class SaveInvoiceUseCaseImplFactory : Function2<Scope, ParametersHolder, SaveInvoiceUseCaseImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveInvoiceUseCaseImpl = SaveInvoiceUseCaseImpl(scope.get())
}

internal class DeleteInvoiceUseCaseImplFactory : Function2<Scope, ParametersHolder, DeleteInvoiceUseCaseImpl> {
    /**
     * If a constructor gains a parameter without a default, it needs one more scope.get() here in
     * the same position, or this file stops compiling.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteInvoiceUseCaseImpl = DeleteInvoiceUseCaseImpl(scope.get())
}

internal class InvoiceRemoverImplFactory : Function2<Scope, ParametersHolder, InvoiceRemoverImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InvoiceRemoverImpl = InvoiceRemoverImpl(scope.get())
}

internal class InvoiceNoteUpdaterImplFactory : Function2<Scope, ParametersHolder, InvoiceNoteUpdaterImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InvoiceNoteUpdaterImpl = InvoiceNoteUpdaterImpl(scope.get())
}

internal class ProductAdderImplFactory : Function2<Scope, ParametersHolder, ProductAdderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductAdderImpl = ProductAdderImpl(scope.get())
}

internal class RestoreInvoiceUseCaseFactory : Function2<Scope, ParametersHolder, RestoreInvoiceUseCase> {
    /**
     * Nothing here catches exceptions, so any exception from the scope lookup passes straight out
     * of invoke to the caller.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RestoreInvoiceUseCase = RestoreInvoiceUseCase(scope.get())
}

internal class InvoiceCreatorImplFactory : Function2<Scope, ParametersHolder, InvoiceCreatorImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InvoiceCreatorImpl = InvoiceCreatorImpl(scope.get())
}

internal class InvoiceFlowProviderImpl2Factory : Function2<Scope, ParametersHolder, InvoiceFlowProviderImpl2> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InvoiceFlowProviderImpl2 = InvoiceFlowProviderImpl2(scope.get())
}

internal class InvoiceFlowProviderImplFactory : Function2<Scope, ParametersHolder, InvoiceFlowProviderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InvoiceFlowProviderImpl = InvoiceFlowProviderImpl(scope.get())
}

internal class DownloadSignatureUseCaseImplFactory : Function2<Scope, ParametersHolder, DownloadSignatureUseCaseImpl> {
    /**
     * The two lookups are evaluated left to right. For example, if only the second parameter's
     * type lacks a definition, the first lookup has already run before the second one throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadSignatureUseCaseImpl = DownloadSignatureUseCaseImpl(scope.get(), scope.get())
}

internal class InvoiceOptionsSetterImplFactory : Function2<Scope, ParametersHolder, InvoiceOptionsSetterImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InvoiceOptionsSetterImpl = InvoiceOptionsSetterImpl(scope.get())
}

internal class InvoiceStateProviderImplFactory : Function2<Scope, ParametersHolder, InvoiceStateProviderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InvoiceStateProviderImpl = InvoiceStateProviderImpl(scope.get())
}

internal class SetPayerUseCaseFactory : Function2<Scope, ParametersHolder, SetPayerUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetPayerUseCase = SetPayerUseCase(scope.get())
}

internal class SetProductUseCaseFactory : Function2<Scope, ParametersHolder, SetProductUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetProductUseCase = SetProductUseCase(scope.get())
}

internal class NewInvoiceDataSetUseCaseFactory : Function2<Scope, ParametersHolder, NewInvoiceDataSetUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewInvoiceDataSetUseCase = NewInvoiceDataSetUseCase(scope.get())
}

internal class SummaryResetterImplFactory : Function2<Scope, ParametersHolder, SummaryResetterImpl> {
    /**
     * SummaryResetterImpl is built from its no-argument constructor, so this factory reads nothing
     * from the scope and cannot fail on a missing dependency.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SummaryResetterImpl = SummaryResetterImpl()
}

internal class InvoiceResetterImplFactory : Function2<Scope, ParametersHolder, InvoiceResetterImpl> {
    /**
     * This factory makes no scope lookups either, so it works even in a scope that holds no other
     * invoicing definitions.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InvoiceResetterImpl = InvoiceResetterImpl()
}

internal class SummaryStateProviderImplFactory : Function2<Scope, ParametersHolder, SummaryStateProviderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SummaryStateProviderImpl = SummaryStateProviderImpl(scope.get())
}

internal class InvoiceLoaderImplFactory : Function2<Scope, ParametersHolder, InvoiceLoaderImpl> {
    /**
     * Each request that reaches this invoke resolves the loader's dependency anew; no value is
     * kept between calls.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InvoiceLoaderImpl = InvoiceLoaderImpl(scope.get())
}
