package com.qualeto.android.feature.payment.budget.ui.fragment.budget

import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.fragment.app.setFragmentResultListener
import app.binding.ProgressFooterBinding
import extensions.bottomInset
import app.ui.helpers.isInBackStack
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import app.ui.helpers.setTransparentRipple
import app.ui.helpers.showSheet
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import budget.pager.BudgetPagerAdapter
import app.navigation2.AccountSelectionAction
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import app.ui.screen.BaseFragment

class BudgetPaymentFragment : BaseFragment<ProgressFooterBinding>(),
    BudgetPaymentView {
    val presenter by moxyPresenter {
        BudgetPaymentPresenter(args, get(), get(), get(), get(), get(), get(), get(), get())
    }
    val args by navArgs<BudgetPaymentFragmentArgs>()

    override fun showStepTitle(step: Int) {
        // A null binding means the view is not created or is already destroyed; the call is then
        // ignored.
        val tabProgressGroup = binding?.tabProgressGroup ?: return
        // Fails early when the fragment was opened without its arguments
        args
        tabProgressGroup.setupPager(
            childFragmentManager, BudgetPagerAdapter(childFragmentManager, lifecycle), step
        )
    }

    override fun showError(message: String) {
        showSheet(
            message = getString(2132017345),
            actionLabel = getString(2132019103),
            actionListener = {
                if (!findNavController().navigateUp()) {
                    activity?.finish()
                }
            },
            dismissListener = { presenter.onErrorDismissed(message) }
        )
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ProgressFooterBinding.inflate(inflater, parent, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFragmentResultListener("OtpConfirmationFragment") { _, _ ->
            presenter.onCancelPayment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding ?: return) {
            // Multi-page mode applies when budget_payment is already on the back stack; otherwise
            // the screen is a single pager.
            val isNewReplenishment = isInBackStack(R.id.budget_payment)
            val isSinglePager = !isNewReplenishment
            val bottom = root.bottomInset
            toolbar.setPressLift()
            container.setTransparentRipple()
            if (isNewReplenishment) secondaryButton.setDefaultBackground()
            // In multi-page mode Skip hides only on the last page: with pageCount 3 it hides at
            // position 2.
            tabProgressGroup.onPageSelected = { position ->
                val isLast = position == (tabProgressGroup.viewPager.adapter?.itemCount ?: 0) - 1
                secondaryButton.isVisible = (isSinglePager || !isLast) && !secondaryButton.text.isNullOrEmpty()
                // The button names its step: Send on the last (sending) page, Next before it.
                primaryButton.setText(if (isLast) R.string.payment_send_button else R.string.payment_requisites_next)
            }
            toolbar.setOnOptionClickListener {
                presenter.onDelete()
            }
            toolbar.setOnNavClickListener {
                findNavController().navigateUp()
                Unit
            }
            secondaryButton.setOnClickListener {
                tabProgressGroup.selectPage(tabProgressGroup.position + 1, true)
            }
            // Next is shown only in single-pager mode.
            primaryButton.isVisible = isSinglePager
            // The group's own Next then stays hidden, so Next shows once.
            tabProgressGroup.btnNext.isVisible = !isSinglePager
            // The current page runs its own checks (the sending page sends), then the next page opens.
            // The recipient page stays while its own check fails (RecipientPresenter: INN, KPP and
            // OKATO complete, setStep 0); the later pages' step flags are not all kept up to date
            // here, so their checks run (dialogs, the bank's validation) without holding the page.
            primaryButton.setOnClickListener {
                (childFragmentManager.findFragmentByTag("f${tabProgressGroup.position}") as? TabProgressGroup.NavigationListener)?.onNextClicked()
                if (tabProgressGroup.position != 0 || firstInvalidStep != 0) {
                    tabProgressGroup.selectPage(tabProgressGroup.position + 1, true)
                }
            }
        }
    }

    /**
     * The sum step's account row: the accounts a budget payment is paid from; the one picked comes
     * back under "ACCOUNT_SELECTION" (as "ACCOUNT", SumFragment).
     */
    fun showAccountsSelection() =
        showScreen(0, false, true, AccountSelectionAction(PaymentForms.Type.TAXES, AccountSelectionType.FROM, null, null))

    fun setButtonBarVisibility(isVisible: Boolean) {
        binding?.tabProgressGroup?.setButtonBarVisible(isVisible)
    }

    fun setNextButtonVisible(isVisible: Boolean) {
        binding?.run { tabProgressGroup.btnNext.isVisible = isVisible && !primaryButton.isVisible }
    }

    fun updateTip(title: Int, position: Int, isShow: Boolean) {
        with(binding ?: return) {
            // A tip for any page other than the current one hides Skip. Invisible, not gone: the
            // pager's page callback shows it again during a layout pass (a picker's return), and a
            // button gone at the measure would be laid out unmeasured, its content never measured.
            secondaryButton.isInvisible = !(isShow && tabProgressGroup.position == position)
            secondaryButton.text = if (isShow) getString(title) else null
        }
    }

    override fun setButtonState(position: Int, value: Boolean) {
        binding?.tabProgressGroup?.selectPage(position, value)
    }

    override fun setLoading(isLoading: Boolean) {
        binding?.toolbar?.setVisibleLoader(isLoading)
    }

    /** The first step that is not valid yet (-1: none), as the presenter last set it. */
    private var firstInvalidStep = 0

    override fun setStep(position: Int) {
        firstInvalidStep = position
        binding?.tabProgressGroup?.setTabsEnabledUpTo(position)
    }

}
