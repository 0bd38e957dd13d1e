package app.flow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar

/** The views of the business account requisites screen (fragment_requisites), as RequisitesFragment looks them up. */
class RequisitesBinding2(
    private val rootView: ConstraintLayout,
    val floatingButton: FloatingActionButton,
    val buttonBar: ButtonBar,
    val recyclerView: RecyclerView,
    val toolbar: HiceToolbar,
) : ViewBinding {
    override fun getRoot() = rootView
}
