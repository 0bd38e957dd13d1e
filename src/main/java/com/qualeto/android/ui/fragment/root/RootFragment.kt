/*
 * Hosts the main tab screen, a bottom navigation bar over a child NavHostFragment, which
 * RootPresenter drives through the RootView methods. onCreate registers the fragment with
 * ActivityScreenTracker before any view exists. createBinding then checks the layout's required
 * views. onViewCreated posts the bar setup to the bar's queue and sets an insets listener on the
 * root. The later view methods animate, mark, select or deselect bar items and add a menu overlay,
 * and each is skipped when viewBinding is null.
 */
package com.qualeto.android.ui.fragment.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import bindings.RootBinding
import callbacks.SetupRunnable
import com.qualeto.android.R
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.PreviewCallbacks
import com.qualeto.android.presentation.presenter.root.RootPresenter
import com.qualeto.android.presentation.view.root.RootView
import com.qualeto.core.ui.widget.HiceBottomNavigationView
import constraints.createConstraintSet
import app.ui.helpers.applyTint
import app.ui.helpers.slideDown
import app.ui.helpers.slideUp
import moxy.presenter.InjectPresenter
import app.ui.OnEndLayout
import app.ui.screen.BaseFragment
import app.visibility.ActivityScreenTracker
import org.koin.android.ext.android.get
import tabs.RootInsetsListener
import tabs.SelectItemRunnable

class RootFragment : BaseFragment<ViewBinding>(), RootView {
    @InjectPresenter
    lateinit var rootPresenter: RootPresenter

    private val binding get() = viewBinding as RootBinding?

    override fun showStart() {
        binding?.let {
            it.bottomNav?.resetNewMessageIcon()
        }
    }

    override fun showIntro() {
        binding?.let {
            it.bottomNav.slideUp()
        }
    }

    override fun showDashboard() {
        binding?.let {
            val bottomNav = it.bottomNav
            // Only the icon at position 4 is affected. The animation, tint reset and playAnimation
            // happen only when the icon is not animating already.
            bottomNav.findIconView(4)?.let {
                if (!it.isAnimating) {
                    it.setAnimation(R.raw.newplustab)
                    it.applyTint(null)
                    it.playAnimation()
                }
            }
            // This flag is set even when there is no icon at position 4 or it is already
            // animating.
            bottomNav.hasNewMessage = true
        }
    }

    override fun selectTab(pos: Int, anim: Boolean) {
        binding?.let {
            it.bottomNav?.playSelection(pos, anim)
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_root, group, false)
        // Tracks the view that is checked, so a missing one can be reported by name
        var id = 2131361955
        // Views are checked in order: the bottom bar, then a FrameLayout, then the child fragment
        // container.
        val bottomNav = ViewBindings.findChildViewById<HiceBottomNavigationView>(view, 2131361955)
        if (bottomNav != null) {
            id = 2131363358
            // The FrameLayout is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById<FrameLayout>(view, 2131363358) != null) {
                val layout = view as ConstraintLayout
                if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.childFragment) != null) {
                    // The root ConstraintLayout fills two binding parameters: onViewCreated uses
                    // it.root, and showMenu uses it.layout.
                    return RootBinding(layout, bottomNav, layout)
                }
                // Unlike the earlier ids, this one is set only after its lookup fails, so the
                // error still names the right view.
                id = R.id.childFragment
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun showBadge(pos: Int) {
        binding?.let {
            val bottomNav = it.bottomNav
            bottomNav?.deselectItem(pos)
        }
    }

    override fun selectItem(pos: Int) {
        binding?.let {
            // The selection is posted to the bar's message queue instead of running now, so it
            // runs after work already queued there.
            it.bottomNav.post(SelectItemRunnable(this, pos))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The notification WebSocket (WssNotificationSource) is open while a screen this tracker
        // observes is resumed: the tabs, whose presenter reads its feed, are one.
        get<ActivityScreenTracker>().observeLifecycle(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // Looked up in childFragmentManager because the NavHostFragment is a child of this
            // fragment; a null result is passed on unchanged.
            val navHostFragment = childFragmentManager.findFragmentById(R.id.childFragment) as NavHostFragment?
            it.bottomNav.post(SetupRunnable(this, it, navHostFragment, 2))
            // Setting this listener replaces any listener set before on the root, and
            // RootInsetsListener gets the whole binding.
            it.root.setOnApplyWindowInsetsListener(RootInsetsListener(it))
        }
    }

    override fun showMenu() {
        binding?.let {
            val layout = it.layout
            // Each call builds and adds a new OnEndLayout with the id R.id.menu.
            val view = OnEndLayout(requireContext())
            view.id = R.id.menu
            // The constraint set is built from the new view and the layout before the view is
            // attached to that layout.
            val constraintSet = createConstraintSet(view, layout)
            view.onEnd = PreviewCallbacks(15, view)
            // Added before constraintSet.applyTo(layout) runs on the same layout.
            layout.addView(view)
            constraintSet.applyTo(layout)
        }
    }

    override fun hideMenu() {
        binding?.let {
            // Only the bottom bar changes here; the OnEndLayout added by showMenu stays in the
            // layout.
            it.bottomNav.slideDown()
        }
    }
}
