package com.qualeto.core.ui.widget.scroll

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager whose extra layout space is zero in every state, including during smooth
 * scrolls.
 */
class ExtraSpaceLayoutManager(context: Context) :
    LinearLayoutManager(context) {

    override fun calculateExtraLayoutSpace(
        state: RecyclerView.State,
        extraLayoutSpace: IntArray
    ) {
        // No extra space is laid out beyond the visible area
        extraLayoutSpace[0] = 0
        extraLayoutSpace[1] = 0
    }
}
