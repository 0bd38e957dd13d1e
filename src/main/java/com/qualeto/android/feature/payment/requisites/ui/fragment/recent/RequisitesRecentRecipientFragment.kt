/*
 * Screen listing recent requisites recipients that supplies its divider icon and title resources,
 * while loading, item picks and the empty state are forwarded to a presenter obtained from Koin,
 * which also drives navigation.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recent

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.qualeto.android.feature.payment.requisites.R
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import ui.base.ViewBindingScreen

class RequisitesRecentRecipientFragment :
    ViewBindingScreen(),
    RequisitesRecentRecipientView {

    private val presenter by moxyPresenter { get<RequisitesRecentRecipientPresenter>() }

    /**
     * Clearing content starts a fresh load through the presenter instead of emptying anything
     * here.
     */
    override fun clearContent() {
        presenter.loadData()
    }

    @get:DrawableRes
    override val dividerIcon: Int?
        get() = R.drawable.shape_divider_m_xxxxl_left

    @get:StringRes
    override val titleRes: Int?
        get() = R.string.recent_recipient_title2

    override fun onDataReset(data: Any?) {
        presenter.onItem(data)
    }

    override fun onEmptyState() {
        presenter.onEmptyState()
    }
}
