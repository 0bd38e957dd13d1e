/*
 * Builds an income-type-code screen with six tappable rows and a toolbar whose navigation icon
 * closes the screen. createBinding inflates the layout and checks that every required child view
 * exists before it builds an IncomeTypeCodeBinding. onViewCreated then reads that binding back
 * through a cast and attaches click listeners to the toolbar and the rows.
 */
package com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.income_type_code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import bindings.IncomeTypeCodeBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.widget.HiceToolbar
import app.ui.helpers.ViewHelper
import app.ui.screen.BaseFragment

/**
 * The base fragment is typed with plain ViewBinding, so each use of the concrete
 * IncomeTypeCodeBinding needs a cast back from binding.
 */
class IncomeTypeCodeFragment : BaseFragment<ViewBinding>() {

    /**
     * The layout is inflated without attaching it to group. Guidelines, text views and the scroll
     * view must also be present even though they are not passed to the binding.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding? {
        val view = inflater.inflate(2131558626, group, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362406
        // return@run leaves only this block and falls through to the throw below. The plain return
        // at the end exits createBinding, so the throw is reached only when a lookup comes back
        // null.
        run {
            val income11 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131362407
            val income12 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131362408
            val income13 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131362409
            val income14 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131362410
            val income15 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131362411
            val income10 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131362752
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = 2131362755
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = 2131362875
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131362876
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131362877
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131362878
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131362879
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131362880
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131362881
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131362882
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131362883
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131362884
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131362886
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131362887
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131363572
            ViewBindings.findChildViewById<ScrollView>(view, missingId) ?: return@run
            missingId = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, missingId) ?: return@run
            // Only the root, the six rows and the toolbar are kept, passed by position in
            // constructor order. The root must really be a ConstraintLayout, or the cast throws
            // ClassCastException.
            return IncomeTypeCodeBinding(
                view as ConstraintLayout,
                income11,
                income12,
                income13,
                income14,
                income15,
                income10,
                toolbar
            )
        }
        // missingId still holds the id of the lookup that failed. For example, if every view but
        // the toolbar is found, it holds the toolbar's id, and getResourceName turns that id into
        // a readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The binding is read as nullable, so all listener setup is skipped when binding is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as IncomeTypeCodeBinding?)?.let { binding ->

            binding.toolbar.apply {
                ViewHelper.setPressLift(this)
                // A tap on the navigation icon pops this destination off the nav back stack and
                // returns to the previous screen.
                setOnNavClickListener {
                    findNavController().popBackStack()
                }
            }

            binding.income10.setOnClickListener {

            }

            binding.income11.setOnClickListener {

            }

            binding.income12.setOnClickListener {

            }

            binding.income13.setOnClickListener {

            }

            binding.income14.setOnClickListener {

            }

            binding.income15.setOnClickListener {

            }

        }
    }

}
