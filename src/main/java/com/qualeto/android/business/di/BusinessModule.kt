package com.qualeto.android.business.di

import app.api.ElteRelApi
import app.api.StatementCertificateApi
import app.elterel.continuations.ElteRelRepositoryImpl
import app.exchange.controls.AdditionalAccountsInteractor
import app.statements.StatementsRepository
import app.statements.StatementsRepositoryImpl
import com.qualeto.android.presentation.presenter.business_account.statements.StatementsPresenter
import com.qualeto.android.presentation.presenter.business_account.statements.create_certificate.CreateCertificatePresenter
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The business account's documents (area 06): the statements and certificates API and repository,
 * the additional accounts of the management screen, and the presenters that take their screen's
 * navigation arguments as a parameter.
 */
val businessModule: Module = module {
    single<StatementCertificateApi> { get<Retrofit>().create(StatementCertificateApi::class.java) }
    factory<StatementsRepository> { StatementsRepositoryImpl(get(), get()) }
    // The currency-control account calls (ElteRelApi) that the management and exchange screens'
    // AdditionalAccountsInteractor makes; one interactor keeps the accounts summary the organizations
    // load and the WebSocket hand it, for the screens that collect it.
    single<ElteRelApi> { get<Retrofit>().create(ElteRelApi::class.java) }
    factory<app.bank.api.ChatApi> { ElteRelRepositoryImpl(get(), get()) }
    single { AdditionalAccountsInteractor(get()) }
    factory { params -> StatementsPresenter(params.get(), get(), get(), get(), get(), get()) }
    factory { params -> CreateCertificatePresenter(params.get(), get(), get(), get(), get()) }
    // The statement-ordering screen's strings and selected account (CreateStatementsPresenter).
    factory { resources.ResourceProvider(get(), get()) }
    // The card index (arrears) screen: its navigation arguments, the currency-control calls, the events.
    factory { params -> com.qualeto.android.presentation.presenter.common.card_index.RequirementsPresenter(params.get(), get(), get()) }
}
