package com.qualeto.android.feature.ors.fragment.company.search.inn

import app.analytics.AnalyticsTracker
import analytics.AnalyticsEvent
import app.analytics.data.OrsAnalyticsData
import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.ors.Company
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import kotlinx.coroutines.flow.firstOrNull

/*
 * The names SearchCompanyByInnPresenter and SearchCompanyByInnFragment call that their view, the
 * view's widgets and the ORS analytics declare under other names.
 */

/** A user action of the screen, sent to the presenter through [dispatch]. */
sealed class Action {
    object RequestClose : Action()
}

fun SearchCompanyByInnFragment.dispatch(block: SearchCompanyByInnPresenter.() -> Unit) = presenter.block()

fun SearchCompanyByInnFragment.dispatch(action: Action) = when (action) {
    Action.RequestClose -> presenter.viewState.closeScreen()
}

/** The search button: looks the typed INN up. */
fun SearchCompanyByInnPresenter.toSearch(inn: String) {
    this.inn = inn
    onConfirm()
}

/** The confirm button: looks the INN in the field up. */
fun SearchCompanyByInnPresenter.toOpening() = onConfirm()

internal fun SearchCompanyByInnView.setEnableButton(enabled: Boolean) = setConfirmEnabled(enabled)
internal fun SearchCompanyByInnView.setInn(inn: String?) = showMessage(inn.orEmpty())
internal fun SearchCompanyByInnView.notifyFound(company: Company) = navigateToConfirmation(company)
internal fun SearchCompanyByInnView.setState(titleRes: Int) = setTitleRes(titleRes)
internal fun SearchCompanyByInnView.notifyRequestSent() = setButtonsVisible(false)
internal fun SearchCompanyByInnView.setUiVisibility(visible: Boolean) = setInputEnabled(visible)
internal fun SearchCompanyByInnView.showInvalidInn(show: Boolean) = setInnError(show)
internal fun SearchCompanyByInnView.showKeyboard() = clearInput()
internal fun SearchCompanyByInnView.setHideNoRkoButton(@Suppress("UNUSED_PARAMETER") hide: Boolean) = Unit
internal fun SearchCompanyByInnView.notifyValidationCompanySuccess(@Suppress("UNUSED_PARAMETER") company: OpeningDetails.Company) =
    setResultVisible(true)
internal fun SearchCompanyByInnView.showDialog(titleRes: Int, messageRes: Int, positiveRes: Int) =
    showInfoDialog(titleRes = titleRes, messageRes = messageRes, positiveButtonText = positiveRes)

/** The company statuses of the search result under the names the presenter uses. */
internal val OpeningDetails.Company.Status.Companion.REQUEST get() = OpeningDetails.Company.Status.IN_SEARCH
internal val OpeningDetails.Company.Status.Companion.BAD get() = OpeningDetails.Company.Status.TOO_YOUNG_DO_NOT_OPEN
internal val OpeningDetails.Company.Status.Companion.OK get() = OpeningDetails.Company.Status.SUGGESTED

/** The business account, if the client has one. */
internal suspend fun BankAccountRepository.getAccount() = getBusinessAccountFlow().firstOrNull()

internal val AnalyticsTracker.sender: AnalyticsTracker get() = this
internal fun AnalyticsTracker.send(event: AnalyticsEvent) = trackEvent(event)
internal val OrsAnalyticsData.buttonState get() = orsState
internal var OrsAnalyticsData.notFoundState
    get() = ipSelectNotFoundState
    set(value) { ipSelectNotFoundState = value }
internal val OrsAnalyticsData.scenario get() = changeIpScenario

internal fun ButtonBar.setVisibleWithInsets(visible: Boolean) {
    visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
}

internal val HiceTextInputEditText.unmaskedText: String get() = text?.filter { it.isDigit() }?.toString().orEmpty()
