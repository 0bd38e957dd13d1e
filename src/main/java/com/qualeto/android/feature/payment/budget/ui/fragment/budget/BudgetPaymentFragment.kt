package com.qualeto.android.feature.payment.budget.ui.fragment.budget

import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.fragment.app.setFragmentResultListener
import databinding.FragmentPaymentProgressFooterBinding
import extensions.bottomInset
import app.ui.helpers.isInBackStack as hasBackStackEntry
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import app.ui.helpers.setTransparentRipple
import app.ui.helpers.showSheet
import moxy.ktx.moxyPresenter
import budget.pager.BudgetPagerAdapter
import app.ui.screen.BaseFragment

class BudgetPaymentFragment : BaseFragment<FragmentPaymentProgressFooterBinding>(),
    BudgetPaymentView {
    val presenter by moxyPresenter {
        BudgetPaymentPresenter(
            getPaymentToken = { PaymentToken.Template(navArgs.template.id) }
        )
    }
    private val navArgs by navArgs<BudgetPaymentFragmentArgs>()

    override fun showStepTitle(step: Int) {
        // A null binding means the view is not created or is already destroyed; the call is then
        // ignored.
        val progressGroup = binding?.progressGroup ?: return
        // Fails early when the fragment was opened without its arguments
        navArgs
        progressGroup.setupPager(
            childFragmentManager, BudgetPagerAdapter(childFragmentManager, lifecycle), step
        )
    }

    override fun showError(message: String?) {
        showSheet(
            title = getString(2132017345),
            buttonText = getString(2132019103),
            onButtonClick = {
                if (!findNavController().navigateUp()) {
                    finishActivity()
                }
            },
            onDismiss = { presenter.onErrorDismissed(message) }
        )
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentPaymentProgressFooterBinding.inflate(inflater, parent, false)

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
            val isNewReplenishment = hasBackStackEntry(R.id.budget_payment)
            val isSinglePager = !isNewReplenishment
            val bottom = root.bottomInset
            vToolbar.setPressLift()
            vContainer.setTransparentRipple()
            if (isNewReplenishment) vBtnSkip.setDefaultBackground()
            // In multi-page mode Skip hides only on the last page: with pageCount 3 it hides at
            // position 2.
            progressGroup.setOnPageSelected { position, progress ->
                vBtnSkip.isVisible = isSinglePager || position != progressGroup.pageCount - 1
            }
            vToolbar.setOnOptionClickListener {
                callbacks?.onOptionSelected()
            }
            vToolbar.setOnNavClickListener {
                findNavController().navigateUp()
                Unit
            }
            vBtnSkip.setOnClickListener {
                presenter.onSkipClicked()
            }
            // Next is shown only in single-pager mode.
            vBtnNext.isVisible = isSinglePager
            vBtnNext.setOnClickListener {
                presenter.onNextClicked()
            }
        }
    }

    fun setButtonBarVisibility(isVisible: Boolean) {
        binding?.progressGroup?.setButtonBarVisible(isVisible)
    }

    fun setNextButtonVisible(isVisible: Boolean) {
        binding?.progressGroup?.btnNext?.isVisible = isVisible
    }

    fun updateTip(title: Int, position: Int, isShow: Boolean) {
        with(binding ?: return) {
            // A tip for any page other than the current one hides Skip.
            vBtnSkip.isVisible = isShow && progressGroup.position == position
            vBtnSkip.setText(getString(title))
        }
    }

    override fun setButtonState(position: Int, canSelectBack: Boolean) {
        binding?.progressGroup?.setButtonState(position, canSelectBack)
    }

    override fun setLoading(isLoading: Boolean) {
        binding?.vToolbar?.setVisibleLoader(isLoading)
    }

    override fun setStep(position: Int) {
        binding?.progressGroup?.setTabsEnabledUpTo(position)
    }

}
