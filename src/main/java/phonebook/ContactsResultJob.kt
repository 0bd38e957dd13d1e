package phonebook

import com.qualeto.android.R
import android.content.Context
import app.ui.helpers.TextHelpers
import app.util.AppUtils
import com.qualeto.android.domain.entity.phonebook.Contact
import com.qualeto.android.feature.common.phonebook.BasePhonebookPresenter
import com.qualeto.android.feature.common.phonebook.PhonebookView
import kotlinx.coroutines.launch
import moxy.presenterScope

/**
 * Handles a search result: in search mode, when no contact is selected yet, the client's own
 * phone becomes the selected contact. Then contact loading is restarted if requested and the
 * continue button is updated with [valid].
 */
suspend fun onResult(
        context: Context? ,
        presenter: BasePhonebookPresenter<PhonebookView>,
        query: String?,
        valid: Boolean) {
    // A contact the user already picked is never replaced by the client's own phone.
    if (presenter.isSearchMode && presenter.selectedContact == null) {
        // Если контакт не был явно выбран, пытаемся использовать телефон клиента
        presenter.settingsLazy.value.getClientDetails()?.phone?.let { phone ->
            val name = context?.getString(R.string.initial_phone_label) ?: ""
            // Stored in formatted form, not as returned by the client details.
            val formatted = TextHelpers.formatPhoneNumber(phone)
            presenter.selectedContact = Contact(
                    displayName = name,
                    photoUri = null,
                    number = formatted
            )
        }
    }
    if (presenter.hasMore) {
        // Each call with hasMore set restarts the contacts' search for the query in loadJob.
        presenter.loadJob?.cancel()
        presenter.loadJob = presenter.presenterScope.launch { SearchContactsCollector(presenter, context, query, false)(this) }
    }
    // The field's watcher reports each step of its own formatting ("" while it rewrites the text, then the
    // number), each in a job of its own: only the result for the text the field holds last sets the button.
    AppUtils.withMainContext {
        if (query == presenter.query) presenter.viewState?.setContinueEnabled(valid)
    }
}
