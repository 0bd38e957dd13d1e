/*
 * Registers ORS dependencies with Koin as factories, so every resolution builds a new instance.
 */
package com.qualeto.android.feature.ors.di

import com.qualeto.android.feature.ors.fragment.document.SigningDocumentsPresenter
import app.ors.forwarders.Fetcher
import app.ors.forwarders.FetcherImpl
import app.ors.forwarders.MeetingLoader
import app.ors.usecase.OrsSelectCompanyUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/** The account opening's (ORS) presenters that take their screen's navigation arguments. */
val orsScreensModule: Module = module {
    // params.get() takes the first value passed in parametersOf when the presenter is requested;
    // the other two come from the graph.
    factory { params -> SigningDocumentsPresenter(params.get(), get(), get()) }
    factory<Fetcher> { FetcherImpl(get()) }
    factory<MeetingLoader> { OrsSelectCompanyUseCaseImpl(get(), get()) }
}
