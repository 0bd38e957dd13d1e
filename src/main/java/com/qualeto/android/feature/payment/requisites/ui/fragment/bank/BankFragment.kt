/*
 * Drives the recipient-bank step of a payment-by-requisites form. The step has an account field
 * with an input mask, a bank-name field that opens the bank search, and helper lines for the BIC
 * and code. The presenter must call setTitle first, because it builds the mask watcher. After that
 * the presenter pushes account details and validity, and each masked edit or paste in the account
 * field goes back to it as the new account. Some calls reach the parent ByRequisitesFragment for
 * its toolbar or tab progress, and they do nothing when the parent is another type.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.bank

import org.koin.android.ext.android.get
import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import mask.MaskTextWatcher
import app.ui.helpers.ViewHelper
import app.ui.helpers.applyInputMask
import app.ui.helpers.normalizeInput
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.screen.BaseFragment
import binding.FormInputBinding
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import moxy.ktx.moxyPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.ToSearchBank

class BankFragment : BaseFragment<FormInputBinding>(), BankView, TabProgressGroup.NavigationListener {

    /**
     * Kept so the mask callback can read the current placeholder; it is set only in setTitle and
     * stays null before that.
     */
    private var maskWatcher: MaskTextWatcher? = null

    /**
     * All five constructor arguments are resolved from Koin by type; moxyPresenter keeps one
     * presenter per screen across view recreation.
     */
    val presenter by moxyPresenter { BankPresenter(get(), get(), get(), get(), get()) }

    /**
     * The resource is used as the mask format for the account field, not as a visible title; each
     * call adds one more text watcher to firstInput.
     */
    override fun setTitle(@StringRes titleRes: Int) {
        binding?.apply {
            val maskWatcher = MaskTextWatcher(
                getString(titleRes),
                emptyList(),
                emptyList(),
                AffinityCalculationStrategy.WHOLE_STRING,
                false,
                firstInput,
                object : MaskTextWatcher.MaskWatcherListener {
                    override fun onMaskedValueChanged(
                        maskedValue: String,
                        extractedValue: String,
                        isCompleted: Boolean
                    ) {
                        maskLayout.setPlaceholderText(this@BankFragment.maskWatcher?.placeholder())
                        // The normalized value is what the presenter measures against its
                        // 20-character account length.
                        presenter.onBankAccountChanged(maskedValue.normalizeInput())
                    }
                }
            )
            firstInput.addTextChangedListener(maskWatcher)
            firstInput.onFocusChangeListener = maskWatcher

            this@BankFragment.maskWatcher = maskWatcher
            firstInput.onFocusChangeListener = BankFocusListener(this@BankFragment, this)
        }
    }

    /**
     * True shows the invalid-mask error under the account field and false clears it; the presenter
     * passes true when the checksum fails.
     */
    override fun setNextEnabled(visibility: Boolean) {
        binding?.apply {
            when (visibility) {
                false -> maskLayout.error = null
                true -> maskLayout.context.resources.getString(R.string.r_form_invalid_mask)?.let {
                    maskLayout.error = it
                }
            }
        }
    }

    override fun closeScreen() {
        // The snackbar is anchored to the parent's toolbar only when hosted in
        // ByRequisitesFragment; otherwise the anchor is null.
        showSnackbarWithDefaults(
            messageRes = R.string.g_close_screen,
            iconRes = R.drawable.ic_info,
            anchorView = (parentFragment as? ByRequisitesFragment)?.binding?.toolbar,
            marginRes = R.dimen.snackbar_offset
        )
    }

    override fun setBlocked(blocked: Boolean) {
        binding?.errorView?.setVisibleProgressBar(blocked)
    }

    override fun setLoading(loading: Boolean) {
        binding?.errorView?.setFadeVisible(loading)
    }

    override fun showMessage(messageRes: Int) {
        (parentFragment as? ByRequisitesFragment)?.binding?.tabProgress?.selectPage(messageRes, true)
    }

    /**
     * A null name or account empties its field, and a null BIC or code removes that helper line;
     * the code is first formatted with the account mask.
     */
    override fun showAccountDetails(name: String?, bic: String?, code: String?, account: String?) {
        binding?.apply {
            secondInput.setText(name)
            inputLayout.helperText = bic?.let { getString(R.string.r_recipient_bank_bic_message, it) }
            inputLayout.helperSecondText = code?.let {
                val mask = getString(R.string.g_recipient_bank_account_mask)
                val maskedCode = it.applyInputMask(mask)
                getString(R.string.r_recipient_bank_con_message, maskedCode)
            }
            // Set last; the text change runs the mask watcher and reaches onBankAccountChanged,
            // and the presenter skips a full-length account equal to the stored one.
            firstInput.setText(account)
        }
    }

    /** The bank block opens the bank search with the name typed so far. */
    private fun onBankBlockClicked(views: FormInputBinding) {
        showScreen(0, false, false, ToSearchBank(views.secondInput.text?.toString()))
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FormInputBinding.inflate(inflater, parent, false)

    override fun onNextClicked() = presenter.onNextClicked()

    /**
     * The keyboard's Done action behaves exactly like Next.
     */
    override fun onDoneClicked() = onNextClicked()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            ViewHelper.setTouchBlocker(root)
            secondInput.setOnClickListener { onBankBlockClicked(this) }
            // Pasted text goes to the presenter as is, without normalizeInput.
            firstInput.onPaste = { text -> presenter.onBankAccountChanged(text.toString()) }
        }
    }
}
