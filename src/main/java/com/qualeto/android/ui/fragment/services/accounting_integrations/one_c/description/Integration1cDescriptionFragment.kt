/*
 * Shows a description screen for a 1C accounting integration and starts its setup. inflateBinding
 * inflates the layout, checks that every required child exists and keeps only the root, the
 * button, the icon button, the scroll view and the toolbar in the binding. Once the view exists,
 * onViewCreated wires the toolbar back action, sends one analytics event tagged with the ONE_C
 * scenario and sets the two button actions. The presenter is put into the lateinit field by the
 * companion presenters binder and must be there before onViewCreated reads its analytics tracker.
 */
package com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.description

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.core.analytics.IntegrationScenario
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.description.Description1cPresenter
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.description.DescriptionView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.PrimaryButton
import app.paging.ViewFinder
import databinding.Integration1cDescriptionBinding
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.ContextUtils
import androidx.navigation.ActionOnlyNavDirections
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
import java.util.Collections
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment

class Integration1cDescriptionFragment: BaseFragment<androidx.viewbinding.ViewBinding>(), DescriptionView {

    // Every required child is looked up; the id of the first missing one is reported.
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The layout is inflated against the container so its layout params resolve, but it is not
        // attached here because attachToRoot is false.
        val view = inflater.inflate(2131558627, container, false)
        // id is overwritten just before each lookup, so when a check fails it still holds the id
        // of the view that was being checked.
        var id = 2131362010
        val button = ViewFinder.findChild<PrimaryButton>(view, 2131362010)
        if (button != null) {
            id = 2131362047
            val iconButton = ViewFinder.findChild<IconButton>(view, 2131362047)
            if (iconButton != null) {
                id = 2131362759
                // This child, the MotionLayout and the ten text views are only checked for
                // presence; none of them is passed to the binding.
                if (ViewFinder.findChild<View>(view, 2131362759) != null) {
                    id = 2131363227
                    if (ViewFinder.findChild<MotionLayout>(view, 2131363227) != null) {
                        // The root is cast only after the first four checks pass; a root that is
                        // not a ConstraintLayout throws ClassCastException rather than the
                        // missing-view error below.
                        val layout = view as ConstraintLayout
                        id = 2131363579
                        val scrollView = ViewFinder.findChild<NestedScrollView>(view, 2131363579)
                        if (scrollView != null) {
                            id = 2131364081
                            val toolbar = ViewFinder.findChild<HiceToolbar>(view, 2131364081)
                            if (toolbar != null) {
                                id = 2131364327
                                if (ViewFinder.findChild<MaterialTextView>(view, 2131364327) != null) {
                                    id = 2131364328
                                    if (ViewFinder.findChild<MaterialTextView>(view, 2131364328) != null) {
                                        id = 2131364329
                                        if (ViewFinder.findChild<MaterialTextView>(view, 2131364329) != null) {
                                            id = 2131364330
                                            if (ViewFinder.findChild<MaterialTextView>(view, 2131364330) != null) {
                                                id = 2131364331
                                                if (ViewFinder.findChild<MaterialTextView>(view, 2131364331) != null) {
                                                    id = 2131364332
                                                    if (ViewFinder.findChild<MaterialTextView>(view, 2131364332) != null) {
                                                        id = 2131364333
                                                        if (ViewFinder.findChild<MaterialTextView>(view, 2131364333) != null) {
                                                            id = 2131364519
                                                            if (ViewFinder.findChild<MaterialTextView>(view, 2131364519) != null) {
                                                                id = 2131364564
                                                                if (ViewFinder.findChild<MaterialTextView>(view, 2131364564) != null) {
                                                                    id = 2131364565
                                                                    if (ViewFinder.findChild<MaterialTextView>(view, 2131364565) != null) {
                                                                        // Reached only when all fourteen lookups succeed.
                                                                        return Integration1cDescriptionBinding(layout, button, iconButton, scrollView, toolbar)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource name, which
        // would replace the message built on the next line.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Read in onViewCreated, so the binder must have assigned it by then; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: Description1cPresenter

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // When binding is null, the safe-call apply that follows skips everything, so no listeners
        // are set and no analytics event is sent.
        super.onViewCreated(view, savedInstanceState)

        (binding as Integration1cDescriptionBinding?)?.apply {
            with(toolbar) {
                setPressLift()
                // Re-dispatch the current insets so the toolbar applies them right away
                rootWindowInsets?.let { dispatchApplyWindowInsets(it) }
                // The toolbar's navigation icon leaves the screen directly, without going through
                // the presenter.
                setOnNavClickListener { navigateBack() }
            }

            scrollView.setRippleWithListener()
            button.setDefaultBackground()

            // The event is sent on every onViewCreated call, so a view recreated for the same
            // fragment reports the start again.
            val analyticsTracker = presenter.analyticsTracker
            val scenario = IntegrationScenario.ONE_C
            val reporter = analyticsTracker.sender
            val event: AnalyticsEvent = AnalyticsEvent.Custom.Named("Services.integrations.start")
            // singletonMap is immutable, so any later attempt to add to these params throws
            // UnsupportedOperationException.
            event.params = Collections.singletonMap("scenario", scenario.value)
            reporter.trackEvent(event)

            // Setting up opens the activation (the dispatcher's 1C click: action 0x7f0a0828).
            button.setOnClickListener { navigateActionFinallyIfExists(ActionOnlyNavDirections(2131363880)) }
            // The page address is taken from a string resource and opened in a custom tab; no
            // result comes back to this fragment.
            iconButton.setOnClickListener { ContextUtils.openCustomTabNoCallback(requireContext(), getString(2132018226)) }
        }
    }

    /**
     * Does nothing for any NavType, so a navigation request sent through this method has no effect
     * on this screen.
     */
    override fun navigateTo(type: NavType) {
    }
}
