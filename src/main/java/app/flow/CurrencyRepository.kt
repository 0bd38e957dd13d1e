package app.flow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton

/** View binding of the me2me request status screen (layout_7f0d00d9), under the name FpsRequestStatusFragment gives it. */
class CurrencyRepository(
    private val root: ConstraintLayout,
    val button: PrimaryButton,
    val toolbar: HiceToolbar,
    val subtitle: MaterialTextView,
    val title: MaterialTextView,
) : ViewBinding {
    override fun getRoot() = root
}
