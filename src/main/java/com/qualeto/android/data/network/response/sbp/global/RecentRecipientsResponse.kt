/*
 * Maps a recent-recipients response onto the domain RecentRecipients. Each ReceiverResponse
 * becomes a Receiver, and its nested bank and country are converted through their own transform().
 */
package com.qualeto.android.data.network.response.sbp.global

import app.bank.Receiver
import app.bank.RecentRecipients
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class RecentRecipientsResponse(@Json(name = "receivers") val receivers:
        List<ReceiverResponse>?, @Json(name = "result_code") val resultCode: String?) :
        Transformer<RecentRecipients> {
    override fun transform(): RecentRecipients {
        // Null receivers give RecentRecipients(null), not an empty list, and resultCode is not
        // carried over.
        val list = receivers?.map {
            Receiver(it.partnerBank?.transform(), it.partnerCountry?.transform(), it.partnerPam,
                    it.partnerPhone)
        }
        return RecentRecipients(list)
    }
}
