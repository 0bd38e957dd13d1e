/*
 * Shows a list of bindings that the user can switch, and offers an action sheet for a single
 * binding. The presenter is created lazily from the navigation arguments and is kept by Moxy
 * across configuration changes. The presenter then drives the screen through showProgress,
 * showCardNumber, showBindings and showBinding. Toggles in the list go back to
 * presenter.onBindingSwitch, and back navigation from the toolbar or the system goes to
 * presenter.back. The last sheet shown is stored in snackbar so a new one can replace it and
 * onDestroyView can dismiss it.
 */
package com.qualeto.android.ui.fragment.profile.sbp_settings.charge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.diff.BindingDiffCallback
import app.flow.ChargeManagementBinding
import app.ui.charge.BindingClickListener
import app.ui.charge.ChargeManagementFragmentArgs
import app.ui.helpers.onBackPressed as addOnBackPressedCallback
import app.ui.helpers.setPressLift
import app.ui.helpers.setRipple
import app.ui.helpers.ViewHelper.setRipple
import app.ui.helpers.showSheet
import app.ui.screen.BaseFragment
import chargelist.BindingItemDelegate
import chargelist.HeaderTextDelegate
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.domain.entity.sbp.c2b.Binding
import com.qualeto.android.presentation.presenter.profile.sbp_settings.charge.ChargeManagementPresenter
import com.qualeto.android.presentation.presenter.profile.sbp_settings.charge.ChargeManagementView
import com.qualeto.core.ui.widget.HiceToolbar
import moxy.ktx.MoxyKtxDelegate
import ui.snackbar.GlitchSnackbar

class ChargeManagementFragment : BaseFragment<ViewBinding>(), ChargeManagementView {

    /**
     * Parsed lazily from the fragment's arguments, so it is first read when the presenter factory
     * runs, after the arguments are attached.
     */
    val args: ChargeManagementFragmentArgs by navArgs()

    /**
     * Moxy stores the presenter under the class name plus ".presenter", so the factory below runs
     * only when no stored presenter exists, for example on first creation and not after rotation.
     */
    val presenter: ChargeManagementPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ChargeManagementPresenter::class.java.name + ".presenter"
    ) {
        ChargeManagementPresenter(args)
    }

    /**
     * Does nothing when the view binding is null, for example before onCreateView or after the
     * view is destroyed.
     */
    override fun navigateTo(type: NavType) {
        (viewBinding as ChargeManagementBinding?)?.toolbar?.setNavIcon(type)
    }

    /**
     * Checks the three required children in order, and id always holds the one being checked. If
     * the list is found but the toolbar is missing, id still holds the toolbar id when the
     * exception is built, so the message names the first missing view.
     */
    override fun inflateBinding(inflater: LayoutInflater, root: ViewGroup): ViewBinding {
        val view = inflater.inflate(2131558700, root, false)
        var id = 2131363503
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363503)
        if (recyclerView != null) {
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
            if (toolbar != null) {
                id = 2131364433
                val titleView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364433)
                if (titleView != null) {
                    // The root must be a ConstraintLayout, otherwise this cast throws.
                    return ChargeManagementBinding(view as ConstraintLayout, recyclerView, toolbar, titleView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the binding is null, nothing is wired, including the back-press callback.
        val binding = viewBinding as ChargeManagementBinding?
        if (binding != null) {
            binding.toolbar.setup()
            binding.recyclerView.setup()
            // System back goes to the same presenter.back as the toolbar navigation icon.
            addOnBackPressedCallback {
                presenter.back()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses only a sheet that is still on screen, so a sheet left open does not outlive
        // the view.
        snackbar?.let {
            if (it.isShown) it.dismiss()
        }
    }

    /**
     * Title and list are mutually exclusive: show = true makes the title VISIBLE and the list
     * GONE, and show = false does the reverse.
     */
    override fun showProgress(show: Boolean) {
        (viewBinding as ChargeManagementBinding?)?.titleView?.visibility = if (show) View.VISIBLE else View.GONE
        (viewBinding as ChargeManagementBinding?)?.recyclerView?.visibility = if (show.not()) View.VISIBLE else View.GONE
    }

    var snackbar: GlitchSnackbar? = null

    override fun showBinding(id: Int, binding: Binding) {
        // Keeps at most one sheet visible by dismissing the previous one before a new one replaces
        // it in snackbar.
        if (snackbar?.isShown == true) snackbar?.dismiss()
        snackbar = showSheet(
            message = getString(2132017507),
            actionLabel = getString(2132017401).uppercase(),
            actionListener = BindingClickListener(this, id, binding)::onClick
        )
    }

    private fun HiceToolbar.setup() {
        // Toolbar lift on press, with navigation clicks going to presenter.back.
        setPressLift()
        setOnNavClickListener { presenter.back() }
    }

    private fun RecyclerView.setup() {
        // The ripple takes a dimension resource and is set before the layout manager and adapter.
        setRipple(dimenRes = 2131166154)
        layoutManager = LinearLayoutManager(requireContext())
        // Diffs run off the main thread using BindingDiffCallback. Two delegates render the rows,
        // and binding rows forward their switch changes to presenter.onBindingSwitch.
        adapter = AsyncListDifferDelegationAdapter(
            BindingDiffCallback(),
            BindingItemDelegate(presenter::onBindingSwitch),
            HeaderTextDelegate()
        )
    }

    override fun showCardNumber(cardNumber: String?) {
        (viewBinding as ChargeManagementBinding?)?.titleView?.text = getString(2132017505, cardNumber)
    }

    /**
     * The update is dropped silently when the view is gone or the adapter is not a
     * AsyncListDifferDelegationAdapter.
     */
    override fun showBindings(bindings: List<Any?>?) {
        ((viewBinding as ChargeManagementBinding?)?.recyclerView?.adapter as? AsyncListDifferDelegationAdapter<Any>)?.items = bindings
    }
}
