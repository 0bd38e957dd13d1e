/*
 * Tells Moxy how to create and attach ForceUpdateFragment's presenter. getPresenterFields lists a
 * single field tagged "forceUpdatePresenter". providePresenter makes a ForceUpdatePresenter with
 * no arguments, and bind writes it into the fragment's lateinit property, which must not be read
 * before that.
 */
package com.qualeto.android.ui.fragment.common.error

import com.qualeto.android.presentation.presenter.common.error.ForceUpdatePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ForceUpdateFragment$$PresentersBinder` : PresenterBinder<ForceUpdateFragment>() {
    inner class ForceUpdatePresenterField(
        tag: String?,
        tagPostfix: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) :
        PresenterField<Any>(tag, tagPostfix, presenterClass) {
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as ForceUpdateFragment).forceUpdatePresenter =
                presenter as ForceUpdatePresenter
        }

        override fun providePresenter(target: Any): MvpPresenter<*> {
            return (target as ForceUpdateFragment).run {
                ForceUpdatePresenter()
            }
        }
    }

    override fun getPresenterFields(): List<PresenterField<in ForceUpdateFragment>> {
        val presenters = ArrayList<PresenterField<in ForceUpdateFragment>>(1)
        // The tag is the property's name and there is no postfix, so one presenter is kept per
        // fragment under that tag.
        presenters.add(
            ForceUpdatePresenterField(
                "forceUpdatePresenter",
                null, ForceUpdatePresenter::class.java
            )
        )
        return presenters
    }
}
