/*
 * Three invoice modes: create, edit, or repeat an existing one.
 */
package com.qualeto.core.data.entity.ui.enums

enum class InvoiceMode {
    CREATE,
    EDIT,
    REPEAT
}
