/*
 * On each invoke, builds a new LazyValueComputation from the stored context, proto and type table.
 * It then wraps that computation, together with the context's global LockBasedStorageManager, in
 * LockBasedStorageManager.f_2 and returns the wrapper. The three constructor values are only held
 * here and passed on unchanged.
 */
package deserialization;

import typetable.TypeTableHolder;

import kotlin.reflect.jvm.internal.impl.metadata.h_2;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

import kotlin.jvm.functions.Function0;

public final class LazyStorageFactory implements Function0 {
    public final DeserializationContext context;
    public final h_2 proto;
    public final TypeTableHolder typeTable;

    public LazyStorageFactory(DeserializationContext deserializationContext, h_2 proto, TypeTableHolder typeTableHolder) {

        this.context = deserializationContext;
        this.proto = proto;
        this.typeTable = typeTableHolder;
    }

    /**
     * A new computation and wrapper are created on every call, and this object caches nothing
     * between calls.
     */
    @Override
    public final Object invoke() {
        DeserializationContext deserializationContext = this.context;
        LazyValueComputation factory = new LazyValueComputation(deserializationContext, this.proto, this.typeTable);
        LockBasedStorageManager lockBasedStorageManager = deserializationContext.components.globalContext.storageManager;

        lockBasedStorageManager.getClass();
        return new LockBasedStorageManager.f_2<>(lockBasedStorageManager, factory);
    }
}
