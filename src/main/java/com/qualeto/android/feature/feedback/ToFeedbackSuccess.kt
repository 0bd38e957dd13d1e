package com.qualeto.android.feature.feedback

import android.os.Bundle
import h1.C_2

public data class ToFeedbackSuccess(
    public val comment: String? = null
) : C_2 {
    public override fun getActionId(): Int = R.id.feedback_to_success

    public override fun a(): Bundle {
        val result = Bundle()
        // A null comment is still written under key comment.
        result.putString("comment", this.comment)
        return result
    }
}
