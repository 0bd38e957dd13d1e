/*
 * Shows the company search. The presenter is built through Moxy from the app's ORS analytics and
 * pushes result lists, button-bar visibility and navigation back to this fragment, while taps on
 * list rows go to presenter.companySelect. The overridden getters give BaseSearchFragment the
 * binding's views and return null whenever the binding is null. The adapter is a field of the
 * fragment but the binding follows the view, so onViewCreated reattaches it to each new list.
 */
package com.qualeto.android.feature.ors.fragment.company.search

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.ors.Company
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.SecondaryButton
import app.ui.company_search.CompanyDiffCallback
import app.ui.company_search.CompanySearchAdapter
import databinding.SearchCompanyBinding
import helpers.animate
import helpers.hideAnimated
import app.ui.helpers.hideFocusedViewKeyboard as hideKeyboard
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.navigateWithSlideTop as navigateSlideTop
import app.ui.helpers.preventRestoreWhenEmpty
import helpers.showAnimated
import moxy.ktx.MoxyKtxDelegate
import app.search.ui.BaseSearchFragment
import androidx.viewbinding.ViewBindings

class SearchCompanyFragment : BaseSearchFragment<ViewBinding>(), SearchCompanyView {

    /**
     * The tag names this presenter in Moxy's store, so a recreated fragment gets back the existing
     * instance instead of a new one.
     */
    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        SearchCompanyPresenter::class.java.name + ".presenter"
    ) { instantiatePresenter { SearchCompanyPresenter(appComponent.orsAnalytics) } }
    /**
     * Rows are diffed in the background by CompanyDiffCallback, and a tap on a company row passes
     * that company straight to the presenter.
     */
    val adapter = com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter<Any>(
        com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager<Any>().apply { addDelegate(CompanySearchAdapter { presenter.companySelect(it) }) },
        CompanyDiffCallback()
    ).apply { preventRestoreWhenEmpty() }

    override val searchPresenter get() = presenter
    override val button get() = (binding as SearchCompanyBinding?)?.b
    override val buttonBar get() = (binding as SearchCompanyBinding?)?.c
    override val errorView get() = (binding as SearchCompanyBinding?)?.d
    override val recycler get() = (binding as SearchCompanyBinding?)?.e
    override val toolbar get() = (binding as SearchCompanyBinding?)?.f
    override val decorationHeight get() = 2132019179
    override val messageView get() = (binding as SearchCompanyBinding?)?.g

    /**
     * Each required child is looked up in turn, and id is updated before every lookup so that on
     * failure it names the first missing view. For example, if the recycler is absent, the button,
     * bar and error view were found and the exception reports the recycler's resource name.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(2131558708, container, false)
        var id = 2131362066
        val button = ViewBindings.findChildViewById<View>(view, 2131362066) as SecondaryButton?
        if (button != null) {
            id = 2131362160
            val buttonBar = ViewBindings.findChildViewById<View>(view, 2131362160) as ButtonBar?
            if (buttonBar != null) {
                id = 2131362640
                val errorView = ViewBindings.findChildViewById<View>(view, 2131362640) as FailedToLoadPageView?
                if (errorView != null) {
                    id = 2131363460
                    val recycler = ViewBindings.findChildViewById<View>(view, 2131363460) as RecyclerView?
                    if (recycler != null) {
                        id = 2131364081
                        val toolbar = ViewBindings.findChildViewById<View>(view, 2131364081) as HiceToolbar?
                        if (toolbar != null) {
                            id = 2131364369
                            val messageView = ViewBindings.findChildViewById<View>(view, 2131364369) as MaterialTextView?
                            if (messageView != null) {
                                return SearchCompanyBinding(
                                    view as ConstraintLayout,
                                    button,
                                    buttonBar,
                                    errorView,
                                    recycler,
                                    toolbar,
                                    messageView
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * After the base toolbar setup, the result list is made visible inside a 300 ms animation.
     */
    override fun initToolbar() {
        super.initToolbar()
        (binding as SearchCompanyBinding?)?.run {
            animate(e, 300L) {
                e.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The binding is new for every view, so the adapter kept on the fragment has to be attached to
     * the new list here.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (binding as SearchCompanyBinding?)?.run { e.adapter = this@SearchCompanyFragment.adapter }
    }

    /**
     * Because of the as? cast, a list holding some other adapter type skips the update; after the
     * items are submitted, the list scrolls back to its top inside a 150 ms animation.
     */
    override fun showCompanies(list: List<Any>) {
        (binding as SearchCompanyBinding?)?.run {
            (e.adapter as? com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter<Any>)?.setItems(list)
            animate(e, 150L) {
                e.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * The bar is shown in two cases. First, when the keyboard is open, value is true and either
     * the error view is visible or the message is visible with non-blank search text. Second, when
     * neither message nor error is visible, the keyboard is open, the list has items and the
     * content fits. In every other case it is hidden, so value is read only in the first case.
     */
    override fun setButtonVisible(value: Boolean) {
        (binding as SearchCompanyBinding?)?.run {
            // 8 is the IME insets type: with the keyboard open the bar is shown for a message or an error,
            // otherwise only when the list still fits above the keyboard and the bar
            val insets = androidx.core.view.ViewCompat.getRootWindowInsets(e)
            val showButtonBar = if (insets != null && insets.isVisible(8) && value &&
                (g.visibility == View.VISIBLE && !f.searchText.isBlank() || d.visibility == View.VISIBLE)
            ) {
                true
            } else if (d.visibility != View.VISIBLE && g.visibility != View.VISIBLE) {
                val recyclerInsets = androidx.core.view.ViewCompat.getRootWindowInsets(e)
                if (recyclerInsets != null && recyclerInsets.isVisible(8) && !adapter.items.isEmpty()) {
                    val imeBottom = recyclerInsets.getInsets(8)?.bottom ?: 0
                    val scrollRange = e.computeVerticalScrollRange()
                    val contentHeight = f.height + scrollRange
                    // Screen height leaves out the top and bottom system bars, using window
                    // metrics on API 30 and later and decor view insets before that; if the
                    // activity or insets are missing it is 0, and the fit test then fails.
                    val screenHeight = if (Build.VERSION.SDK_INT >= 30) {
                        val metrics = activity?.windowManager?.currentWindowMetrics
                        if (metrics != null) {
                            val systemBars = metrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                            metrics.bounds.height() - systemBars.bottom - systemBars.top
                        } else {
                            0
                        }
                    } else {
                        val decorView = activity?.window?.decorView
                        val rootWindowInsets = activity?.window?.decorView?.rootWindowInsets
                        if (decorView != null && rootWindowInsets != null) {
                            val bars = androidx.core.view.WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets, decorView).getInsets(519)
                            resources.displayMetrics.heightPixels - bars.bottom - bars.top
                        } else {
                            0
                        }
                    }
                    // Content is the toolbar height plus the list's full scroll range. Example:
                    // screen 2000, keyboard 800 and bar 150 leave 1050, so a toolbar of 120 with a
                    // range of 900 (1020) shows the bar, but a range of 950 does not.
                    contentHeight < screenHeight - imeBottom - c.height
                } else {
                    false
                }
            } else {
                false
            }
            if (showButtonBar) {
                showAnimated(c, 200L)
            } else {
                hideAnimated(c, 200L)
            }
            // recyclerIsVisible is true only while the bar is hidden and there is search text.
            recyclerIsVisible = !showButtonBar && !f.searchText.isBlank()
        }
    }

    override fun navigateNext() {
        navigateSlideTop(androidx.navigation.ActionOnlyNavDirections(2131364023))
    }

    /**
     * The chosen company travels to the confirmation screen as the destination's argument.
     */
    override fun showCompanyDetails(company: Company) {
        navigateSlide(ToConfirmationDirections(company))
    }

    /**
     * Closing the keyboard on stop keeps it from staying open after this screen leaves the
     * foreground.
     */
    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }
}
