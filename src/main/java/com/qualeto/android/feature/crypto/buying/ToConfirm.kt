/*
 * Navigation action to the confirmation destination. It packs the operation id, receiver address,
 * confirmation email, a time value and three optional links into a new Bundle on each read of
 * arguments.
 */
package com.qualeto.android.feature.crypto.buying

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

data class ToConfirm(
    val operationId: String,
    val receiverAddress: String,
    val confirmationEmail: String,
    val timeToConfirm: Int,
    val url: String?,
    val successRedirectLink: String?,
    val failRedirectLink: String?
) : NavDirections {

    override val actionId: Int
        get() = R.id.toConfirm

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The keys mix camelCase and snake_case, so the receiving side must read these exact
            // names. A null url or redirect link is stored as a null value under its key rather
            // than being omitted.
            result.putString("operationId", this.operationId)
            result.putString("receiverAddress", this.receiverAddress)
            result.putString("confirmationEmail", this.confirmationEmail)
            result.putInt("timeToConfirm", this.timeToConfirm)
            result.putString("url", this.url)
            result.putString("success_redirect_link", this.successRedirectLink)
            result.putString("fail_redirect_link", this.failRedirectLink)
            return result
        }
}
