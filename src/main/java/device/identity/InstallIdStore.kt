/*
 * Gives access to two private SharedPreferences files, each opened lazily on first use, and to the
 * device's ANDROID_ID, which is read once at construction. getOrCreateInstallId returns the stored
 * install id; when there is none, it creates a random UUID, saves it with apply() and returns it,
 * so later calls return the same value.
 */
package device.identity

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import java.util.UUID

class InstallIdStore(val context: Context) {
    val preferences =
        lazy { context.getSharedPreferences(Preferences.DEVICE_INFO_PREFERENCES, Context.MODE_PRIVATE) }
    val installPreferences =
        lazy { context.getSharedPreferences(Preferences.INSTALL_ID_PREFERENCES, Context.MODE_PRIVATE) }

    val androidId: String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    fun getDevicePreferences(): SharedPreferences = preferences.value

    fun getOrCreateInstallId(): String {
        val existing = installPreferences.value.getString(KeyName.INSTALL_ID, null)
        if (existing != null) return existing
        val created = UUID.randomUUID().toString()
        installPreferences.value.edit().putString(KeyName.INSTALL_ID, created).apply()
        return created
    }

    private object KeyName {
        const val INSTALL_ID = "INSTALL_ID"
    }
}
