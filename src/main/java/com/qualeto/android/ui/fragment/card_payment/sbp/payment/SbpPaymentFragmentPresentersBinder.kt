/*
 * Tells Moxy how to fill the fragment's presenter field. The single PresenterField, tagged
 * "presenter", creates SbpPaymentPresenter from the Koin-provided facade and Context together with
 * the fragment's navigation args, and bind then stores the result in the fragment's presenter
 * property.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.payment

import android.content.Context
import app.sbp.facade.SbpPaymentFacade
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get

class `SbpPaymentFragment$$PresentersBinder` : PresenterBinder<SbpPaymentFragment>() {

	public override fun getPresenterFields(): MutableList<PresenterField<in SbpPaymentFragment>> {
		val presenters = ArrayList<PresenterField<in SbpPaymentFragment>>(1)

		presenters.add(PresenterFieldBinder("presenter", null, SbpPaymentPresenter::class.java))

		return presenters
	}

	inner class PresenterFieldBinder(
		delegateTag: String,
		tag: String? = null,
		presenterClass: Class<out MvpPresenter<*>>
	) : PresenterField<SbpPaymentFragment>(
		delegateTag,
		tag,
		presenterClass
	) {
		public override fun bind(target: SbpPaymentFragment, presenter: MvpPresenter<*>) {
			target.presenter = presenter as SbpPaymentPresenter
		}

		/**
		 * Reads target.args, so the fragment's arguments must be set by this point. A null details
		 * array stays null, and bankDetails becomes the preset bank.
		 */
		public override fun providePresenter(target: SbpPaymentFragment): MvpPresenter<*> {
			val facade = target.get<SbpPaymentFacade>()
			val context = target.get<Context>()
			return SbpPaymentPresenter(
				facade,
				context,
				target.args,
				target.args.details?.toList(),
				target.args.bankDetails
			)
		}
	}
}
