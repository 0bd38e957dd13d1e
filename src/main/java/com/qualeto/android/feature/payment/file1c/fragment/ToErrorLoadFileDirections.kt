package com.qualeto.android.feature.payment.file1c.fragment

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Navigation action to the load-file error screen, carrying an optional title and message.
 */
data class ToErrorLoadFileDirections(
    val errorTitle: String?,
    val errorMessage: String?
) : NavDirections {
    override val actionId = R.id.to_errorLoadFile

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("error_title", errorTitle)
            result.putString("error_message", errorMessage)
            return result
        }

    override fun toString(): String =
        "ToErrorLoadFile(errorTitle=$errorTitle, errorMessage=$errorMessage)"
}
