/*
 * Display states of a document, passed with control clicks to onControlClickListener.
 */
package com.qualeto.core.ui.widget.doc

enum class State {
    Empty, Error, Selected, Loading, Preview, Downloaded, NotDownloaded
}
