/*
 * Builds the accounting screen, which has a toolbar, a tab strip and a ViewPager2 whose pages come
 * from AccountingPagerAdapter. inflateBinding looks up the required child views and wraps them in
 * a TabsBinding. onViewCreated wires back navigation and the pager. It also links the tabs to the
 * pager and reports each page change to analytics through the presenter's tracker. The presenter,
 * injected by Moxy, drives the pager through showCount.
 */
package com.qualeto.android.ui.fragment.services.accounting.active

import app.accounting.AccountingPagerAdapter
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings.findChildViewById
import androidx.viewpager2.widget.ViewPager2
import com.qualeto.android.R
import com.qualeto.android.core.analytics.ServicesSwipeOn
import com.qualeto.android.presentation.presenter.services.accounting.active.AccountingPresenter
import com.qualeto.android.presentation.presenter.services.accounting.active.AccountingView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.TabLayout
import app.flow.TabsBinding
import app.debt.AccountingFragmentArgs
import app.ui.helpers.navigateUp
import app.ui.helpers.ViewHelper
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment
import java.util.Collections

class AccountingFragment : BaseFragment<ViewBinding>(), AccountingView {
  /**
   * Assigned by the generated presenter binder before use, which builds the presenter from navArgs
   * and an AnalyticsTracker taken from Koin.
   */
  @InjectPresenter lateinit var accountingPresenter: AccountingPresenter
  /**
   * Read lazily from the fragment's arguments; the binder reads it when creating the presenter, so
   * the arguments must already hold the navigation args at that point.
   */
  val navArgs: AccountingFragmentArgs by navArgs()

  override fun inflateBinding(getInflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
    val view = getInflater.inflate(R.layout.fragment_accounting, parent, false)
    // Holds the ID of the view currently being looked up. Each successful lookup moves it to the
    // next ID, so when a lookup returns null and the block exits, it still names the view that was
    // not found.
    var missingId = 2131363738
    run {
      val tabs = findChildViewById<TabLayout>(view, missingId) ?: return@run
      missingId = 2131364081
      val toolbar = findChildViewById<HiceToolbar>(view, missingId) ?: return@run
      missingId = 2131364647
      val pager = findChildViewById<ViewPager2>(view, missingId) ?: return@run
      // This return leaves inflateBinding itself, because run is inline, so the throw below is
      // reached only when one of the lookups above failed; the root view is assumed to be a
      // ConstraintLayout.
      return TabsBinding(view as ConstraintLayout, tabs, toolbar, pager)
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding as TabsBinding?)?.run {
      val viewPager = pager
      ViewHelper.setPressLift(toolbar)
      toolbar.setOnNavClickListener { this@AccountingFragment.navigateUp() }
      // ViewPager2 keeps its pages in an internal RecyclerView as its first child, and that child
      // is where over-scroll is turned off.
      val recycler = viewPager.getChildAt(0) as RecyclerView
      recycler.overScrollMode = View.OVER_SCROLL_NEVER
      // Keeps up to two pages on each side of the current one created off screen.
      viewPager.offscreenPageLimit = 2
      viewPager.adapter = AccountingPagerAdapter(childFragmentManager, lifecycle)
      with(TabLayout) { tabs.setupWithPager(viewPager) }
      viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
          val analytics = accountingPresenter.analytics
          // Position 0 maps to Today; position 1 or any other index maps to Paid, so any tab added
          // later would also be reported as Paid.
          val on = if (position == 0) ServicesSwipeOn.Today else ServicesSwipeOn.Paid
          val service = analytics.sender
          val event: AnalyticsEvent = AnalyticsEvent.Custom.Named("Services.taxes.swipe")
          // The event carries a single parameter, swipe_on, whose value comes from the chosen
          // ServicesSwipeOn entry.
          event.params = Collections.singletonMap("swipe_on", on.value)
          service.trackEvent(event)
        }
      })
    }
  }

  /**
   * Jumps straight to the page at index without the scroll animation, and does nothing when the
   * binding is absent.
   */
  override fun showCount(index: Int) {
    (binding as TabsBinding?)?.run {
      pager?.setCurrentItem(index, false)
    }
  }
}
