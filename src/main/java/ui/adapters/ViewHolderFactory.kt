package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.api.SbpC2bApi
import app.api.InvoicingApi
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.model.event.provider.ProgressEvent
import com.qualeto.core.ui.view.ExpandableLayout
import com.qualeto.core.ui.view.InfoBlockView
import com.qualeto.core.ui.widget.TextButton
import com.qualeto.core.ui.widget.item.ItemList
import expandable.ExpandableListBinding
import infoblocks.InfoBlockBinding
import injection.ProvidedComponent
import invoicing.ProductItemBinding
import app.binding.list.ListItemBinding
import lists.DoubleListBinding
import recycler.RecyclerBinding
import androidx.viewbinding.ViewBindings
import org.koin.core.scope.Scope

/**
 * Binding inflaters and dependency definitions; [id] selects the branch.
 */
class ViewHolderFactory(val id: Int) : (Any?, Any?) -> Any? {

    /**
     * Each branch casts first and second to the types it needs, and a mismatch throws
     * ClassCastException. Branches 4, 7 and 8 ignore both arguments, and branches 3 and 5 ignore
     * second.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            0 -> {
                // The view is inflated with attachToRoot false, so the parent is used only for
                // layout params and the caller adds the view.
                val view = (first as LayoutInflater).inflate(2131558787, second as ViewGroup, false)
                // missingId is updated before each lookup, so when a lookup returns null the
                // exception names that exact view.
                var missingId = 2131363085
                val animationView: LottieAnimationView? = ViewBindings.findChildViewById(view, 2131363085)
                if (animationView != null) {
                    missingId = 2131364313
                    val nameView: MaterialTextView? = ViewBindings.findChildViewById(view, 2131364313)
                    if (nameView != null) {
                        missingId = 2131364443
                        val descriptionView: MaterialTextView? = ViewBindings.findChildViewById(view, 2131364443)
                        if (descriptionView != null) {
                            // This point is reached only when all three views were found. The root
                            // must be a ConstraintLayout or the cast throws.
                            return ProductItemBinding(view as ConstraintLayout, animationView, nameView, descriptionView)
                        }
                    }
                }
                // This is reached only after a failed lookup. getResourceName turns the numeric ID
                // into a readable name for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // Both lists are required, and the first one missing is the one reported.
            1 -> {
                val view = (first as LayoutInflater).inflate(2131558878, second as ViewGroup, false)
                var missingId = 2131362927
                val list: ItemList? = ViewBindings.findChildViewById(view, 2131362927)
                if (list != null) {
                    missingId = 2131362972
                    val secondList: ItemList? = ViewBindings.findChildViewById(view, 2131362972)
                    if (secondList != null) {
                        return DoubleListBinding(view as ConstraintLayout, list, secondList)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            2 -> ListItemBinding.inflate(first as LayoutInflater, second as ViewGroup)
            3 -> {
                // The container passed in first supplies an retrofit2.Retrofit, which is given the SbpC2bApi
                // class.
                val retrofit: retrofit2.Retrofit = (first as Scope).get(retrofit2.Retrofit::class, null, null)
                retrofit.create(SbpC2bApi::class.java)
            }
            4 -> ProgressEvent()
            5 -> {
                // This is the same lookup as branch 3, but with InvoicingApi.
                val retrofit: retrofit2.Retrofit = (first as Scope).get(retrofit2.Retrofit::class, null, null)
                retrofit.create(InvoicingApi::class.java)
            }
            // The six views are checked in this order and the first absent one is reported.
            // container must exist even though the binding does not take it.
            6 -> {
                val view = (first as LayoutInflater).inflate(2131558789, second as ViewGroup, false)
                var missingId = 2131362447
                val container: ConstraintLayout? = ViewBindings.findChildViewById(view, 2131362447)
                if (container != null) {
                    missingId = 2131362631
                    val expandableLayout: ExpandableLayout? = ViewBindings.findChildViewById(view, 2131362631)
                    if (expandableLayout != null) {
                        missingId = 2131362999
                        val imageView: AppCompatImageView? = ViewBindings.findChildViewById(view, 2131362999)
                        if (imageView != null) {
                            missingId = 2131363493
                            val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, 2131363493)
                            if (recyclerView != null) {
                                missingId = 2131364155
                                val button: TextButton? = ViewBindings.findChildViewById(view, 2131364155)
                                if (button != null) {
                                    missingId = 2131364564
                                    val titleView: MaterialTextView? = ViewBindings.findChildViewById(view, 2131364564)
                                    if (titleView != null) {
                                        return ExpandableListBinding(
                                            view as ConstraintLayout,
                                            expandableLayout,
                                            imageView,
                                            recyclerView,
                                            button,
                                            titleView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // No object is built here, and the caller receives Unit.
            7 -> Unit
            8 -> ProvidedComponent()
            9 -> {
                val view = (first as LayoutInflater).inflate(2131558823, second as ViewGroup, false)
                // A null root is reported as "rootView" before the cast is attempted.
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                InfoBlockBinding(view as InfoBlockView)
            }
            else -> {
                val view = (first as LayoutInflater).inflate(2131558850, second as ViewGroup, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                RecyclerBinding(view as RecyclerView)
            }
        }
    }
}
