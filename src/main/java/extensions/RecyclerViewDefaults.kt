package extensions

import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.setupList

/** A list's defaults: rows one under another (the same set-up as the phonebook's setupList). */
fun RecyclerView.applyDefaults() = setupList()
