/*
 * A RecyclerView adapter delegate that draws CameraMode items as a camera tile made from
 * ItemMakePhotoBinding. The list machinery calls isForViewType to choose this delegate, then
 * onCreateViewHolder and onBindViewHolder. Each bind sets the tile's visibility from the mode,
 * attaches a click dispatcher, and passes the preview view to onCapture.
 */
package app.media.picker

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as BaseAdapter
import app.dispatch4.ActionDispatcher
import app.dispatch4.ClickDispatcher2
import app.dispatch4.DispatchLambda
import app.filelist.BindingViewHolder
import app.ui.helpers.hide
import app.adapter.ItemBindings
import com.qualeto.core.data.entity.ui.enums.CameraMode
import com.qualeto.core.ui.databinding.ItemMakePhotoBinding

class CameraModeAdapter(
    val modeListener: ActionDispatcher,
    val onCapture: DispatchLambda,
) : BaseAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CameraModeViewHolder(parent)

    override fun isForViewType(
        position: Int,
        items: List<Any>
    ): Boolean = items[position] is CameraMode

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        val mode = (holder as CameraModeViewHolder).binding
        val entity = items[position]
        // Items at this position that are not CameraMode are left unbound.
        if (entity is CameraMode) {
            when (entity) {
                CameraMode.Show -> holder.itemView.visibility = View.VISIBLE
                CameraMode.Hide -> holder.itemView.hide()
            }
            // Click handler variant 1, bound to this adapter
            holder.itemView.setOnClickListener(ClickDispatcher2(1, this))
            // onCapture runs on every bind, so one recycled preview view can be handed over many
            // times, once for each item bound into it.
            onCapture.invoke(mode.cameraPreview)
        }
    }

    inner class CameraModeViewHolder(parent: ViewGroup) : BindingViewHolder<ItemMakePhotoBinding>(
        binding = ItemBindings.inflate(parent, ItemMakePhotoBinding::inflate)
    )
}
