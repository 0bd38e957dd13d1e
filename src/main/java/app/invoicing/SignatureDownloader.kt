/*
 * Contract for obtaining a local file for a signature attachment.
 */
package app.invoicing

import app.crypto.result.Result
import app.model2.Signatures
import java.io.File

interface SignatureDownloader {
    suspend fun downloadSignature(file: Signatures.Signature): Result<File>
}
