/*
 * A FrameLayout that only holds state: a nullable two-line binding plus nullable callbacks for
 * cancel and repeat clicks.
 */
package app.chat4

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.binding.item.TwoLineBinding

class AttachmentStatusView(
	context: Context,
	attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

	var binding: TwoLineBinding? = null

	var onCancelClick: (() -> Unit)? = null

	var onRepeatClick: (() -> Unit)? = null
}
