/*
 * Confirmation screen for removing the employee passed in the navigation arguments. The fragment
 * hands its args to a Koin-built Moxy presenter, which fills in the description and handles the
 * remove tap. The fragment itself only wires clicks and renders view commands. Cancel and toolbar
 * navigation call navigateBack directly, without the presenter; on success the presenter reaches
 * navigateBack and showWarning itself.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee.deleting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.screen.BaseFragment
import databinding.DeletingEmployeeBinding
import app.ui.helpers.popBackStack
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.showSnackbarWithDefaults
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class DeletingEmployeeFragment :
    BaseFragment<DeletingEmployeeBinding>(),
    DeletingEmployeeView {

    /**
     * The factory lambda runs only when Moxy first needs the presenter, and by then the args
     * delegate below can be read. Moxy keeps the same presenter instance across configuration
     * changes.
     */
    private val presenter: DeletingEmployeePresenter by moxyPresenter {
        get<DeletingEmployeePresenter> { parametersOf(args) }
    }

    private val args: DeletingEmployeeFragmentArgs by navArgs()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DeletingEmployeeBinding =
        DeletingEmployeeBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            toolbar.setPressLift()
            toolbar.setOnNavClickListener { navigateBack() }
            primaryButton.setOnClickListener { presenter.onClickRemove() }
            textButton.setOnClickListener { navigateBack() }
            // dimen resource
            textButton.setRippleWithAlpha(2131166136)
        }
    }

    override fun showDescription(description: String) {
        binding?.statusPageView?.description = description
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // Binding is nullable, so a command that arrives while it is null does nothing.
        binding?.primaryButton?.setVisibleProgress(isVisible)
    }

    override fun navigateBack() {
        // back to the services main screen
        popBackStack(com.qualeto.android.R.id.peltariaMainFragment, false)
    }

    /**
     * offsetRes is either a dimen resource or 0, chosen by the presenter from the merchant count,
     * and is passed on as the snackbar margin.
     */
    override fun showWarning(offsetRes: Int) {
        // string and drawable resources of the success snackbar
        showSnackbarWithDefaults(
            messageRes = 2132018904,
            iconRes = 2131231394,
            anchorView = binding?.toolbar,
            marginRes = offsetRes
        )
    }
}
