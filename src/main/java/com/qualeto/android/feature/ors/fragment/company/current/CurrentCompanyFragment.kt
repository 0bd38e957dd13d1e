package com.qualeto.android.feature.ors.fragment.company.current

import android.os.Bundle
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.android.R
import com.qualeto.android.feature.ors.fragment.company.search.confirmation.ConfirmationFragment
import databinding.CurrentCompanyBinding
import app.ui.helpers.ViewHelper.setDefaultBackground
import app.ui.helpers.navigateWithSlideTop
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get

internal class CurrentCompanyFragment : ConfirmationFragment(), CurrentCompanyView {

    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        CurrentCompanyPresenter::class.java.name + ".presenter"
    ) { CurrentCompanyPresenter(get()) }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (binding as CurrentCompanyBinding?)?.run {
            // The nullable cast means no background or click listener is set while no binding
            // exists.
            setDefaultBackground(buttonChange)
            // Tapping the change button opens the company search so a different company can be chosen.
            buttonChange.setOnClickListener { openCompanySearch() }
        }
    }

    /** The company search, over the tabs (the first commit's change click: currentCompaniesMapFragment). */
    private fun openCompanySearch() {
        navigateWithSlideTop(ActionOnlyNavDirections(R.id.currentCompaniesMapFragment))
    }
}
