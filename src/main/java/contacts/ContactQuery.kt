package contacts

import android.content.ContentResolver
import app.tortetix.PageResult
import com.qualeto.android.domain.entity.phonebook.Contact
import java.io.Serializable

interface ContactQuery {

    /**
     * The page is keyed by Int; lastContact is nullable, so callers may pass no previous contact.
     */
    fun queryContactPage(
        contentResolver: ContentResolver,
        prefix: String,
        appFilterEnabled: Boolean,
        lastContact: Contact?,
    ): PageResult<Int, Contact>

    /**
     * The result is nullable, so callers must handle the case where no contact comes back.
     */
    suspend fun queryContactId(contentResolver: ContentResolver, phoneValue: String): Contact?
}
