/*
 * Tells Moxy that ChatPageFragment has one presenter field, "presenter", of type
 * ChatPagePresenter. Moxy calls providePresenter for a new instance only when it holds none for
 * the field, then calls bind to store that instance in the fragment.
 */
package com.qualeto.android.ui.fragment.chat

import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder that creates ChatPagePresenter through the fragment's @ProvidePresenter method and
 * injects it into ChatPageFragment.presenter (the binder Moxy's processor would make).
 */
class `ChatPageFragment$$PresentersBinder` : PresenterBinder<ChatPageFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ChatPageFragment>> {
        // The list is sized for exactly one field, the fragment's single presenter.
        val presenters = ArrayList<PresenterField<in ChatPageFragment>>(1)
        presenters.add(PresenterBinder("presenter", null, ChatPagePresenter::class.java))
        return presenters
    }

    inner class PresenterBinder(name: String, tag: String?, presenterClass: Class<out MvpPresenter<*>?>?) :
        PresenterField<ChatPageFragment>(name, tag, presenterClass) {

        override fun bind(target: ChatPageFragment, presenter: MvpPresenter<*>?) {
            // The cast holds because the field is declared with ChatPagePresenter::class.java; a
            // presenter of another type would throw ClassCastException here.
            target.presenter = presenter as ChatPagePresenter
        }

        override fun providePresenter(target: ChatPageFragment): MvpPresenter<*> = target.providePresenter()
    }
}
