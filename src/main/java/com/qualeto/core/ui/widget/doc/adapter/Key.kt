/*
 * Payload keys for partial rebinds; progress updates send PROGRESS to the adapter.
 */
package com.qualeto.core.ui.widget.doc.adapter

enum class Key {
    STATUS,
    PROGRESS
}
