package app.ui.helpers;

import com.qualeto.core.ui.widget.events.EventView;

public final class LazyValueSupplier implements In.a_2 {
    public final int kind;

    public LazyValueSupplier(int i) {
        this.kind = i;
    }

    /**
     * Kinds 0 and any kind above 3 return tn.y_2.a. Kind 2 builds a new descriptor on each call.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return tn.y_2.a;
            case 1:
                return d1.a_2.a_3.b;
            case 2:
                // Descriptor for "kotlin.Unit" with no elements
                dp.k_2.d_2 descriptorKind = dp.k_2.d_2.a;
                dp.e_2[] typeParameters = new dp.e_2[0];
                // The name is a fixed literal, so both guards pass here. They reject a blank name
                // and a kind that needs the class builder.
                if (No.s_2.l0("kotlin.Unit")) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                }
                if (descriptorKind.equals(dp.k_2.a_2.a)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                dp.a_2 builder = new dp.a_2("kotlin.Unit");
                builder.b = un.t_2.a;
                tn.y_2 unit = tn.y_2.a;
                return new dp.f_2("kotlin.Unit", descriptorKind, builder.c.size(), un.j.P(typeParameters), builder);
            case 3:
                return gp.v_2.b;
            default:
                int i2 = EventView.DEFAULT_VALUE;
                return tn.y_2.a;
        }
    }

    public LazyValueSupplier(int i, Object obj) {
        this.kind = i;
    }
}
