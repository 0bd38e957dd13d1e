/*
 * Puts loaded contract details on the screen: shows them, shows an info message chosen by the
 * device time zone and the end date's year, refreshes the file list, records analytics and turns
 * uploading off.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation

import com.qualeto.android.R
import com.qualeto.android.domain.entity.event.Event
import app.packageinfo.AppUtils.Companion.calendarOf
import app.packageinfo.AppUtils.Companion.formatDate
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal class SetInfoCoroutine(
    private val presenter: PaymentConfirmationPresenter,
    private val details: Event.CurrencyControlFiles.Details,
) {
    fun run() {
        presenter.viewState?.showDetails(details)

        presenter.viewState ?.showErrorMessage(presenter.context.getString(
            when {
                // Raw offsets ignore daylight saving, so a device at UTC+2 differs from Moscow's
                // UTC+3 and gets the local text whatever the date.
                TimeZone.getDefault().rawOffset != TimeZone.getTimeZone("Europe/Moscow").rawOffset -> R.string.contract_confirm_info_local
                // The date argument drops the year when endDatetime falls in the current year,
                // keeps it otherwise, and is empty when endDatetime is null.
                details.endDatetime?.let { calendarOf(it).get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) } == true -> R.string.contract_confirm_info_msk
                else -> R.string.contract_confirm_info_date
            },
            if (details.endDatetime?.let { calendarOf(it).get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) } == true) details.endDatetime?.formatDate("d MMMM") else details.endDatetime?.formatDate("d MMMM yyyy") ?: ""
        ))
        PaymentConfirmationPresenter.setFilesAndRefresh(presenter, details.files)

        // аналитика
        presenter.analytics.state.currency = details.currency?.lowercase(Locale.ROOT)
        // The issue id comes from presenter.details, not from this details argument, and is empty
        // when absent.
        presenter.analytics.setSigned(
            presenter.details?.issueId.orEmpty(),
            null
        )

        presenter.viewState?.setUploadEnabled(false)
    }
}
