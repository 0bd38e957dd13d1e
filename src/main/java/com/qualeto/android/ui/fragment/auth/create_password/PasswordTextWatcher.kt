/*
 * Handles edits to the password field, sending each finished change to the owning fragment so it
 * can refresh the save controls and the clear icon.
 */
package com.qualeto.android.ui.fragment.auth.create_password

import android.text.Editable
import android.text.TextWatcher
import app.flow.CreatePasswordBinding

class PasswordTextWatcher(
    private val owner: BaseCreatePasswordFragment,
    private val binding: CreatePasswordBinding,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(editable: Editable?) {
        // Reads skipNextChange before resetting it: a skipped change is untracked and clears the
        // flag once, while any other change marks the password as typed, not generated, and the
        // form as changed.
        owner.updateSubmitButton(track = !owner.skipNextChange)
        when (owner.skipNextChange) {
            true -> owner.skipNextChange = false
            false -> {
                owner.basePresenter.passwordGenerated = false
                owner.basePresenter.hasChanges = true
            }
        }
        owner.updateClearIcon((editable?.length ?: 0) > 0, binding.passwordInput.input)
    }
}
