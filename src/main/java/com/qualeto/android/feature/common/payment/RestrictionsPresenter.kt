/*
 * Shows a restriction dialog built from an Error.Restrictions value and sends its buttons to other
 * screens. The first two entries of the actions list choose both the labels and the targets of the
 * positive and negative buttons. Each target is built by the injected ScreenFactory whenever a
 * link property is read. The positive listener and the negative listener run their work through
 * action on the presenter scope. The chat route also logs an analytics event before it opens a
 * bottom sheet, and subclasses can extend closeRestrictions.
 */
package com.qualeto.android.feature.common.payment

import analytics.ChatAnalytics
import app.factory.ScreenFactory
import app.payment.presenter.BaseView
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import org.koin.core.component.inject
import androidx.navigation.NavDirections
import com.qualeto.android.core.analytics.ChatScenario
import kotlinx.coroutines.launch

abstract class RestrictionsPresenter<View : BaseView> : BaseMvpPresenter<View>() {

    val coreService = inject<ChatAnalytics>()

    val userService = inject<ScreenFactory>()

    /**
     * A null v or an empty actions list leaves both button labels null. For example, actions
     * [GO_TO_CHAT, CARD_REFILL] give the positive label common_to_operator and the negative label
     * common_card_refill.
     */
    suspend fun onRestrictionAlert(v: Error.Restrictions?) = AppUtils.withMainContext {
        viewState?.showDialog(
            closeBtnText = 2132019461,
            title = v?.title,
            message = v?.message,
            positiveBtnText = when (v?.actions?.firstOrNull()) {
                Error.Restrictions.Actions.CARD_REFILL -> R.string.common_card_refill
                Error.Restrictions.Actions.PAY_BY_CARD -> R.string.common_refill_by_card
                Error.Restrictions.Actions.GO_TO_CHAT -> R.string.common_to_operator
                else -> null
            },
            negativeBtnText = when (v?.actions?.getOrNull(1)) {
                Error.Restrictions.Actions.CARD_REFILL -> R.string.common_card_refill
                Error.Restrictions.Actions.PAY_BY_CARD -> R.string.common_refill_by_card
                Error.Restrictions.Actions.GO_TO_CHAT -> R.string.common_to_operator
                else -> null
            },
            positiveBtnListener = {
                action {
                    // The positive listener only closes the restriction. Navigation for the first
                    // action goes through actionHandler.
                    closeRestrictions()
                }
            },
            actionHandler = {
                when (v?.actions?.firstOrNull()) {
                    // This is called directly, not through action. An absent or unmatched first
                    // action does nothing.
                    Error.Restrictions.Actions.CARD_REFILL -> v?.actionPayCardLink?.let(::handleCardTopUp)
                    Error.Restrictions.Actions.PAY_BY_CARD -> v?.actionPayStoreLink?.let(::handleStoreCardTopUp)
                    Error.Restrictions.Actions.GO_TO_CHAT -> v?.actionChatLink?.let(::handleGoToChatAction)
                    else -> Unit
                }
            },
            negativeBtnClickListener = {
                action {
                    // The second action picks the target with the same mapping as the first, so a
                    // button's label and its destination always agree.
                    when (v?.actions?.getOrNull(1)) {
                        Error.Restrictions.Actions.CARD_REFILL -> v?.actionPayCardLink?.let(::handleCardTopUp)
                        Error.Restrictions.Actions.PAY_BY_CARD -> v?.actionPayStoreLink?.let(::handleStoreCardTopUp)
                        Error.Restrictions.Actions.GO_TO_CHAT -> v?.actionChatLink?.let(::handleGoToChatAction)
                        else -> Unit
                    }
                }
            }
        )
    }

    // The screens the restriction actions lead to: card refill, paying by card, the support chat.
    private val Error.Restrictions.actionPayCardLink: NavDirections get() = userService.value.createCardScreen()
    /**
     * Every read calls the factory again, so each click gets a newly built NavDirections.
     */
    private val Error.Restrictions.actionPayStoreLink: NavDirections get() = userService.value.createTransferScreen()
    private val Error.Restrictions.actionChatLink: NavDirections get() = userService.value.createSupportScreen()

    // A dialog button's work runs on the presenter scope.
    private fun action(block: suspend () -> Unit) {
        scope.launch { block() }
    }

    fun handleCardTopUp(dest: NavDirections) = viewState?.showScreen(0, false, false, dest)

    fun handleStoreCardTopUp(dest: NavDirections) = viewState?.showScreen(0, false, false, dest)

    fun handleGoToChatAction(dest: NavDirections) {
        // Chat access under a restriction is logged with the BLOCKING scenario before the sheet
        // opens.
        coreService.value.logChat(ChatScenario.BLOCKING, false)
        viewState?.showBottomSheet(dest)
    }

    /**
     * The base version only hides progress. Overrides run when the positive button is tapped.
     */
    open fun closeRestrictions() {
        viewState?.hideProgress()
    }
}
