/*
 * A preview screen lists the steps of accounting activation, opens an info link, and starts OTP
 * confirmation. inflateBinding builds a ListToolbarBinding by hand, and only after every required
 * child view is found. onViewCreated wires the toolbar, the info text and the button. The
 * presenter drives the screen through setLoading, showActivationSteps and showConfirmation.
 * showConfirmation navigates to the OTP confirmation step with the confirmation data and phone
 * number.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.application.preview

import accounting.activation.ActivateFragmentArgs
import accounting.activation.ToAccountingOtp
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.preview.ActivatePresenter
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.preview.ActivateView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import app.flow.ListToolbarBinding
import app.ui.helpers.addDivider
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.setPressFeedback
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment
import app.showcase.ActivateData
import app.showcase.ActivateInfoAdapterDelegate
import androidx.viewbinding.ViewBindings
import androidx.navigation.NavArgsLazy
import app.ui.helpers.ContextUtils

class ActivateFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), ActivateView {

    @InjectPresenter
    lateinit var presenter: ActivatePresenter

    /**
     * The arguments are parsed lazily, and the presenter binder reads them on creation. A fragment
     * without an arguments bundle throws IllegalStateException there.
     */
    val args: ActivateFragmentArgs by NavArgsLazy(ActivateFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * The layout is inflated with attachToParent false, and nine child ids are then checked in a
     * fixed order. Five of those views must be present even though the binding keeps only the
     * root, the button, the list, the toolbar and one text view.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        val root = inflater.inflate(R.layout.fragment_activate_application, container, false)
        // Each required child view is checked in turn; the id of the first missing one is reported.
        var id = 2131362010
        val button = ViewBindings.findChildViewById<PrimaryButton>(root, 2131362010)
        if (button != null) {
            id = 2131362438
            if (ViewBindings.findChildViewById<ConstraintLayout>(root, 2131362438) != null) {
                id = 2131362676
                if (ViewBindings.findChildViewById<ConstraintLayout>(root, 2131362676) != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    // It fills two constructor slots.
                    val layout = root as ConstraintLayout
                    id = 2131363494
                    val list = ViewBindings.findChildViewById<RecyclerView>(root, 2131363494)
                    if (list != null) {
                        id = 2131363579
                        if (ViewBindings.findChildViewById<NestedScrollView>(root, 2131363579) != null) {
                            id = 2131364081
                            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(root, 2131364081)
                            if (toolbar != null) {
                                id = 2131364439
                                val text = ViewBindings.findChildViewById<MaterialTextView>(root, 2131364439)
                                if (text != null) {
                                    id = 2131364440
                                    if (ViewBindings.findChildViewById<MaterialTextView>(root, 2131364440) != null) {
                                        id = 2131364564
                                        if (ViewBindings.findChildViewById<MaterialTextView>(root, 2131364564) != null) {
                                            // This point is reached only if all nine lookups
                                            // succeeded.
                                            return ListToolbarBinding(layout, button, layout, list, toolbar, text)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, if the button exists but 2131362438
        // does not, id is 2131362438 and its resource name goes into the NullPointerException
        // message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ListToolbarBinding?)?.run {
            // The content view gets press feedback, and the toolbar's navigation click performs
            // the activity's back press.
            content.setPressFeedback()
            toolbar.setOnNavClickListener {
                requireActivity().onBackPressed()
            }
            text.setOnClickListener {
                // The info text opens its link (the dispatcher's kind 17 for this screen).
                ContextUtils.openCustomTabNoCallback(requireContext(), getString(2132017713))
            }
            // The button only asks the presenter for an OTP, and the presenter responds through
            // setLoading and showConfirmation.
            button.setOnClickListener {
                presenter.requestOtp()
            }
        }
    }

    /**
     * The confirmation data and phone number are passed in the ToAccountingOtp direction, which is
     * navigated with a slide transition.
     */
    override fun showConfirmation(otpData: ConfirmationData, phoneNumber: String) {
        navigateWithSlide(
                ToAccountingOtp(
                        otpData,
                        phoneNumber
                )
        )
    }

    /**
     * The button shows or hides its own progress state. If the binding is null, the call does
     * nothing.
     */
    override fun setLoading(visible: Boolean) {
        val binding = binding as ListToolbarBinding?
        binding?.button?.setVisibleProgress(visible)
    }

    /**
     * Each call installs a new delegation adapter that holds the given steps and adds an
     * item_divider decoration with the argument 1.
     */
    override fun showActivationSteps(steps: List<ActivateData>) {
        val binding = binding as ListToolbarBinding?
        binding?.list?.apply {
            adapter = com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter(ActivateInfoAdapterDelegate()).apply {
                items = steps
            }
            addDivider(R.drawable.item_divider, 1)
        }
    }
}
