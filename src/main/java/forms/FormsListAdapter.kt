/*
 * Delegation adapter whose items are lists of Forms, diffed by the supplied callback.
 */
package forms

import androidx.recyclerview.widget.DiffUtil
import app.adapter.DiffDelegationAdapter
import com.qualeto.android.payments.ui.enums.Forms

class FormsListAdapter(
    diffCallBack: DiffUtil.ItemCallback<List<Forms>>
) : DiffDelegationAdapter<List<Forms>>(
    diffCallBack
)
