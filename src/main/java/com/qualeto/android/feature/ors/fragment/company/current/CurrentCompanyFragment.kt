package com.qualeto.android.feature.ors.fragment.company.current

import android.os.Bundle
import android.view.View
import com.qualeto.android.feature.ors.fragment.company.search.confirmation.ConfirmationFragment
import databinding.CurrentCompanyBinding
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.ViewHelper.setDefaultBackground
import moxy.ktx.MoxyKtxDelegate

class CurrentCompanyFragment : ConfirmationFragment(), CurrentCompanyView {

    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        CurrentCompanyPresenter::class.java.name + ".presenter"
    ) { instantiatePresenter { CurrentCompanyPresenter(appComponent.orsAnalytics) } }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (binding as CurrentCompanyBinding?)?.run {
            // The nullable cast means no background or click listener is set while no binding
            // exists.
            setDefaultBackground(b)
            // Tapping b opens the company search so a different company can be chosen.
            b.setOnClickListener { openCompanySearch() }
        }
    }
}
