/*
 * Loads device phone contacts page by page for a Paging list, optionally filtered by a name or
 * number search. load() builds a ContactsContract query whose selection and LIKE arguments depend
 * on the query text, pages with LIMIT and OFFSET derived from the key, and walks the cursor into
 * Contact objects. Rows matching the owner's number are dropped. When deduplicate is set, the rest
 * are normalized through libphonenumber and AppUtils into international format, checked for digit
 * count and made unique by number. Keys are page indexes from 0, with null on the first load, and
 * pages only move forward.
 */
package app.contacts

import android.content.ContentResolver
import android.provider.ContactsContract
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.util.AppUtils
import com.google.i18n.phonenumbers.Phonenumber
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.qualeto.android.domain.entity.phonebook.Contact
import java.util.regex.Pattern

/**
 * resolver may be null, in which case load() returns at most the owner contact and no next page.
 * ownContact is both shown first on an unfiltered first page and used to hide the owner's own
 * rows.
 */
class ContactPagingSource(

    val resolver: ContentResolver?,

    val query: String?,

    val deduplicate: Boolean,

    val ownContact: Contact?

) : PagingSource<Int, Contact>() {

    /**
     * One shared libphonenumber instance serves parsing, validation and formatting for every row.
     */
    val phoneUtil: PhoneNumberUtil =
        PhoneNumberUtil.getInstance()

    /**
     * Maps the anchor position to the nearest page and derives that page's own key from its
     * neighbours. load() always sets prevKey to null, so the nextKey - 1 branch applies: a page
     * with nextKey 3 refreshes from key 2. On the last page both keys are null, and the refresh
     * starts over with a null key.
     */
    override fun getRefreshKey(
        state: PagingState<Int, Contact>
    ): Int? =
        state.anchorPosition?.let {

            state.closestPageToPosition(it)
                ?.let { page ->

                    page.prevKey?.plus(1)
                        ?: page.nextKey?.minus(1)
                }
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Contact> {
        // The requested load size also serves as the page stride, so OFFSET is the key times
        // loadSize: key 2 with loadSize 20 skips 40 rows.
        val pageSize = params.loadSize
        val contacts = mutableListOf<Contact>()

        // Добавляем "owner" контакт только на первой странице без поиска
        if (ownContact != null && params.key == null && query.isNullOrBlank()) {
            // With deduplicate set, this entry also goes through the 11 to 13 digit filter below,
            // so an owner number outside that range is not shown.
            contacts.add(ownContact)
        }

        // safeQuery is only trimmed, so inner spaces and symbols stay in the name pattern.
        val safeQuery = query
            ?.trim()
        // searchNumber is non-null only when the query, stripped of plus signs, spaces and dashes,
        // parses as a Long. "+7 912-345" gives "7912345", while "Ivan" or a digit run too long for
        // a Long gives null.
        val searchNumber =
            query
                ?.replace(
                    "+",
                    ""
                )
                ?.replace(
                    " ",
                    ""
                )
                ?.replace(
                    "-",
                    ""
                )
                ?.takeIf {

                    number ->

                    number.toLongOrNull() != null
                }

        // Order matters: the arguments fill the selection's ? placeholders left to right, with the
        // name pattern first and then the two number patterns.
        val searchParams = mutableListOf<String>()
        searchParams.add(
            "%$safeQuery%"
        )
        if (searchNumber != null) {
            // For the query "+7 912" the list becomes "%+7 912%", "%7912%" and "%8912%", the last
            // one after +7 is replaced with 8 and non-digits are removed.
            searchParams.add(
                "%${
                    searchNumber.replace(
                        Pattern.compile("\\D").toRegex(),
                        ""
                    )
                }%"
            )
            searchParams.add(
                "%${
                    safeQuery
                        .orEmpty()
                        .replace(
                            "+7",
                            "8"
                        )
                        .replace(
                            Pattern.compile("\\D").toRegex(),
                            ""
                        )
                }%"
            )
        }

        // With a blank query the selection has no placeholders, so args must be null. Otherwise
        // the selection has one ? for a name-only search and three when searchNumber is set,
        // matching the list size, since a non-null searchNumber is never blank.
        val args = if (
            query
                .isNullOrBlank()
        ) {

            null

        } else {

            searchParams
                .toTypedArray()
        }

        // Counts raw cursor rows before any row is skipped or dropped, so the next-key decision
        // reflects how many rows the provider returned.
        var addedFromContacts = 0

        // Rows need a non-empty name and a NUMBER string of at least 11 characters. LENGTH counts
        // spaces and symbols too, so this is only a coarse filter; the exact digit count is
        // checked later, and only when deduplicate is set. Paging goes into the sort order as
        // LIMIT and OFFSET.
        resolver?.query(

            ContactsContract
                .CommonDataKinds
                .Phone
                .CONTENT_URI,

            arrayOf(

                ContactsContract
                    .CommonDataKinds
                    .Phone
                    .DISPLAY_NAME,

                ContactsContract
                    .CommonDataKinds
                    .Phone
                    .PHOTO_URI,

                ContactsContract
                    .CommonDataKinds
                    .Phone
                    .NUMBER
            ),

            "${

                ContactsContract
                    .CommonDataKinds
                    .Phone
                    .DISPLAY_NAME
            } IS NOT NULL AND " +
                    "${

                        ContactsContract
                            .CommonDataKinds
                            .Phone
                            .DISPLAY_NAME
                    } != \"\" AND " +
                    "LENGTH(${

                        ContactsContract
                            .CommonDataKinds
                            .Phone
                            .NUMBER
                    }) >= 11" +

                    (
                            if (
                                query
                                    .isNullOrBlank()
                            ) {

                                ""

                            } else {

                                " AND (${

                                    ContactsContract
                                        .CommonDataKinds
                                        .Phone
                                        .DISPLAY_NAME
                                } LIKE ?" +

                                        (
                                                if (
                                                    searchNumber
                                                        .isNullOrBlank()
                                                ) {

                                                    ""

                                                } else {

                                                    "  OR  ${

                                                        ContactsContract
                                                            .CommonDataKinds
                                                            .Phone
                                                            .NUMBER
                                                    } LIKE ? OR ${

                                                        ContactsContract
                                                            .CommonDataKinds
                                                            .Phone
                                                            .NUMBER
                                                    } LIKE ?"

                                                }
                                                ) +

                                        ")"
                            }
                            ),

            args,

            "${

                ContactsContract
                    .CommonDataKinds
                    .Phone
                    .DISPLAY_NAME
            } ASC " +

                    "LIMIT " +
                    pageSize +

                    " OFFSET " +
                    ((params.key ?: 0) * pageSize)

        )?.use { cursor ->

            while (

                cursor.moveToNext()

            ) {

                addedFromContacts++

                val contact =
                    runCatching {

                        // Any exception while reading the columns or building the Contact makes
                        // getOrNull return null, and the row is skipped.
                        Contact(

                            displayName =

                                cursor.getString(

                                    cursor.getColumnIndexOrThrow(

                                        ContactsContract
                                            .CommonDataKinds
                                            .Phone
                                            .DISPLAY_NAME
                                    )
                                ),

                            photoUri =

                                cursor.getString(

                                    cursor.getColumnIndexOrThrow(

                                        ContactsContract
                                            .CommonDataKinds
                                            .Phone
                                            .PHOTO_URI
                                    )
                                ),

                            number =

                                cursor.getString(

                                    cursor.getColumnIndexOrThrow(

                                        ContactsContract
                                            .CommonDataKinds
                                            .Phone
                                            .NUMBER
                                    )
                                )
                        )

                    }.getOrNull() ?: continue

                // Owner filtering uses substring containment on digits only. The own number "+7
                // 912 345-67-89" becomes "79123456789", so a contact stored as "9123456789" is
                // hidden. A number with no digits becomes an empty string, which any string
                // contains, so that row is hidden too.
                if (
                    ownContact != null
                ) {

                    val ownNumber =
                        ownContact
                            .number
                            .replace(
                                Pattern.compile("\\D").toRegex(),
                                ""
                            )

                    val contactNumber =
                        contact
                            .number
                            .replace(
                                Pattern.compile("\\D").toRegex(),
                                ""
                            )

                    // Фильтруем owner contact из результатов
                    if (
                        ownNumber
                            .contains(contactNumber)
                    ) {
                        continue
                    }

                    // The second check compares the forms with +7 replaced by 8. It catches a
                    // contact stored as "8 912 345 67 89" against an owner stored with +7, which
                    // the first check misses because "89123456789" is not inside "79123456789".
                    val ownNumberAlt =
                        ownContact
                            .number
                            .replace(
                                "+7",
                                "8"
                            )
                            .replace(
                                Pattern.compile("\\D").toRegex(),
                                ""
                            )

                    val contactNumberAlt =
                        contact
                            .number
                            .replace(
                                "+7",
                                "8"
                            )
                            .replace(
                                Pattern.compile("\\D").toRegex(),
                                ""
                            )

                    if (
                        ownNumberAlt
                            .contains(contactNumberAlt)
                    ) {
                        continue
                    }
                }

                // Without deduplication the row is kept exactly as stored, and no phone parsing
                // happens.
                if (
                    !deduplicate
                ) {

                    contacts
                        .add(
                            contact
                        )

                    continue
                }

                val parsedPhoneResult =
                    runCatching {

                        // Numbers starting with + or 8 are parsed as stored, and any other gets a
                        // + prefix. With no default region, libphonenumber only accepts numbers
                        // with a leading +, so a number beginning with 8 fails here and goes to
                        // onFailure.
                        val numberForParse =
                            if (
                                contact
                                    .number
                                    .startsWith(
                                        "+"
                                    ) ||

                                contact
                                    .number
                                    .startsWith(
                                        "8"
                                    )

                            ) {
                                contact
                                    .number

                            } else {

                                "+" +
                                        contact
                                            .number
                            }

                        phoneUtil.parse(
                            numberForParse,
                            null
                        )
                    }

                // A parsed but invalid number is retried through AppUtils. If that also yields no
                // valid number, the contact is dropped from the page.
                parsedPhoneResult
                    .onSuccess { parsedPhone ->

                        if (
                            phoneUtil
                                .isValidNumber(
                                    parsedPhone
                                )
                        ) {

                            contacts
                                .add(

                                    toInternationalContact(
                                        contact,
                                        parsedPhone
                                    )
                                )

                        } else {

                            val libParsedPhone =
                                AppUtils
                                    .parsePhoneNumber(
                                        phoneUtil,
                                        contact
                                            .number
                                    )

                            if (
                                libParsedPhone !=
                                null &&

                                AppUtils
                                    .isValid(
                                        phoneUtil,
                                        libParsedPhone
                                    )
                            ) {

                                contacts
                                    .add(

                                        toInternationalContact(
                                            contact,
                                            libParsedPhone
                                        )
                                    )
                            }
                        }
                    }

                // Only one of onSuccess and onFailure runs for a given Result. This path tries
                // AppUtils alone and drops the row if it gives no valid number.
                parsedPhoneResult
                    .onFailure {

                        val libParsedPhone =
                            AppUtils
                                .parsePhoneNumber(
                                    phoneUtil,
                                    contact
                                        .number
                                )

                        if (
                            libParsedPhone !=
                            null &&

                            AppUtils
                                .isValid(
                                    phoneUtil,
                                    libParsedPhone
                                )
                        ) {

                            contacts
                                .add(

                                    toInternationalContact(
                                        contact,
                                        libParsedPhone
                                    )
                                )
                        }
                    }
            }
        }

        // When deduplicating, every number must have 11 to 13 digits, and distinctBy keeps the
        // first entry per number string. For example, "+79123456789" and "+7 (912) 345-67-89" both
        // format to one string, and only the earlier row stays.
        val filteredContacts =
            if (
                !deduplicate
            ) {

                contacts

            } else {

                contacts
                    .filter { contact ->

                        val digits =
                            contact
                                .number
                                .replace(
                                    Pattern
                                        .compile("\\D")
                                        .toRegex(),
                                    ""
                                )

                        digits
                            .length >= 11 &&

                            digits
                                .length < 14
                    }
                    .distinctBy {

                        it.number
                    }
            }

        // nextKey is null once the provider returns fewer rows than requested. With loadSize 20,
        // 12 rows end paging, while 20 rows of which only 15 survive still ask for key + 1.
        val nextKey =

            if (

                addedFromContacts <

                pageSize
            ) {

                null

            } else {

                (params.key ?: 0) + 1
            }

        // prevKey is always null, so pages are only appended after the first one loaded.
        return LoadResult.Page(

            data =
                filteredContacts,

            prevKey =
                null,

            nextKey =
                nextKey
        )
    }

    /**
     * Keeps the name and photo and replaces the number with libphonenumber's INTERNATIONAL form,
     * such as "+7 912 345-67-89" for +79123456789. Deduplication compares these strings.
     */
    fun toInternationalContact(
        contact: Contact,
        number: Phonenumber.PhoneNumber
    ): Contact =
        Contact(

            displayName =
                contact.displayName,

            photoUri =
                contact.photoUri,

            number =
                phoneUtil.format(

                    number,
                    PhoneNumberUtil
                        .PhoneNumberFormat
                        .INTERNATIONAL
                )
        )
}
