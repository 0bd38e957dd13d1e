/*
 * Enables the codeword button only while the codeword input holds 4 to 24 characters inclusive,
 * checked after every edit; 3 or 25 characters disable it. It reads the input's own text rather
 * than the Editable it receives.
 */
package app.internal.callbacks

import android.text.Editable
import android.text.TextWatcher
import app.flow.CodewordBinding
import com.qualeto.android.ui.fragment.card_account.activation.CodewordFragment

class CodewordTextWatcher(
    private val fragment: CodewordFragment,
    private val binding: CodewordBinding,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val presenter = fragment.presenter
        val length = binding.codewordInput.text.toString().length
        presenter.viewState.setButtonEnabled(length in 4..24)
    }
}
