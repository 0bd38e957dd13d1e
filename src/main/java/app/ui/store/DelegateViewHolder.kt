package app.ui.store

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A [RecyclerView.ViewHolder] used by [DelegateAdapter]; holds the view binding and the bound item.
 */
class DelegateViewHolder<T : Any?, out V : ViewBinding>(
    val binding: V
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Private marker distinct from null, so an item bound as null can still be told apart from one
     * never bound.
     */
    @Suppress("ktlint:property-naming")
    private object Unset

    val context: Context = binding.root.context

    var detachAction: (() -> Any?)? = null

    @JvmField
    var bindAction: ((List<Any>) -> Unit)? = null

    /**
     * A second call throws IllegalStateException. Assigning the field directly skips this check.
     */
    fun setBindAction(action: (List<Any>) -> Unit) {
        if (bindAction != null) {
            throw IllegalStateException(
                "bind { ... } is already defined. Only one bind { ... } is allowed."
            )
        }

        bindAction = action
    }

    /** [setBindAction] under the name the row set-up blocks use: bind { payloads -> ... }. */
    fun bind(action: (List<Any>) -> Unit) = setBindAction(action)

    /**
     * Throws IllegalArgumentException while item is still Unset.
     */
    fun getItem(): T {
        val holderItem = item
        require(holderItem != Unset) {
            "Item has not been set yet. That is an internal issue. Please report at https://github.com/sockeqwe/AdapterDelegates"
        }
        @Suppress("UNCHECKED_CAST")
        return holderItem as T
    }

    fun getString(id: Int, vararg args: Any): String {
        return context.getString(id, *args)
    }

    // Set by the delegate when an item is bound; stays Unset until then.
    @JvmField
    var item: Any? = Unset
}
