package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView

/**
 * View binding of layout_fragment_peltaria_main (the acquiring main screen); PeltariaMainFragment
 * looks the views up itself and passes them in.
 */
class ExchangeView(
    private val rootView: ConstraintLayout,
    val errorLayout: FailedToLoadPageView,
    val recycler: RecyclerView,
    val toolbar: HiceToolbar,
    val refreshHeader: RefreshHeaderView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
