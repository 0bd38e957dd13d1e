package listeners

import android.view.View
import app.sbp.SbpBankInfo
import databinding.ItemFpsSettingsBankEditorBinding
import evmebex.BankEditorAdapter

/**
 * A tap on a bank row of the SBP bank editor: the row's check box flips and the adapter's action
 * gets the bank (the presenter then flips the bank's accepted flag in its edits).
 */
class BankItemClickListener(
    private val bankInfo: SbpBankInfo,
    private val binding: ItemFpsSettingsBankEditorBinding,
    private val adapter: BankEditorAdapter,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.checkBox.isChecked = !binding.checkBox.isChecked
        adapter.actionDispatcher(bankInfo)
    }
}
