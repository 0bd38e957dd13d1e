/*
 * Holds a Uri, an integer type code and a mutable, nullable selection flag.
 */
package com.qualeto.core.data.entity.ui.data.file_selector

import android.net.Uri

data class LocalFile(
    val uri: Uri? = null,
    val type: Int = 0,
    var isSelected: Boolean? = null
)
