/*
 * Removes one attached file from the payment confirmation screen. A file with no fileId is only
 * dropped from presenter.details.files. Otherwise confirmOperation sends the deletion, and a
 * delayed job marks the file DELETING if the answer takes over 300 ms. Success drops the file from
 * the list; failure reports the error and restores the saved status. Each screen update goes
 * through setFilesAndRefresh inside AppUtils.withMainContext.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation

import app.util.AppUtils
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.common.HiceFileStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.crypto.result.Result

internal class PaymentFileRemovalCoroutine(
    private val file: HiceFile,
    private val presenter: PaymentConfirmationPresenter,
    /** The dispatchers pass null here, as for their other coroutine blocks. */
    private val continuation: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The given scope is not used; the delayed job below runs in presenter.scope instead.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val contractInteractor = presenter.contractInteractor
        // Whatever the cache holds under this fileId is cancelled before anything else happens.
        val cancel = presenter.cache[file.fileId]
        if (cancel != null) cancel.cancel(null)
        contractInteractor.attachFile(file)

        if (file.fileId == null) {
            // файл без fileId убираем только с экрана
            AppUtils.withMainContext {
                // removeAll matches by equality with the file, while the later lookups match by
                // fileId.
                presenter.details?.files?.removeAll { it == file }
                PaymentConfirmationPresenter.setFilesAndRefresh(presenter, presenter.details?.files)
            }
        }
        else {
            // запоминаем текущий статус файла
            val fileStatus = file.fileStatus

            // запускаем отсроченную перерисовку на 300 мсек
            val cancelSchedule = presenter.scope.launch {
                // If confirmOperation returns within 300 ms, the job is cancelled first and
                // DELETING is never shown; a 1 s request shows it after 300 ms.
                delay(300L)
                presenter.details
                    ?.files
                    ?.find { it.fileId == file.fileId }
                    ?.also {
                        it.fileStatus = HiceFileStatus.DELETING
                    }
                AppUtils.withMainContext {
                    PaymentConfirmationPresenter.setFilesAndRefresh(presenter, presenter.details?.files)
                }
            }

            // отсылаем заявку на удаление
            val issueId = presenter.details?.issueId
            val fileId = file.fileId
            val details = contractInteractor.confirmOperation(issueId, fileId)

            // отменяем перерисовку на 300 мсек
            cancelSchedule.cancel(null)

            // Any result other than Result.Success counts as a failure.
            if (details is Result.Success<*>) {
                // удаляем файл с экрана
                AppUtils.withMainContext {
                    presenter.details?.files?.removeAll { it == file }
                    PaymentConfirmationPresenter.setFilesAndRefresh(presenter, presenter.details?.files)
                }
            }
            else {
                // неизвестная ошибка
                presenter.handleServerError(details, null)

                // возвращаем прежний статус файла
                presenter.details?.files?.find { it.fileId == file.fileId }?.also { it.fileStatus = fileStatus }

                // The list is refreshed after the status is restored, so a DELETING state set by
                // the delayed job is undone on screen.
                AppUtils.withMainContext {
                    PaymentConfirmationPresenter.setFilesAndRefresh(presenter, presenter.details?.files)
                }
            }
        }
    }
}
