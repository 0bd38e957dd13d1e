/*
 * Abstract fragment that wires a screen's optional views, each supplied by a subclass as a
 * nullable property, and implements the ScreenView calls on them. onViewCreated attaches the
 * listeners: toolbar navigation goes back, a tap on the error view calls refresh, and a tap on the
 * action button calls onActionViewClick. By default those two lead to the subclass hooks
 * clearContent and onEmptyState. showItems builds a new list adapter, and item actions report back
 * through onDataReset. Every view is reached through a safe call, so a missing view just skips its
 * step.
 */
package ui.base

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.factory.ModuleFactory
import app.ui.helpers.RecyclerViewUtils
import app.ui.helpers.ViewHelper
import app.ui.screen.BaseFragment
import app.ui.store.DelegateAdapter
import app.ui2.ActionItemFactory
import app.ui2.InflaterFromParent
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.core.ui.view.FailedToLoadView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.item.ItemDivider
import ui.adapters.ItemTypeMatcher

/**
 * Base fragment for screens with a toolbar, a list, an error view, an action button,
 * a divider and a message text.
 * Provides helpers for the navigation icon, the error view state and the message text animation.
 */
abstract class BaseScreenFragment<T : ViewBinding> : BaseFragment<T>(), ScreenView {

    /**
     * When null, setTitle is not called on the toolbar.
     */
    abstract val titleRes: Int?

    abstract val scrollView: ScrollView?

    abstract val recyclerView: RecyclerView?

    abstract val errorView: FailedToLoadView?

    abstract val toolbar: HiceToolbar?

    abstract val dividerIcon: Int?

    abstract val actionButton: IconButton?

    abstract val messageView: TextView?

    abstract val divider: ItemDivider?

    open fun onDataReset(data: Any?) {}

    /** Called when the error view is tapped, to load the content again (each screen's clearContent reloads). */
    open fun refresh() = clearContent()

    /** Called when the action button is tapped: the screen's way on without a recent item (onEmptyState). */
    open fun onActionViewClick() = onEmptyState()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.apply {
            ViewHelper.setRippleBackgroundMode(this)
            setOnNavClickListener { navigateBack() }
            titleRes?.let { setTitle(it) }
        }
        scrollView?.run(ViewHelper::setTransparentRipple)
        errorView?.setOnClickListener { refresh() }
        actionButton?.setOnClickListener { onActionViewClick() }
        // The icon is applied only when both dividerIcon and divider are non-null.
        dividerIcon
            ?.let { icon ->
                divider?.setIcon(icon)
            }
    }

    /**
     * Final, and it only changes the toolbar's navigation icon for the given type; no screen
     * change happens here.
     */
    final override fun navigateTo(type: NavType) {
        toolbar?.setNavIcon(type)
    }

    final override fun dismissDialog() {
        errorView?.setVisibleProgressBar(true)
    }

    /**
     * Passed to ActionItemFactory on each showItems call; subclasses can override it.
     */
    open val placeholderRes: Int = 2131231339

    /**
     * Builds a fresh adapter on every call instead of updating the current one, so each call
     * replaces the whole list and the adapter it had before.
     */
    override fun showItems(items: List<Any>) {
        recyclerView?.apply {
            adapter = ListDelegationAdapter(
                DelegateAdapter<app.ui2.ParcelableItem, Any, app.binding.list.ItemListHolder>(
                    { inflater, parent -> ModuleFactory(6)(inflater, parent) as app.binding.list.ItemListHolder },
                    ItemTypeMatcher(3, 5),
                    ActionItemFactory(placeholderRes) { onDataReset(it) },
                    InflaterFromParent
                )
            ).apply {
                RecyclerViewUtils.preventRestoreWhenEmpty(this)
                this.items = items
            }
        }
    }

    final override fun setContentFade(visible: Boolean) {
        errorView?.setFadeVisible(visible)
    }

    /**
     * Both directions use a 200 ms duration, and nothing happens when messageView is null.
     */
    final override fun animateTextVisible(visible: Boolean) {
        messageView?.let { messageView ->
            if (visible) {
                ViewHelper.fadeInDefault(messageView, 200L)
            } else ViewHelper.fadeOut(messageView, 200L)
        }
    }

    /**
     * Subclass hook reached through the default onActionViewClick, that is, a tap on the action
     * button.
     */
    abstract fun onEmptyState()

    /**
     * Subclass hook reached through the default refresh, that is, a tap on the error view.
     */
    abstract fun clearContent()
}
