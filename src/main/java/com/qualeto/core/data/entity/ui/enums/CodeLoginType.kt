/*
 * Three kinds of code flow; @Keep keeps them intact under code shrinking.
 */
package com.qualeto.core.data.entity.ui.enums

import androidx.annotation.Keep

@Keep
enum class CodeLoginType {
    NEW_CODE,
    LOGIN,
    CHANGE_PASSWORD
}
