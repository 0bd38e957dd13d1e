/*
 * Uploads and downloads files through ClientApi and turns each HTTP response into a Result. Every
 * public method follows one path. It makes the call and returns Result.Failure from
 * mapResponseError when the status is not 2xx. Otherwise receiveWithRaw converts the body into the
 * method's return type. Any exception thrown along the way, including a failed conversion, goes to
 * classifyException from the ErrorMapper base, which also receives the constructor's error
 * adapter.
 */
package app.storage

import android.content.Context
import android.net.Uri
import app.api.ClientApi
import app.crypto.result.Result
import app.image.ImageStore
import app.net.upload.ProgressRequestBody
import app.network.errors.ErrorMapper
import app.util.MediaTypeResolver.resolveMediaType
import okhttp3.ResponseBody
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import java.io.File
import java.io.InputStream
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import transform.Transformer

/**
 * context is used only to resolve a file's media type when no usable MIME string is given.
 */
class StorageRepositoryImpl constructor(
    private val context: Context,
    private val api: ClientApi,
    errorAdapter: JsonAdapter<Error>,
) : ErrorMapper(errorAdapter), ImageStore {

    override suspend fun saveImage(
        file: File,
        fileName: String,
        mimeType: String?,
        progressListener: (Float) -> Unit,
    ): Result<String> {
        return try {
            // A given MIME string is used when it parses. For example, "image/png" is kept as is,
            // while "png" has no slash, parses to null and falls back to resolving from the file's
            // Uri, as a null mimeType does.
            val mediaType = if (mimeType != null) {
                mimeType.toMediaTypeOrNull()
                    ?: resolveMediaType(context, Uri.fromFile(file))
            } else {
                resolveMediaType(context, Uri.fromFile(file))
            }
            // Wraps the file body together with progressListener, and ProgressRequestBody decides
            // when that listener is called.
            val requestBody = ProgressRequestBody(
                file.asRequestBody(mediaType),
                progressListener
            )
            // The multipart field is named file_name and carries fileName as the part's filename.
            val part = MultipartBody.Part.createFormData("file_name", fileName, requestBody)
            val response = api.uploadFile(part)
            // isSuccessful holds only for status codes 200 through 299, so a 3xx or 4xx response
            // goes to mapResponseError.
            if (!response.raw().isSuccessful) {
                Result.Failure(mapResponseError(response))
            } else {
                // body() can be null, and then receiveWithRaw produces Unit, its String cast
                // throws, and the catch below handles the exception.
                val raw = response.body()
                Result.Success(
                    receiveWithRaw<String>(raw, response.raw().headers)
                )
            }
        } catch (e: Exception) {
            // Exceptions from the media-type lookup, the network call or the body conversion all
            // end up here.
            classifyException(e)
        }
    }

    /**
     * Returns the body stream without headers, and the caller owns the stream and has to close it.
     */
    override suspend fun openImageStream(url: String): Result<InputStream> {
        return try {
            val response = api.downloadFile(url)
            if (!response.raw().isSuccessful) {
                Result.Failure(mapResponseError(response))
            } else {
                val raw = response.body()
                Result.Success(
                    receiveWithRaw<InputStream>(raw, response.raw().headers)
                )
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    /**
     * Same request as openImageStream, but the stream comes paired with the response headers.
     */
    override suspend fun downloadImage(url: String): Result<Pair<InputStream, Map<String, String>>> {
        return try {
            val response = api.downloadFile(url)
            if (!response.raw().isSuccessful) {
                Result.Failure(mapResponseError(response))
            } else {
                val raw = response.body()
                // Because T is Pair here, receiveWithRaw builds the pair from this same response's
                // headers.
                Result.Success(
                    receiveWithRaw<Pair<InputStream, Map<String, String>>>(
                        raw,
                        response.raw().headers
                    )
                )
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    /**
     * Uses the same success and failure handling as saveImage and converts the body to a String.
     */
    override suspend fun deleteImage(url: String): Result<String> {
        return try {
            val response = api.generatePaymentDocument(url)
            if (!response.raw().isSuccessful) {
                Result.Failure(mapResponseError(response))
            } else {
                val raw = response.body()
                Result.Success(
                    receiveWithRaw<String>(raw, response.raw().headers)
                )
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    // Converts a response body into the requested type: transformable bodies transform themselves,
    // stream bodies yield a stream, or a stream paired with the response headers.
    private inline fun <reified T : Any> receiveWithRaw(body: Any?, headers: Headers): T {
        // Transformer is checked first, so a body that is both a Transformer and a ResponseBody gets
        // transformed, not streamed.
        val converted: Any? = when (body) {
            is Transformer<*> -> body.transform()
            is ResponseBody -> when (T::class) {
                InputStream::class -> body.byteStream()
                // Flattening the headers keeps only the last value for a repeated name: two
                // Set-Cookie headers with values a and b leave just b.
                Pair::class -> Pair(body.byteStream(), headers.toMap())
                else -> Unit
            }
            else -> Unit
        }
        // Because T is reified, this cast is checked, so Unit, null or a transform() result of
        // another type throws here, and the caller's catch passes that exception to
        // classifyException.
        return converted as T
    }
}
