/*
 * Copies the components that a Firebase ComponentRegistrar returns into a new list in the same
 * order. Each named component is replaced by a copy whose sixth constructor argument is a
 * TracedComponent wrapping the original; unnamed components are added unchanged.
 */
package app.tracing.componentwrap;

import P6.a_2;
import P6.f_2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public final class ComponentTracingRegistrar implements f_2 {
    @Override
    public final List<a_2<?>> a(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList<>();
        for (a_2<?> component : componentRegistrar.getComponents()) {
            String name = component.a;
            if (name != null) {
                TracedComponent tracedComponent = new TracedComponent(name, component);
                component = new a_2<>(name, component.b, component.c, component.d, component.e, tracedComponent, component.g);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
