/*
 * Hosts the trust-level screen: it inflates LevelOfTrustBinding, builds a list adapter from three
 * type-matched delegates, and sends retry and pull-to-refresh gestures to the presenter's
 * getDataCoroutine. The presenter drives the screen only through the TrustLevelView callbacks,
 * which toggle the retry view, stop refreshing, open links and replace the list. Each callback
 * reaches the views through a nullable cast of binding, so most calls do nothing when no view is
 * bound; showTrustLevelItems still needs the adapter installed in onViewCreated.
 */
package com.qualeto.android.feature.profile.level

import kotlinx.coroutines.launch
import app.binding.cards.ExpandableItemHolder
import app.binding.level.LevelCardHolder
import app.binding.title.TitleViewHolder
import app.ui.cards.LevelCardModel
import app.ui.cards.QuestionModel
import com.qualeto.android.feature.profile.widget.LevelCard
import org.koin.android.ext.android.get
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.LevelOfTrustBinding
import app.ui.cards.ItemInflaterFunction
import app.ui.cards.LevelCardInflaterFunction
import app.ui.cards.LevelDiffCallback
import app.ui.cards.LevelListAdapter
import app.ui.cards.QuestionInflaterFunction
import app.ui.store.DelegateAdapter
import app.dispatch.ViewHolderFactory
import app.ui.helpers.ContextUtils
import app.ui.helpers.ViewHelper
import moxy.ktx.MoxyKtxDelegate
import app.ui.screen.BaseFragment

public class LevelOfTrustFragment : BaseFragment<ViewBinding>(), TrustLevelView {
    /**
     * Moxy keeps the presenter under this tag, and the two Koin get() calls run only when Moxy
     * builds a new presenter.
     */
    val presenter: LevelOfTrustPresenter by MoxyKtxDelegate(mvpDelegate, LevelOfTrustPresenter::class.java.name + ".presenter") { LevelOfTrustPresenter(get(), get()) }

    public override fun setLoading(loading: Boolean): Unit {
        (binding as LevelOfTrustBinding?)?.errorRetry?.setFadeVisible(loading)
    }

    public override fun showErrorMessage(message: String): Unit {
        // The string goes to ContextUtils.openLink unchanged, and answers in the list route their
        // tapped links here.
        ContextUtils.openLink(requireContext(), message)
    }

    public override fun setContentVisible(contentVisible: Boolean): Unit {
        (binding as LevelOfTrustBinding?)?.errorRetry?.setVisibleProgressBar(contentVisible)
    }

    public override fun inflateBinding(inflater: LayoutInflater, setVisible: ViewGroup?): ViewBinding {
        // The container argument is not used, so the layout is inflated with no parent and is not
        // attached.
        val combinedlist: LevelOfTrustBinding = LevelOfTrustBinding.inflate(inflater, null, false)
        return combinedlist
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        super.onViewCreated(view, savedInstanceState)
        (binding as LevelOfTrustBinding?)?.let {
            ViewHelper.setRippleBackground(it.root, 0, 3)
            ViewHelper.setDefaultRipple(it.recyclerView)
            it.toolbar.setOnNavClickListener { navigateUp() }
            // Retry and pull-to-refresh launch the same presenter call in the presenter's scope,
            // so the request is tied to the presenter and not to this view.
            it.errorRetry.setOnClickListener { presenter.scope.launch { presenter.getDataCoroutine() } }
            val von: LevelListAdapter = LevelListAdapter(LevelDiffCallback())
            val delegatesManager = von.delegates
            // Each delegate claims items by their runtime type: LevelCardModel here, and String
            // and QuestionModel below. An item that matches none of them has no delegate to render
            // it.
            delegatesManager.addDelegate(DelegateAdapter<LevelCardModel, Any, LevelCardHolder>({ _, parent -> LevelCardHolder(LevelCard(parent.context, null)) }, { item, _, _ -> item is LevelCardModel }, {
                setBindAction { binding.levelCard.binding.title.text = getItem().title; binding.levelCard.binding.trustLevel.text = getItem().description }
            }, LevelCardInflaterFunction))
            // The factory result is cast, so ViewHolderFactory(8) must produce a TitleViewHolder
            // or binding fails with ClassCastException.
            delegatesManager.addDelegate(DelegateAdapter<String, Any, TitleViewHolder>({ i, parent -> ViewHolderFactory(8)(i, parent) as TitleViewHolder }, { item, _, _ -> item is String }, {
                setBindAction { binding.title.text = getItem() }
            }, ItemInflaterFunction))
            delegatesManager.addDelegate(DelegateAdapter<QuestionModel, Any, ExpandableItemHolder>({ i, parent -> ViewHolderFactory(7)(i, parent) as ExpandableItemHolder }, { item, _, _ -> item is QuestionModel }, {
                setBindAction { binding.list.setTitle(getItem().title); binding.text.text = getItem().text }
            }, QuestionInflaterFunction))
            it.recyclerView.setAdapter(von)
            it.refreshHeader.setOnRefreshListener { presenter.scope.launch { presenter.getDataCoroutine() } }
        }
    }

    public override fun clearError(): Unit {
        (binding as LevelOfTrustBinding?)?.refreshHeader?.stopRefreshing()
    }

    public override fun showTrustLevelItems(list: List<Any?>): Unit {
        // The cast assumes onViewCreated already installed a LevelListAdapter. Null entries are
        // dropped before the list replaces the adapter's items.
        val adapter: RecyclerView.Adapter<*>? = (binding as LevelOfTrustBinding?)?.recyclerView?.getAdapter()
        (adapter as LevelListAdapter).items = list.filterNotNull()
    }
}
