package com.qualeto.android.ui.fragment.payment.barcode.error

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.fragment.app.t_2
import androidx.navigation.fragment.FragmentNavigator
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
import h1.F_2
import h1.G_2
import h1.v_2
import h1.x_2
import h1.z_2
import kotlinx.coroutines.launch
import navigation.navigate
import navigation.navigateUp
import network.CachedResponse
import okhttp3.MediaType.Companion.toMediaType
import repository.CountriesRepository
import app.otp.ListScreen

/** Runs one of several merged callbacks on [payload], chosen by [kind]. */
class LazyActionInvoker(val kind: Int, val payload: Any?) : () -> Any? {

    /**
     * Side-effect kinds return Unit. Kind 3 returns a String or null, kind 5 the controller, kind
     * 8 a media type or null, and the last branch a new presenter. Any kind outside 0 to 12 falls
     * into that last branch, so its cast fails for other payloads.
     */
    override fun invoke(): Any? = when (kind) {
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
        3 -> {
            // Reading value forces the lazy on the first call. A null pair gives null instead of
            // throwing.
            val value = ((payload as z_2).j_3 as Lazy<*>).value as Pair<*, *>?
            value?.second as String?
        }
        4 -> {
            (payload as CardToCardFragment).switchMode(true)
            Unit
        }
        5 -> {
            // Builds a controller and wires it to this fragment. A detached fragment has no
            // context, so this throws before any state is touched.
            val fragment = payload as NavHostFragment
            val context = fragment.context
                ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
            val controller = F_2(context)
            val state = controller.b
            val lifecycleObserver = state.r
            val navigatorProvider = state.s
            // The observer is detached from the previous owner first, so only one lifecycle drives
            // the state.
            if (fragment != state.n) {
                state.n?.lifecycle?.c(lifecycleObserver)
                state.n = fragment
                fragment.lifecycle.a(lifecycleObserver)
            }
            val viewModelStore = fragment.viewModelStore
            // The store may only change while state.f is still empty. Once it holds entries, this
            // throws.
            if (state.o != x_2.a_2.a(viewModelStore)) {
                if (!state.f.isEmpty()) {
                    throw IllegalStateException("ViewModelStore should be set before setGraph call")
                }
                state.o = x_2.a_2.a(viewModelStore)
            }
            navigatorProvider.a(j1.b_2(fragment.requireContext(), fragment.childFragmentManager))
            navigatorProvider.a(
                FragmentNavigator(
                    fragment.requireContext(),
                    fragment.childFragmentManager,
                    fragment.id.let { id -> if (id == 0 || id == -1) 2131363254 else id },
                ),
            )
            // This is null on a fresh start, and then the whole restore block is skipped.
            // Consuming the key removes it, so this restore runs at most once per saved state.
            val savedState = fragment.savedStateRegistry
                .consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
            if (savedState != null) {
                savedState.classLoader = context.classLoader
                val backStackStates = state.m
                state.d = if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                    savedState.getBundle("android-support-nav:controller:navigatorState")
                        ?: C1.b_2.n("android-support-nav:controller:navigatorState")
                } else {
                    null
                }
                state.e = if (savedState.containsKey("android-support-nav:controller:backStack")) {
                    (com.google.mlkit.common.sdkinternal.b_2.c(
                        savedState,
                        "android-support-nav:controller:backStack",
                    ) as List<Bundle>).toTypedArray()
                } else {
                    null
                }
                // Cleared before refilling so stale entries never mix with restored ones.
                backStackStates.clear()
                // Both arrays must be present. They are read pairwise by index, so backStackIds
                // needs at least as many items as destIds or the lookup throws.
                if (savedState.containsKey("android-support-nav:controller:backStackDestIds") &&
                    savedState.containsKey("android-support-nav:controller:backStackIds")
                ) {
                    val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                        ?: C1.b_2.n("android-support-nav:controller:backStackDestIds")
                    val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                        ?: C1.b_2.n("android-support-nav:controller:backStackIds")
                    destIds.forEachIndexed { index, destId ->
                        // An empty id is stored for entries without one
                        state.l.put(destId, if (backStackIds[index] != "") backStackIds[index] else null)
                    }
                }
                if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                    val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                        ?: C1.b_2.n("android-support-nav:controller:backStackStates")
                    for (stateId in stateIds) {
                        // A state id listed without its own key is skipped rather than stored
                        // empty.
                        if (savedState.containsKey("android-support-nav:controller:backStackStates:$stateId")) {
                            val entryStates = com.google.mlkit.common.sdkinternal.b_2.c(
                                savedState,
                                "android-support-nav:controller:backStackStates:$stateId",
                            ) as List<Bundle>
                            val entries = ArrayDeque<v_2>(entryStates.size)
                            for (entryState in entryStates) {
                                entries.addLast(v_2(entryState))
                            }
                            backStackStates.put(stateId, entries)
                        }
                    }
                }
                val deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                // A missing key reads as false with one default and true with the other
                val restoredDeepLinkHandled =
                    if (!deepLinkHandled && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                        null
                    } else {
                        deepLinkHandled
                    }
                // A missing key and a stored false both end up as false.
                controller.e = restoredDeepLinkHandled ?: false
            }
            // Registered after the restore, so a later save writes the controller's current state
            // under the same key it was read from.
            fragment.savedStateRegistry.registerSavedStateProvider(
                "android-support-nav:fragment:navControllerState",
                j1.g_2(controller),
            )
            val graphIdState = fragment.savedStateRegistry
                .consumeRestoredStateForKey("android-support-nav:fragment:graphId")
            if (graphIdState != null) {
                // A saved graph id takes precedence over the one in the arguments.
                fragment.u = graphIdState.getInt("android-support-nav:fragment:graphId")
            }
            fragment.savedStateRegistry.registerSavedStateProvider(
                "android-support-nav:fragment:graphId",
                t_2(1, fragment),
            )
            val graphId = fragment.u
            val navInflater = controller.h
            // 0 means no graph. If both the saved state and the arguments give 0, no graph is set
            // and the controller is returned empty.
            if (graphId != 0) {
                state.t((navInflater.value as G_2).b(graphId), null)
            } else {
                val arguments = fragment.arguments
                val argumentsGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                val startDestinationArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                if (argumentsGraphId != 0) {
                    state.t((navInflater.value as G_2).b(argumentsGraphId), startDestinationArgs)
                }
            }
            controller
        }
        6 -> {
            (payload as PaymentByCardNumberPresenter).viewState?.popBackStack(2131363482, false)
            Unit
        }
        7 -> {
            (payload as ListScreen).list.scrollToPosition(0)
            Unit
        }
        8 -> {
            // A missing or malformed header yields null instead of an exception.
            val contentType = (payload as CachedResponse).headers.get("Content-Type")
            if (contentType != null) {
                try {
                    contentType.toMediaType()
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else {
                null
            }
        }
        9 -> {
            (payload as QrScannerPresenter).viewState?.onScanFinished()
            Unit
        }
        10 -> {
            (payload as SignInSettingsFragment).navigate(h1.a_2(2131363852))
            Unit
        }
        11 -> {
            val fragment = payload as ServicesFragment
            // The reload is tracked before loading starts. The load runs in the presenter's scope,
            // so it is tied to that scope rather than to this call.
            fragment.showcasePresenter.analytics.tracker.track(AnalyticsEvent.Action.Custom("Services.reload"))
            val showcasePresenter = fragment.showcasePresenter
            showcasePresenter.scope.launch { showcasePresenter.loadServices() }
            Unit
        }
        12 -> {
            (payload as PreloadPresenter).viewState.markViewCreated()
            Unit
        }
        else -> {
            val fragment = payload as CountriesFragment
            // Uses the fragment's own scope when it has one, otherwise the shared one.
            val scope = if (fragment is Op.b_2) fragment.scope else (Op.a_2.a_3.a().b as Yp.b_2).d
            CountriesPresenter(
                fragment.args,
                scope.a(null, CountriesRepository::class, null) as CountriesRepository,
            )
        }
    }
}
