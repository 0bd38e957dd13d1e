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
import org.koin.core.component.inject
import phonebook2.ContactsResultJob

abstract class BasePhonebookPresenter<View : PhonebookView>(
) : BaseMvpPresenter<View>() {

    protected val contactsLazy = inject<ContactQuery>()
    protected val settingsLazy = inject<ClientRepository>()


    var pagingData: PagingData<Contact>? = null
        protected set

    protected val fullList: MutableList<Contact> = mutableListOf()

    protected var loadJob: Job? = null

    protected var hasMore: Boolean = false

    var selectedContact: Contact? = null

    final override fun attachView(view: View) {
        super.attachView(view)

        // Contacts are requested only until paging data exists, so reattaching does not reload
        // them.
        if (pagingData == null) {
            viewState?.requestContacts()
        }
    }

    abstract val isSearchMode: Boolean

    abstract val hasNextPage: Boolean

    open fun onContactSelected(contact: Contact) {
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

    fun loadContacts(ctx: Context) {

        viewState.setLoading(true)

        // Any earlier load job is cancelled before the new launch.
        loadJob?.cancel()

        scope.launch(block = ContactsResultJob(ctx, this, null, null, false))

        // Progress shows only when no page has been loaded yet.
        viewState?.run { ProgressHelper.setProgress(this, pagingData == null) }

        viewState?.showContacts()
    }

    fun showLoadError() {
        viewState?.let { ProgressHelper.setProgress(it, true) }
        // The list is hidden and an error message shown in its place.
        viewState?.setContentVisible(false)
        viewState?.showErrorMessage(R.string.err_msg)
    }
}
