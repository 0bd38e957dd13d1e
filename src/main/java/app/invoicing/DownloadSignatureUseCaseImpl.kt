/*
 * Returns a readable local file for a signature attachment, reusing the file at its stored path or
 * else fetching it through fileStore. A successful fetch is written back into the Signatures value
 * held in templatesFlow, so the next call finds the new path.
 */
package app.invoicing

import app.crypto.result.Result
import app.model2.Signatures
import app.otp.request.CodeRequester
import app.payment.api.PaymentRepository
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

class DownloadSignatureUseCaseImpl(
    private val repository: PaymentRepository,
    private val fileStore: CodeRequester
) : SignatureDownloader {

    override suspend fun downloadSignature(
        file: Signatures.Signature
    ): Result<File> {

        val signatureId = file.fileId
        val cached = file.path?.let(::File)

        // A null path or an unreadable file falls through to the fetch.
        if (cached != null && cached.canRead())
            return Result.Success(cached)

        val result = fileStore.requestCode(signatureId) as Result<File>

        if (result is Result.Success) {

            val downloaded = result.data

            val store = repository.templatesFlow as MutableStateFlow<Signatures?>
            val previous = store.value

            // Every slot among signature, stamp and preview whose fileId equals signatureId gets
            // the passed file with the downloaded path; a null flow value stays null.
            val updated = previous?.copy(

                signature =
                    if (previous.signature?.fileId == signatureId)
                        file.copy(path = downloaded.absolutePath)
                    else previous.signature,

                stamp =
                    if (previous.stamp?.fileId == signatureId)
                        file.copy(path = downloaded.absolutePath)
                    else previous.stamp,

                preview =
                    if (previous.preview.fileId == signatureId)
                        file.copy(path = downloaded.absolutePath)
                    else previous.preview
            )

            store.value = updated
        }

        return result
    }
}
