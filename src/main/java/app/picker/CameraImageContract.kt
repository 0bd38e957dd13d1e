/*
 * Launches the platform camera so it saves a full photo into a fresh temporary JPEG in the app
 * cache, and returns that file's Uri. createIntent has to run before parseResult. It creates the
 * file, records its path in capturedPath, and shares a content Uri for it with each app that can
 * take the picture. parseResult reads only capturedPath and the result code, so one instance
 * tracks just the latest launch. The input string is not used.
 */
package app.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CameraImageContract : ActivityResultContract<String, Uri?>() {
    var capturedPath: String? = null
    val authority = "com.example.android.common.provider.AppFileProvider"

    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        val dir = context.cacheDir
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // The timestamp prefix plus the random part that createTempFile adds keeps names apart,
        // even for two captures within the same second.
        val file = File.createTempFile("JPEG_${timeStamp}_", ".jpg", dir)
        capturedPath = file.absolutePath
        return file
    }

    override fun createIntent(context: Context, input: String): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // When no app can handle the capture, the plain intent is returned with no output Uri, and
        // capturedPath is left as it was.
        if (intent.resolveActivity(context.packageManager) != null) {
            val photoFile: File? = try {
                createImageFile(context)
            } catch (e: IOException) {
                // Without a cache file the capture intent goes out with no output Uri, and the
                // result is reported as null.
                capturedPath = null
                return intent
            }

            // The camera app writes through a content Uri under the provider authority, not a raw
            // file path. The non-null assertion holds because the catch branch has already
            // returned.
            val photoURI = FileProvider.getUriForFile(context, authority, photoFile!!)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

            val resInfoList = context.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            // Read and write access goes to every package that resolves the intent, since any of
            // them may be the one the user picks.
            for (resolvedIntentInfo in resInfoList) {
                context.grantUriPermission(
                    resolvedIntentInfo.activityInfo.packageName,
                    photoURI,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        val path = capturedPath
        return if (resultCode == Activity.RESULT_OK && path != null) {
            // A file Uri for the cache path is returned, not the content Uri that was given to the
            // camera.
            Uri.fromFile(File(path))
        } else null
    }
}
