/*
 * Tests one list element as a three-argument Kotlin function of element, list and index, and
 * returns a Boolean. The kind set at construction picks the test. Kinds 0 and 1 judge only the
 * element, and the index is unboxed but unused.
 */
package app.chat;

import kotlin.jvm.functions.Function3;

import kotlin.text.StringsKt;

import com.qualeto.android.domain.entity.common.HiceFile;
import com.qualeto.android.domain.entity.services.peltaria.AgentQrType;
import com.qualeto.android.domain.entity.services.peltaria.Link;

import java.util.List;

import chat.message.ChatMessage;

/**
 * Kind 0 passes messages whose waitingMessage is non-null and not blank. Kind 1 passes
 * STATIC links.
 */
public final class FilterPredicate implements Function3 {
    public final int kind;

    public FilterPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item, Object items, Object index) {
        switch (kind) {
            case 0:
                {
                    ChatMessage message = (ChatMessage) item;
                    List list = (List) items;
                    ((Integer) index).intValue();
                    String waitingMessage = message.getWaitingMessage();
                    // For example, null or "   " give false, while "Wait" gives true.
                    return !(waitingMessage == null || StringsKt.isBlank(waitingMessage));
                }
            case 1:
                {
                    Link link = (Link) item;
                    List list = (List) items;
                    ((Integer) index).intValue();
                    return link.getType() == AgentQrType.STATIC;
                }
            default:
                {
                    // Any kind other than 0 or 1 lands here. The element must still be a HiceFile,
                    // or this cast throws.
                    HiceFile file = (HiceFile) item;
                    // The test reads items at index rather than the element argument, and passes
                    // only when that file's id is 404. An index outside the list throws
                    // IndexOutOfBoundsException.
                    return ((HiceFile) ((List) items).get(((Integer) index).intValue())).getId() == 404L;
                }
        }
    }
}
