package app.dispatch

import android.text.Editable
import android.text.TextWatcher
import app.flow.CreatePasswordBinding
import com.qualeto.android.ui.fragment.auth.create_password.BaseCreatePasswordFragment

/**
 * Watches the confirmation field of the new-password form (kind 1, the one the form uses). Like
 * the password field's watcher: a fill made by the screen itself (skipConfirmChange) is not
 * tracked and clears the flag once; the clear icon shows while the field holds text.
 */
class RequisitesTextWatcher(
    val kind: Int,
    private val owner: BaseCreatePasswordFragment,
    private val binding: CreatePasswordBinding,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        owner.updateSubmitButton(track = !owner.skipConfirmChange)
        if (owner.skipConfirmChange) {
            owner.skipConfirmChange = false
        } else {
            owner.basePresenter.hasChanges = true
        }
        owner.updateClearIcon((editable?.length ?: 0) > 0, binding.confirmLayout)
    }
}
