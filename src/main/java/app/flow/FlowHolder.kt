package app.flow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.ZoomableImageView

/**
 * The views of fragment_image_preview that ImagePreviewFragment binds itself (inflateBinding) and
 * uses: the file-info group, the share button, the zoomable image, the toolbar and the file's name,
 * extension and size.
 */
class FlowHolder(
    private val rootView: ConstraintLayout,
    val group: Group,
    val fab: FloatingActionButton,
    val zoomView: ZoomableImageView,
    val toolbar: HiceToolbar,
    val nameText: MaterialTextView,
    val extensionText: MaterialTextView,
    val sizeText: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
