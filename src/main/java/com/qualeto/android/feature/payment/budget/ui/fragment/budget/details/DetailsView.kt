/*
 * Lists the calls the presenter and its collector make to draw the details screen. Moxy's
 * AddToEndSingle on the interface keeps the latest call of each method for replay to a view that
 * attaches again, while the OneExecution methods, the error message and the partner state, run
 * once and are not replayed.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import app.payment.model.PaymentData
import app.payment.model.StringPairParcel
import java.util.Date

@AddToEndSingle
interface DetailsView : BaseMvpView {
    @OneExecution
    fun showErrorMessage(err: Int)
    
    fun setLoading(loading: Boolean)
    
    fun setPartnerFieldsVisible(partnerType: PartnerType, visible: Boolean)
    
    @OneExecution
    fun showPartnerState(partnerType: PartnerType?, state: PaymentData.Details)
    
    /**
     * The collector passes taxNumber108 as title and documentType108 as recipient.
     */
    fun showPartnerInfo(title: String?, recipient: StringPairParcel?, showChangeButton: Boolean)
    
    fun showInitialState()
    
    fun showRecipientInfo(recipient: StringPairParcel?)
    
    fun setSubmitEnabled(enabled: Boolean)
    
    fun showFnsDate(fnsDate: Date?, dateToggle: DetailsPresenter.FnsDateToggle?)
    
    fun showDocumentDate(documentDate: Date?, dateToggle: DetailsPresenter.DocumentDateToggle?)
    
    fun showPaymentPeriod(paymentPeriod: String?, fnsDateOrPeriodicity: DetailsPresenter.PaymentPeriodToggle?)
}
