package com.qualeto.android.feature.profile.level

import app.dispatch2.ActionDispatcher2
import app.dispatch2.ActionInvoker
import adapter.DelegatesManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.LevelOfTrustBinding
import app.callbacks2.ViewActionHandler
import app.ui.cards.ItemInflaterFunction
import app.ui.cards.LevelCardInflaterFunction
import app.ui.cards.LevelDiffCallback
import app.ui.cards.LevelListAdapter
import app.ui.cards.QuestionInflaterFunction
import app.chat.data.MessageDeleteModule
import app.click.ServiceRegistrar
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.code.IncomeTypeCodeDispatcher
import app.ui.store.DelegateAdapter
import app.dispatch5.CallbackAdapter
import app.dispatch3.ProvidersFactory
import app.dispatch3.RequisitesViewHolderFactory
import app.dispatch3.ViewHolderFactory
import helpers.UrlUtils
import app.ui.helpers.ViewHelper as ViewUtils
import app.list.ItemKindMatcher
import matchers.ItemInstanceMatcher
import matchers.ItemTypeMatcher
import moxy.ktx.MoxyKtxDelegate
import app.ui.screen.BaseFragment
import app.savedstate.TaskDispatcher

public class LevelOfTrustFragment : BaseFragment<ViewBinding>(), TrustLevelView {
    /**
     * The presenter is keyed by its class name plus ".presenter", so a recreated fragment gets the
     * same presenter back instead of a new one.
     */
    val presenter: LevelOfTrustPresenter by MoxyKtxDelegate(mvpDelegate, LevelOfTrustPresenter::class.java.name + ".presenter", TaskDispatcher(24, this))

    public override fun setLoading(loading: Boolean): Unit {
        (binding as LevelOfTrustBinding?)?.errorRetry?.setFadeVisible(loading)
    }

    public override fun showErrorMessage(message: String): Unit {
        UrlUtils.openUrl(requireContext(), message)
    }

    public override fun setContentVisible(contentVisible: Boolean): Unit {
        (binding as LevelOfTrustBinding?)?.errorRetry?.setVisibleProgressBar(contentVisible)
    }

    public override fun inflateBinding(inflater: LayoutInflater, setVisible: ViewGroup?): ViewBinding {
        // The container argument is not used. The root is inflated with no parent and is not
        // attached here.
        val combinedlist: LevelOfTrustBinding = LevelOfTrustBinding.inflate(inflater, null, false)
        return combinedlist
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        super.onViewCreated(view, savedInstanceState)
        (binding as LevelOfTrustBinding?)?.let {
            ViewUtils.setRippleBackground(it.root, 0, 3)
            ViewUtils.setDefaultRipple(it.recyclerView)
            it.toolbar.setOnNavClickListener(ActionDispatcher2(22, this))
            it.errorRetry.setOnClickListener(IncomeTypeCodeDispatcher(2, this))
            val adapterDelegate: CallbackAdapter = CallbackAdapter(25, this)
            val von: LevelListAdapter = LevelListAdapter(LevelDiffCallback())
            val delegatesManager: DelegatesManager<List<Any?>> = von.delegatesManager
            // All three delegates are registered before the adapter is attached, so the first
            // submitted list can already be bound.
            delegatesManager.addDelegate(DelegateAdapter(ProvidersFactory(12), ItemTypeMatcher(3, 2), MessageDeleteModule(8), LevelCardInflaterFunction))
            delegatesManager.addDelegate(DelegateAdapter(RequisitesViewHolderFactory(9), ItemKindMatcher(3, 7), ServiceRegistrar(6), ItemInflaterFunction))
            delegatesManager.addDelegate(DelegateAdapter(ViewHolderFactory(7), ItemInstanceMatcher(3, 5), ViewActionHandler(26, adapterDelegate), QuestionInflaterFunction))
            // showTrustLevelItems casts the adapter back to LevelListAdapter, so this must stay
            // that type.
            it.recyclerView.setAdapter(von)
            it.refreshHeader.setOnRefreshListener(ActionInvoker(28, this))
        }
    }

    public override fun clearError(): Unit {
        (binding as LevelOfTrustBinding?)?.refreshHeader?.stopRefreshing()
    }

    public override fun showTrustLevelItems(list: List<Any?>): Unit {
        val adapter: RecyclerView.Adapter<*>? = (binding as LevelOfTrustBinding?)?.recyclerView?.getAdapter()
        (adapter as LevelListAdapter).submitList(list)
    }
}
