/*
 * Each format has an API value and an analytics value, which differ for ONE_C and EXCEL.
 */
package com.qualeto.core.data.entity.ui.enums

enum class StatementFileFormat(
    val value: String,
    val analyticsValue: String
) {
    ONE_C("1C", "1c"),
    PDF("pdf", "pdf"),
    EXCEL("excel", "xls")
}
