/*
 * Connects BetweenAccountsFragment to Moxy. It declares the fragment's single presenter field,
 * builds that presenter when Moxy asks for one, and writes the instance back into the fragment.
 * Its constructor arguments must match those in the fragment's @ProvidePresenter method.
 */
package com.qualeto.android.feature.payment.between.fragment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get
import app.util.AppUtils

class `BetweenAccountsFragment$$PresentersBinder` : PresenterBinder<BetweenAccountsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BetweenAccountsFragment>> {
        val list: MutableList<PresenterField<in BetweenAccountsFragment>> = ArrayList(1)
        // The tag is "presenter" and the scope name is null, giving exactly one presenter field.
        list.add(PresenterFieldBinder("presenter", null, BetweenAccountsPresenter::class.java))
        return list
    }

    inner class PresenterFieldBinder(
        tag: String?,
        scopeName: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<BetweenAccountsFragment>(tag, scopeName, presenterClass) {
        override fun bind(target: BetweenAccountsFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the presenter that Moxy hands over being the one built by
            // providePresenter below.
            target.presenter = presenter as BetweenAccountsPresenter
        }

        override fun providePresenter(target: BetweenAccountsFragment): MvpPresenter<*> {
            // Reads navArgs from the target, so this must run only after the fragment's arguments
            // are set.
            return BetweenAccountsPresenter(
                target.navArgs,
                target.get(),
                target.get(),
                target.get(),
                AppUtils.getOrCreateScope(target).get(),
                target.get(),
                target.get(),
            )
        }
    }
}
