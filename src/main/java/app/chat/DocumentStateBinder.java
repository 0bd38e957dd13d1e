/*
 * Adapts a two-argument callback from a document view. Each call casts its arguments to a State
 * and a HiceDocumentView, then hands that view and ChatMessage.copy of the stored message to the
 * controller's onControlClick callback.
 */
package app.chat;

import com.qualeto.core.ui.widget.doc.HiceDocumentView;
import com.qualeto.core.ui.widget.doc.State;

import kotlin.jvm.functions.Function2;

import chat.message.ChatMessage;

import kotlin.Unit;

public final class DocumentStateBinder implements Function2 {
    public final DocumentController controller;
    public final ChatMessage state;

    public DocumentStateBinder(DocumentController controller, ChatMessage state) {
        this.controller = controller;
        this.state = state;
    }

    @Override
    public final Object invoke(Object stateObj, Object viewObj) {
        State documentState = (State) stateObj;
        HiceDocumentView view = (HiceDocumentView) viewObj;
        controller.onControlClick.invoke(view, ChatMessage.copy(this.state, false, null, 524287));
        // Function2 must return an object, so Unit stands for "no result".
        return Unit.INSTANCE;
    }
}
