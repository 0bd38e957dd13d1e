/*
 * An error panel with a retry button, an error group, description text and a Lottie progress view,
 * which it hands to ErrorRetryLayout through the overridden properties. The constructor inflates
 * the layout, builds FailedToLoadPageBinding from the required children, and applies the default
 * button background depending on a styled attribute.
 */
package com.qualeto.core.ui.view

import com.qualeto.android.R
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.widget.SecondaryButton
import databinding.FailedToLoadPageBinding
import app.ui.helpers.setDefaultBackground
import styles.AttachmentStyles
import app.ui.ErrorRetryLayout

class FailedToLoadPageView(context: Context, attrs: AttributeSet) :
    ErrorRetryLayout(context, attrs, 0) {

    private val binding: FailedToLoadPageBinding

    override val btnTryAgain: View get() = binding.btnTryAgain

    /**
     * groupError is the Group found by the groupError id and stored in the binding as ivError; in
     * the same way, viewProgressTryAgain maps to lvProgressBar.
     */
    override val groupError: Group get() = binding.ivError

    override val tvErrorTitle: TextView get() = binding.tvErrorDescription

    override val viewProgressTryAgain: View get() = binding.lvProgressBar

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_failed_to_load_page, this, false)
        addView(view)

        // Finds a required child of the inflated layout or fails with the missing view's resource name.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnTryAgain = requireChild<SecondaryButton>(R.id.btnTryAgain)
        val ivError = requireChild<Group>(R.id.groupError)
        val tvErrorDescription = requireChild<MaterialTextView>(R.id.tvErrorDescription)
        val root = view as ConstraintLayout
        val lvProgressBar = requireChild<LottieAnimationView>(R.id.viewProgressTryAgain)
        binding = FailedToLoadPageBinding(root, btnTryAgain, ivError, tvErrorDescription, lvProgressBar)

        applyAttributes(attrs)
        // Attribute index 0 is a boolean that defaults to true, so the button gets the default
        // background unless the attribute is set to false; the array is recycled after the read.
        val array = context.theme.obtainStyledAttributes(attrs, AttachmentStyles.failedToLoadPageView, 0, 0)
        val setBackground = array.getBoolean(0, true)
        if (setBackground) {
            binding.btnTryAgain.setDefaultBackground()
        }
        array.recycle()
    }

    /**
     * Writes the text straight onto the retry button's label.
     */
    override fun setButtonText(text: String) {
        binding.btnTryAgain.text = text
    }
}
