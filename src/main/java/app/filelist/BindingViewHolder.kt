/*
 * RecyclerView holder that keeps a view binding and uses its root as the row view.
 */
package app.filelist

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder<T : ViewBinding>(
    val binding: T
) : RecyclerView.ViewHolder(binding.root)
