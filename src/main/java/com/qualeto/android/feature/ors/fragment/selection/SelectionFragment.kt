/*
 * Hosts the selection screen as a Moxy view. It builds its view binding by hand and sends clicks
 * on the company type row, the RKO row and the failed-to-load view to the presenter. The presenter
 * answers through the view state by calling the setters below, which forward to the bound views.
 * Each of the three setters reads the nullable binding and does nothing while it is absent.
 */
package com.qualeto.android.feature.ors.fragment.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import databinding.SelectionFragmentBinding
import app.ui.helpers.setPressLift
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get

class SelectionFragment : BaseFragment<SelectionFragmentBinding>(), SelectionView {

    /**
     * Moxy keeps the presenter under this tag, so the factory, and its three Koin lookups, runs
     * only when no presenter is stored for that tag yet.
     */
    val presenter by MoxyKtxDelegate(mvpDelegate, SelectionPresenter::class.java.name + ".presenter") {
        SelectionPresenter(get(), get(), get())
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SelectionFragmentBinding {
        // Inflated without attaching, so the container only supplies layout params and the caller
        // decides when to add the view.
        val view = inflater.inflate(2131558713, container, false)
        // Id of the view being looked up, reported when it is missing from the layout
        var id = 2131362640
        // Each step sets id before its lookup. If a lookup returns null, the block exits and the
        // code below names that id. The binding is returned only when all eleven views exist,
        // although just five of them are passed to it; the others are only checked for presence.
        run {
            val failedToLoadView = ViewBindings.findChildViewById<FailedToLoadPageView>(view, id) ?: return@run
            id = 2131363041
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131363090
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131363125
            val companyTypeLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131363127
            val rkoLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id) ?: return@run
            id = 2131364283
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364284
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364285
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364461
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364462
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            return SelectionFragmentBinding(view as ConstraintLayout, failedToLoadView, companyTypeLayout, rkoLayout, toolbar)
        }
        // getResourceName turns the numeric id into its readable package:type/entry name for the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setFadeVisible(visible: Boolean) {
        binding?.failedToLoadView?.setFadeVisible(visible)
    }

    override fun setProgressVisible(visible: Boolean) {
        binding?.failedToLoadView?.setVisibleProgressBar(visible)
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        // Only the company type row is toggled, so the RKO row stays clickable whatever is passed.
        binding?.companyTypeLayout?.isEnabled = enabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns without wiring any listener when there is no binding.
        val binding = binding ?: return
        val toolbar = binding.toolbar
        toolbar.setPressLift()
        toolbar.setOnNavClickListener { findNavController().navigateUp() }
        binding.companyTypeLayout.setOnClickListener {
            // The tapped row itself is handed to the presenter along with the click.
            presenter.companyTypeClick(binding.companyTypeLayout)
        }
        binding.rkoLayout.setOnClickListener {
            presenter.onRkoClick()
        }
        binding.failedToLoadView.setOnClickListener {
            presenter.companyTypeResendClick()
        }
    }
}
