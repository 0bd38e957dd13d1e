/*
 * Shows a bottom sheet of partner-type rows and passes the chosen PartnerType to the viewModel
 * callback. onCreateView inflates the layout and binds the required child views by hand, and fails
 * at once if any of them is absent. onViewCreated then attaches click listeners through that
 * binding. The binding field is the state shared by the two calls, so listeners attach only after
 * onCreateView has filled it. Each pick goes through pick, which reports the type and then closes
 * the sheet.
 */
package bottomsheet

import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.binding.ActionSheetBinding
import com.qualeto.android.domain.entity.payment.PartnerType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.item.ItemList

class ActionSheetFragment : BottomSheetDialogFragment() {

    /** Takes the partner type picked in the sheet. */
    var viewModel: ((PartnerType) -> Unit)? = null
    /**
     * Stays null until onCreateView has found every required child view.
     */
    var binding: ActionSheetBinding? = null
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the container argument is ignored and the root's layout
        // attributes have no parent to be resolved against.
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.action_sheet, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.button
        // Lookups run in a fixed order, and each success moves missingId to the next id, so a
        // failure names the first absent view; for example, if button is found but expand is not,
        // expand is reported.
        val button: IconButton? = ViewBindings.findChildViewById(view, R.id.button)
        if (button != null) {
            missingId = R.id.expand
            val expand: ItemList? = ViewBindings.findChildViewById(view, R.id.expand)
            if (expand != null) {
                missingId = R.id.swipe
                val swipe: ItemList? = ViewBindings.findChildViewById(view, R.id.swipe)
                if (swipe != null) {
                    missingId = R.id.drawer
                    val drawer: ItemList? = ViewBindings.findChildViewById(view, R.id.drawer)
                    if (drawer != null) {
                        missingId = R.id.guideline2
                        val guideline2: Guideline? = ViewBindings.findChildViewById(view, R.id.guideline2)
                        if (guideline2 != null) {
                            missingId = R.id.guideline3
                            val guideline3: Guideline? = ViewBindings.findChildViewById(view, R.id.guideline3)
                            if (guideline3 != null) {
                                missingId = R.id.titleView
                                val titleView: MaterialTextView? = ViewBindings.findChildViewById(view, R.id.titleView)
                                if (titleView != null) {
                                    // Reached only when all seven views exist; the guidelines and
                                    // titleView must be present but are not stored, and the cast
                                    // throws if the layout root is not a ConstraintLayout.
                                    return (view as ConstraintLayout).also {
                                        binding = ActionSheetBinding(
                                            it,
                                            button,
                                            expand,
                                            swipe,
                                            drawer
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message, and it
        // throws if the id is unknown.
        return (view.resources.getResourceName(missingId)).let {
            throw NullPointerException("Missing required view with ID: $it")
        }
    }

    /**
     * Safe calls skip attaching listeners while binding is null. Each row hands its partner type
     * on (customs, tax, other), then the sheet closes; the last one only closes it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.button?.setOnClickListener { pick(PartnerType.CUSTOMS) }
        binding?.drawer?.setOnClickListener { pick(PartnerType.TAX) }
        binding?.swipe?.setOnClickListener { pick(PartnerType.OTHER) }
        binding?.expand?.setOnClickListener { dismiss() }
    }

    // The sheet is dismissed even when no one takes the type.
    private fun pick(type: PartnerType) {
        // The callback runs before dismiss, so the receiver gets the type while the sheet is still
        // showing.
        viewModel?.invoke(type)
        dismiss()
    }
}
