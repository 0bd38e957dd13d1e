/*
 * Builds, from an integer selector, either a view binding for an item layout or a service: an API
 * client made by a scoped Retrofit, or a visibility tracker. Layout entries inflate without
 * attaching to the parent. Each then looks up its required children in order, and the first absent
 * child stops the chain. That child's resource name goes into the thrown NullPointerException.
 * Entries 7, 8 and 10 defer to the bindings' own inflate methods.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.api.AccountingApi
import app.api.ElteRelApi
import app.binding.common.CommonItemBinding
import app.binding.icon.IconTextBinding
import app.binding.item.ItemAccountBinding
import app.binding.list.ItemDividerHolder
import app.binding.list.ListItemBinding
import app.binding.text.ItemTextBinding
import app.binding2.LayoutBinding
import app.binding.ItemListBinding
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import app.visibility.VisibilityTracker
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.widget.item.ItemDivider
import com.qualeto.core.ui.widget.item.ItemList

/** Creates view bindings and services; [type] selects which one. */
class ViewBindingFactory(val type: Int) : (Any?, Any?) -> Any? {

    /**
     * Each type reads p1 and p2 differently: layout entries take a LayoutInflater and an optional
     * parent, API entries take a Scope. Wrong argument kinds fail with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Values 0 to 10 each have a branch; any other value, negative included, inflates the
        // icon-and-text layout.
        return when (type) {
            // Seven children are looked up in layout order, and missingId is set just before each
            // lookup so the error names the child that failed. Three of them, the barrier, the
            // second image and the second text view, are only checked for presence and are not
            // given to the binding.
            0 -> {
                // attachToRoot is false, so the parent only supplies layout parameters and the
                // caller attaches the view; a null parent is accepted.
                val view = (p1 as LayoutInflater).inflate(2131559017, p2 as ViewGroup?, false)
                var missingId = 2131361930
                if (ViewBindings.findChildViewById<Barrier>(view, 2131361930) != null) {
                    missingId = 2131363057
                    val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363057)
                    if (iconView != null) {
                        missingId = 2131363059
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363059) != null) {
                            missingId = 2131363165
                            val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131363165)
                            if (animationView != null) {
                                missingId = 2131364337
                                val titleTextView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364337)
                                if (titleTextView != null) {
                                    missingId = 2131364338
                                    if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131364338) != null) {
                                        missingId = 2131364345
                                        val valueTextView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364345)
                                        if (valueTextView != null) {
                                            return ItemAccountBinding(view as ConstraintLayout, iconView, animationView, titleTextView, valueTextView)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only after a failed lookup; getResourceName turns the integer ID into
                // its package:type/name form for the message.
                val missingResId = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $missingResId")
            }
            // No children are required, so only the root is checked and wrapped, with a constant 0
            // as the second argument.
            1 -> {
                val view = (p1 as LayoutInflater).inflate(2131558802, p2 as ViewGroup?, false)
                // A null root throws with the message rootView before the cast is tried.
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                LayoutBinding(view as ConstraintLayout, 0)
            }
            // Two children are required, an image and then a text view; if the image is absent,
            // the text view is never looked up.
            2 -> {
                val view = (p1 as LayoutInflater).inflate(2131558814, p2 as ViewGroup?, false)
                var missingId = 2131363043
                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131363043)
                if (imageView != null) {
                    missingId = 2131364564
                    val textView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364564)
                    if (textView != null) {
                        return ItemTextBinding(view as ConstraintLayout, imageView, textView)
                    }
                }
                val missingResId = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $missingResId")
            }
            3 -> {
                // The root is both the list widget and the binding root, so it is passed twice.
                val view = (p1 as LayoutInflater).inflate(2131558786, p2 as ViewGroup?, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                ItemListBinding(view as ItemList, view)
            }
            // Each call asks Retrofit for a new API proxy. A scope with no Retrofit definition
            // fails inside scope.get.
            4 -> {
                // p2 is ignored; the API instance is created by the Retrofit taken from
                // this scope.
                val scope = p1 as Scope
                (scope.get(Retrofit::class, null, null) as Retrofit).create(AccountingApi::class.java) as AccountingApi
            }
            // Both arguments are ignored, and each call builds a tracker over a new
            // LifecycleRegistry constructed with 500L.
            5 -> VisibilityTracker(LifecycleRegistry(500L))
            // Same as entry 4 but creates ElteRelApi, again reading only p1.
            6 -> {
                val scope = p1 as Scope
                (scope.get(Retrofit::class, null, null) as Retrofit).create(ElteRelApi::class.java) as ElteRelApi
            }
            // Entries 7 and 8 both delegate to the same binding's inflate with the given parent.
            7 -> CommonItemBinding.inflate(p1 as LayoutInflater, p2 as ViewGroup?)
            8 -> CommonItemBinding.inflate(p1 as LayoutInflater, p2 as ViewGroup?)
            // The divider root is wrapped in a holder rather than a generated binding.
            9 -> {
                val view = (p1 as LayoutInflater).inflate(2131558891, p2 as ViewGroup?, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val divider = view as ItemDivider
                ItemDividerHolder(divider)
            }
            10 -> ListItemBinding.inflate(p1 as LayoutInflater, p2 as ViewGroup?)
            else -> {
                // Fallback entry that uses the same two-child check as entry 2, against its own
                // layout and child IDs.
                val view = (p1 as LayoutInflater).inflate(2131558762, p2 as ViewGroup?, false)
                var missingId = 2131363054
                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131363054)
                if (imageView != null) {
                    missingId = 2131364560
                    val textView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364560)
                    if (textView != null) {
                        return IconTextBinding(view as ConstraintLayout, imageView, textView)
                    }
                }
                val missingResId = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $missingResId")
            }
        }
    }
}
