/*
 * Stands in for the device's contacts provider in Robolectric tests. install keeps the given
 * name-to-number pairs in a shared field, registers this provider under the contacts authority and
 * grants the read permission. Each later query then answers with those pairs. Each install
 * replaces the pairs an earlier one gave.
 */
package com.qualeto.android

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The device's phone book, as its contacts provider answers the app: the contacts a test gives (name to number). */
class DeviceContacts : ContentProvider() {
    companion object {
        private var contacts: List<Pair<String, String>> = emptyList()

        /** Puts [contacts] in the phone book and lets the app read it. */
        fun install(vararg contacts: Pair<String, String>) {
            this.contacts = contacts.toList()
            Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
            // Granted on the application, so a check for READ_CONTACTS passes.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        }
    }

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.PHOTO_URI, Phone.NUMBER)).apply {
            // Any URI, projection, selection or sort gets the same rows. For example, install("A"
            // to "1") yields one row: A, null, 1.
            for ((name, number) in contacts) addRow(arrayOf(name, null, number))
        }
    override fun getType(uri: Uri): String? = null
    /**
     * Writes change nothing: insert gives no URI, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
