/*
 * Drives the main screen. On first view attach it shows the bottom bar and wires a MainObserver
 * into the notification interactor. It also subscribes under the tag "MainPresenter" to EventBus
 * events for login, logout, server errors, forced update, pending extras and deep links, all
 * delivered on Dispatchers.Main. It then registers installer and store names as Mixpanel super
 * properties and forwards an ACTION_SEND file that passes isTextFileAllowed to the view. The
 * Unauthorized subscription is added only inside the AfterLogin handler, and onDestroy calls
 * unregisterEvents before the base class tears down.
 */
package com.qualeto.android.presentation.presenter.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import analytics.ChatAnalytics
import analytics.ScenarioAnalytics
import app.App
import app.auth.api.AuthApi
import com.qualeto.android.presentation.presenter.common.deep_linking.DeepLinkingPresenter
import com.qualeto.android.presentation.view.main.MainView
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.AfterLogin
import com.qualeto.core.model.event.Errors
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HandleDeepLinking
import com.qualeto.core.model.event.HandleExtras
import com.qualeto.core.model.event.OnLogout
import app.analytics.events.InvoiceEventsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moxy.InjectViewState
import notification.interactor.NotificationInteractor
import observer.MainObserver
import org.json.JSONObject
import bank.repository.ClientRepository
import app.navigation2.DefaultActionFactory
import app.account.util.getInstallerPackageName2

@InjectViewState
class MainPresenter(
    var intent: Intent?,
    private val context: Context,
    val clientRepository: ClientRepository,
    private val paymentSettings: NotificationInteractor,
    private val deepLinkRouter: AuthApi,
    private val storeInfo: ScenarioAnalytics,
    eventAnalytics: InvoiceEventsListener,
    chatAnalytics: ChatAnalytics
) : DeepLinkingPresenter<MainView>(deepLinkRouter, chatAnalytics, eventAnalytics, paymentSettings) {

    /**
     * Becomes true once a HandleDeepLinking event has been handled; nothing in this class sets it
     * back to false.
     */
    var deepLinkHandled = false

    /**
     * Becomes true on the first HandleExtras event and stays true for the presenter's lifetime.
     */
    var extrasHandled = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState?.showBottomBar()
        paymentSettings.setCallback(MainObserver(this, 0))
        EventBus.subscribe("MainPresenter", Dispatchers.Main, AfterLogin::class.java) {
            // The client fetch is launched in the presenter scope, so hiding the tabs below does
            // not wait for it.
            scope.launch { clientRepository.getClientDetails() }
            viewState?.hideTabs()
            // Session expiry is only listened for once the user has logged in
            EventBus.subscribe(
                "MainPresenter",
                Dispatchers.Main,
                Errors.Unauthorized::class.java,
                UnauthorizedListener(this@MainPresenter)
            )
        }
        EventBus.subscribe("MainPresenter", Dispatchers.Main, OnLogout::class.java) {
            viewState?.restartApp()
        }
        EventBus.subscribe("MainPresenter", Dispatchers.Main, Error.InternalServerError::class.java) {
            viewState?.openLogin()
        }
        EventBus.subscribe("MainPresenter", Dispatchers.Main, Errors.ForceUpdate::class.java) {
            mainStore.navigateDirect(DefaultActionFactory.create())
        }
        EventBus.subscribe("MainPresenter", Dispatchers.Main, HandleExtras::class.java) {
            extrasHandled = true
            handleReceiving(context, intent)
            handlePushBundle(intent?.extras)
            // Replacing the extras with an empty bundle means a later HandleExtras event finds
            // nothing left to process from the same intent.
            intent?.replaceExtras(Bundle(0))
        }
        EventBus.subscribe("MainPresenter", Dispatchers.Main, HandleDeepLinking::class.java) {
            deepLinkHandled = true
            handleDeepLink(intent)
        }
        // Register installer and store names as Mixpanel properties
        val installerAnalytics = storeInfo.analytics
        val installerPackageName = getInstallerPackageName2(storeInfo.context)
        installerAnalytics.mixPanelSender.mixpanel.registerSuperProperties(JSONObject().apply { put("installer_package_name", installerPackageName) })
        with(storeInfo) {
            val storeAnalytics = analytics
            // store_name comes from shareAnalytics.environment(), not from the installer lookup
            // above, and goes through the same analytics object.
            val storeName = shareAnalytics.environment()
            storeAnalytics.mixPanelSender.mixpanel.registerSuperProperties(JSONObject().apply { put("store_name", storeName) })
        }
        // A file shared into the app is passed on to the view
        intent?.run {
            if (action != Intent.ACTION_SEND) return@run
            // Any Throwable from setting flags, reading the extra or checking the file is
            // swallowed, so a failed share leaves the screen unchanged.
            try {
                // setFlags replaces every flag on the intent with the read-URI grant alone, rather
                // than adding it to the existing flags.
                setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let {
                    // URIs rejected by isTextFileAllowed are dropped without telling the view.
                    if (isTextFileAllowed(context, it)) viewState?.shareExtension(it)
                }
            } catch (_: Throwable) {
            }
        }
    }

    override fun attachView(view: MainView?) {
        super.attachView(view)
        // Runs on every view attach, not only the first, so notifications are cleared each time a
        // view comes back.
        App.get().notifications.clearAllNotifications()
    }

    override fun onDestroy() {
        // Unregistering first removes this presenter's event handling before the base class runs
        // its own teardown.
        unregisterEvents()
        super.onDestroy()
    }

    /**
     * Reacts to an Unauthorized event by calling syncAccount and then unregisterEvents on the
     * presenter, in that order.
     */
    private class UnauthorizedListener(private val presenter: MainPresenter): (Errors.Unauthorized) -> Unit {
        override fun invoke(p1: Errors.Unauthorized) {
            presenter.syncAccount()
            presenter.unregisterEvents()
        }
    }

    override fun onRefreshRequired() {
    }

}
