/*
 * Six sources a recipient can come from; the trailing comma is harmless.
 */
package com.qualeto.core.data.entity.ui.enums

enum class RecipientSource {
    DA_DATA, LAST_RECIPIENT, BUDGET, OTHERS, REPEAT, BARCODE_SCANNER,
}
