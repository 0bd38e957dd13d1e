/*
 * Registers the single Moxy presenter field of AlreadyActivatedFragment, named presenter and with
 * no tag. providePresenter builds an AlreadyActivatedPresenter with no dependencies. bind casts
 * the instance Moxy hands back and stores it in the fragment's lateinit field.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.application.already_activated

import com.qualeto.android.presentation.presenter.services.accounting.activation.application.already_activated.AlreadyActivatedPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AlreadyActivatedFragment$$PresentersBinder` : PresenterBinder<AlreadyActivatedFragment>() {

	override fun getPresenterFields(): MutableList<PresenterField<in AlreadyActivatedFragment>> {
		return mutableListOf(
			AlreadyActivatedPresenterField(
				"presenter",
				null,
				AlreadyActivatedPresenter::class.java,
			)
		)
	}

	inner class AlreadyActivatedPresenterField(
		name: String, tag: String?, presenterClass: Class<out MvpPresenter<*>>
	) : PresenterField<AlreadyActivatedFragment>(name, tag, presenterClass) {
		override fun bind(presenterParent: AlreadyActivatedFragment, presenter: MvpPresenter<*>) {
			// The cast throws ClassCastException if Moxy passes a presenter of another type; this
			// field's providePresenter only creates AlreadyActivatedPresenter.
			presenterParent.presenter =
				presenter as AlreadyActivatedPresenter
		}

		override fun providePresenter(presenterParent: AlreadyActivatedFragment): MvpPresenter<*> =
			AlreadyActivatedPresenter()

	}
}
