/*
 * Tells Moxy how to create and attach PreloadFragment's presenter. getPresenterFields lists one
 * field tagged "presenter". providePresenter builds a PreloadPresenter from seven Koin lookups
 * plus the fragment's navigation arguments, and bind stores the result in the fragment's lateinit
 * property.
 */
package com.qualeto.android.ui.fragment.common.deep_linking.preload

import com.qualeto.android.presentation.presenter.common.deep_linking.preload.PreloadPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get

class `PreloadFragment$$PresentersBinder` : PresenterBinder<PreloadFragment>() {
    inner class PreloadPresenterField(
        tag: String?,
        tagPostfix: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) :
        PresenterField<Any>(tag, tagPostfix, presenterClass) {
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as PreloadFragment).presenter = presenter as PreloadPresenter
        }

        override fun providePresenter(target: Any): MvpPresenter<*> {
            return (target as PreloadFragment).run {
                // Each get() is resolved by type from the constructor parameter it fills;
                // preloadArgs is read here, so the fragment's arguments must already be set when
                // Moxy asks for the presenter.
                PreloadPresenter(get(), get(), get(), get(), get(), get(), get(), targetPageHolder = preloadArgs)
            }
        }
    }

    override fun getPresenterFields(): List<PresenterField<in PreloadFragment>> {
        val presenters = ArrayList<PresenterField<in PreloadFragment>>(1)
        // The tag matches the property name, and the null postfix adds nothing to it.
        presenters.add(PreloadPresenterField("presenter", null, PreloadPresenter::class.java))
        return presenters
    }
}
