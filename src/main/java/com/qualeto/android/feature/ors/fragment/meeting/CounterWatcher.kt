/*
 * Refreshes the comment counter, error text and helper text from the length after every edit, then
 * sends the trimmed comment to the presenter. The helper text shows only below 128 characters,
 * where the counter and error are hidden, so the two states never appear together. Only
 * afterTextChanged does any work.
 */
package com.qualeto.android.feature.ors.fragment.meeting

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.qualeto.android.feature.ors.R

import databinding.MeetingBinding
import app.ui.helpers.trimmedEditableOrNull
import app.ui.helpers.ViewHelper

import kotlinx.coroutines.launch

// Shows the comment length counter and the over-limit message once the comment reaches 128 characters
class CounterWatcher(
    private val binding: MeetingBinding,
    private val fragment: MeetingFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        binding.run {
            commentCounter.run {
                text = fragment.getString(R.string.counter_message, editable?.length, 128)
                visibility = if ((editable?.length ?: 0) >= 128) View.VISIBLE else View.GONE
            }
            commentCounterError.run {
                // The plural count is the overflow: 130 characters gives 2 and exactly 128 gives
                // 0. Below 128 the old text is kept but hidden.
                if ((editable?.length ?: 0) >= 128) text = ViewHelper.getViewResources(this).getQuantityString(
                    R.plurals.raw_meeting_attempt_text_limit_as_wish, (editable?.length ?: 0) - 128,
                    (editable?.length ?: 0) - 128
                )
                visibility = if ((editable?.length ?: 0) < 128) View.GONE else View.VISIBLE
            }
            commentLayout.run {
                helperText = if ((editable?.length ?: 0) < 128) fragment.getString(R.string.meeting_attempt_hint) else null
            }
        }
        val presenter = fragment.presenter
        // A null result is sent as an empty string, and each edit launches its own job in the
        // presenter's scope.
        val comment = editable.trimmedEditableOrNull()
        presenter.run {
            scope.launch {
                setCommentValueJob(comment ?: "")
            }
        }
    }
}
