package com.qualeto.android

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.domain.entity.services.Service
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.android.material.textfield.TextInputLayout
import com.qualeto.android.data.repository.security.SecretKeyRepository
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.android.ui.fragment.root.RootFragment
import com.qualeto.core.ui.widget.HiceBottomNavigationView
import com.qualeto.core.ui.widget.HicePinView
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import standin.backend.BackendStub

/**
 * The app's start for the tests that run it from its launcher activity: the manifest providers
 * (Firebase's, then androidx.startup's, whose HiceInitializer starts Koin), and an uncaught-exception
 * handler set after Crashlytics' (which would end the JVM) that records the failure instead.
 */
object AppStart {
    val failures = mutableListOf<Throwable>()
    private var controller: ActivityController<MainActivity>? = null

    /** [intent]: the one the system starts the activity with (a file shared into the app); none: the launcher's. */
    @JvmOverloads fun launch(intent: android.content.Intent? = null): MainActivity {
        failures.clear()
        // androidx.startup runs each initializer once a process: a later test starts Koin anew.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // As after the process ends: the last run's DataStore files are no longer held open.
        (Class.forName("androidx.datastore.core.FileStorage").getDeclaredField("activeFiles")
            .apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.qualeto.android.firebaseinitprovider")
        // ML Kit starts once a process too (its provider refuses a second start): as after the process ends.
        com.google.mlkit.common.sdkinternal.MlKitContext::class.java.declaredFields
            .first { it.type == com.google.mlkit.common.sdkinternal.MlKitContext::class.java && java.lang.reflect.Modifier.isStatic(it.modifiers) }
            .apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(com.google.mlkit.common.internal.MlKitInitProvider::class.java, "com.qualeto.android.mlkitinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.qualeto.android.androidx-startup")
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); synchronized(failures) { failures += e } }
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { controller = it }.setup().get()
    }

    /**
     * Signs in as the demo client from the start: start screen, phone, the SMS code the stand-in
     * sent, password, a new PIN entered twice; returns once the root with its tabs (or [until], the
     * screen the app's own intent opens then) is shown.
     */
    @JvmOverloads fun signIn(activity: MainActivity = launch(), until: Int = R.id.id_7f0a069a, password: String = "demo1234"): MainActivity {
        check(waitFor(activity, R.id.auth_onboarding_fragment))
        Screens.tap(activity.findViewById(R.id.textButton), settle = 0)

        // The phone: its mask is attached once the field is laid out.
        check(waitFor(activity, R.id.request_otp_fragment))
        Screens.idle(1000)
        Screens.type(screen(activity).findViewById<TextInputLayout>(R.id.layout).editText!!, "9001234567")
        Screens.tap(screen(activity).findViewById(R.id.btn_second), settle = 0)

        // The code the stand-in sent by "SMS", typed into the PIN view's fields.
        check(waitFor(activity, R.id.confirm_otp_fragment))
        val code = BackendStub.store().lastCode("79001234567")
        typeCode(screen(activity), code)

        check(waitFor(activity, R.id.login_fragment))
        Screens.type(all(screen(activity)).filterIsInstance<EditText>().first(), password)
        Screens.tap(screen(activity).findViewById(R.id.btn_second), settle = 0)

        // A new PIN, then the same again to confirm it.
        check(waitFor(activity, R.id.lock_screen_fragment))
        // A digit typed by mistake: the erase key takes it back off the dots.
        val dots = screen(activity).findViewById<com.qualeto.core.ui.widget.pin.PinCodeIndicator>(R.id.indicator)
        typePin(activity, "9")
        check(dots.state == 1) { "dots after a digit: ${dots.state}" }
        Screens.idle(500)
        Screens.save(activity, "journey-pin")
        Screens.tap(all(screen(activity)).first { it.contentDescription == activity.getString(R.string.pin_code_erase) }, "the PIN's erase key", settle = 500)
        check(dots.state == 0) { "dots after erase: ${dots.state}" }
        repeat(2) {
            typePin(activity, "1357")
            Screens.idle(1500)
        }

        check(waitFor(activity, until))
        // The client's accounts are stored a little after the tabs show (the home ribbon may come
        // first); screens that read them once, when they open, find them there.
        val accounts = org.koin.core.context.GlobalContext.get().get<bank.repository.BankAccountRepository>()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && kotlinx.coroutines.runBlocking { accounts.getRkoAccount() } == null) Screens.idle(250)
        return activity
    }

    /** The notifications permission the home tab asks for once it shows after a sign-in, as the activity that asks. */
    private const val PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS"

    /** The next activity the app started, past the home tab's permission request (which may come before or after it); null: none. */
    fun nextStarted(activity: Activity): android.content.Intent? =
        generateSequence { org.robolectric.Shadows.shadowOf(activity).nextStartedActivity }.firstOrNull { it.action != PERMISSION_REQUEST }

    /**
     * The home tab's notifications prompt, once it shows after a sign-in, answered "Allow" as the system
     * hands it on: the system's dialog covers the activity (paused), its result comes back and the
     * activity, with its fragments (the tabs' RootFragment among them), is resumed.
     */
    fun allowNotifications(activity: Activity) {
        val shadow = org.robolectric.Shadows.shadowOf(activity)
        until { shadow.lastRequestedPermission?.requestedPermissions?.contains(android.Manifest.permission.POST_NOTIFICATIONS) == true }
        val request = shadow.lastRequestedPermission!!
        org.robolectric.Shadows.shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        instrumentation.runOnMainSync {
            instrumentation.callActivityOnPause(activity)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
            instrumentation.callActivityOnResume(activity)
            // The fragments resume after the activity (its onPostResume).
            androidx.fragment.app.FragmentActivity::class.java.getDeclaredMethod("onPostResume")
                .apply { isAccessible = true }.invoke(activity)
        }
        Screens.idle(500)
    }

    /** As [nextStarted], for an activity started for its result. */
    fun nextStartedForResult(activity: Activity): org.robolectric.shadows.ShadowActivity.IntentForResult? =
        generateSequence { org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.action != PERMISSION_REQUEST }

    /** The activity made anew from its saved state, as the system makes it after taking the process's memory. */
    fun recreate(): MainActivity = controller!!.recreate().get()

    /** [intent] (a tapped push) delivered to the open app, as the system does: paused, onNewIntent, resumed. */
    fun newIntent(intent: android.content.Intent) { controller!!.newIntent(intent) }

    /** The app, closed after a sign-in, started again by [intent] (a tapped push): the PIN set then opens it. */
    fun startAgain(intent: android.content.Intent): MainActivity {
        close()
        val activity = launch(intent)
        check(waitFor(activity, R.id.lock_screen_fragment))
        typePin(activity, "1357")
        return activity
    }

    /** Taps [pin]'s digits on the lock screen's keypad, each shown and enabled, with no pause between them. */
    fun typePin(activity: Activity, pin: String) {
        for (d in pin) Screens.tap(all(screen(activity)).first { it is TextView && it.text == d.toString() }, "the PIN key $d", settle = 0)
    }

    /**
     * A link tapped in mail or a browser: the implicit VIEW intent (BROWSABLE) as the package manager
     * resolves it by the manifest's filters to the app's activity; fails when no filter of the app takes it.
     */
    fun linkIntent(link: String): android.content.Intent {
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))
            .addCategory(android.content.Intent.CATEGORY_BROWSABLE)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val found = app.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo }.singleOrNull { it.packageName == app.packageName }
        checkNotNull(found) { "No filter of the app takes $link" }
        return intent.setClassName(found.packageName, found.name)
    }

    fun nav(activity: Activity): NavController =
        ((activity as MainActivity).supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment).navController

    /** The root's tabs host (RootFragment's child graph), also while a screen of the main graph shows above it. */
    fun tabsHost(activity: Activity): NavHostFragment =
        ((activity as MainActivity).supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<RootFragment>().first()
            .childFragmentManager.findFragmentById(R.id.childFragment) as NavHostFragment

    fun tabs(activity: Activity): NavController = tabsHost(activity).navController

    /**
     * Taps the root's bottom tab [itemId] (a menu_root_tabs item) as a user does: its item view, shown and enabled;
     * [settle] as in [Screens.tap].
     */
    @JvmOverloads fun tapTab(activity: Activity, itemId: Int, settle: Long = 1000) {
        val tabs = all(activity.window.decorView).filterIsInstance<HiceBottomNavigationView>().first()
        val item = checkNotNull(tabs.menu.findItem(itemId)) { "No bottom tab ${activity.resources.getResourceEntryName(itemId)}" }
        Screens.tap((tabs.getChildAt(0) as ViewGroup).getChildAt(item.order), "the tab ${activity.resources.getResourceEntryName(itemId)}", settle)
    }

    /** Taps the payments tab's forms section's "All" button (the tab shows). */
    fun tapAllForms(activity: Activity) {
        val forms = activity.getString(R.string.payments_tabs_forms)
        val section = all(activity.window.decorView).filterIsInstance<com.qualeto.android.payments.ui.widget.PaginatorSection>()
            .first { s -> all(s).any { it is TextView && it.text.toString() == forms } }
        Screens.tap(section.findViewById(R.id.allBtn), "the forms' All button")
    }

    /** Opens the payments tab, then its forms' "All" list (the list shows). */
    fun openAllPayments(activity: Activity) {
        tapTab(activity, R.id.menuPayments)
        until { tabs(activity).currentDestination?.id == R.id.paymentsFragment }
        Screens.idle(2000)
        tapAllForms(activity)
        until { tabs(activity).currentDestination?.id == R.id.allPaymentsFragment }
        Screens.idle(2000)
    }

    /** Presses the system back as a user does, a second apart, until [at] holds (at most [presses] times); the caller waits for the screen. */
    fun pressBackUntil(activity: MainActivity, presses: Int = 6, at: () -> Boolean) {
        for (press in 1..presses) {
            if (at()) return
            activity.onBackPressedDispatcher.onBackPressed()
            Screens.idle(1000)
        }
    }

    /** The system back, pressed as a user does, until the main graph shows [destination]. */
    fun backTo(activity: MainActivity, destination: Int, presses: Int = 6) {
        pressBackUntil(activity, presses) { nav(activity).currentDestination?.id == destination }
        check(waitFor(activity, destination)) { "Back did not reach ${activity.resources.getResourceEntryName(destination)}" }
    }

    /** The services tab's tile of [type], scrolled to; the tab is selected first unless [tab] is false (it shows already). */
    @JvmOverloads fun serviceTile(activity: Activity, type: Service.Type, tab: Boolean = true): View {
        if (tab) {
            tapTab(activity, R.id.nav_services, settle = 0)
            Screens.idle(3000)
        }
        var tile: View? = null
        // The list comes from the bank: it may not be there yet on a loaded machine.
        until {
            val tab = tabsHost(activity).childFragmentManager.primaryNavigationFragment?.view ?: return@until false
            val list = all(tab).filterIsInstance<RecyclerView>().firstOrNull() ?: return@until false
            @Suppress("UNCHECKED_CAST")
            val index = (list.adapter as AsyncListDifferDelegationAdapter<Service>?)?.items.orEmpty().indexOfFirst { it.type == type }
            if (index >= 0) list.scrollToPosition(index)
            Screens.idle(300)
            tile = list.findViewHolderForAdapterPosition(index)?.itemView
            tile != null
        }
        return tile!!
    }

    /** Opens the service of [type] from the services tab, as a user does: its tile tapped. */
    @JvmOverloads fun openService(activity: Activity, type: Service.Type, tab: Boolean = true) { Screens.tap(serviceTile(activity, type, tab), settle = 0) }

    /**
     * Lets the app run until [condition] holds: at least 10 s of the main looper and up to 30 s of
     * real time (the stand-in and the app's IO threads run on the wall clock, which a loaded machine slows).
     */
    fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        var turns = 0
        while (turns++ < 40 || System.currentTimeMillis() < end) { if (condition()) return; Screens.idle(250) }
        check(condition()) { "Timed out waiting for the screen" }
    }

    /** Lets the app run until the main graph shows [destination] (up to [seconds] of looper time and of wall time). */
    fun waitFor(activity: Activity, destination: Int, seconds: Int = 30): Boolean {
        val nav = nav(activity)
        val end = System.currentTimeMillis() + seconds * 1000L
        var turns = 0
        while (turns++ < seconds * 2 || System.currentTimeMillis() < end) {
            // The destination changes at once; its fragment comes with the next frames.
            if (nav.currentDestination?.id == destination) return true.also { Screens.idle(500) }
            Screens.idle(500)
        }
        return false
    }

    /** The view of the screen the main graph shows now. */
    /** Types [code] (the SMS code the stand-in sent) into the PIN view under [root], a digit a field. */
    fun typeCode(root: View, code: String) {
        val pin = all(root).filterIsInstance<HicePinView>().first()
        all(pin).filterIsInstance<EditText>().sortedBy { it.tag as Int }.forEachIndexed { i, e -> Screens.type(e, code[i].toString()) }
    }

    /** [code] with each digit changed: a code the bank refuses. */
    fun wrongCode(code: String): String = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")

    /** The PIN view under [root] holds no digit (a refused code was cleared). */
    fun codeCleared(root: View): Boolean = all(root).filterIsInstance<HicePinView>().first().result.isEmpty()

    fun screen(activity: Activity): View =
        ((activity as MainActivity).supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()

    /** [v] and every shown view under it. */
    fun all(v: View): List<View> =
        if (!v.isShown) emptyList()
        else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    fun close() {
        // Koin stops even when a screen fails to close, so the next test starts its own.
        try { controller?.pause()?.stop()?.destroy() } finally {
            controller = null
            stopKoin()
        }
    }
}

/** The OTP salt comes from the app's native library, which the JVM host cannot load. */
@Implements(SecretKeyRepository::class)
class ShadowSecretKeyRepository {
    @Implementation
    fun getOtpSalt(): String = "stand-in-salt"
}
