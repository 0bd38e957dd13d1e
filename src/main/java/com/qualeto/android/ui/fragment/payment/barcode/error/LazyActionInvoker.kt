/*
 * Puts many unrelated one-shot actions behind a single no-argument function. An integer kind picks
 * the action, and the untyped payload is cast to the type that kind expects. The caller builds the
 * invoker with both values and calls it later, so the work runs only on invoke. A payload of the
 * wrong type for its kind throws ClassCastException at that point, not when the invoker is built.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error

import analytics.AnalyticsEvent
import androidx.navigation.fragment.NavHostFragment
import com.qualeto.android.presentation.presenter.auth.login_by_code.PinCodePresenter
import com.qualeto.android.presentation.presenter.card_payment.by_card_number.PaymentByCardNumberPresenter
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner.QrScannerPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.countries.CountriesPresenter
import com.qualeto.android.presentation.presenter.common.deep_linking.preload.PreloadPresenter
import com.qualeto.android.ui.fragment.auth.lock_screen.PinCodeFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.CardToCardFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.new_recipient.country.CountriesFragment
import com.qualeto.android.ui.fragment.profile.email_confirmation.EmailConfirmationFragment
import com.qualeto.android.ui.fragment.profile.sign_in.SignInSettingsFragment
import com.qualeto.android.ui.fragment.services.ServicesFragment
import kotlinx.coroutines.launch
import app.ui.helpers.navigateActionFinallyIfExists as navigate
import app.ui.helpers.navigateUp
import network.CachedResponse
import okhttp3.MediaType.Companion.toMediaType
import repository.CountriesRepository
import app.otp.ListScreen
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent

/** Runs one of several merged callbacks on [payload], chosen by [kind]. */
class LazyActionInvoker(val kind: Int, val payload: Any?) : () -> Any? {

    /**
     * Side-effect kinds return Unit. Kind 5 returns the controller, kind 8 a media type or null,
     * and the last branch a new presenter. Any kind outside 0 to 12, or 3, falls into that last
     * branch, so its cast fails for other payloads.
     */
    override fun invoke(): Any? = when (kind) {
        // Leaves the absent-account screen by going up in its navigation graph.
        0 -> {
            (payload as AccountIsAbsentFragment).navigateUp()
            Unit
        }
        1 -> {
            (payload as PinCodeFragment).presenter.isPending = false
            Unit
        }
        2 -> {
            (payload as EmailConfirmationFragment).submitEmail()
            Unit
        }
        4 -> {
            (payload as CardToCardFragment).switchMode(true)
            Unit
        }
        5 -> {
            // The fragment's own controller, built and wired to it on first use. A detached
            // fragment has no context, so this throws before any state is touched.
            (payload as NavHostFragment).navController
        }
        // The view state is nullable, so with no attached view the pop is skipped; false keeps the
        // target destination on the stack.
        6 -> {
            (payload as PaymentByCardNumberPresenter).viewState?.popBackStack(2131363482, false)
            Unit
        }
        // Returns the list to its first item.
        7 -> {
            (payload as ListScreen).list.scrollToPosition(0)
            Unit
        }
        8 -> {
            val contentType = (payload as CachedResponse).headers.get("Content-Type")
            // A response with no Content-Type header yields null.
            if (contentType != null) {
                // toMediaType throws IllegalArgumentException on a malformed value: "text/html;
                // charset=utf-8" parses, but "text" alone throws. The catch turns that into null
                // as well.
                try {
                    contentType.toMediaType()
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else {
                null
            }
        }
        // A missing view skips the call without error.
        9 -> {
            (payload as QrScannerPresenter).viewState?.onScanFinished()
            Unit
        }
        10 -> {
            (payload as SignInSettingsFragment).navigate(androidx.navigation.ActionOnlyNavDirections(2131363852))
            Unit
        }
        // The analytics event is tracked first, so it is recorded even if the reload later fails.
        11 -> {
            val fragment = payload as ServicesFragment
            fragment.showcasePresenter.analytics.tracker.track(AnalyticsEvent.Action.Custom("Services.reload"))
            val showcasePresenter = fragment.showcasePresenter
            // loadServices suspends, so it runs in the presenter's scope; invoke returns Unit at
            // once without waiting for the load.
            showcasePresenter.scope.launch { showcasePresenter.loadServices() }
            Unit
        }
        12 -> {
            (payload as PreloadPresenter).viewState.markViewCreated()
            Unit
        }
        else -> {
            // The fragment's own Koin scope is used when it has one; otherwise the global root
            // scope is used. Koin's get throws if CountriesRepository is not registered in the
            // chosen scope.
            val fragment = payload as CountriesFragment
            val scope = if (fragment is KoinScopeComponent) fragment.scope else GlobalContext.get().scopeRegistry.rootScope
            CountriesPresenter(
                fragment.args,
                scope.get(CountriesRepository::class, null, null) as CountriesRepository,
            )
        }
    }
}
