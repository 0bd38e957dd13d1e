/*
 * Declares the Retrofit chat endpoints for sending a message, marking messages as seen and paging
 * through the message history. Every call returns the raw Response.
 */
package app.api

import com.qualeto.android.data.network.body.chat.MessageBody
import com.qualeto.android.data.network.body.chat.SeenMessagesBody
import com.qualeto.android.data.network.response.chat.MessageResponse
import com.qualeto.android.data.network.response.chat.MessagesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChatApi {
    @POST("api/v1.38/chat/messages/seen")
    suspend fun markMessagesSeen(
        @Body body: SeenMessagesBody
    ): Response<Unit>

    @POST("api/v1.38/chat/messages")
    suspend fun sendMessage(
        @Body messageBody: MessageBody
    ): Response<MessageResponse>

    /**
     * Each of the three parameters is optional, and Retrofit drops a null one from the URL. For
     * example, afterId = 100 with the others null sends only after_id=100.
     */
    @GET("api/v1.38/chat/messages")
    suspend fun getMessages(
        @Query("after_id") afterId: Long?,
        @Query("before_id") beforeId: Long?,
        @Query("limit") limit: Int?
    ): Response<MessagesResponse>
}
