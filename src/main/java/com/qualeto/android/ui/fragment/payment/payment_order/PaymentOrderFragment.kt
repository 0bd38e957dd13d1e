/*
 * Shows a payment order in a document viewer by giving the BaseDocViewerFragment base its
 * presenter and views. inflateViewBinding inflates the layout and looks up four required child
 * views in a fixed order. It builds a PaymentOrderBinding only when all four are found. Each view
 * getter casts the stored binding again on every read, so it yields null whenever binding is null.
 * The navigation arguments are read lazily, first when the presenter binder builds the presenter.
 */
package com.qualeto.android.ui.fragment.payment.payment_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.qualeto.android.feature.common.docviewer.BaseDocViewerFragment
import com.qualeto.android.feature.common.docviewer.BaseDocViewerPresenter
import com.qualeto.android.presentation.presenter.payment.payment_order.PaymentOrderPresenter
import com.qualeto.android.presentation.view.payment.payment_order.PaymentOrderView
import com.qualeto.core.ui.view.FailedToLoadView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.ZoomableImageView
import docpages.ImageLoadedCallback
import app.ui.ErrorRetryLayout
import layouts.PaymentOrderBinding
import moxy.presenter.InjectPresenter
import app.payment.args.PaymentOrderFragmentArgs

public class PaymentOrderFragment : BaseDocViewerFragment(), PaymentOrderView {
    /**
     * Evaluated only when value is read; reading it throws IllegalStateException if the fragment
     * has no arguments bundle, so it must be read after arguments are set.
     */
    public val args: NavArgsLazy<PaymentOrderFragmentArgs> = NavArgsLazy(PaymentOrderFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Assigned by the Moxy binder's bind; until then it is null, and so is docViewerPresenter.
     */
    @InjectPresenter
    @JvmField
    public var presenter: PaymentOrderPresenter? = null

    public override open val docViewerPresenter: BaseDocViewerPresenter<*>?
        get() = presenter

    public override open val progressView: ErrorRetryLayout?
        get() = (binding as PaymentOrderBinding?)?.failedToLoadView

    public override open val fab: FloatingActionButton?
        get() = (binding as PaymentOrderBinding?)?.fab

    /**
     * Each read creates a new ImageLoadedCallback bound to this fragment rather than reusing one
     * instance.
     */
    public override open val pageSizer: Function2<Int, ZoomableImageView, Unit>?
        get() = ImageLoadedCallback(3, this)

    public override open val recyclerView: RecyclerView?
        get() = (binding as PaymentOrderBinding?)?.recycler

    public override open val toolbar: HiceToolbar?
        get() = (binding as PaymentOrderBinding?)?.toolbar

    public override open fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        val view: View = inflater.inflate(2131558661, container, false)
        // id of the child view checked last, reported when it is missing
        var id: Int = 2131362640
        // Each lookup runs only if the one before it found its view, and id is moved on just
        // before each lookup, so a failure always names the first missing view.
        val failedToLoadView: FailedToLoadView? = ViewBindings.findChildViewById(view, 2131362640)
        if (failedToLoadView != null) {
            id = 2131363097
            val button: FloatingActionButton? = ViewBindings.findChildViewById(view, 2131363097)
            if (button != null) {
                id = 2131363519
                val recycler: RecyclerView? = ViewBindings.findChildViewById(view, 2131363519)
                if (recycler != null) {
                    id = 2131364081
                    val toolbarView: HiceToolbar? = ViewBindings.findChildViewById(view, 2131364081)
                    if (toolbarView != null) {
                        // The root is cast to ConstraintLayout, so a layout with a different root
                        // type fails here with ClassCastException.
                        return PaymentOrderBinding(view as ConstraintLayout, failedToLoadView, button, recycler, toolbarView)
                    }
                }
            }
        }
        // Example: if failedToLoadView and the fab are found but the recycler is not, id holds the
        // recycler's ID, and that resource name goes into the message.
        val resourceName: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override open fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // super.onViewCreated runs first so the base setup is done before the icon is set; if
        // binding is null, toolbar is null and the call is skipped.
        toolbar?.setNavIcon(2131231436)
    }
}
