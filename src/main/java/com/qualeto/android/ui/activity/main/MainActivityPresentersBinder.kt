/*
 * Lets Moxy create and attach MainActivity's presenter: getPresenterFields describes one presenter
 * field, Moxy calls providePresenter when it needs a new MainPresenter, and bind writes that
 * instance into the activity's mMainPresenter. The presenter is built from the activity's intent
 * plus seven dependencies taken from a Koin scope.
 */
package com.qualeto.android.ui.activity.main

import com.qualeto.android.presentation.presenter.main.MainPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext

open class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {
	override fun getPresenterFields(): List<PresenterField<in MainActivity>> =
		arrayListOf<PresenterField<in MainActivity>>(
			MainPresenterField("mMainPresenter", null, MainPresenter::class.java)
		)

	inner class MainPresenterField(
		delegateTag: String,
		tag: String?,
		presenterClass: Class<out MvpPresenter<*>?>
	) : PresenterField<MainActivity>(delegateTag, tag, presenterClass) {
		override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
			target.mMainPresenter = presenter as MainPresenter
		}

		override fun providePresenter(delegateView: MainActivity): MvpPresenter<*> {
			val target: Any = delegateView
			// The activity's own scope when it has one, otherwise the root scope
			val scope = if (target is KoinScopeComponent) {
				target.scope
			} else {
				GlobalContext.get().scopeRegistry.rootScope
			}
			// Each scope.get() is resolved by the type of the constructor parameter at its
			// position, so these arguments follow MainPresenter's constructor order.
			return MainPresenter(
				delegateView.intent,
				scope.get(),
				scope.get(),
				scope.get(),
				scope.get(),
				scope.get(),
				scope.get(),
				scope.get()
			)
		}
	}
}
