/*
 * Start screen offering login, demo and registration, backed by a Moxy presenter built from
 * navigation arguments and Koin dependencies. inflateBinding checks five required children in
 * order and builds the binding. onViewCreated lets the window draw under the navigation bar and
 * wires each button to a navigation action. onDestroyView applies the navigation bar colour again
 * once the view is gone.
 */
package com.qualeto.android.feature.startscreen.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.TextButton
import app.ui.helpers.applyNavigationBarColor
import app.ui.helpers.setDefaultBackground
import androidx.navigation.fragment.findNavController
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get
import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.android.domain.entity.config.DisabledFeatures
import features.FeatureToggles
import startscreenbinding.FeatureStartScreenLayoutBinding

class StartScreenFragment : BaseFragment<ViewBinding>(), StartScreenView {

    /**
     * Arguments are read lazily from the fragment's bundle, so reading args before arguments are
     * set throws IllegalStateException.
     */
    val args: StartScreenFragmentArgs by NavArgsLazy(StartScreenFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * The presenter is stored in mvpDelegate under a key built from its class name. The factory
     * runs only when no presenter exists under that key, and args are read at that moment.
     */
    val presenter: StartScreenPresenter by MoxyKtxDelegate(
        mvpDelegate,
        StartScreenPresenter::class.java.name + ".presenter"
    ) {
        // The three get() calls resolve the session provider, analytics and router from Koin by
        // the constructor's parameter types.
        StartScreenPresenter(args.isNeedRedirectToRequestOtp, get(), get(), get())
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.feature_start_screen_layout, group, false)
        // id follows the lookup order primaryButton, textButton, secondaryButton, animationView,
        // titleView, so a missing view is reported by its own resource name.
        var id = R.id.primaryButton
        val primaryButton = ViewBindings.findChildViewById<PrimaryButton>(view, R.id.primaryButton)
        if (primaryButton != null) {
            id = R.id.textButton
            val textButton = ViewBindings.findChildViewById<TextButton>(view, R.id.textButton)
            if (textButton != null) {
                id = R.id.secondaryButton
                val secondaryButton = ViewBindings.findChildViewById<PrimaryButton>(view, R.id.secondaryButton)
                if (secondaryButton != null) {
                    id = R.id.animationView
                    // animationView and titleView must exist, but they are not stored in the
                    // binding.
                    if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView) != null) {
                        id = R.id.titleView
                        if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.titleView) != null) {
                            return FeatureStartScreenLayoutBinding(
                                view as ConstraintLayout,
                                primaryButton,
                                textButton,
                                secondaryButton
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * This is a getter, so the NavController is looked up on each click rather than cached.
     */
    private val navigator get() = findNavController()

    override fun onDestroyView() {
        super.onDestroyView()
        // Applies the navigation bar colour again after this view, which may have made the bar
        // transparent, is destroyed.
        applyNavigationBarColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FeatureStartScreenLayoutBinding?)?.apply {
            // The window setup sits inside textButton.run only for scope; it works on the
            // fragment's activity, not on the button.
            textButton.run {
                activity?.let { fragmentActivity ->
                    fragmentActivity.window?.apply {
                        // Lets content lay out behind the navigation bar while keeping the layout
                        // stable as the system bars show or hide.
                        decorView.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        // getIdentifier returns 0 when the system integer is absent, and the check
                        // below then leaves the bar colour unchanged.
                        val resourceId: Int = fragmentActivity.resources
                            .getIdentifier("config_navBarInteractionMode", "integer", "android")
                        // 2 — жестовая навигация, для нее цвет панели не меняется
                        if (resourceId > 0 && fragmentActivity.resources.getInteger(resourceId) != 2) {
                            navigationBarColor = Color.TRANSPARENT
                        }
                    }
                }
                setDefaultBackground()
                setOnClickListener { navigator.navigate(StartScreenFragmentDirections.toLogin()) }
            }
            // Registration begins with the promo code unless RKO_FL_PROMOCODE is switched off
            // (app.ui.listener.DispatchingClickListener's start of registration); then it opens
            // directly, with the default authMode, RKO.
            secondaryButton.setOnClickListener {
                // FeatureToggles is resolved from Koin on each click, so the toggle is read at tap
                // time.
                if (!get<FeatureToggles>().isDisabled(DisabledFeatures.RKO_FL_PROMOCODE)) {
                    navigator.navigate(ActionOnlyNavDirections(R.id.toPromocode))
                } else {
                    navigator.navigate(ToRegistration())
                }
            }
            primaryButton.setOnClickListener { navigator.navigate(StartScreenFragmentDirections.toDemo()) }
        }
    }
}
