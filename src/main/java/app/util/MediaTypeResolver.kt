/*
 * Maps a Uri to an OkHttp MediaType: content Uris ask the ContentResolver, other Uris look up
 * their file extension in the image, video and document tables of MiscUtils, checked in that
 * order.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import app.dispatch.MiscUtils
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import java.io.File

object MediaTypeResolver {
    fun resolveMediaType(context: Context, uri: Uri?): MediaType? {
        uri ?: return null
        val type = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.getType(uri)
        } else {
            // Only the Uri's path feeds the extension lookup.
            val extension = MimeTypeMap.getFileExtensionFromUrl(
                Uri.fromFile(uri.path?.let(::File)).toString()
            )
            when {
                ArrayList(MiscUtils.imageMimeTypes().keys).contains(extension) ->
                    MiscUtils.imageMimeTypes()[extension]
                ArrayList(MiscUtils.videoMimeTypes().keys).contains(extension) ->
                    MiscUtils.videoMimeTypes()[extension]
                ArrayList(MiscUtils.documentMimeTypes().keys).contains(extension) ->
                    MiscUtils.documentMimeTypes()[extension]
                else -> ""
            }
        }
        // A null type gives null, and a type string that toMediaType rejects also returns null
        // instead of throwing.
        val mediaType = type
            ?.let {
                try {
                    it.toMediaType()
                } catch (iae: IllegalArgumentException) {
                    return null
                }
            }
        return mediaType
    }
}
