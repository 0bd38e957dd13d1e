/*
 * Builds a ContractsSyncCoroutine from five sources. On each `get`, the first four are resolved to
 * a gateway, an auth component, a use case and a bank search request, while the fifth is handed on
 * as a lazy value without being resolved. A second pair of constructors instead stores Boolean and
 * Double values in the same untyped fields.
 */
package app.factory;

import authentication.AuthComponent;

import gateways.Gateway;

import injection.MemoizedSource;
import injection.SourceFactory;

import lazyload.LazyValue;

import provision.InstanceSource;

import usecases.UseCase;

public final class ServiceProvider implements SourceFactory {
    public final Object sessionProvider;
    public final Object clientProvider;
    public final Object storeProvider;
    public final Object handlerProvider;
    public final Object lazyProvider;

    public ServiceProvider(InstanceSource a, InstanceSource b, InstanceSource c, InstanceSource d, InstanceSource e) {
        this.sessionProvider = a;
        this.clientProvider = b;
        this.storeProvider = c;
        this.handlerProvider = d;
        this.lazyProvider = e;
    }

    public ServiceProvider(Boolean a, Double b) {
        // With `b1` as FALSE the stored flag becomes `a && false`, which is false whatever `a` is,
        // and `c` and `e` stay null.
        this(a, b, null, Boolean.FALSE, null);
    }

    public ServiceProvider(Boolean a, Double b, Double c, Boolean b1, Double e) {
        this.sessionProvider = a;
        this.clientProvider = b;
        this.storeProvider = c;
        // This is true only when both are true; `a` is always unboxed, so a null `a` throws
        // NullPointerException, while `b1` is unboxed only when `a` is true.
        this.handlerProvider = a && b1;
        this.lazyProvider = e;
    }

    @Override
    public Object get() {
        // All four sources are resolved again on each call, in field order.
        Gateway gateway = (Gateway) ((InstanceSource) this.sessionProvider).get();
        AuthComponent auth = (AuthComponent) ((InstanceSource) this.clientProvider).get();
        UseCase useCase = (UseCase) ((InstanceSource) this.storeProvider).get();
        BankSearchRequest request = (BankSearchRequest) ((InstanceSource) this.handlerProvider).get();
        InstanceSource lazyProvider = (InstanceSource) this.lazyProvider;
        // Reuses the source when it is already lazy, otherwise wraps it in a memoizing one.
        LazyValue cached = lazyProvider instanceof LazyValue ? (LazyValue) lazyProvider : new MemoizedSource<>(lazyProvider);
        // The lazy source is not resolved here, so its value is produced only when the coroutine
        // asks for it.
        return new ContractsSyncCoroutine(gateway, auth, useCase, request, cached);
    }
}
