/*
 * Navigation action to the feedback success destination, carrying an optional comment.
 */
package com.qualeto.android.feature.feedback

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

public data class ToFeedbackSuccess(
    public val comment: String? = null
) : NavDirections {
    public override val actionId: Int get() = R.id.feedback_to_success

    /**
     * Each read builds a new Bundle, and a null comment is still written under the comment key.
     */
    public override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("comment", this.comment)
        return result
    }
}
