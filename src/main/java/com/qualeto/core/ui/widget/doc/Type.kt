/*
 * Two kinds of entry a document widget can show: Doc and Media.
 */
package com.qualeto.core.ui.widget.doc

enum class Type {
    Doc, Media
}
