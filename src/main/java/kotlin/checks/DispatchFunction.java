/*
 * A single Function1 in which kind picks one of six behaviours. The data field holds the captured
 * context and p1 is the call's argument. Kinds 0 to 4 are handled in the switch, and any other
 * kind falls through to the final parameter-type lookup. Each branch casts data and p1 without
 * checking, so the argument types must match the kind the object was built with.
 */
package kotlin.checks;

import Ho.C_2;

import Wn.Z_2;

import com.qualeto.android.feature.home.fragment.HomePresenter;
import com.qualeto.core.model.event.UpdateEvents;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaMethodDescriptor;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

import mo.I_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class DispatchFunction implements Function1 {
    public final int kind;
    public final Object data;

    public DispatchFunction(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                C_2 c2 = (C_2) data;
                String threadName = (String) p1;
                // Ignores the thread name and returns the counter's value from before the
                // increment, so consecutive calls get consecutive numbers.
                return ((AtomicInteger) c2.b).getAndIncrement();
            }
            case 1: {
                Wn.y_2 outer = (Wn.y_2) data;
                Wn.y_2.a_2 request = (Wn.y_2.a_2) p1;
                kotlin.reflect.jvm.internal.impl.name.b_2 classId = request.a;
                List<Integer> typeArgumentIndices = request.b;
                // Local classes cannot be resolved this way and are rejected at once.
                if (classId.c) {
                    throw new UnsupportedOperationException("Unresolved local class: " + classId);
                }
                kotlin.reflect.jvm.internal.impl.name.b_2 outerClassId = classId.e();
                Wn.c_2 containerSource;
                if (outerClassId != null) {
                    // A nested class gets its container by resolving the outer class with the
                    // first type-argument entry dropped. For indices [2, 1], the outer class gets
                    // [1] and this class keeps 2.
                    containerSource = outer.a(outerClassId, CollectionsKt.drop((Iterable) typeArgumentIndices, 1));
                } else {
                    kotlin.reflect.jvm.internal.impl.storage.f_2<kotlin.reflect.jvm.internal.impl.name.c_2, Wn.z_2> packageFragments = outer.c;
                    kotlin.reflect.jvm.internal.impl.name.c_2 packageFqName = classId.a;
                    // A top-level class instead uses the package fragment for its package, fetched
                    // through the storage manager's function.
                    containerSource = (Wn.c_2) ((LockBasedStorageManager.k_2) packageFragments).invoke(packageFqName);
                }
                boolean innerClass = classId.g();
                Integer last;
                return new Wn.y_2.b_2(outer.a, containerSource, classId.f(), innerClass,
                        (last = CollectionsKt.firstOrNull(typeArgumentIndices)) != null ? last.intValue() : 0);
            }
            case 2: {
                UpdateEvents events = (UpdateEvents) p1;
                HomePresenter presenter = (HomePresenter) data;
                // Only marks that an update is pending. The event's contents are not read.
                presenter.hasPendingUpdate = true;
                return Unit.INSTANCE;
            }
            case 3: {
                io.s_2 scope = (io.s_2) data;
                kotlin.reflect.jvm.internal.impl.name.f_2 name = (kotlin.reflect.jvm.internal.impl.name.f_2) p1;
                io.s_2 owner = scope.c;
                Collection result;
                // If an owner scope exists, the lookup goes to that owner's function for the same
                // name.
                if (owner != null) {
                    result = (Collection) ((LockBasedStorageManager.k_2) owner.f).invoke(name);
                } else {
                    ArrayList list = new ArrayList<>();
                    for (lo.q_2 member : scope.e.invoke().d(name)) {
                        JavaMethodDescriptor javaMethod = scope.s(member);
                        // Each member is turned into a Java method descriptor and kept only if q
                        // accepts it. j then gets the filtered list and the name before it is
                        // returned.
                        if (scope.q(javaMethod)) {
                            scope.b.a.g.getClass();
                            list.add(javaMethod);
                        }
                    }
                    scope.j(list, name);
                    result = list;
                }
                return result;
            }
            case 4: {
                String threadName = (String) data;
                ((I_2.a_2.a_3) p1).b(threadName, mo.C_2.b);
                return Unit.INSTANCE;
            }
        }

        Z_2 parameter = (Z_2) data;
        CallableMemberDescriptor callable = (CallableMemberDescriptor) p1;
        List parameters = callable.h();
        // Looks up the callable's parameter at the same index as the captured one and returns its
        // type. The index must be inside the callable's parameter list, or get throws
        // IndexOutOfBoundsException.
        Z_2 value = (Z_2) parameters.get(parameter.getIndex());
        return value.getType();
    }
}
