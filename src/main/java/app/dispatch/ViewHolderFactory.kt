/*
 * Produces view bindings, holders, data-access objects and API services from two untyped
 * arguments, for a selector fixed at construction. Layout branches inflate into an optional parent
 * without attaching, then look up each required child by ID in a fixed order. The variable
 * missingId is moved to the ID about to be checked, so when a lookup fails the thrown
 * NullPointerException names that child's resource. Some lookups only assert that a child exists
 * and do not pass it on. Branches 4 to 6 resolve from a Koin Scope, branch 10 only type-checks its
 * arguments, and branch 11 is a string-joining fold step over coroutine context elements.
 */
package app.dispatch

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.api.ClientApi
import app.api.CounterpartyApi
import app.binding.cards.ExpandableItemHolder
import app.binding.document.DocumentItemHolder
import ui.binding.PayerItemBinding
import app.binding.simple.SimpleTextHolder
import app.binding.title.TitleViewHolder
import app.binding2.ConstraintTextBinding
import app.binding2.CounterpartyHolder
import kotlin.coroutines.CoroutineContext
import app.databinding.IndicatableBinding
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import app.paging.ViewFinder
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.android.feature.invoicing.ui.widget.PayerItem
import com.qualeto.core.ui.view.ExpandableLayout
import com.qualeto.core.ui.widget.doc.HiceDocumentView
import com.qualeto.core.ui.widget.doc.State
import com.qualeto.core.ui.widget.item.ItemList
import com.qualeto.core.ui.widget.item.ItemSelectorView

/**
 * Each instance serves a single selector. Values outside 0 to 11 reach the else branch, which
 * builds a SimpleTextHolder.
 */
class ViewHolderFactory(private val selector: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (selector) {
            0 -> {
                val view = (first as LayoutInflater).inflate(2131558869, second as ViewGroup?, false)
                // Starts at the expandable layout's ID. It is overwritten with the selector's ID
                // if the first lookup fails, or with the recycler's ID before the third lookup.
                var missingId = 2131362631
                // Inside this branch, this local named selector shadows the class property of the
                // same name.
                val selector = ViewFinder.findChildViewById(view, 2131362393) as ItemSelectorView?
                if (selector != null) {
                    val layout = view as ConstraintLayout
                    val expandable = ViewFinder.findChildViewById(view, 2131362631) as ExpandableLayout?
                    if (expandable != null) {
                        missingId = 2131363532
                        val recycler = ViewFinder.findChildViewById(view, 2131363532) as RecyclerView?
                        if (recycler != null) {
                            // All three children were found, so the binding is returned and the
                            // throw below is skipped.
                            return IndicatableBinding(layout, selector, expandable, recycler)
                        }
                    }
                } else {
                    missingId = 2131362393
                }
                // Reached only after a failed lookup. For example, a missing RecyclerView leaves
                // missingId at 2131363532, the recycler's ID.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                val view = (first as LayoutInflater).inflate(2131558825, second as ViewGroup?, false)
                    ?: throw NullPointerException("rootView")
                // The layout root must itself be a PayerItem, since no child lookups are done.
                PayerItemBinding(view as PayerItem)
            }
            2 -> {
                val view = (first as LayoutInflater).inflate(2131558856, second as ViewGroup?, false)
                var missingId = 2131363043
                // This image view is checked for presence only. ConstraintTextBinding receives
                // just the root and the title.
                if (ViewFinder.findChildViewById(view, 2131363043) as ImageView? != null) {
                    val title = ViewFinder.findChildViewById(view, 2131364232) as MaterialTextView?
                    if (title != null) {
                        if (ViewFinder.findChildViewById(view, 2131364564) as MaterialTextView? != null) {
                            return ConstraintTextBinding(view as ConstraintLayout, title)
                        }
                        // Set here because the earlier assignment covered only the first lookup.
                        missingId = 2131364564
                    } else {
                        missingId = 2131364232
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            3 -> {
                val view = (first as LayoutInflater).inflate(2131558861, second as ViewGroup?, false)
                // Each nested step first moves missingId to the next ID, so whichever lookup
                // returns null leaves its own ID for the error message.
                var missingId = 2131363043
                val icon = ViewFinder.findChildViewById(view, 2131363043) as ImageView?
                if (icon != null) {
                    missingId = 2131363068
                    // The second image view is required to exist, but CounterpartyHolder does not
                    // receive it.
                    if (ViewFinder.findChildViewById(view, 2131363068) as ImageView? != null) {
                        missingId = 2131364240
                        val headTitle = ViewFinder.findChildViewById(view, 2131364240) as MaterialTextView?
                        if (headTitle != null) {
                            missingId = 2131364356
                            val headSubtitle = ViewFinder.findChildViewById(view, 2131364356) as MaterialTextView?
                            if (headSubtitle != null) {
                                missingId = 2131364368
                                val tailSubtitle = ViewFinder.findChildViewById(view, 2131364368) as MaterialTextView?
                                if (tailSubtitle != null) {
                                    val description = ViewFinder.findChildViewById(view, 2131364564) as MaterialTextView?
                                    if (description != null) {
                                        return CounterpartyHolder(
                                            view as ConstraintLayout,
                                            icon,
                                            headTitle,
                                            headSubtitle,
                                            tailSubtitle,
                                            description,
                                        )
                                    }
                                    // The description's ID is assigned only after its lookup
                                    // fails, because the previous assignment still points at the
                                    // tail subtitle.
                                    missingId = 2131364564
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            4 -> {
                val scope = first as Scope
                // The parameters holder is cast but unused. The database is resolved with a null
                // qualifier and null parameters, then asked for its organization DAO.
                second as ParametersHolder?
                (scope.get(HiceDatabase::class, null, null) as HiceDatabase).getOrganizationDao()
            }
            5 -> {
                val scope = first as Scope
                // Branches 5 and 6 differ only in the interface given to the same scoped Retrofit
                // instance. Each call creates a new service proxy.
                second as ParametersHolder?
                (scope.get(Retrofit::class, null, null) as Retrofit)
                    .create(CounterpartyApi::class.java)
            }
            6 -> {
                val scope = first as Scope
                second as ParametersHolder?
                (scope.get(Retrofit::class, null, null) as Retrofit)
                    .create(ClientApi::class.java)
            }
            7 -> {
                val view = (first as LayoutInflater).inflate(2131558862, second as ViewGroup?, false)
                // Checks three required children in order: the expandable layout, the item list,
                // then the text view.
                var missingId = 2131362631
                val expandable = ViewFinder.findChildViewById(view, 2131362631) as ExpandableLayout?
                if (expandable != null) {
                    missingId = 2131362960
                    val list = ViewFinder.findChildViewById(view, 2131362960) as ItemList?
                    if (list != null) {
                        val text = ViewFinder.findChildViewById(view, 2131364564) as MaterialTextView?
                        if (text != null) {
                            // All three children are passed on here, whereas branch 2 only checks
                            // a view with this same ID for presence.
                            return ExpandableItemHolder(view as ConstraintLayout, expandable, list, text)
                        }
                        missingId = 2131364564
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            8 -> {
                val view = (first as LayoutInflater).inflate(2131558819, second as ViewGroup?, false)
                    ?: throw NullPointerException("rootView")
                // The whole layout is a single MaterialTextView, so no child lookups are needed.
                TitleViewHolder(view as MaterialTextView)
            }
            9 -> {
                val view = (first as LayoutInflater).inflate(2131558849, second as ViewGroup?, false)
                // Checks four required children in order: icon, addon, title and description. Each
                // step sets missingId before its lookup.
                var missingId = 2131363031
                val icon = ViewFinder.findChildViewById(view, 2131363031) as ImageView?
                if (icon != null) {
                    missingId = 2131363115
                    val addon = ViewFinder.findChildViewById(view, 2131363115) as ImageView?
                    if (addon != null) {
                        missingId = 2131364232
                        val title = ViewFinder.findChildViewById(view, 2131364232) as MaterialTextView?
                        if (title != null) {
                            missingId = 2131364381
                            val description = ViewFinder.findChildViewById(view, 2131364381) as MaterialTextView?
                            if (description != null) {
                                return DocumentItemHolder(view as ConstraintLayout, icon, addon, title, description)
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            10 -> {
                // The arguments are only type-checked. The result is always Unit.
                first as State?
                second as HiceDocumentView?
                Unit
            }
            11 -> {
                // Joins the elements into a comma-separated description
                val text = first as String
                // Fold step for CoroutineContext.fold with an empty initial string. Folding
                // elements A then B gives "" to "A" to "A, B". A null element while the text is
                // still empty throws from the !!. A null element after that point is appended as
                // the text null.
                val element = second as CoroutineContext.Element?
                if (text.length == 0) element!!.toString() else text + ", " + element
            }
            else -> {
                // Fallback for every other selector, negative values included.
                val view = (first as LayoutInflater).inflate(2131558785, second as ViewGroup?, false)
                var missingId = 2131363019
                // The image view and the second text view are checked for presence only.
                // SimpleTextHolder keeps just the root and the title.
                if (ViewFinder.findChildViewById(view, 2131363019) as ImageView? != null) {
                    missingId = 2131364204
                    val title = ViewFinder.findChildViewById(view, 2131364204) as MaterialTextView?
                    if (title != null) {
                        missingId = 2131364560
                        if (ViewFinder.findChildViewById(view, 2131364560) as MaterialTextView? != null) {
                            return SimpleTextHolder(view as ConstraintLayout, title)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
