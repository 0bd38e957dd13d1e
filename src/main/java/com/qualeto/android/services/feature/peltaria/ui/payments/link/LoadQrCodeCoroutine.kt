/*
 * Downloads the link's QR file through the repository and writes it into the app cache under the
 * name the response gives. It then hands that file to the view on the main thread, or null when
 * the download or the path check fails. Submit is disabled at the end on every path.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.link

import app.crypto.result.Result
import app.ui.helpers.FileUtils
import app.util.AppUtils
import com.qualeto.android.domain.entity.services.peltaria.Link
import java.io.File
import java.io.InputStream

suspend fun loadQrCodeCoroutine(presenter: LinkDetailPresenter, link: Link) {

    val context = presenter.context

    val resultQrCode = presenter.serviceRepository.getQrCode(link.qrFileId)

    if (resultQrCode is Result.Success) {
        val cacheDir = context.cacheDir.toString()
        // Success data is read as a pair: a content stream and a metadata map whose file_name
        // entry names the file.
        val fileRes = resultQrCode.data as Pair<*, *>
        val fileMetaData = fileRes.second as MutableMap<*, *>
        val fileName = fileMetaData["file_name"]

        // Createing the file with it's name in cache
        val filePath = "$cacheDir/$fileName"

        // Creating the file with it's name that received from response
        val file = File(filePath)
        // The trailing separator makes the prefix check match only paths inside the cache
        // directory. A name like ../x, or a sibling folder starting with the same characters,
        // shows null instead.
        val cacheRootPath = File(cacheDir).canonicalPath + File.separator

        if (file.canonicalPath.startsWith(cacheRootPath)) {
            file.delete()

            // Removing a file that is still left at that file path
            if (file.exists()) {
                file.getCanonicalFile().delete()
                if (file.exists() && context != null) {
                    context.deleteFile(file.name)
                }
            }

            val inputStream = fileRes.first as InputStream
            with(FileUtils) { inputStream.copyStreamToFile(file) }

            AppUtils.withMainContext {
                presenter.viewState.showLinkDocument(file, link)
            }
        } else {
            AppUtils.withMainContext {
                presenter.viewState.showLinkDocument(null, link)
            }
        }

    } else {
        presenter.handleError(resultQrCode)

        AppUtils.withMainContext {
            presenter.viewState.showLinkDocument(null, link)
        }
    }

    AppUtils.withMainContext {
        presenter.viewState.setSubmitEnabled (false)
    }
}
