/*
 * Supplies the manager-rating strings to the shared rate screen and gives it a
 * RateTheManagerPresenter that Koin builds from this screen's navigation arguments.
 */
package com.qualeto.android.feature.family.office.fragment

import androidx.navigation.fragment.navArgs
import com.qualeto.android.feature.family.office.R
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import app.dispatch.RateFragment as BaseRateFragment

class RateTheManagerFragment : BaseRateFragment(), SylaVelEmptyView {

    /**
     * args is declared below but only read inside this factory lambda, when Moxy creates the
     * presenter.
     */
    private val presenter by moxyPresenter { get<RateTheManagerPresenter> { parametersOf(args) } }

    override val titleRes = R.string.rate_the_manager_title

    override val descriptionRes = R.string.rate_the_manager_description

    override val buttonTextRes = R.string.rate_the_manager_button

    val args: RateTheManagerFragmentArgs by navArgs()

    override fun getRatePresenter() = presenter
}
