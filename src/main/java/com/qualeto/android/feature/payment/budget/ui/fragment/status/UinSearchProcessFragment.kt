/*
 * Status screen whose layout holds a toolbar, a primary button and a StatusPageView, with a
 * presenter injected through the generated binder. createViewBinding inflates and checks the
 * views, and onViewCreated wires the controls. Both the toolbar's navigation click and the button
 * finish the whole hosting activity rather than popping this fragment.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import app.binding.FragmentUinSearchProcessBinding
import app.ui.helpers.setPressFeedback
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment
import app.paging.ViewFinder

class UinSearchProcessFragment : BaseFragment<FragmentUinSearchProcessBinding>(), UinSearchProcessView {

    @InjectPresenter
    lateinit var presenter: UinSearchProcessPresenter

    // Binds the layout's views; fails naming the first required view that is missing.
    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup,
    ): FragmentUinSearchProcessBinding {
        // The layout is inflated without attaching it to the container, because the host attaches
        // the returned root itself.
        val view = layoutInflater.inflate(2131558712, container, false)
        // missingId is updated before each lookup, so when one fails it holds that view's id and
        // the exception names the exact missing view.
        var missingId = 2131362070
        val button = ViewFinder.findChildViewById<PrimaryButton>(view, 2131362070)
        if (button != null) {
            val root = view as ConstraintLayout
            missingId = 2131364081
            val toolbar = ViewFinder.findChildViewById<HiceToolbar>(view, 2131364081)
            if (toolbar != null) {
                missingId = 2131364608
                // The StatusPageView is only checked for presence and is not kept in the binding.
                if (ViewFinder.findChildViewById<StatusPageView>(view, 2131364608) != null) {
                    // The ConstraintLayout root is passed twice, once as the binding root and once
                    // as the content view that gets press feedback.
                    return FragmentUinSearchProcessBinding(root, button, root, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // binding can be null once the view is gone, so the wiring is skipped in that case instead
        // of crashing.
        binding?.apply {
            content.setPressFeedback()
            toolbar.setOnNavClickListener { requireActivity().finish() }
            button.setOnClickListener { requireActivity().finish() }
        }
    }
}
