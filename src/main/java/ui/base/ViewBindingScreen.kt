/*
 * Fixes the base screen's binding type and builds it by hand. It inflates the layout, looks up
 * seven child views by id in a fixed order, and wraps them with the root in a ScreenBinding. Each
 * lookup first records its id in missingId, so when a view is absent the thrown message names the
 * first one missing. The view getters then read from the binding and return null whenever the
 * binding is null, which the base class's safe calls tolerate.
 */
package ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.paging.ViewFinder
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.view.FailedToLoadView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.item.ItemDivider
import databinding.ScreenBinding

abstract class ViewBindingScreen : BaseScreenFragment<ScreenBinding>() {
    /**
     * Final, so every subclass gets the same layout and the same required-view checks.
     */
    final override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): ScreenBinding {
        // attachToRoot is false, so the parent only supplies layout params and the returned root
        // is attached by whoever calls this.
        val view = inflater.inflate(2131558543, parent, false)
        // id of the first child view that could not be found, used in the error message
        var missingId = 2131362060
        // The casts are nullable, so an absent view gives null, but a view of another type throws
        // ClassCastException instead of the missing-view error.
        val button = ViewFinder.findChildViewById(view, 2131362060) as IconButton?
        if (button != null) {
            missingId = 2131362640
            val failedToLoadView = ViewFinder.findChildViewById(view, 2131362640) as FailedToLoadView?
            if (failedToLoadView != null) {
                missingId = 2131362942
                val divider = ViewFinder.findChildViewById(view, 2131362942) as ItemDivider?
                if (divider != null) {
                    missingId = 2131363545
                    val recyclerView = ViewFinder.findChildViewById(view, 2131363545) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = 2131363579
                        val scrollView = ViewFinder.findChildViewById(view, 2131363579) as ScrollView?
                        if (scrollView != null) {
                            missingId = 2131364081
                            val toolbar = ViewFinder.findChildViewById(view, 2131364081) as HiceToolbar?
                            if (toolbar != null) {
                                missingId = 2131364256
                                val messageView = ViewFinder.findChildViewById(view, 2131364256) as MaterialTextView?
                                if (messageView != null) {
                                    // The root must be a ConstraintLayout, or this cast throws.
                                    return ScreenBinding(
                                        view as ConstraintLayout,
                                        button,
                                        failedToLoadView,
                                        divider,
                                        recyclerView,
                                        scrollView,
                                        toolbar,
                                        messageView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if the divider is absent,
        // missingId still holds the divider id set just before that lookup, and getResourceName
        // turns it into the resource entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each getter reads binding again on every access, so it follows the current binding and gives
     * null whenever the binding is null.
     */
    final override val actionButton: IconButton?
        get() = binding?.button
    final override val divider: ItemDivider?
        get() = binding?.divider
    final override val errorView: FailedToLoadView?
        get() = binding?.failedToLoadView
    /**
     * Typed as TextView to match the base class property.
     */
    final override val messageView: TextView?
        get() = binding?.messageView
    final override val recyclerView: RecyclerView?
        get() = binding?.recyclerView
    final override val scrollView: ScrollView?
        get() = binding?.scrollView
    final override val toolbar: HiceToolbar?
        get() = binding?.toolbar
}
