/*
 * Two-argument callback whose arity picks one of two captured pairs. Arity 0 passes a document
 * view click to the adapter's clickListener with the captured message. Any other arity stores the
 * incoming result in the captured array at the captured index.
 */
package app.chat

import app.result.ResultWrapper
import chat.message.ChatMessage
import com.qualeto.core.ui.widget.doc.HiceDocumentView
import com.qualeto.core.ui.widget.doc.State
import kotlin.jvm.internal.Ref

class BoundFunction2(
    val arity: Int,
    val receiver: Any?,
    val argument: Any?,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (arity) {
            0 -> {
                val adapter = receiver as ChatMessagesAdapter
                val message = argument as ChatMessage
                val state = p1 as State?
                val documentView = p2 as HiceDocumentView
                adapter.clickListener(documentView, message)
            }
            else -> {
                val dd = receiver as Array<ResultWrapper<Boolean>>
                val index = argument as Ref.IntRef
                val unit = p1 as Unit?
                val res = p2 as ResultWrapper.Value<Boolean>
                // The post-increment writes to the old index and then advances it, so successive
                // calls fill slots 0, 1, 2 and so on; a call past the array's size throws
                // ArrayIndexOutOfBoundsException.
                dd[index.element++] = res
            }
        }
    }
}
