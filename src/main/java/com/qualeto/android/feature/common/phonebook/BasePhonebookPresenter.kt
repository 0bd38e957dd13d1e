/*
 * Shared presenter logic for phonebook screens whose contacts arrive as paged data. On attach, the
 * view is asked to request contacts while no paging data exists. loadContacts cancels any earlier
 * load and launches a SearchContactsCollector on the presenter scope, passing it this presenter.
 * Subclasses supply the search mode, the next-page state and the filtering. Selecting a contact
 * re-emits the paging data with a progress marker on the matching entries.
 */
package com.qualeto.android.feature.common.phonebook

import kotlinx.coroutines.Job
import android.content.Context
import androidx.paging.PagingData
import androidx.paging.map
import bank.repository.ClientRepository
import com.qualeto.android.R
import com.qualeto.android.domain.entity.phonebook.Contact
import com.qualeto.android.feature.common.phonebook.PhonebookView.ProgressHelper
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import contacts.ContactQuery
import kotlinx.coroutines.launch
import moxy.presenterScope
import org.koin.core.component.inject
import phonebook.SearchContactsCollector

abstract class BasePhonebookPresenter<View : PhonebookView>(
) : BaseMvpPresenter<View>() {

    val contactsLazy = inject<ContactQuery>()
    val settingsLazy = inject<ClientRepository>()


    var pagingData: PagingData<Contact>? = null

    protected val fullList: MutableList<Contact> = mutableListOf()

    var loadJob: Job? = null

    var hasMore: Boolean = false

    var selectedContact: Contact? = null

    /**
     * This is final so that no subclass can skip the contact request on first attach.
     */
    final override fun attachView(view: View) {
        super.attachView(view)

        if (pagingData == null) {
            viewState?.requestContacts()
        }
    }

    abstract val isSearchMode: Boolean

    abstract val hasNextPage: Boolean

    open fun onContactSelected(contact: Contact) {
        // The mapped copy is only sent to the view and never stored back into pagingData. Each
        // selection therefore starts again from unmarked items, and every item whose number equals
        // the chosen one is flagged.
        var paging = pagingData
        if (paging != null) {
            // Shows the progress bar on the item of the chosen contact
            paging = paging.map { item ->
                item.copy().apply { isProgressBarVisible = contact.number == item.number }
            }
            viewState.showPagingData(paging)
        }
    }

    abstract fun filterContacts(query: String?)

    /** The search field's text as last reported by its watcher. */
    var query: String? = null

    /** "Continue" under the search: the typed number is taken as the contact. */
    fun onContinueClick() = filterContacts(query)

    fun loadContacts(ctx: Context) {

        viewState.setLoading(true)

        // Cancelling the previous job keeps a single collector running, so two loads cannot
        // overlap.
        loadJob?.cancel()

        // The collector takes a PhonebookView-typed presenter, so the generic View must be cast
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        loadJob = presenterScope.launch { SearchContactsCollector(this@BasePhonebookPresenter as BasePhonebookPresenter<PhonebookView>, ctx, null, false)(this) }

        // Full progress is shown only on the first load, while pagingData is still null.
        viewState?.run { ProgressHelper.setProgress(this, pagingData == null) }

        viewState?.showContacts()
    }

    /**
     * Hides the progress, hides the content and shows a generic error message.
     */
    fun showLoadError() {
        viewState?.let { ProgressHelper.setProgress(it, false) }
        viewState?.setContentVisible(false)
        viewState?.showErrorMessage(R.string.err_msg)
    }
}
