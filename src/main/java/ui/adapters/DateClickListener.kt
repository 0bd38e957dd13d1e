package ui.adapters

import android.view.View
import app.ui.store.DelegateViewHolder
import com.qualeto.android.domain.entity.services.peltaria.Link

/** A link row's click: hands the row's link to the screen. */
class DateClickListener(
    private val clickListener: (Link) -> Unit,
    private val holder: DelegateViewHolder<Link, *>,
) : View.OnClickListener {
    override fun onClick(v: View) {
        clickListener(holder.getItem())
    }
}
