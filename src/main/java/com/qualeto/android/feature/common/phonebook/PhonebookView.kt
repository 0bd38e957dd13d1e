/*
 * Moxy view contract for phonebook screens. Under AddToEndSingle, the latest call of each command
 * is replayed when the view reattaches. requestContacts and showContacts run only once, so
 * reattaching does not trigger them again.
 */
package com.qualeto.android.feature.common.phonebook

import androidx.paging.PagingData
import com.qualeto.android.R
import com.qualeto.android.domain.entity.phonebook.Contact
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface PhonebookView : BaseMvpView {

    @OneExecution
    fun requestContacts()

    @OneExecution
    fun showContacts()

    fun showPagingData(data: PagingData<Contact>)

    fun setContentVisible(isVisible: Boolean)

    fun setLoading(isLoading: Boolean)

    fun setProgressVisible(isVisible: Boolean, textRes: Int)

    fun setListEnabled(isEnabled: Boolean)

    fun setContinueEnabled(isEnabled: Boolean)

    fun showErrorMessage(messageRes: Int)

    /**
     * Keeps the loading text the same wherever progress is toggled.
     */
    object ProgressHelper {

        fun setProgress(view: PhonebookView, isVisible: Boolean) {
            view.setProgressVisible(isVisible, R.string.loading_msg)
        }
    }
}
