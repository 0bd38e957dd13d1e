package com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.adapter

import android.content.Context
import com.qualeto.android.R
import app.flow.AmountInputBinding
import app.ui.helpers.getDrawableOrNull
/**
 * Применяет стили к полю ввода в зависимости от состояния поля:
 * при значении меньше 2 поле блокируется, иначе становится активным.
 *
 * @param fieldState Текущее состояние поля
 * @param binding Компоненты UI поля ввода
 * @param context Контекст для доступа к ресурсам
 */
fun applyState(fieldState: Int, binding: AmountInputBinding, context: Context) {
    when {
        // Values 0 and 1 lock the field, and 2 and above enable it.
        fieldState < 2 -> binding.apply {
            layout.boxStrokeWidth = 0
            input.isEnabled = false
            // Removes the end icon, which only the enabled state shows.
            input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            input.setTextColor(context.getColor(R.color.text_secondary))
        }

        else -> binding.apply {
            // The locked branch sets the width to 0, so the unlocked width is restored from
            // referenceLayout.
            layout.boxStrokeWidth = referenceLayout.boxStrokeWidth
            input.setTextColor(context.getColorStateList(R.color.color_text_color_state_list))
            input.isEnabled = true
            input.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                getDrawableOrNull(context, R.drawable.ic_esvo_active_outlined),
                null
            )
        }
    }
}
