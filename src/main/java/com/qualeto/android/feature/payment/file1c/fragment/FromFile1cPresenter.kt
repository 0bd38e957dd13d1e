/*
 * Turns a chosen file into payments. The uri is copied to a temporary file and uploaded through
 * DocumentRepository. The string the upload returns goes to import1cFile. After that the user is
 * sent to signing, shown partial-import details, or shown an error. The work runs in a coroutine
 * kept in uploadJob so that reset can cancel it, and each view call made inside it goes through
 * AppUtils.withMainContext. Analytics calls are made when the screen first attaches and again
 * before payments are created.
 */
package com.qualeto.android.feature.payment.file1c.fragment

import com.qualeto.android.R
import analytics.payments.PaymentsAnalyticsEvents
import android.content.Context
import android.net.Uri
import app.util.AppUtils
import com.qualeto.android.core.analytics.EventPaymentsScenario
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.docs.DocumentRepository
import app.analytics.events.InvoiceEventsListener
import app.ui.helpers.FileUtils
import app.ui.helpers.getFileName
import app.ui.helpers.getFileSize
import interactor.PaymentInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.MediaTypeResolver
import app.crypto.result.Result
import app.support.FileSizeFormatter

class FromFile1cPresenter(
    private val args: FromFile1cPaymentFragmentArgs,
    private val context: Context,
    private val fileRepository: PaymentInteractor,
    private val fileUploader: DocumentRepository,
    private val analytics: InvoiceEventsListener,
    private val statusReporter: PaymentsAnalyticsEvents,
) : BaseMvpPresenter<FromFile1cView>() {

    private var fileUri: Uri? = null
    /**
     * Holds the most recently launched upload coroutine so that reset can cancel it.
     */
    private var uploadJob: Job? = null

    override fun onFirstViewAttach() {
        // onToggleChanged receives true when no uri was passed in the arguments.
        val hasUri = args.uri == null
        statusReporter.onToggleChanged(hasUri)
        statusReporter.onAction(
            "file",
            context.getString(R.string.payment_1c_screen_title)
        )

        super.onFirstViewAttach()
        // uploadFile returns Unit, so the elvis branch runs only when there is no uri argument. In
        // that case the view opens the file picker.
        args.uri?.let(::uploadFile) ?: viewState.hideLoading4()
    }

    fun uploadFile(uri: Uri?) {
        fileUri = uri
        // A null uri, a failed copy or an unresolved media type skips the whole block. Then no
        // progress is shown and no job starts.
        val file = if (uri != null) with(FileUtils) { uri.copyUriToTempFile(context) } else null
        val mediaType = MediaTypeResolver.resolveMediaType(context, uri)

        if (file != null && mediaType != null) {
            viewState.setProgressVisible(true, false)
            viewState.showWarning(
                fileName = context.getFileName(uri!!),
                fileSize = FileSizeFormatter.formatByteSize(context.getFileSize(uri!!), context)
            )

            uploadJob = scope.launch {
                // A thrown upload still deletes the temporary copy before the exception
                // propagates.
                val response = try {
                    fileUploader.uploadDocument(file, file.name ?: "") { }
                } catch (e: Throwable) {
                    file.delete()
                    throw e
                }

                // Every outcome deletes the temporary file before handling the result.
                when (response) {
                    is Result.Success<*> -> {
                        file.delete()
                        handleParsedFile(response.data as String)
                    }

                    else -> {
                        file.delete()
                        handleError(response as Result<*>)
                        AppUtils.withMainContext {
                            viewState.setProgressVisible(
                                isVisible = false,
                                uploadError = true
                            )
                        }
                    }
                }
            }
        }
    }

    private suspend fun handleParsedFile(result: String) {
        when (val res = fileRepository.import1cFile(result)) {
            is Result.Success -> {
                val parseResult = res.data
                // If the file held 5 payments and 5 were parsed, payments are created right away.
                // If 5 were held and 3 parsed, the import details are shown instead.
                val allImported = parseResult.filePaymentsCount == parseResult.parsedPaymentsCount
                when {
                    allImported -> fetchPayments(parseResult.parsedFileId)
                    else -> AppUtils.withMainContext {
                        viewState.showFileInfo(res.data)
                    }
                }
            }

            is Result.Failure -> {
                when (val error = res.error) {
                    is Error.BadContent -> {
                        // ALERT shows a dialog and SCREEN navigates to the error screen. In both
                        // modes the loader then switches to its error state.
                        when (error.showMode) {
                            Error.BadContent.ShowMode.ALERT -> AppUtils.withMainContext {
                                viewState.showBadContentError(error.title.orEmpty(), error.message.orEmpty())
                            }
                            Error.BadContent.ShowMode.SCREEN -> AppUtils.withMainContext {
                                viewState.showError(error.title.orEmpty(), error.message.orEmpty())
                            }
                        }

                        AppUtils.withMainContext { viewState.setProgressVisible(isVisible = false, uploadError = true) }
                    }

                    else -> handleError(res)
                }
            }

            else -> handleError(res)
        }
    }

    /**
     * Reports analytics first, then creates payments from the parsed file id. On success the
     * resulting events go to the view. On any other result the error goes to handleServerError and
     * the loader shows its error state.
     */
    private suspend fun fetchPayments(fileId: String?) {
        statusReporter.onLocationSelected(
            false,
            null,
            null
        )

        analytics.trackScenario(EventPaymentsScenario.PAYMENTS)
        when (val response = fileRepository.createPaymentsFromParsedFile(fileId)) {
            is Result.Success -> {
                statusReporter.onContinue()
                val result = response.data
                AppUtils.withMainContext { viewState.showEvents(result.toTypedArray()) }
            }

            else -> {
                handleServerError(response, null)
                AppUtils.withMainContext { viewState.setProgressVisible(isVisible = false, uploadError = true) }
            }
        }
    }

    /**
     * Called from the fragment's loader click callbacks. It cancels any running upload and clears
     * the loader's progress, file name and size.
     */
    fun reset() {
        fileUri = null
        uploadJob?.cancel()
        uploadJob = null
        viewState.setProgressVisible(false, false)
        viewState.showWarning(null, null)
    }
}
