package app.ui.charge

import android.view.View
import com.qualeto.android.domain.entity.sbp.c2b.Binding
import com.qualeto.android.ui.fragment.profile.sbp_settings.charge.ChargeManagementFragment

/**
 * The undo button of the "binding removed" snackbar: binds the merchant again and puts it back at
 * its position in the list.
 */
class BindingClickListener(
    private val fragment: ChargeManagementFragment,
    private val position: Int,
    private val binding: Binding,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter.onBindingSwitch(position, binding, true)
    }
}
