/*
 * Shows a foreign-currency payment preview. Button and toolbar taps are forwarded to
 * ForeignCurrencyPaymentPresenter, which sends display commands back through the overridden view
 * methods. An account chosen on another screen arrives as a fragment result under
 * "ACCOUNT_SELECTION" and is handed to the presenter as a raw Bundle. Every display command writes
 * through binding?.run, so a command does nothing while binding is null. Several commands share
 * the same widgets, so one button can be hidden, disabled or put into progress by different
 * presenter calls.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.preview

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import databinding.ForeignCurrencyPaymentBinding
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.setTouchBlocker
import app.ui.helpers.setVisible
import app.ui.helpers.TextViewHelpers.showNonEmptyText
import app.ui.helpers.showSheet
import app.format.AppHelper
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.span.CustomTypefaceSpan

class ForeignCurrencyPaymentFragment : BaseFragment<ForeignCurrencyPaymentBinding>(), SignPreviewView {

    private val args by navArgs<BankSearchRequest>()

    /**
     * Moxy keeps this presenter across recreation of the fragment, so args is read only when
     * the presenter is first built.
     */
    internal val presenter: ForeignCurrencyPaymentPresenter by moxyPresenter {
        // Besides the nav args and the context, seven dependencies come from Koin by constructor
        // parameter type; requireContext() throws if the fragment is not attached when the
        // presenter is first built.
        ForeignCurrencyPaymentPresenter(args, requireContext(), get(), get(), get(), get(), get(), get(), get())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ForeignCurrencyPaymentBinding =
        ForeignCurrencyPaymentBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered through the parent fragment, so it is tied to the parent's
        // lifecycle and the parent's own fragment manager. The selection screen must post its
        // result there under this exact key. When there is no parent fragment, no listener is set
        // at all.
        parentFragment?.setFragmentResultListener("ACCOUNT_SELECTION") { _, bundle ->
            presenter.onAccountSelected(bundle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            toolbar.setTouchBlocker()
            toolbar.setOnNavClickListener { presenter.goBack() }
            root.setRippleWithAlpha()
            primaryButton.setOnClickListener { presenter.primaryActionClick() }
            // The toolbar back arrow calls goBack while this button calls navigateBack; these are
            // separate presenter entry points.
            secondaryButton.setOnClickListener { presenter.navigateBack() }
            toolbar.setOnOptionClickListener { presenter.optionClick() }
        }
    }

    override fun showAmounts(fromAmount: Amount?, toAmount: Amount?, category: String) {
        binding?.run {
            // This picks the title. With no toAmount, or with equal currency codes (two null codes
            // count as equal), only fromAmount is shown. Otherwise the title is the from text, "
            // (", the to text, ")"; for example, from in USD and to in EUR takes the third branch.
            // In the first two branches a null fromAmount gives null, which the elvis turns into
            // an empty title.
            amountItem.setTitle(SpannableStringBuilder(if (toAmount == null) {
                fromAmount?.let { AppHelper.formatAmountAuto(it) }
            } else if (toAmount.currency?.code == fromAmount?.currency?.code) {
                fromAmount?.let { AppHelper.formatAmountAuto(it) }
            } else {
                // The converted amount is shown in brackets in its own font
                SpannableStringBuilder().apply {
                    append(fromAmount?.let { AppHelper.formatAmountAuto(it) })
                    append(" (")
                    val toAmountText = SpannableString(AppHelper.formatAmountAuto(toAmount))
                    // When getFont yields null, the converted amount is still appended, only
                    // without the typeface span.
                    ResourcesCompat.getFont(requireContext(), R.font.inter_variable_font_weight)?.let { typeface ->
                        toAmountText.setSpan(
                            CustomTypefaceSpan(typeface),
                            0,
                            toAmountText.length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                    append(toAmountText)
                    append(")")
                }
            } ?: ""))
            amountItem.setMainDescription(category)
        }
    }

    override fun setCommissionVisible(visible: Boolean) {
        binding?.run {
            // primaryButton is shared: this call sets its visibility, setProgress sets its
            // progress indicator and setRetryVisible sets its enabled state, so changing one
            // mapping changes what the others show.
            primaryButton?.isVisible = visible
        }
    }

    override fun showAccount(account: BankAccount) {
        binding?.run {
            accountItem.bind(account, AccountSelectionType.FROM, false)
        }
    }

    override fun showConfirmation(name: String?, account: String?, phone: String?) {
        binding?.run {
            // Each optional row hides its label when the value is null; for the name, the whole
            // item is hidden and still given the null title.
            firstItem.setVisible(name != null)
            firstItem.setTitle(name)
            thirdLabel.setVisible(account != null)
            thirdValue.showNonEmptyText(account)
            fourthLabel.setVisible(phone != null)
            fourthValue.showNonEmptyText(phone)
        }
    }

    override fun showCode(code: String?) {
        binding?.run {
            codeItem?.setVisible(code != null)
            codeItem?.setTitle(code)
        }
    }

    override fun showErrorDialog(title: String, entityKey: String?) {
        binding?.run {
            errorToolbar.setTitle(title)
            errorLabel.setVisible(entityKey != null)
            errorValue.showNonEmptyText(entityKey)
        }
    }

    override fun showMessage(title: String) {
        binding?.run {
            sheetToolbar.setTitle(title)
        }
    }

    override fun showTripleMessage(title: String, first: String?, second: String?) {
        binding?.run {
            messageToolbar.setTitle(title)
            firstLabel.setVisible(first != null)
            firstValue.showNonEmptyText(first)
            secondLabel.setVisible(second != null)
            secondValue.showNonEmptyText(second)
        }
    }

    /**
     * Tapping the action calls navigateOut, while dismissing the sheet calls navigateSafe, so the
     * presenter gets a different navigation call depending on how the sheet is closed.
     */
    override fun showSuccess() {
        showSheet(
            message = getString(R.string.title_document_sent),
            actionLabel = getString(R.string.action_ok),
            actionListener = { presenter.navigateOut() },
            dismissListener = { presenter.navigateSafe() }
        )
    }

    override fun setProgress(visible: Boolean) {
        binding?.run {
            primaryButton?.setVisibleProgress(visible)
        }
    }

    override fun setConfirmEnabled(visible: Boolean) {
        binding?.run {
            // secondaryButton is shared too: setConfirmEnabled controls its visibility and
            // setLoadingVisible its progress indicator.
            secondaryButton?.setVisible(visible)
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding?.run {
            secondaryButton?.setVisibleProgress(visible)
        }
    }

    override fun setRetryVisible(visible: Boolean) {
        binding?.run {
            primaryButton.isEnabled = visible
        }
    }

    override fun showTitle(description: String?) {
        binding?.run {
            titleText?.text = description
        }
    }

    override fun setCodeInputEnabled(enabled: Boolean) {
        binding?.run {
            // The enabled flag only sets whether errorRetryLayout shows its progress bar.
            errorRetryLayout?.setVisibleProgressBar(enabled)
        }
    }

    override fun setSignButtonEnabled(enabled: Boolean) {
        binding?.run {
            // The enabled flag only sets whether the toolbar shows its loader.
            toolbar?.setVisibleLoader(enabled)
        }
    }
}
