/*
 * A no-argument callback whose invoke switches on the opcode fixed at construction and hands back
 * Unit for every value, so callers can run it for its side effect alone.
 */
package actions;

import com.qualeto.core.ui.widget.HicePinView;
import com.qualeto.core.ui.widget.events.EventsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Every opcode returns Unit. Opcode 1 reads a HicePinView static; the value is discarded.
 */
public final class ClassInitAction implements Function0<Object> {
    public final int opcode;

    public ClassInitAction(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public Object invoke() {
        switch (opcode) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                int defaultIndex = HicePinView.defaultIndex;
                return Unit.INSTANCE;
            // Any opcode other than 0 or 1 lands here and behaves exactly like opcode 0.
            default:
                return Unit.INSTANCE;
        }
    }
}
