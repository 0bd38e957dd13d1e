package com.qualeto.android.payments.di

import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.BankPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.recent.RequisitesRecentRecipientPresenter
import com.qualeto.android.payments.ui.PaymentsPresenter
import com.qualeto.android.payments.ui.allpayments.AllPaymentsPresenter
import com.qualeto.android.payments.ui.popular.PopularPaymentsPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The presenters the payment screens ask Koin for (moxyPresenter { get<...>() }); the others are
 * built by their fragments from their arguments and Koin's parts.
 */
val paymentScreensModule: Module = module {
    factory { PaymentsPresenter(get(), get(), get(), get(), get(), get()) }
    factory { BankPresenter(get(), get(), get(), get(), get()) }
    factory { AllPaymentsPresenter(get(), get(), get()) }
    factory { PopularPaymentsPresenter(get(), get()) }
    factory { RequisitesRecentRecipientPresenter(get(), get(), get(), get()) }
}
