package com.qualeto.android.payments.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.qualeto.android.domain.entity.operation.Operation

/**
 * One page of the payments tab's recent operations: two columns, even positions on the left, as
 * OperationGridViewPlaceholder lays out its pulses. A tap hands the operation to the callback.
 */
class OperationGridView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val columns = List(2) {
        LinearLayout(context).apply {
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            orientation = VERTICAL
        }.also { addView(it) }
    }

    init {
        orientation = HORIZONTAL
    }

    fun setOperations(operations: List<Operation>, onClick: (Operation) -> Unit) {
        columns.forEach { it.removeAllViews() }
        operations.forEachIndexed { index, operation ->
            columns[index % 2].addView(TextView(context).apply {
                text = operation.partnerName ?: operation.purpose
                setOnClickListener { onClick(operation) }
            })
        }
    }
}
