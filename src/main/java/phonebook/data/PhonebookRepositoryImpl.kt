/*
 * Runs contact queries against the Android contacts provider through a ContentResolver.
 * findPhotoUri turns a phone number into two LIKE patterns and returns the photo URI of the first
 * matching row by display name, or null on failure. queryContactPage wraps ContactPagingSource in
 * a Pager with 100-item pages.
 */
package phonebook.data

import android.content.ContentResolver
import android.provider.ContactsContract
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.qualeto.android.domain.entity.phonebook.Contact
import contacts.ContactQuery
import app.contacts.ContactPagingSource
import java.util.regex.Pattern

class PhonebookRepositoryImpl : ContactQuery {

    override suspend fun findPhotoUri(contentResolver: ContentResolver?, contactNumber: String?): String? {
        return runCatching {
            val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.PHOTO_URI)
            // Only stored numbers of at least 11 characters can match.
            val selection =
                "LENGTH(${ContactsContract.CommonDataKinds.Phone.NUMBER}) >= 11 AND (" +
                        "${ContactsContract.CommonDataKinds.Phone.NUMBER} LIKE ? OR " +
                        "${ContactsContract.CommonDataKinds.Phone.NUMBER} LIKE ?)"

            // Strips plus signs, spaces and dashes. Input that still holds other non-digits makes
            // number null, and no patterns are built.
            var number = contactNumber?.replace("+", "")?.replace(" ", "")?.replace("-", "")?.takeIf { it.toLongOrNull() != null }
            // Two LIKE patterns: the digits as given and the digits with "+7" replaced by "8"
            val numbers = mutableListOf<String>()
            number?.let {
                val tempOne = it.replace(Pattern.compile("\\D").toRegex(), "")
                // This pattern starts from the raw input: "+7 900 123-45-67" becomes
                // "89001234567", while tempOne is "79001234567".
                val tempTwo = contactNumber.orEmpty().replace("+7", "8").replace(Pattern.compile("\\D").toRegex(), "")
                numbers.add("%$tempOne%")
                numbers.add("%$tempTwo%")
            }

            // LIMIT appended to the sort order caps the cursor at one row.
            val sortOrder = "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} ASC LIMIT 1"

            contentResolver?.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                selection,
                numbers.toTypedArray(),
                sortOrder
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // This non-local return yields the column value, which may itself be null.
                    return@runCatching cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            ContactsContract.CommonDataKinds.Phone.PHOTO_URI
                        )
                    )
                }
            }
            return null
        }.getOrElse {
            // Any exception, such as a failed query or a missing column, gives null.
            return null
        }
    }

    override fun queryContactPage(
        contentResolver: ContentResolver?,
        filter: String?,
        includeEmails: Boolean,
        contact: Contact?
    ): Pager<Int, Contact> {
        // The factory lambda builds a fresh paging source each time the Pager requests one.
        return Pager(config = PagingConfig(pageSize = 100, enablePlaceholders = false)) {
            ContactPagingSource(contentResolver, filter, includeEmails, contact)
        }
    }
}
