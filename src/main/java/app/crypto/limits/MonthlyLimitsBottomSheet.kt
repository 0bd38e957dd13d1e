/*
 * Shows a list of monthly limits in a bottom sheet with a close button. The caller assigns limits
 * before the view is created. onCreateView inflates the layout, looks up the button and the
 * RecyclerView, and keeps them in binding. onViewCreated then wires the button to dismiss and
 * hands limits to a fresh MonthlyLimitAdapter.
 */
package app.crypto.limits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.list.GroupHolder
import app.paging.ViewFinder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qualeto.android.domain.entity.crypto.MonthlyLimit
import com.qualeto.core.ui.widget.IconButton
import monthlylimit.MonthlyLimitAdapter

public class MonthlyLimitsBottomSheet : BottomSheetDialogFragment() {
    @JvmField
    public var binding: GroupHolder? = null
    @JvmField
    public var limits: List<MonthlyLimit>? = null

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(requireContext()).inflate(2131558437, null, false)
        // id always holds the view currently being looked up, so the exception below names the
        // first one that is missing.
        var id = 2131362001
        val button = ViewFinder.findChildViewById(view, 2131362001) as IconButton?
        if (button != null) {
            id = 2131363553
            val list = ViewFinder.findChildViewById(view, 2131363553) as RecyclerView?
            if (list != null) {
                val layout = view as ConstraintLayout
                binding = GroupHolder(layout, button, list, 0)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        if (binding != null) {
            val list = binding.second as RecyclerView
            (binding.first as IconButton).setOnClickListener { dismiss() }
            // limits is read only here, so reassigning it after the view exists does not update
            // the list.
            list.adapter = MonthlyLimitAdapter()
            (list.adapter as MonthlyLimitAdapter).items = limits
        }
    }
}
