/*
 * A focus listener whose behaviour is picked by clazz, with binding and fragment typed as Any and
 * cast when an event arrives. With 0 they must be a DetailsFormBinding and a PayerFragment. Any
 * other value treats them as a HiceSearchView and a (Boolean) -> Unit: the view's own listener
 * gets the event first, then the callback.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer

import android.view.View
import app.binding.DetailsFormBinding
import com.qualeto.core.ui.widget.HiceSearchView
import app.ui.helpers.trimmedText
class MultiFocusListener(
    private val clazz: Int,
    private val binding: Any,
    private val fragment: Any
) : View.OnFocusChangeListener {

    // 0: payer form field with a fragment, otherwise a search view with an extra focus callback
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (clazz) {
            0 -> {
                with(binding as DetailsFormBinding) {
                    with(fragment as PayerFragment) {
                        if (!hasFocus) {
                            maskLayoutB.apply {

                                // On focus loss, a trimmed value of exactly "0" hides the
                                // placeholder before the number is validated.
                                if (editText?.trimmedText() == "0") {
                                    placeholderTextView?.visibility = View.GONE
                                }

                                validateNumber(this)

                            }
                        }
                        // Runs on both gaining and losing focus.
                        updateParentValidity(false)
                    }
                }
            }

            else -> {
                // Arguments that do not match clazz fail these casts at focus time, not at
                // construction.
                with(binding as HiceSearchView) {
                    (fragment as ((Boolean) -> Unit)).also { innerListener ->
                        this.focusChangeListener.onFocusChange(view, hasFocus)
                        innerListener.invoke(hasFocus)
                    }
                }
            }
        }
    }

}
