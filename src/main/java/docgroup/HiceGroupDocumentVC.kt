package docgroup

import androidx.lifecycle.Observer
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.core.ui.widget.doc.HiceGroupDocumentView

/** The group view's files observer: each new list of the message's files is shown in the group. */
class HiceGroupDocumentVC(private val view: HiceGroupDocumentView) : Observer<List<HiceFile>> {
    override fun onChanged(value: List<HiceFile>) = HiceGroupDocumentView.updateFiles(view, value)
}
