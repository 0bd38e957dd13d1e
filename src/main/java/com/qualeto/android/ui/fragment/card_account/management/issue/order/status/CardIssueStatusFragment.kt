/*
 * Shows the status screen of a card issue order. Its view binding comes from `createBinding`, and
 * `onViewCreated` wires the toolbar's navigation click to the presenter's `onOrderStatusClick`.
 * The fragment holds no state of its own beyond the injected presenter.
 */
package com.qualeto.android.ui.fragment.card_account.management.issue.order.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.status.CardIssueStatusPresenter
import com.qualeto.android.presentation.view.card_account.management.issue.order.status.OrderStatusView
import databinding.CardIssueStatusBinding
import app.ui.helpers.setPressLift
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment

class CardIssueStatusFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), OrderStatusView {

    @InjectPresenter
    lateinit var presenter: CardIssueStatusPresenter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CardIssueStatusBinding {
        return CardIssueStatusBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as CardIssueStatusBinding?)?.apply {
            toolbar.setOnNavClickListener { presenter.onOrderStatusClick() }
            // Adds the lift effect to the toolbar when it is pressed.
            toolbar.setPressLift()
        }
    }
}
