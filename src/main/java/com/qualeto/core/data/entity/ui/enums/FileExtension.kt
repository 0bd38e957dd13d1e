/*
 * Pairs each extension with its lowercase string; PDF is the only value.
 */
package com.qualeto.core.data.entity.ui.enums

enum class FileExtension(
    val value: String
) {
    PDF("pdf")
}
