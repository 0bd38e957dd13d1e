/*
 * Marks whether a file is shown as a preview or as a default item.
 */
package com.qualeto.android.domain.entity.common

enum class HiceFileState {
    DEFAULT,
    PREVIEW
}
