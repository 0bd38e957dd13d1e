package extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A list's defaults: rows one under another. */
fun RecyclerView.applyDefaults() {
    layoutManager = LinearLayoutManager(context)
}
