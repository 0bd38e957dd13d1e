/*
 * Context extensions for common platform tasks: clipboard copy, drawable lookup, unwrapping a
 * context to its Activity, reading a file name and size from a Uri, ru-RU resources, and starting
 * settings, viewer, custom-tab and share intents. The extensions keep no shared state and each
 * works on its own. The ContextUtils object forwards to them with the context as the first
 * argument, and several of its methods are aliases that reach the same extension.
 */
package app.ui.helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.MediaTypeResolver
import java.io.File
import java.util.Locale

fun Context.copyToClipboard(text: String) {
    // The clip label is empty, and if the clipboard service is unavailable the call does nothing.
    getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("", text))
}

/**
 * A resource id of 0 returns null without any lookup.
 */
fun Context.getDrawableOrNull(@DrawableRes resId: Int): Drawable? =
    if (resId != 0) androidx.core.content.ContextCompat.getDrawable(this, resId) else null

/**
 * Walks down the ContextWrapper chain through baseContext until an Activity is found; a context
 * that is neither gives null.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext?.findActivity()
    else -> null
}

/**
 * Whatever the scheme, the fallbacks are the last path segment and then the literal "file".
 */
fun Context.getFileName(uri: Uri): String {
    return when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            // Any exception from the query, including a missing display-name column, is caught and
            // treated like an empty cursor.
            runCatching {
                contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                        cursor.getString(nameIndex)
                    } else null
                }
            }.getOrNull() ?: uri.lastPathSegment ?: "file"
        }
        ContentResolver.SCHEME_FILE -> {
            // For a file Uri the name is the last element of its path, so a path ending in
            // docs/report.pdf gives report.pdf.
            uri.path?.let { File(it).name } ?: uri.lastPathSegment ?: "file"
        }
        else -> uri.lastPathSegment ?: "file"
    }
}

fun Context.getFileSize(uri: Uri): Long {
    // Any exception, a null cursor or a null path ends as 0.
    return runCatching {
        if (uri.scheme == "content") {
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                cursor.moveToFirst()
                cursor.getLong(sizeIndex)
            }
        } else {
            uri.path?.let { File(it).length() } ?: 0L
        }
    }.getOrNull() ?: 0L
}

fun Context.getRussianResources(): Resources {
    // The configuration is copied so the app's own resources stay untouched, and a separate
    // context is built whose resources resolve for ru-RU.
    val config = Configuration(resources.configuration)
    config.setLocale(Locale("ru", "RU"))
    return createConfigurationContext(config).resources
}

fun Context.openAppSettings() {
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // NEW_TASK lets this start from a context that is not an Activity.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The data Uri has the form package:<this app's package name>, pointing the settings
        // screen at this app.
        data = Uri.fromParts("package", packageName, null)
    }
    startActivity(intent)
}

fun Context.openUri(uri: Uri, onSuccess: () -> Unit = {}, onFailure: () -> Unit = {}) {
    try {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        // The resolved media type, or null, becomes the intent's MIME type, so apps are matched on
        // both Uri and type.
        val mediaType = MediaTypeResolver.resolveMediaType(this, uri)
        intent.setDataAndType(uri, mediaType?.toString())
        // When no app can handle the intent, onFailure runs instead of startActivity; an
        // ActivityNotFoundException thrown anyway also goes to onFailure.
        if (intent.resolveActivity(packageManager) != null) {
            onSuccess()
            startActivity(intent)
        } else {
            onFailure()
        }
    } catch (e: ActivityNotFoundException) {
        onFailure()
    }
}

/**
 * Returns the Result of the whole attempt; on any exception onFailure runs and the failure is
 * handed back to the caller.
 */
fun Context.openCustomTab(url: String?, onFailure: () -> Unit = {}): Result<Unit> {
    return runCatching {
        val builder = androidx.browser.customtabs.CustomTabsIntent.Builder()
        // The OR with 0xff000000 forces full opacity, so a color of 0x80123456 becomes 0xff123456.
        val toolbarColor = getColor(2131100891) or 0xff000000.toInt()
        val colorBundle = Bundle()
        colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)
        builder.setToolbarColor(toolbarColor)
        val customTabsIntent = builder.build()

        // Addresses without an http(s) scheme are opened over https
        val uri = Uri.parse(url?.let { if (it.startsWith("http://") || it.startsWith("https://")) it else "https://$it" })
        val intent = customTabsIntent.intent
        intent.data = uri
        startActivity(intent, customTabsIntent.startAnimationBundle)
    }.onFailure { onFailure() }
}

/**
 * The file is exposed as a FileProvider content Uri under a fixed authority, and the user picks
 * the receiving app from a chooser.
 */
fun Context.shareFile(type: String?, file: File) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        this.type = type
        putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this@shareFile, "com.qualeto.android.common.provider.HiceFileProvider", file))
    }
    startActivity(Intent.createChooser(intent, getString(2132019301)))
}

/**
 * Like shareFile, but with a fixed image type, a text message and a read grant on the content Uri.
 */
fun Context.shareImage(message: String, file: File) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_TEXT, message)
        putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this@shareImage, "com.qualeto.android.common.provider.HiceFileProvider", file))
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    }
    startActivity(Intent.createChooser(intent, getString(2132019301)))
}

/**
 * The same helpers in call form, ContextUtils.x(context, ...), for callers that pass the context as
 * an argument.
 */
object ContextUtils {

    @JvmStatic
    fun copyToClipboard(context: Context, text: CharSequence) = context.copyToClipboard(text.toString())

    @JvmStatic
    fun getDrawableOrNull(context: Context, @DrawableRes resId: Int): Drawable? = context.getDrawableOrNull(resId)

    @JvmStatic
    fun getDrawableCompat(context: Context, @DrawableRes resId: Int): Drawable? = context.getDrawableOrNull(resId)

    @JvmStatic
    fun findActivity(context: Context): Activity? = context.findActivity()

    @JvmStatic
    fun getFileName(context: Context, uri: Uri): String = context.getFileName(uri)

    @JvmStatic
    fun getFileSize(context: Context, uri: Uri): Long = context.getFileSize(uri)

    @JvmStatic
    fun getRussianResources(context: Context): Resources = context.getRussianResources()

    @JvmStatic
    fun localizedResources(context: Context): Resources = context.getRussianResources()

    @JvmStatic
    fun openAppSettings(context: Context) = context.openAppSettings()

    /**
     * Wraps a callback of any return type into the Unit callback the extension expects.
     */
    @JvmStatic
    fun openCustomTab(context: Context, url: String?, onFailure: () -> Any?): Result<Unit> =
        context.openCustomTab(url) { onFailure() }

    @JvmStatic
    fun openCustomTabNoCallback(context: Context, url: String?): Result<Unit> = context.openCustomTab(url)

    @JvmStatic
    fun openLink(context: Context, url: String?): Result<Unit> = context.openCustomTab(url)

    /**
     * requireContext throws when the fragment is not attached to a context.
     */
    @JvmStatic
    fun shareFile(fragment: Fragment, type: String?, file: File) = fragment.requireContext().shareFile(type, file)

    @JvmStatic
    fun shareImage(context: Context, message: String, file: File) = context.shareImage(message, file)

    /**
     * A message dialog with one OK button; onOk runs when it is pressed.
     */
    @JvmStatic
    fun showDialog(context: Context, message: String, onOk: () -> Any?) {
        MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onOk() }
            .show()
    }
}
