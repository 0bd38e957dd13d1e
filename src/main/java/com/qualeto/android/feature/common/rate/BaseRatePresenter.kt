/*
 * Base presenter for rating screens. It lazily takes a bank-account repository, a
 * recommended-source-account use case, a screen factory and the Context from Koin. On the first
 * view attach it starts collecting the source account in its coroutine scope and then asks the
 * subclass to loadData. Subclasses supply the reactions to amount, comment, rating and continue
 * events, plus the payment form type. bankAccount is assigned later, so selectedPaymentForm reads
 * null until then.
 */
package com.qualeto.android.feature.common.rate

import android.content.Context
import app.advisor.QualityObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.dispatch.RateView
import app.factory.ScreenFactory
import app.payments.flow.RecommendedSrcAccountUseCase
import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import org.koin.core.component.KoinScopeComponent
import kotlin.LazyThreadSafetyMode
import org.koin.core.context.GlobalContext

abstract class BaseRatePresenter<T : RateView> : BaseMvpPresenter<T>() {

    // Resolved from the presenter's own scope when it has one, otherwise from the root scope
    val primaryService: BankAccountRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (if (this is KoinScopeComponent) (this as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
            .get(BankAccountRepository::class, null, null)
    }
    val rateService: RecommendedSrcAccountUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (if (this is KoinScopeComponent) (this as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
            .get(RecommendedSrcAccountUseCase::class, null, null)
    }
    protected val settingsService: ScreenFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (if (this is KoinScopeComponent) (this as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
            .get(ScreenFactory::class, null, null)
    }

    /**
     * Because this is lateinit, reading it before assignment throws. Code that may run earlier
     * should read selectedPaymentForm instead.
     */
    lateinit var bankAccount: BankAccount

    /** The account the tips are paid from, once one is chosen or recommended (bankAccount). */
    val selectedPaymentForm: BankAccount? get() = if (::bankAccount.isInitialized) bankAccount else null

    protected val context: Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (if (this is KoinScopeComponent) (this as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
            .get(Context::class, null, null)
    }

    private var job: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Cancelling the previous job first means this presenter keeps at most one collector job.
        job?.cancel(null)
        job = scope.launch {
            app.dispatch.collectSrcAccount(this@BaseRatePresenter, null)
        }

        // launch returns without waiting, so subclass loading starts without waiting for the
        // collector to deliver a value.
        loadData()
    }

    abstract fun loadData()

    abstract fun onContinueClicked()

    abstract fun onDone()

    abstract fun onAmountChanged(amount: Double?)

    abstract fun onRatingResult(isShowRating: Boolean, quality: QualityObject)

    abstract fun onRatingSelected(position: Int)

    abstract fun getPaymentForm(): PaymentForms.Type

    abstract fun onCommentChanged(comment: String)

    // The rating screen (app.dispatch.RateFragment) reports these; this version's rating presenters act on none.
    open fun onCommentFocusChanged(hasFocus: Boolean) {}

    open fun onAmountFocusChanged(hasFocus: Boolean) {}

    open fun onSrcSelectionClick() {}
}
