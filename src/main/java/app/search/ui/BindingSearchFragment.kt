/*
 * Builds the search layout's view binding by hand and exposes each bound view through the getters
 * BaseSearchFragment calls, leaving getSearchPresenter to subclasses. createBinding looks up the
 * six views one by one and stops at the first absent one. Every getter reads through the nullable
 * binding, so it returns null whenever no binding exists.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.search.databinding.SearchAddressBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.SecondaryButton
import androidx.viewbinding.ViewBindings

abstract class BindingSearchFragment : BaseSearchFragment<SearchAddressBinding>() {
    // Binds the search layout's views; fails naming the first required view that is missing
    final override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SearchAddressBinding {
        // attachToRoot is false, so the inflated root is not added to parent here.
        val view = inflater.inflate(2131558544, parent, false)
        // missingId always holds the ID being looked up next, so when a lookup returns null the
        // fall-through below reports exactly that view.
        var missingId = 2131362062
        val secondButton: SecondaryButton? = ViewBindings.findChildViewById(view, 2131362062)
        if (secondButton != null) {
            missingId = 2131362160
            val buttonBar: ButtonBar? = ViewBindings.findChildViewById(view, 2131362160)
            if (buttonBar != null) {
                missingId = 2131362640
                val errorView: FailedToLoadPageView? = ViewBindings.findChildViewById(view, 2131362640)
                if (errorView != null) {
                    missingId = 2131363460
                    val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, 2131363460)
                    if (recyclerView != null) {
                        missingId = 2131364081
                        val toolbar: HiceToolbar? = ViewBindings.findChildViewById(view, 2131364081)
                        if (toolbar != null) {
                            missingId = 2131364369
                            val messageView: MaterialTextView? = ViewBindings.findChildViewById(view, 2131364369)
                            if (messageView != null) {
                                // The cast fails with ClassCastException if the layout's root is
                                // not a ConstraintLayout.
                                return SearchAddressBinding(
                                    view as ConstraintLayout,
                                    secondButton,
                                    buttonBar,
                                    errorView,
                                    recyclerView,
                                    toolbar,
                                    messageView
                                )
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric ID to its resource name so the NullPointerException message is
        // readable. The lookup order is second button, button bar, error view, list, toolbar,
        // message view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each getter returns null when binding is null, which the base class's safe calls turn into
     * no-ops.
     */
    final override fun getSecondButton(): SecondaryButton? {
        return binding?.secondButton
    }

    final override fun getButtonBar(): ButtonBar? {
        return binding?.buttonBar
    }

    final override fun getErrorView(): FailedToLoadPageView? {
        return binding?.errorView
    }

    final override fun getRecyclerView(): RecyclerView? {
        return binding?.recyclerView
    }

    final override fun getToolbar(): HiceToolbar? {
        return binding?.toolbar
    }

    final override fun getMessageView(): MaterialTextView? {
        return binding?.messageView
    }
}
