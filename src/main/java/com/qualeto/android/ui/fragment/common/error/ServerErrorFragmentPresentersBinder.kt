/*
 * Tells Moxy how to create and attach ServerErrorFragment's presenter. getPresenterFields lists
 * one field tagged "serverErrorPresenter". providePresenter makes a ServerErrorPresenter with no
 * arguments, and bind writes it into the fragment's lateinit property.
 */
package com.qualeto.android.ui.fragment.common.error

import com.qualeto.android.presentation.presenter.common.error.ServerErrorPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ServerErrorFragment$$PresentersBinder` : PresenterBinder<ServerErrorFragment>() {
    inner class ServerErrorPresenterField(
        tag: String?,
        tagPostfix: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) :
        PresenterField<Any>(tag, tagPostfix, presenterClass) {
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as ServerErrorFragment).serverErrorPresenter =
                presenter as ServerErrorPresenter
        }

        override fun providePresenter(target: Any): MvpPresenter<*> {
            return (target as ServerErrorFragment).run {
                ServerErrorPresenter()
            }
        }
    }

    override fun getPresenterFields(): List<PresenterField<in ServerErrorFragment>> {
        // Sized for the single presenter field this fragment has; the tag added below is the
        // property's name.
        val presenters = ArrayList<PresenterField<in ServerErrorFragment>>(1)
        presenters.add(
            ServerErrorPresenterField(
                "serverErrorPresenter",
                null,
                ServerErrorPresenter::class.java
            )
        )
        return presenters
    }
}
