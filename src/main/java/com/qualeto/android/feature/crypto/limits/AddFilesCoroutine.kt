/*
 * Takes picked URIs from a bundle under one of two keys, drops any already in the presenter's
 * files list, and inserts each new one at index 1 of that list. Files under 20 MB get a nanoTime
 * suffix in their name and are queued for upload. Larger ones are inserted with ERROR status and
 * an InvalidSize error, and each triggers a toast on the main context. The list is redrawn on the
 * main context before any upload starts.
 */
package com.qualeto.android.feature.crypto.limits

import android.net.Uri
import android.os.Bundle
import app.util.AppUtils
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.common.HiceFileStatus
import com.qualeto.core.data.entity.network.base.Error
import app.ui.helpers.FileUtils.copyUriToTempFile
import app.ui.helpers.FileUtils.getFileExtension
import app.ui.helpers.getFileName
import app.ui.helpers.getFileSize
import kotlin.random.Random

@Suppress("ProtectedMemberInFinalClass")
internal suspend fun LimitsPresenter.addFilesCoroutine(bundle: Bundle) {
    // The images key is checked first, so when both keys are present the files key is ignored. A
    // missing key or a null value returns with no change.
    val selectedItems = when {
        bundle.containsKey("SELECTED_IMAGES_LIST") -> bundle.get("SELECTED_IMAGES_LIST") as List<*>?
        bundle.containsKey("FILES_SELECTED") -> bundle.get("FILES_SELECTED") as List<*>?
        else -> return
    } ?: return

    val existingUris = files.mapNotNull { it.uri }

    // Only URIs already in files are skipped. The same Uri picked twice in one bundle still gets
    // two entries, and a non-Uri item throws ClassCastException.
    val newUris = selectedItems.filter { it as Uri !in existingUris }

    // The accepted files, uploaded once the list shows them.
    val accepted = mutableListOf<HiceFile>()
    newUris.forEach { file ->
        val uri = file as Uri
        val fileSize = context.getFileSize(uri)

        // Files of 20 MB (20 * 1024 * 1024 bytes) or more are added with an error status
        if (fileSize < 20971520) {
            val fileExtension = uri.getFileExtension(context)
            val fileId = System.currentTimeMillis() + Random.nextLong(5000)
            val fileName = buildString {
                // Every ".ext" occurrence is removed before the suffix is added, so "photo.jpg"
                // becomes "photo" + nanoTime + ".jpg", e.g. "photo48211.jpg".
                append(context.getFileName(uri).replace(".$fileExtension", ""))
                append(System.nanoTime())
                append(".")
                append(fileExtension)
            }
            val fileWeight = context.getFileSize(uri)
            val path = uri.copyUriToTempFile(context)?.absolutePath

            // Inserting at index 1 leaves index 0 in place, so files must already hold at least
            // one entry.
            files.add(
                1, HiceFile(
                    id = fileId,
                    extension = fileExtension,
                    name = fileName,
                    size = fileWeight,
                    path = path,
                    uri = uri
                ).also { accepted += it }
            )
        } else {
            val fileId = System.currentTimeMillis() + Random.nextLong(5000)
            val fileName = context.getFileName(uri)
            val fileExtension = uri.getFileExtension(context)
            val fileWeight = context.getFileSize(uri)
            val path = uri.copyUriToTempFile(context)?.absolutePath

            files.add(
                1, HiceFile(
                    id = fileId,
                    extension = fileExtension,
                    name = fileName,
                    size = fileWeight,
                    path = path,
                    uri = uri,
                    fileStatus = HiceFileStatus.ERROR
                ).apply {
                    error = Error.InvalidSize()
                }
            )

            AppUtils.withMainContext {
                showAddFilesErrorCoroutine()
            }
        }
    }

    // The redraw runs before uploads start, so each accepted file is shown before its upload
    // begins.
    AppUtils.withMainContext {
        refreshAfterAddCoroutine()
    }
    // Each accepted file starts uploading (its sheet's retry runs the same action).
    accepted.forEach { UploadFileAction(this, it)() }
}
