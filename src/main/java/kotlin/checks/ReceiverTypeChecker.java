/*
 * Singleton check that returns null when a function's receiver fits its return type and an error
 * message otherwise. It first tests the return type against the receiver type with the type
 * checker. If that fails, and the receiver value is a class for which k0() holds, it resolves that
 * class's id in the module and retries the test against the found descriptor's type from G(). A
 * function with no receiver always fails.
 */
package kotlin.checks;

import Ho.v_2;

import Wn.L_2;
import Wn.S_2;

import kotlin.reflect.jvm.internal.impl.types.x_2;
import kotlin.jvm.functions.Function1;

public final class ReceiverTypeChecker implements Function1 {
    public static final ReceiverTypeChecker INSTANCE = new ReceiverTypeChecker();

    @Override
    public final Object invoke(Object obj) {
        kotlin.reflect.jvm.internal.impl.descriptors.a_2 fd = (kotlin.reflect.jvm.internal.impl.descriptors.e_2) obj;
        v_2 unused = v_2.a;
        L_2 receiver = fd.M();
        // Uses M() when it is non-null and falls back to P().
        if (receiver == null) receiver = fd.P();
        boolean valid = false;
        v_2 unused2 = v_2.a;
        if (receiver != null) {
            x_2 returnType = fd.getReturnType();
            // A null return type counts as a mismatch and does not throw.
            boolean isReceiver = returnType != null &&
                    kotlin.reflect.jvm.internal.impl.types.checker.d_2.a.d(returnType, receiver.getType());
            if (!isReceiver) {
                yo.f_2 value = receiver.getValue();
                boolean isPrimitiveReceiverType = false;
                // The fallback applies only to receiver values of type yo.d_2. Any other value
                // leaves valid false.
                if (value instanceof yo.d_2) {
                    Wn.b_2 bClass = ((yo.d_2) value).a;
                    if (bClass.k0()) {
                        kotlin.reflect.jvm.internal.impl.name.b_2 receiverClassId = uo.c_2.f(bClass);
                        if (receiverClassId != null) {
                            Wn.d_2 typeCtor = Wn.o_2.b(ro.g_2.d(bClass), receiverClassId);
                            // Anything other than an S_2 is treated as absent, so the fallback
                            // fails.
                            S_2 packageViewDescriptor = (S_2) (typeCtor instanceof S_2 ? typeCtor : null);
                            if (packageViewDescriptor != null) {
                                x_2 returnType2 = fd.getReturnType();
                                isPrimitiveReceiverType = returnType2 != null &&
                                        kotlin.reflect.jvm.internal.impl.types.checker.d_2.a.d(returnType2,
                                                packageViewDescriptor.G());
                            }
                        }
                    }
                }
                valid = isPrimitiveReceiverType;
            } else {
                valid = true;
            }
        }
        // Null means the check passed.
        return valid ? null : "receiver must be a supertype of the return type";
    }
}
