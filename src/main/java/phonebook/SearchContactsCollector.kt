/*
 * Runs a contact search as a paging flow and hands each page snapshot to the presenter and its
 * view. The outer invoke queries the presenter's lazily held contact source with the content
 * resolver, query, next-page flag and selected contact. It then caches the flow in the given scope
 * and passes each PagingData to the nested collector. That collector maps every contact through a
 * substring mapper, stores the result on the presenter, shows it and ends the loading state.
 */
package phonebook

import android.content.Context
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.qualeto.android.domain.entity.phonebook.Contact
import com.qualeto.android.feature.common.phonebook.BasePhonebookPresenter
import com.qualeto.android.feature.common.phonebook.PhonebookView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SearchContactsCollector(
    private val presenter: BasePhonebookPresenter<PhonebookView>,
    private val context: Context?,
    private val query: String?,
    private val showAll: Boolean
) {
    /**
     * collectLatest cancels handling of an older snapshot once a newer one arrives. cachedIn ties
     * the cached pages to the caller's scope, so that scope decides how long the flow lives.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        presenter.contactsLazy.value.queryContactPage(
            context?.contentResolver,
            query,
            presenter.hasNextPage,
            presenter.selectedContact
        )
            .flow
            .cachedIn(scope)
            .collectLatest { value ->
                PagedContactsCollector(presenter, query, showAll).invoke(value)
            }
    }
    private class PagedContactsCollector(
        private val presenter: BasePhonebookPresenter<PhonebookView>,
        private val query: String?,
        private val showAll: Boolean
    ) {
        suspend operator fun invoke(value: PagingData<Contact>) {
            val mappedPagingData = value.map { contact ->
                ContactSubstringMapper(presenter, query, showAll).invoke(contact)
            }
            presenter.pagingData = mappedPagingData
            presenter.viewState.showPagingData(mappedPagingData)
            presenter.viewState?.setLoading(false)
        }
        private class ContactSubstringMapper(
            private val presenter: BasePhonebookPresenter<PhonebookView>,
            private val query: String?,
            private val showAll: Boolean
        ) {
            /**
             * Works on a copy, so the substring is set on the copy and not on the incoming
             * contact.
             */
            operator fun invoke(contact: Contact): Contact {
                val result = contact.copy()

                val number = contact.number

                // With showAll the raw query is used unchanged, and a null query always gives a
                // null substring.
                result.substring = when {
                    showAll -> query
                    else -> query?.let { text ->
                        // Insert the number's spaces and dashes into the query at the same positions
                        kotlin.runCatching {
                            text.toMutableList().apply {
                                number?.forEachIndexed { index, char ->
                                    if (char == ' ' || char == '-') {
                                        // The list grows as separators go in, so later indexes
                                        // stay aligned with the number. Example: number "12-34-5"
                                        // and query "12345" give "12-345" at index 2, then
                                        // "12-34-5" at index 5. Separators past the query's end
                                        // are skipped, and any failure falls back to the plain
                                        // query.
                                        if (index < size && this[index] != char) {
                                            add(index, char)
                                        }
                                    }
                                }
                            }.joinToString("")
                        }.getOrDefault(text)
                    }
                }

                return result
            }
        }
    }
}
