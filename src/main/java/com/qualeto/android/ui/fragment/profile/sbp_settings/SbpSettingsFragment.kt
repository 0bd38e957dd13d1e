/*
 * Builds the SBP settings screen from a layout with three list items and a toolbar, and passes
 * taps on those items to SbpSettingsPresenter, which answers through the SbpSettingsView callbacks
 * below. createBinding must succeed before onViewCreated, because every later method reaches the
 * views through the binding cast to SbpSettingsBinding and does nothing while it is null. The
 * first and second items both show progress on the second item before calling the presenter. The
 * third item opens a dialog and calls the presenter only when that dialog is closed with its
 * button. showBindings leaves the screen with the received bindings, and showFeatureUnavailable
 * hides the second and third items.
 */
package com.qualeto.android.ui.fragment.profile.sbp_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.screen.BaseFragment
import androidx.viewbinding.ViewBinding
import com.qualeto.android.R
import com.qualeto.android.domain.entity.sbp.c2b.Binding
import com.qualeto.android.presentation.presenter.profile.sbp_settings.SbpSettingsPresenter
import com.qualeto.android.presentation.presenter.profile.sbp_settings.SbpSettingsView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.item.ItemList
import databinding.SbpSettingsBinding
import moxy.presenter.InjectPresenter
import app.nav.binding.ToSbpChargeManagementAction
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.ViewHelper
import app.paging.ViewFinder

class SbpSettingsFragment : BaseFragment<androidx.viewbinding.ViewBinding>(),
    SbpSettingsView {

    /**
     * Set by the presenter binder's bind; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: SbpSettingsPresenter

    //region ONCREATE METHODS

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        // attachToRoot is false, so inflate returns the layout's own root and the group only
        // supplies layout params.
        val view = inflater.inflate(R.layout.fragment_sbp_settings, group, false)
        // Id of the view being looked up, reported when it is missing
        var id = 2131363306
        // Lookups run in order and stop at the first null, so id ends up naming the first missing
        // view even if later ones are absent too.
        val firstItem: ItemList? = ViewFinder.findChildView(view, 2131363306)
        if (firstItem != null) {
            id = 2131363307
            val secondItem: ItemList? = ViewFinder.findChildView(view, 2131363307)
            if (secondItem != null) {
                id = 2131363318
                val thirdItem: ItemList? = ViewFinder.findChildView(view, 2131363318)
                if (thirdItem != null) {
                    id = 2131364081
                    val toolbar: HiceToolbar? = ViewFinder.findChildView(view, 2131364081)
                    if (toolbar != null) {
                        // The root is cast to ConstraintLayout, so a layout with any other root
                        // type throws ClassCastException here.
                        return SbpSettingsBinding(view as ConstraintLayout, firstItem, secondItem, thirdItem, toolbar)
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; the resource name makes the
        // message readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null binding, no listeners are attached and the items stay inert.
        val views = binding as SbpSettingsBinding?
        if (views != null) {
            val toolbar = views.toolbar
            ViewHelper.setPressLift(toolbar)
            toolbar.setOnNavClickListener { parentFragmentManager.popBackStack() }

            // The presenter is told only when the dialog's button closes it; cancelling the dialog
            // with back or an outside tap never calls onSbpSetClick.
            views.thirdItem.setOnClickListener {
                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.profile_set_up_sbp_instructions))
                    .setPositiveButton(R.string.buttons_close) { dialog, _ ->
                        dialog.dismiss()
                        presenter.onSbpSetClick()
                    }
                    .show()
            }

            // The progress shown here is on the second item even though the first item was tapped,
            // because showLoading always targets secondItem.
            views.firstItem.setOnClickListener {
                showLoading(true)
                presenter.onBindingsSectionClick()
            }

            views.secondItem.setOnClickListener {
                showLoading(true)
                presenter.onDeleteSbpClick()
            }
        }
    }

    //endregion

    override fun showLoading(visible: Boolean) {
        (binding as SbpSettingsBinding?)?.secondItem?.setVisibleProgressBar(visible)
    }

    //region PRESENTER METHODS

    override fun showBindings(
        bindings: Array<Binding>,
    ) {
        // The bindings array goes to the next screen as a navigation argument; this fragment does
        // not keep it.
        navigateWithSlide(ToSbpChargeManagementAction(bindings))
    }

    /**
     * The first item stays visible, so its bindings section can still be opened after this runs.
     */
    override fun showFeatureUnavailable() {
        (binding as SbpSettingsBinding?)?.thirdItem?.let { ViewHelper.gone(it) }
        (binding as SbpSettingsBinding?)?.secondItem?.let { ViewHelper.gone(it) }
    }

    //endregion

}
