package com.qualeto.android.ui.activity.main

import activity.ActivityHolder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.crypto.sheet.UriInfoSheet
import app.navigation.lockscreen.ToLockScreen
import app.navigation2.PreloadAction
import app.ui.screen.BaseActivity
import chat.message.ChatMessage
import com.qualeto.android.R
import com.qualeto.android.common.notification.DeepLinks
import com.qualeto.android.common.notification.TargetPage
import com.qualeto.android.presentation.presenter.main.MainPresenter
import com.qualeto.android.presentation.view.main.MainView
import com.qualeto.core.data.entity.ui.enums.ThemeMode
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui
import java.lang.ref.WeakReference
import moxy.presenter.InjectPresenter
import navigation.findNavController
import notification.interactor.NotificationInteractor
import org.koin.android.ext.android.inject

/**
 * The single activity. Its NavHostFragment (R.id.navigation_host_graph) starts on the splash screen;
 * MainPresenter turns pushes, deep links and shared files into the calls below.
 */
class MainActivity : BaseActivity(R.layout.activity_main), MainView {

    @InjectPresenter
    lateinit var mMainPresenter: MainPresenter

    private val activityHolder: ActivityHolder by inject()

    private val notificationInteractor: NotificationInteractor by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Navigator (NavigatorImpl) finds the nav controller through this reference.
        activityHolder.activityRef = WeakReference(this)
        val navHost = supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment
        navHost.navController.setGraph(R.navigation.nav_main)
    }

    override fun onResume() {
        super.onResume()
        activityHolder.activityRef = WeakReference(this)
    }

    /**
     * A tapped push with the app already open: its extras join the presenter's intent and are
     * handled on the next HandleExtras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.extras?.let { mMainPresenter.intent?.putExtras(it) }
    }

    /**
     * Five minutes without interaction lock the app.
     */
    override fun onSessionTimeout() {
        openHome()
    }

    // MainView

    /**
     * The lock screen (PIN code), from the screens that have the action to it.
     */
    override fun openHome() {
        navigateIfExists(ToLockScreen().actionId, ToLockScreen().arguments)
    }

    override fun openLogin() {
        navigateIfExists(2131363812, null)
    }

    /**
     * Keeps NotificationInteractor told which destination is on screen, so deep links to the
     * current screen are dropped and chat messages are not announced on the chat itself.
     */
    override fun showBottomBar() {
        findNavController().addOnDestinationChangedListener { _, destination, _ ->
            notificationInteractor.setTargetId(destination.id)
        }
    }

    /**
     * A new chat message: the root screen marks its chat tab.
     */
    override fun showTab(message: ChatMessage) {
        EventBus.post(Ui.NewMessageReceived())
    }

    /**
     * The tabs belong to RootFragment, which RootPresenter drives; the activity has none to hide.
     */
    override fun hideTabs() {
    }

    override fun restartApp() {
        startActivity(
            Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    /**
     * A text file shared into the app: the sheet asks whether to send it to the chat or to pay from
     * it, and the choice joins the intent's extras ("action") for the presenter to act on.
     */
    override fun shareExtension(uri: Uri) {
        val key = UriInfoSheet.UriAction::class.java.simpleName
        supportFragmentManager.setFragmentResultListener(key, this) { _, result ->
            mMainPresenter.intent?.putExtras(bundleOf("action" to result.getSerializable(key)))
        }
        UriInfoSheet().apply { arguments = bundleOf("uri" to uri) }
            .show(supportFragmentManager, UriInfoSheet::class.java.simpleName)
    }

    // DeepLinkView: each page opens its destination when the current graph can reach it.

    override fun showChat() = open(TargetPage.CHAT.destinationId)

    /**
     * Back to the root tabs.
     */
    override fun showHome() {
        findNavController().popBackStack(2131363482, false)
    }

    override fun navigateTo(targetPage: TargetPage, data: String?) {
        val action = PreloadAction(targetPage, data)
        navigateIfExists(action.actionId, action.arguments)
    }

    override fun showInvoiceCreation() = open(TargetPage.INVOICE_CREATION.destinationId)

    override fun showCardRefill() = open(TargetPage.CARD_REFILL.destinationId)

    override fun showAccountActivation() = open(TargetPage.CARD_REQUISITES.destinationId)

    override fun showProfileSettings() = open(TargetPage.EVENT_SET_PIN.destinationId)

    /** The request screen reads the payment id as "id" and finds the request among the events. */
    override fun showSbpFromData(data: String?) =
        open(TargetPage.EVENT_ME2ME_PULL_REQUEST.destinationId, bundleOf("id" to data, "request" to null))

    override fun showServices() = open(TargetPage.EVENT_FNS_BLOCK_WARNING.destinationId)

    override fun showStatement() = open(TargetPage.PAYMENTS_TO_SEND.destinationId)

    override fun showLimits() = open(TargetPage.TAXES_APPLIED.destinationId)

    override fun setBankMode(bankMode: Int) =
        open(TargetPage.EVENT_NEW_ARREAR.destinationId, bundleOf("bankMode" to bankMode))

    override fun showPeltariaMain() = open(TargetPage.ACTIVATE_MERCHANT.destinationId)

    override fun showPeltariaMerchant() = open(TargetPage.PAYMENT_AND_REVENUE.destinationId)

    override fun showQrNotFound() {
        showSnack(getString(R.string.qr_error_message), ThemeMode.DARK)
    }

    override fun showSbpPullRequest(session: String) =
        open(TargetPage.EVENT_ME2ME_PULL_REQUEST.destinationId, bundleOf("id" to session, "request" to null))

    /**
     * An sbpay link's token (the presenter's onSbpPayActivation command): the SBPay activation screen.
     */
    override fun showSbpPayment(uri: String) {
        val action = app.navigation2.SbpPayActivationAction(uri)
        navigateIfExists(action.actionId, action.arguments)
    }

    override fun showEmailConfirmFailed() = open(DeepLinks.EMAIL_CONFIRM_FAILED.destinationId)

    override fun showChangePassword() = open(DeepLinks.CHANGE_PASSWORD.destinationId)

    private fun open(destinationId: Int, args: Bundle? = null) {
        navigateIfExists(destinationId, args)
    }
}
