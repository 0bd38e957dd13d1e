/*
 * Wires a holder once: installs the binder and a detach action that share one timer slot, so the
 * timer running for the row stops when the view leaves the window.
 */
package agent.peltaria.ui

import app.binding2.HomeView
import app.ui.store.DelegateViewHolder
import com.qualeto.android.domain.entity.services.peltaria.Link
import kotlin.jvm.internal.Ref

class LinkItemBinderSetup(
    private val textMode: Boolean,
    private val onClick: (Link) -> Unit
) : Function1<DelegateViewHolder<Link, HomeView>, Unit> {
    override fun invoke(holder: DelegateViewHolder<Link, HomeView>) {
        // One slot per holder, shared by every bind call and by the detach action below.
        val timerRef = Ref.ObjectRef<LinkExpiryTimer?>()

        holder.bind(LinkItemBinder(holder, textMode, timerRef, onClick))

        // Only one detach callback may be registered per holder
        if (holder.detachAction != null) {
            throw IllegalStateException("onViewDetachedFromWindow { ... } is already defined. Only one onViewDetachedFromWindow { ... } is allowed.")
        }
        // Both cancelling and clearing keep a later bind from cancelling an already stopped timer
        // twice.
        holder.detachAction = {
            timerRef.element?.cancel()
            timerRef.element = null
        }
    }
}
