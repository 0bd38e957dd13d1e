/*
 * Reacts to every edit of the email input. It compares the length against a 254-character limit to
 * decide whether to show the counter and the over-limit message. It then clears the layout's
 * helper text and stores the text in the presenter. Controls are enabled only for a valid address
 * under the limit that differs from presenter.pendingEmail.
 */
package com.qualeto.android.feature.ors.fragment.email

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.qualeto.android.feature.ors.R
import databinding.EmailBinding
import app.ui.helpers.hide
import app.ui.helpers.TextHelpers.isValidEmail
import extensions.resourcesOf
import app.ui.helpers.textOf
class EmailTextWatcher(
    private val binding: EmailBinding,
    private val fragment: EmailFragment
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        val limit = 254

        val text = editable.textOf()
        val length = text.length

        with(binding) {
            when {
                // For example, 260 characters shows "260 of 254" in purple and a plural message
                // for 6 extra characters.
                length > 0 && length > limit -> {
                    counterView.visibility = View.VISIBLE
                    counterView.text = fragment.getString(R.string.email_counter, text.length, limit)
                    counterView.setTextColor(counterView.context.getColor(R.color.purple))
                    limitView.visibility = View.VISIBLE
                    limitView.text = resourcesOf(limitView.context).getQuantityString(
                        R.plurals.email_limit, length - limit, length - limit
                    )
                }

                // This warning band covers 234 (limit - 20) through 254. For example, 240
                // characters shows the counter in yellow with no limit message.
                length > 0 && length >= limit - 20 -> {
                    counterView.visibility = View.VISIBLE
                    counterView.text = fragment.getString(R.string.email_counter, text.length, limit)
                    counterView.setTextColor(counterView.context.getColor(R.color.yellow))
                    limitView.hide()
                }

                else -> {
                    counterView.hide()
                    limitView.hide()
                }
            }
            // Any edit clears the helper text that showEmail sets for SET status.
            emailLayout.setHelperText(null)

            val presenter = fragment.presenter
            presenter.email = text
            // The strict < limit check means exactly 254 characters shows the yellow counter but
            // still keeps the controls disabled.
            presenter.viewState.setControlsEnabled(
                text.isValidEmail() &&
                        text.length < limit &&
                        presenter.pendingEmail != presenter.email
            )
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
