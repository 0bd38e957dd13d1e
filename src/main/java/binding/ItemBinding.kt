/*
 * Binds the item_list layout: four AppCompatImageViews, a LottieAnimationView and three
 * MaterialTextViews under a ConstraintLayout root. inflate creates the tree and passes it to bind,
 * which resolves the eight children one after another and throws on the first absent one.
 * @JvmField and @JvmStatic give Java callers plain public fields and static inflate and bind
 * methods.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R

class ItemBinding(
    private val root: ConstraintLayout,
    @JvmField val leftIcon: AppCompatImageView,
    @JvmField val rightIcon: AppCompatImageView,
    @JvmField val leftImage: AppCompatImageView,
    @JvmField val rightImage: AppCompatImageView,
    @JvmField val progressBar: LottieAnimationView,
    @JvmField val mainDescription: MaterialTextView,
    @JvmField val secondaryDescription: MaterialTextView,
    @JvmField val title: MaterialTextView
) : ViewBinding {

    /**
     * Returns the root typed as ConstraintLayout, a narrower type than ViewBinding.getRoot
     * declares.
     */
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBinding {
            val root = inflater.inflate(R.layout.item_list, parent, false)
            if (attachToParent) {
                // Because of the safe call, attachToParent true with a null parent returns an
                // unattached binding instead of throwing.
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemBinding {
            // Each elvis throws as soon as one lookup yields null. Later views are not searched,
            // and the exception names only the first missing id.
            val leftIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.leftIcon) ?: throw missing(rootView, R.id.leftIcon)
            val rightIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.rightIcon) ?: throw missing(rootView, R.id.rightIcon)
            val leftImage = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.leftImage) ?: throw missing(rootView, R.id.leftImage)
            val rightImage = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.rightImage) ?: throw missing(rootView, R.id.rightImage)
            val progressBar = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.progressBar) ?: throw missing(rootView, R.id.progressBar)
            val mainDescription = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.mainDescription) ?: throw missing(rootView, R.id.mainDescription)
            val secondaryDescription = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.secondaryDescription) ?: throw missing(rootView, R.id.secondaryDescription)
            val title = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.title) ?: throw missing(rootView, R.id.title)
            // The as cast throws ClassCastException when the layout root is not a
            // ConstraintLayout.
            return ItemBinding(rootView as ConstraintLayout, leftIcon, rightIcon, leftImage, rightImage, progressBar, mainDescription, secondaryDescription, title)
        }

        /**
         * Returns the exception rather than throwing it, so each call site throws it through the
         * elvis. getResourceName turns the numeric id back into its resource name.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
    }
}
