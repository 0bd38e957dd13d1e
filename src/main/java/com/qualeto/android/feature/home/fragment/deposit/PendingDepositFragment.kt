/*
 * Shows the pending deposit screen, which has a destination account row, a list of operations and
 * a failure/retry view, all driven by PendingDepositPresenter through the PendingDepositView
 * callbacks. onViewCreated wires the views once. The callbacks bind data through the nullable
 * viewBinding, so calls made while no view exists do nothing. Picking another account goes out
 * through AccountSelectionAction and comes back as the ACCOUNT_SELECTION fragment result, which
 * makes the presenter restart its account collection.
 */
package com.qualeto.android.feature.home.fragment.deposit

import app.card.adapter.EmptyListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.navigation2.AccountSelectionAction
import app.navigation2.ToOperationDetailsAction
import com.qualeto.android.domain.entity.organization.PaymentForms
import androidx.navigation.fragment.navArgs
import app.ui.screen.BaseFragment
import androidx.fragment.app.setFragmentResultListener
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import databinding.PendingDepositBinding
import moxy.ktx.moxyPresenter
import app.operations2.OperationAdapterDelegate
import app.operations2.OperationDiffCallback
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import app.format.AppHelper
import app.ui.helpers.setPressLift
import app.ui.helpers.setRipple
class PendingDepositFragment :
    BaseFragment<PendingDepositBinding>(),
    PendingDepositView {

    private val args by navArgs<PendingDepositFragmentArgs>()

    /**
     * Obtained from Koin inside moxyPresenter, with the navigation args passed as its parameter.
     */
    val presenter by moxyPresenter { get<PendingDepositPresenter> { parametersOf(args) } }

    /**
     * The failure view's progress bar serves as the first state, requested from onFirstViewAttach.
     */
    override fun showEmptyState() {
        viewBinding?.failedToLoad?.setVisibleProgressBar(true)
    }

    override fun showTitle(title: String) {
        viewBinding?.titleView?.text = title
    }

    override fun showAccount(account: BankAccount) {
        viewBinding?.accountItem?.bind(
            account = account,
            type = AccountSelectionType.TO
        )
    }

    /**
     * Fades the same failure view used by showEmptyState in while loading and out otherwise.
     */
    override fun setLoading(isLoading: Boolean) {
        viewBinding?.failedToLoad?.setFadeVisible(isLoading)
    }

    /**
     * Skipped when the view is gone or the adapter is not the EmptyListAdapter set in
     * onViewCreated.
     */
    override fun showOperations(operations: List<Operation>) {
        (viewBinding?.operationsList?.adapter as? EmptyListAdapter)?.setItems(operations)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): PendingDepositBinding {
        return PendingDepositBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a binding there is no view to wire, so setup stops here.
        val binding = viewBinding ?: return
        val accountItem = binding.accountItem
        val itemList = binding.itemList
        val toolbar = binding.toolbar

        toolbar.setPressLift()
        toolbar.setOnNavClickListener { findNavController().popBackStack() }

        binding.contentLayout.setRipple()

        // ===============================
        // 1. Начальное соcтояние UI
        // ===============================
        accountItem.bind(
            account = null,
            type = AccountSelectionType.TO
        )

        // ===============================
        // 2. Получение выбранного счета
        // ===============================
        setFragmentResultListener("ACCOUNT_SELECTION") { _, bundle ->

            // The key AccountSelectionFragment.ACCOUNT (that screen is not in the build).
            val selectionId = bundle.getParcelable<BankAccount>("ACCOUNT")?.id
            // A missing account or id passes null, and the presenter then falls back to the
            // recommended MAIN account.
            presenter.selectDstAccount(selectionId)
        }

        // Passes presenter.operations as an array, or null while it is unset, together with the
        // MAIN type and TO direction.
        accountItem.setOnClickListener {
            findNavController().navigate(
                AccountSelectionAction(PaymentForms.Type.MAIN, AccountSelectionType.TO, null, presenter.operations?.toTypedArray())
            )
        }

        itemList.setOnClickListener {
            showBottomSheet(ActionOnlyNavDirections(2131364013))
        }

        itemList.setTextStartMargin(AppHelper.dpToPx(16))

        // ===============================
        // 3. Список операции
        // ===============================
        val operationsAdapter = EmptyListAdapter(OperationDiffCallback())
        // Tapping an operation opens its details as a dialog through ToOperationDetailsAction.
        operationsAdapter.delegates.addDelegate(
            OperationAdapterDelegate(false) {
                showDialog(ToOperationDetailsAction(it))
            }
        )
        binding.operationsList.adapter = operationsAdapter

        // ===============================
        // 4. Повторная загрузка после ошибки
        // ===============================
        binding.failedToLoad.setOnClickListener {
            // Reruns the whole load, which is how the screen recovers after an error.
            presenter.loadScreen()
        }
    }
}
