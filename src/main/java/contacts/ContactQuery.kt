package contacts

import android.content.ContentResolver
import androidx.paging.Pager
import com.qualeto.android.domain.entity.phonebook.Contact
import java.io.Serializable

interface ContactQuery {

    /**
     * The page is keyed by Int; lastContact is nullable, so callers may pass no previous contact.
     */
    fun queryContactPage(
        contentResolver: ContentResolver?,
        prefix: String?,
        appFilterEnabled: Boolean,
        lastContact: Contact?,
    ): Pager<Int, Contact>

    /**
     * The photo URI of the contact with this number; null when none is found.
     */
    suspend fun findPhotoUri(contentResolver: ContentResolver?, contactNumber: String?): String?
}
