/*
 * Inflates the failed_to_load layout as a child of this ErrorRetryLayout and exposes its retry
 * button, error group, title and progress animation through the members the base class declares as
 * overridable. The first init block resolves every required child into a FailedToLoadBinding. The
 * second init then calls applyAttributes(attrs); init blocks run in declaration order, so binding
 * is already assigned when it runs.
 */
package com.qualeto.core.ui.view

import com.qualeto.android.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import binding.FailedToLoadBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.widget.TextButton
import app.ui.ErrorRetryLayout
import app.paging.ViewFinder

class FailedToLoadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ErrorRetryLayout(context, attrs, 0) {

    private val binding: FailedToLoadBinding

    init {
        // Inflating with attachToRoot false returns the layout's own root instead of this view, so
        // the lookups below search inside that root; also(::addView) then attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.failed_to_load, this, false).also(
            ::addView
        )
        // Each required child that is absent throws NullPointerException naming the resource, so a
        // layout that lacks an ID fails during construction.
        val button = ViewFinder.findChildViewById(view, R.id.btn_try_again) as TextButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_try_again)
            )
        val group = ViewFinder.findChildViewById(view, R.id.group_error) as Group?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.group_error)
            )
        val title = ViewFinder.findChildViewById(view, R.id.tv_error_title) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_error_title)
            )
        // The layout's root must be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        val layout = view as ConstraintLayout
        val progress = ViewFinder.findChildViewById(view, R.id.view_progress_try_again) as LottieAnimationView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.view_progress_try_again)
            )
        // The binding owns the five views for the life of this view; every override below reads
        // from it.
        binding = FailedToLoadBinding(layout, button, group, title, progress)
    }

    init {
        applyAttributes(attrs)
    }

    override val btnTryAgain: View get() = binding.button as TextButton

    override val groupError: Group get() = binding.group as Group

    override val viewProgressTryAgain: View get() = binding.progress as LottieAnimationView

    /**
     * Passes false as the second argument of TextButton.setTextUnderlined.
     */
    override fun setButtonText(text: String) {
        (binding.button as TextButton).setTextUnderlined(text, false)
    }

    override val tvErrorTitle: TextView get() = binding.title
}
