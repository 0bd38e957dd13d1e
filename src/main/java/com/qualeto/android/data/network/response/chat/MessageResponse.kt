/*
 * Holds one chat message as decoded from JSON and turns it into the app's ChatMessage. Every field
 * is nullable, so a missing or null key gives a null field rather than a failure. transform copies
 * the plain values across, maps sent_at to createdAt, and converts each attached or declined file
 * through that file's own transform.
 */
package com.qualeto.android.data.network.response.chat

import chat.message.ChatMessage
import com.qualeto.android.data.db.entity.chat.DeclinedFile
import com.qualeto.android.data.network.response.common.HiceFileResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer
import java.util.Date

@JsonClass(generateAdapter = true)
data class MessageResponse(
    @Json(name = "id") val messageId: Long?,
    @Json(name = "sent_at") val sentAt: Date?,
    @Json(name = "updated_at") val updatedAt: Date?,
    @Json(name = "text") val text: String?,
    @Json(name = "files") val files: List<HiceFileResponse>?,
    @Json(name = "from_client") val fromClient: Boolean?,
    @Json(name = "seen") val seen: Boolean?,
    @Json(name = "declined_files") val declinedFiles: List<DeclinedFileResponse>?,
    @Json(name = "manager_id") val managerId: String?,
    @Json(name = "manager_name") val managerName: String?,
    @Json(name = "manager_image") val managerImage: String?,
) : Transformer<ChatMessage> {

    /**
     * Null lists stay null rather than becoming empty. files becomes a mutable list, but
     * declinedFiles does not. A declined entry whose file is null still gives a DeclinedFile that
     * keeps its reason, with a null file.
     */
    override fun transform(): ChatMessage =
        ChatMessage(
            messageId = messageId,
            seen = seen,
            createdAt = sentAt,
            text = text,
            fromClient = fromClient,
            updatedAt = updatedAt,
            managerId = managerId,
            managerImage = managerImage,
            managerName = managerName,
            files = files?.map { file -> file.transform() }?.toMutableList(),
            declinedFiles = declinedFiles?.map { response ->
                DeclinedFile(response.file?.transform(), response.reason)
            },
        )
}
