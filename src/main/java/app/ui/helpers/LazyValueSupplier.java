/*
 * Function0 that returns a value picked by kind. Kinds 0 and 4 and above give Unit. Kinds 1 and 3
 * give one of two static fields. Kind 2 builds a serial descriptor named kotlin.Unit with no
 * elements.
 */
package app.ui.helpers;

import com.qualeto.core.ui.widget.events.EventView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class LazyValueSupplier implements Function0 {
    public final int kind;

    public LazyValueSupplier(int i) {
        this.kind = i;
    }

    /**
     * Kinds 0 and any kind above 3 return Unit.INSTANCE. Kind 2 builds a new descriptor on each call.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return d1.a_2.a_3.b;
            case 2:
                // Descriptor for "kotlin.Unit" with no elements
                dp.k_2.d_2 descriptorKind = dp.k_2.d_2.a;
                // The empty type-parameter array becomes an empty list in the descriptor.
                dp.e_2[] typeParameters = new dp.e_2[0];
                // The name is a non-blank constant, so this check never throws here.
                if (StringsKt.isBlank("kotlin.Unit")) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                }
                // This throws only if the chosen kind equals the class structure kind.
                if (descriptorKind.equals(dp.k_2.a_2.a)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                dp.a_2 builder = new dp.a_2("kotlin.Unit");
                // The element count passed below is read from builder.c after this assignment.
                builder.b = CollectionsKt.emptyList();
                Unit unit = Unit.INSTANCE;
                return new dp.f_2("kotlin.Unit", descriptorKind, builder.c.size(), ArraysKt.toList(typeParameters), builder);
            case 3:
                return gp.v_2.b;
            default:
                int i2 = EventView.DEFAULT_VALUE;
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor ignores obj and keeps only the kind.
     */
    public LazyValueSupplier(int i, Object obj) {
        this.kind = i;
    }
}
