/*
 * Lets Moxy create the fragment's CreatePasswordPresenter and store it in the presenter field.
 * Unlike the other binders, it checks delegateView directly against KoinScopeComponent, and the
 * smart cast lets it read scope without a separate Any variable.
 */
package com.qualeto.android.ui.fragment.auth.create_password

import com.qualeto.android.presentation.presenter.auth.create_password.CreatePasswordPresenter
import com.qualeto.android.presentation.presenter.auth.create_password.CreatePasswordView2
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext

open class `CreatePasswordFragment$$PresentersBinder` : PresenterBinder<CreatePasswordFragment>() {
	override fun getPresenterFields(): List<PresenterField<in CreatePasswordFragment>> =
		arrayListOf<PresenterField<in CreatePasswordFragment>>(
			CreatePasswordPresenterField("presenter", null, CreatePasswordPresenter::class.java)
		)

	inner class CreatePasswordPresenterField(
		delegateTag: String,
		tag: String?,
		presenterClass: Class<out MvpPresenter<*>?>
	) : PresenterField<CreatePasswordFragment>(delegateTag, tag, presenterClass) {
		// The cast is unchecked because the type argument CreatePasswordView2 is erased at
		// runtime, so only CreatePasswordPresenter itself is verified.
		@Suppress("UNCHECKED_CAST")
		override fun bind(target: CreatePasswordFragment, presenter: MvpPresenter<*>) {
			target.presenter = presenter as CreatePasswordPresenter<CreatePasswordView2>
		}

		override fun providePresenter(delegateView: CreatePasswordFragment): MvpPresenter<*> {
			// The fragment's own scope when it has one, otherwise the root scope
			val scope = if (delegateView is KoinScopeComponent) {
				delegateView.scope
			} else {
				GlobalContext.get().scopeRegistry.rootScope
			}
			// The three scope.get() calls after the navigation args are resolved by the
			// constructor's parameter types.
			return CreatePasswordPresenter<CreatePasswordView2>(
				delegateView.args,
				scope.get(),
				scope.get(),
				scope.get()
			)
		}
	}
}
