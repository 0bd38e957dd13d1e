/*
 * Connects ServicesFragment to Moxy with one presenter field, named showcasePresenter and with no
 * tag. That field both creates the presenter and writes it into the fragment. Moxy calls
 * providePresenter when it needs a new instance and bind to assign it, so the fragment never
 * constructs the presenter itself.
 */
package com.qualeto.android.ui.fragment.services

import com.qualeto.android.presentation.presenter.services.ServicesPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.component.get

class `ServicesFragment$$PresentersBinder` : PresenterBinder<ServicesFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ServicesFragment>> = mutableListOf(
      ShowcasePresenterField(
          "showcasePresenter",
          null,
          ServicesPresenter::class.java
      )
    )

    inner class ShowcasePresenterField(name: String, tag: String?, presenterClass: Class<out MvpPresenter<*>>) : PresenterField<ServicesFragment>(name, tag, presenterClass) {
        override fun bind(presenterParent: ServicesFragment, presenter: MvpPresenter<*>) {
            presenterParent.showcasePresenter = presenter as ServicesPresenter
        }

        override fun providePresenter(presenterParent: ServicesFragment): MvpPresenter<*> {
            // Each constructor argument is resolved from Koin by its type through the fragment,
            // which is a KoinComponent; a missing Koin definition throws at this point.
            return ServicesPresenter(
                servicesRepository = presenterParent.get(),
                clientDetailsSource = presenterParent.get(),
                preferences = presenterParent.get(),
            )
        }
    }
}
