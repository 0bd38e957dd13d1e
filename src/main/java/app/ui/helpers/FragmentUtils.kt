/*
 * Collects Fragment extension helpers for dialogs, navigation-component moves, snackbars, sheets,
 * outside links and system-bar styling. The action-based navigation helpers look up the action on
 * the current destination and do nothing when it is missing. They then rebuild NavOptions from
 * that action's own pop-up settings, adding their own animations and, for the slide variants, a
 * nav_type argument. showSnackbar wraps an inflated text binding in a SmallSnackbar and places it
 * by gravity against an optional anchor and the window insets; showSnackbarWithDefaults feeds it a
 * margin taken from a dimension resource. Many helpers first check isAdded, or for a null activity
 * or context, and return quietly.
 */
package app.ui.helpers

import com.qualeto.android.R
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.ui.screen.BaseFragment
import app.binding.item.ConstraintTextBinding
import app.util.UiHelpers
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.core.data.entity.ui.enums.ThemeMode
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.RootSelect
import com.qualeto.core.ui.widget.ButtonBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavControllers
import ui.snackbar.GlitchSnackbar
import ui.snackbar.SmallSnackbar
import ui.snackbar.SmallSnackbarCallback
import ui.snackbar.SmallSnackbarView

/**
 * Shows a ConfirmDialogFragment with no neutral button and returns it so the caller can keep or
 * dismiss it. Title and message each take a resource id or a string; which one wins is left to
 * ConfirmDialogFragment. onCancelListener is passed twice, as the negative-button click and as the
 * cancel action, so both routes call the same lambda.
 */
fun Fragment.showDialog(
    @StringRes titleId: Int? = null,
    @StringRes messageId: Int? = null,
    @StringRes positiveButtonId: Int,
    @StringRes negativeButtonId: Int? = null,
    titleString: String? = null,
    messageString: String? = null,
    onDismissListener: (() -> Unit)? = null,
    onCancelListener: (() -> Unit)? = null,
    onConfirmListener: (() -> Unit)? = null,
    cancelable: Boolean = true
): ConfirmDialogFragment {
    val confirmDialogFragment = ConfirmDialogFragment(
        titleResId = titleId,
        messageResId = messageId,
        positiveButtonResId = positiveButtonId,
        negativeButtonResId = negativeButtonId,
        neutralButtonResId = null,
        title = titleString,
        messageText = messageString,
        onPositiveClick = onConfirmListener,
        onNegativeClick = onCancelListener,
        onNeutralClick = null,
        onDismissAction = onDismissListener,
        onCancelAction = onCancelListener
    )
    // isCancelable is set before show so it already applies when the dialog appears. The dialog
    // goes into this fragment's childFragmentManager, which ties it to this fragment and lets
    // hideAllDialogs find it by recursion.
    confirmDialogFragment.apply {
        isCancelable = cancelable
        show(this@showDialog.childFragmentManager, "")
    }

    return confirmDialogFragment
}

/**
 * The lint suppression is needed because NavController.currentBackStack is a restricted API.
 */
@SuppressLint("RestrictedApi")
fun Fragment.isInBackStack(destinationId: Int): Boolean {
    // Returns true when any back-stack entry, the current destination included, has this
    // destination id. An empty back stack gives false.
    return findNavController().currentBackStack.value.firstOrNull { navBackStack ->
        navBackStack.destination.id == destinationId
    } != null
}

/**
 * Opens the dialer pre-filled with the phone number from the string resource and does not place
 * the call.
 */
fun Fragment.openDialerScreen() {
    val phoneNumber = getString(R.string.strings_contacts_phone_number)
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
    activity?.let {
        // When no app can handle ACTION_DIAL, this returns from openDialerScreen itself, because
        // let is inline, and nothing is started. A null activity likewise does nothing.
        intent.resolveActivity(it.packageManager) ?: return
        it.startActivity(intent)
    }
}

/**
 * Dismisses every DialogFragment in this manager and, depth first, in the child managers of each
 * added fragment. A null manager does nothing.
 */
fun FragmentManager?.hideAllDialogs() {
    this?.fragments?.forEach { fragment ->
        if (fragment is DialogFragment) {
            // dismissAllowingStateLoss also works after the state has been saved, where a plain
            // dismiss would throw.
            fragment.dismissAllowingStateLoss()
        }
        // Only added fragments are searched, since a fragment that is not added has no usable
        // child manager.
        if (fragment.isAdded) {
            fragment.childFragmentManager.hideAllDialogs()
        }
    }
}

/**
 * Does nothing when no view in the activity has focus. requireActivity throws if the fragment is
 * not attached.
 */
fun Fragment.hideFocusedViewKeyboard() {
    requireActivity().currentFocus?.let {
        ViewHelper.hideKeyboard(0, it, false)
    }
}

/**
 * Navigates by the action's id and returns null when the current destination does not define that
 * action. singleTop comes from the action's NavOptions. The caller's pop-up target and flags are
 * used only when the action has NavOptions; otherwise the target is -1 and both flags are false.
 */
fun BaseFragment<*>.navigateActionFinallySingleTop(
    currentDestinationId: Int,
    actionUp: Boolean,
    popUp: Boolean,
    navDirections: NavDirections
): Unit? {
    val navController = NavControllers.findNavController(this.requireActivity())
    return navController.currentDestination?.getAction(navDirections.actionId)?.let { action ->
        val actionOptions = action.navOptions
        val singleTop = actionOptions?.shouldLaunchSingleTop() ?: false
        val finalDestinationId = if (actionOptions != null) currentDestinationId else -1
        val finalUp = if (actionOptions != null) actionUp else false
        val finalPopUp = if (actionOptions != null) popUp else false
        val actionId = navDirections.actionId
        // The arguments are copied into a new Bundle rather than passed as the same object.
        val args = Bundle().apply { putAll(navDirections.arguments) }

        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(singleTop)
            .setPopUpTo(finalDestinationId, finalUp, finalPopUp)
            .build()
        navController.navigate(actionId, args, navOptions)
    }
}

/**
 * Navigates only while the fragment is added and the current destination defines the action. With
 * null options, navigate falls back on the action's own NavOptions.
 */
fun Fragment.navigateActionFinallyIfExists(directions: NavDirections) {
    if (this.isAdded) {
        val navController = findNavController()
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions.actionId, directions.arguments, null)
        }
    }
}

/**
 * navigateUp is called only while the fragment is added; its Boolean result is dropped.
 */
fun Fragment.navigateUp() {
    if (this.isAdded) {
        findNavController().navigateUp()
    }
}

/**
 * Registers onBack with the activity's back dispatcher, bound to viewLifecycleOwner, so the
 * callback is removed when the view is destroyed. It must be called after the view exists, because
 * viewLifecycleOwner throws before that. A null activity registers nothing.
 */
fun BaseFragment<*>.onBackPressed(onBack: OnBackPressedCallback.() -> Unit) {
    val onBackPressedDispatcher = {
        activity?.onBackPressedDispatcher
    }.invoke()
    onBackPressedDispatcher?.let { dispatcher ->
        dispatcher.addCallback(viewLifecycleOwner, onBackPressed = onBack)
    }
}

/**
 * Pops to targetDestinationId, and removes that entry too when inclusive is true. Returns false
 * when the fragment is not added or when nothing was popped.
 */
fun Fragment.popBackStack(targetDestinationId: Int, inclusive: Boolean): Boolean {
    return if (this.isAdded) {
        findNavController().popBackStack(targetDestinationId, inclusive)
    } else {
        false
    }
}

/**
 * Builds and shows a small snackbar. messageString wins over messageResId, and iconId becomes the
 * text's start drawable, where 0 means none. Nothing is shown when the activity is null or when
 * ViewHelper.findTransitionRoot returns no parent.
 */
fun Fragment.showSnackbar(
    @StringRes messageResId: Int? = null,
    messageString: String? = null,
    @DrawableRes iconId: Int? = null,
    anchor: View? = null,
    gravity: Int = Gravity.TOP,
    marginBottom: Int = 0,
    performHapticFeedbackAction: Boolean = false,
    dismissListener: (() -> Unit)? = null
) {
    // Stays null unless a parent was found, so the show() call at the end becomes a no-op in that
    // case.
    var transientBottomBar: SmallSnackbar? = null
    // An anchor not laid out yet (a screen shown again) has no bottom to sit under: shown once it has.
    if (anchor != null && anchor.isShown && !anchor.isLaidOut) return anchor.doOnLayout { anchor.post { showSnackbar(messageResId, messageString, iconId, anchor, gravity, marginBottom, performHapticFeedbackAction, dismissListener) } }
    activity?.let {
        // Without an anchor, the activity's content view is the target. The !! throws if that view
        // is missing.
        val targetView = anchor ?: it.findViewById<View>(android.R.id.content)!!
        val scope = lifecycle.coroutineScope
        val parent = ViewHelper.findTransitionRoot(targetView)
        if (parent != null) {
            val context = targetView.context
            // The binding is inflated with attachToParent true, so its views are already children
            // of snackbarView.
            val snackbarView = SmallSnackbarView(context, null, 0, 0)
            snackbarView.binding = ConstraintTextBinding.inflate(LayoutInflater.from(context), snackbarView, true)
            // The view starts invisible and is made visible by a runnable posted to targetView.
            // The coroutine on Dispatchers.Main is dispatched, not run at once, so the runnable is
            // queued only after show() below has been called. Because the scope is the fragment's
            // lifecycle scope, a fragment destroyed before then cancels it and the view stays
            // invisible.
            snackbarView.visibility = View.INVISIBLE
            snackbarView.binding?.let { binding ->
                binding.textView.text = messageString
                    ?: messageResId?.let { resId -> targetView.context.getString(resId) }
                binding.textView.setCompoundDrawablesWithIntrinsicBounds(iconId ?: 0, 0, 0, 0)
            }
            scope.launch(Dispatchers.Main) {
                targetView.post { snackbarView.visibility = View.VISIBLE }
            }

            val snackbar = SmallSnackbar(parent, snackbarView, snackbarView)
            transientBottomBar = snackbar
            val snackbarLayout = snackbar.view
            // The transparent background and zero padding leave only the inflated binding visible
            // as the snackbar's look.
            snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
            snackbarLayout.setPadding(0, 0, 0, 0)
            val snackbarContext = snackbar.context
            // Gravity and margins are applied only for FrameLayout or CoordinatorLayout params.
            // Other parent types keep their defaults. Any gravity other than TOP or BOTTOM sets
            // the gravity but no margin.
            if (snackbarLayout.layoutParams is FrameLayout.LayoutParams) {
                val params = snackbarLayout.layoutParams as FrameLayout.LayoutParams
                params.gravity = gravity
                when (gravity) {
                    Gravity.TOP -> {
                        // Places the snackbar below the anchor's bottom edge. For example, an
                        // anchor with bottom 120 and a margin that dpToPx turns into 16 px give a
                        // topMargin of 136. Without an anchor, only the margin is used.
                        val anchorBottom = anchor?.bottom ?: 0
                        params.topMargin = UiHelpers.dpToPx(snackbarContext.resources, marginBottom, 0) + anchorBottom
                    }
                    Gravity.BOTTOM -> {
                        val insets = ViewCompat.getRootWindowInsets(parent)
                        // the keyboard inset wins over the system bars while it is shown
                        val bottomInset = if (insets != null) {
                            if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                            } else {
                                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                            }
                        } else {
                            0
                        }
                        // This is the anchor's height plus the bottom inset, so the snackbar stays
                        // above the keyboard or system bars. For example, an anchor with top 100,
                        // bottom 148 and a keyboard inset of 300 gives 48 + 300 = 348, added to the dpToPx margin.
                        val anchorOffset = (anchor?.bottom ?: 0) - (anchor?.top ?: 0) + bottomInset
                        params.bottomMargin = UiHelpers.dpToPx(snackbarContext.resources, marginBottom, 0) + anchorOffset
                    }
                }
                snackbarLayout.layoutParams = params
            } else if (snackbarLayout.layoutParams is CoordinatorLayout.LayoutParams) {
                // This branch repeats the FrameLayout one for a CoordinatorLayout parent.
                val params = snackbarLayout.layoutParams as CoordinatorLayout.LayoutParams
                params.gravity = gravity
                when (gravity) {
                    Gravity.TOP -> {
                        val anchorBottom = anchor?.bottom ?: 0
                        params.topMargin = UiHelpers.dpToPx(snackbarContext.resources, marginBottom, 0) + anchorBottom
                    }
                    Gravity.BOTTOM -> {
                        val insets = ViewCompat.getRootWindowInsets(parent)
                        // the keyboard inset wins over the system bars while it is shown
                        val bottomInset = if (insets != null) {
                            if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                            } else {
                                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                            }
                        } else {
                            0
                        }
                        // The bottom inset is subtracted here, not added as in the FrameLayout
                        // branch. With the same anchor from 100 to 148 and a 300 px keyboard,
                        // anchorOffset is 48 - 300 = -252.
                        val anchorOffset = (anchor?.bottom ?: 0) - (anchor?.top ?: 0) - bottomInset
                        params.bottomMargin = UiHelpers.dpToPx(snackbarContext.resources, marginBottom, 0) + anchorOffset
                    }
                }
                snackbarLayout.layoutParams = params
            }
            // The duration is fixed at 2000 for every snackbar shown by this function.
            snackbar.duration = 2000
            // The callback gets the view, the haptic flag, the parent and the dismiss listener. It
            // is the only place performHapticFeedbackAction and dismissListener are used.
            snackbar.addCallback(
                SmallSnackbarCallback(snackbarView, performHapticFeedbackAction, parent, dismissListener)
            )
        }
        // A safe call, so when no parent was found the function ends without showing anything.
        transientBottomBar?.show()
    }
}

/**
 * Shows a GlitchSnackbar sheet and returns it, or returns null when the message is empty or the
 * activity is null. It is made on the buttonBar when one is given, otherwise on the activity's
 * content view. A missing dismissListener becomes an empty lambda.
 */
fun Fragment.showSheet(
    message: String,
    themeMode: ThemeMode = ThemeMode.DARK,
    actionLabel: String? = null,
    actionListener: (View) -> Unit = {},
    buttonBar: ButtonBar? = null,
    dismissListener: (() -> Unit)? = null
): GlitchSnackbar? {
    var transientBottomBar: GlitchSnackbar? = null

    if (message.isNotEmpty()) {
        val activity = activity
        if (activity != null) {
            transientBottomBar = GlitchSnackbar.make(
                buttonBar ?: activity.findViewById<View>(android.R.id.content)!!,
                lifecycle.coroutineScope,
                message,
                actionLabel,
                buttonBar,
                actionListener,
                dismissListener ?: {},
            )
            transientBottomBar?.show()
        }
    }
    return transientBottomBar
}

/**
 * Opens url through openCustomTab. The error sheet is shown only while the fragment is still
 * added, since getString throws once the fragment is detached. A null context opens nothing.
 */
fun Fragment.openDeepLink(
    url: String
) {
    val onError: () -> Unit = { showSheet(message = getString(R.string.strings_empty_page_error_description)) }
    context?.let { context ->
        context.openCustomTab(url) {
            if (isAdded) onError()
        }
    }
}

fun BaseFragment<*>.openLink(
    url: String?
) {
    val context = context ?: return
    // Any exception from startActivity, such as no app handling the URI, is caught here and shows
    // the error sheet instead.
    runCatching {
        val safeUrl = if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            url.orEmpty()
        } else {
            "https://$url"
        }
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(safeUrl)))
    }.onFailure {
        showSheet(message = getString(R.string.strings_empty_page_error_description))
    }
}

/**
 * Opens uri in an ACTION_VIEW intent with read permission granted. onError runs when no activity
 * resolves the intent. A null activity calls neither onError nor startActivity.
 */
fun Fragment.openSystemSetting(
    uri: Uri,
    onError: (() -> Unit)
) {
    // Setting flags replaces every flag on the intent with the single read-permission flag.
    val intent = Intent(Intent.ACTION_VIEW).apply { flags = Intent.FLAG_GRANT_READ_URI_PERMISSION }.apply { this.data = uri }
    activity?.let {
        if (intent.resolveActivity(it.packageManager) == null) {
            onError()
        } else {
            it.startActivity(intent)
        }
    }
}

/**
 * Pops without adding any navigation event, so the caller's screen simply returns to that entry.
 */
fun Fragment.navigateToStartDestinationFinally() {
    if (this.isAdded) {
        // This pops every entry above the root's tabs (id_7f0a069a) and keeps that entry itself.
        findNavController().popBackStack(R.id.id_7f0a069a, false)
    }
}

fun Fragment.postStartDestinationCommand(rootId: Int) {
    if (this.isAdded) {
        // Back to the root's tabs (id_7f0a069a): popping to the graph itself (navigation_host_graph)
        // emptied the main back stack, the tabs then shown with no destination to navigate from.
        findNavController().popBackStack(R.id.id_7f0a069a, false)
        // The RootSelect event is posted only after the pop has been requested, and only while the
        // fragment is added. The root is chosen by whoever receives the event.
        EventBus.post(RootSelect(rootId))
    }
}

/**
 * Sets layout-stable, hide-navigation layout and light status-bar flags, replacing any earlier
 * system UI flags. The light navigation-bar flag is added only on API 26 and up.
 */
fun BaseFragment<*>.applyNavigationBarColor() {
    val window = activity?.window ?: return
    val context = activity ?: return

    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility.or(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
    }

    // getIdentifier returns 0 when the platform has no such resource. In that case the navigation
    // bar color is left unchanged.
    val resourceId = context.resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
    if (resourceId > 0) {
        // interaction mode 2 is gesture navigation
        val isGestureMode = context.resources.getInteger(resourceId) == 2
        if (!isGestureMode) {
            // Only button navigation gets the background_fields color; in gesture mode the color
            // stays as it was.
            window.navigationBarColor = context.getColor(R.color.background_fields)
        }
    }
}

/**
 * Navigates by the action with slide animations, copying launchSingleTop, the pop-up target,
 * inclusive and saveState from the action's own NavOptions. An action without NavOptions gives no
 * single-top, a target of -1 and both flags false. A missing action returns before anything else.
 */
fun Fragment.navigateWithSlide(
    navDirections: NavDirections
) {
    val navController = NavControllers.findNavController(requireActivity())
    val action = navController.currentDestination?.getAction(navDirections.actionId) ?: return
    val navOptions = action.navOptions
    val finalLaunchSingleTop: Boolean
    val finalInclusive: Boolean
    val finalSaveState: Boolean
    var finalPopUpId = -1
    var finalPopUpRoute: String? = null

    if (navOptions != null) {
        finalLaunchSingleTop = navOptions.shouldLaunchSingleTop()
        finalInclusive = navOptions.isPopUpToInclusive()
        finalSaveState = navOptions.shouldPopUpToSaveState()

        // A route target is kept as a route; only when the action has none is popUpToId used.
        val actualPopUpRoute = navOptions.popUpToRoute
        if (actualPopUpRoute != null) {
            finalPopUpRoute = actualPopUpRoute
        } else {
            finalPopUpId = navOptions.popUpToId
        }
    } else {
        finalLaunchSingleTop = false
        finalInclusive = false
        finalSaveState = false
    }

    if (this.isAdded) {
        // nav_type is set to the SLIDE name in a copy of the arguments, for the destination to
        // read.
        val args = Bundle().apply { putAll(navDirections.arguments) }.apply { putString("nav_type", NavType.SLIDE.name) }
        val builder = NavOptions.Builder().setLaunchSingleTop(finalLaunchSingleTop)

        // An action that pops up to a route keeps the route, otherwise the destination id
        val popUpRoute = finalPopUpRoute
        if (popUpRoute != null) {
            builder.setPopUpTo(popUpRoute, finalInclusive, finalSaveState)
        } else {
            builder.setPopUpTo(finalPopUpId, finalInclusive, finalSaveState)
        }
        val options = builder
            .setEnterAnim(R.anim.nav_default_enter_slide_animation)
            .setExitAnim(R.anim.nav_default_exit_slide_animation)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_slide_animation)
            .setPopExitAnim(R.anim.nav_default_pop_exit_slide_animation)
            .build()
        navController.navigate(navDirections.actionId, args, options)
    }
}

/**
 * Same as navigateWithSlide, but nav_type is SLIDE_TOP and the four animations are the top set.
 */
fun Fragment.navigateWithSlideTop(
    navDirections: NavDirections
) {
    val navController = NavControllers.findNavController(requireActivity())
    val action = navController.currentDestination?.getAction(navDirections.actionId) ?: return
    val navOptions = action.navOptions
    val finalLaunchSingleTop: Boolean
    val finalInclusive: Boolean
    val finalSaveState: Boolean
    var finalPopUpId = -1
    var finalPopUpRoute: String? = null

    if (navOptions != null) {
        finalLaunchSingleTop = navOptions.shouldLaunchSingleTop()
        finalInclusive = navOptions.isPopUpToInclusive()
        finalSaveState = navOptions.shouldPopUpToSaveState()

        val actualPopUpRoute = navOptions.popUpToRoute
        if (actualPopUpRoute != null) {
            finalPopUpRoute = actualPopUpRoute
        } else {
            finalPopUpId = navOptions.popUpToId
        }
    } else {
        finalLaunchSingleTop = false
        finalInclusive = false
        finalSaveState = false
    }

    if (this.isAdded) {
        val args = Bundle().apply { putAll(navDirections.arguments) }.apply { putString("nav_type", NavType.SLIDE_TOP.name) }
        val builder = NavOptions.Builder().setLaunchSingleTop(finalLaunchSingleTop)

        // An action that pops up to a route keeps the route, otherwise the destination id
        val popUpRoute = finalPopUpRoute
        if (popUpRoute != null) {
            builder.setPopUpTo(popUpRoute, finalInclusive, finalSaveState)
        } else {
            builder.setPopUpTo(finalPopUpId, finalInclusive, finalSaveState)
        }
        val options = builder
            .setEnterAnim(R.anim.nav_default_enter_top_animation)
            .setExitAnim(R.anim.nav_default_exit_top_animation)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_top_animation)
            .setPopExitAnim(R.anim.nav_default_pop_exit_top_animation)
            .build()

        navController.navigate(navDirections.actionId, args, options)
    }
}

/**
 * Same option copying as navigateWithSlide, but it uses the fragment's own findNavController. It
 * also passes the arguments as they are, with no nav_type.
 */
fun Fragment.navigateWithoutAnimation(
    navDirections: NavDirections
) {
    val navController = findNavController()
    val action = navController.currentDestination?.getAction(navDirections.actionId) ?: return
    val navOptions = action.navOptions
    val finalLaunchSingleTop: Boolean
    val finalInclusive: Boolean
    val finalSaveState: Boolean
    var finalPopUpId = -1
    var finalPopUpRoute: String? = null

    if (navOptions != null) {
        finalLaunchSingleTop = navOptions.shouldLaunchSingleTop()
        finalInclusive = navOptions.isPopUpToInclusive()
        finalSaveState = navOptions.shouldPopUpToSaveState()

        val actualPopUpRoute = navOptions.popUpToRoute
        if (actualPopUpRoute != null) {
            finalPopUpRoute = actualPopUpRoute
        } else {
            finalPopUpId = navOptions.popUpToId
        }
    } else {
        finalLaunchSingleTop = false
        finalInclusive = false
        finalSaveState = false
    }

    if (this.isAdded) {
        val builder = NavOptions.Builder().setLaunchSingleTop(finalLaunchSingleTop)

        // An action that pops up to a route keeps the route, otherwise the destination id
        val popUpRoute = finalPopUpRoute
        if (popUpRoute != null) {
            builder.setPopUpTo(popUpRoute, finalInclusive, finalSaveState)
        } else {
            builder.setPopUpTo(finalPopUpId, finalInclusive, finalSaveState)
        }
        // An enter animation of -1 means none, so the new screen appears at once, while exit and
        // both pop animations still slide.
        val options = builder
            .setEnterAnim(-1)
            .setExitAnim(R.anim.nav_default_exit_slide_animation)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_slide_animation)
            .setPopExitAnim(R.anim.nav_default_pop_exit_slide_animation)
            .build()
        navController.navigate(navDirections.actionId, navDirections.arguments, options)
    }
}

/**
 * showSnackbar with the app's usual defaults: shown at the top, under anchorView when given.
 * marginRes is a dimension resource for the offset (0 for none); isError adds haptic feedback.
 */
fun Fragment.showSnackbarWithDefaults(
    @StringRes messageRes: Int? = null,
    message: String? = null,
    @DrawableRes iconRes: Int? = null,
    anchorView: View? = null,
    gravity: Int = Gravity.TOP,
    marginRes: Int = 0,
    isError: Boolean = false,
    dismissListener: (() -> Unit)? = null
) {
    // showSnackbar takes the margin in dp.
    val marginDp = if (marginRes != 0) {
        (resources.getDimension(marginRes) / resources.displayMetrics.density).toInt()
    } else {
        // A marginRes of 0 skips the resource lookup and means no margin.
        0
    }
    // getDimension gives pixels, and dividing by density gives dp, truncated by toInt. For
    // example, 24 px at density 3.0 is 8 dp, and 25 px is also 8. isError is passed as the
    // haptic-feedback flag.
    showSnackbar(messageRes, message, iconRes, anchorView, gravity, marginDp, isError, dismissListener)
}
