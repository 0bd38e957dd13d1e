/*
 * Supplies the SharedState held in SharedState's lazy holder, which creates it on first access.
 * The single INSTANCE can be passed wherever a provider function is needed.
 */
package app.lazy;

import app.shared.SharedState;

import kotlin.jvm.functions.Function0;

public final class LazyViewModelProvider implements Function0 {
    public static final LazyViewModelProvider INSTANCE = new LazyViewModelProvider();

    @Override
    public final Object invoke() {
        ContractsSyncCoroutine contractsSyncCoroutine = ContractsSyncCoroutine.INSTANCE;
        return (SharedState) SharedState.lazyInstance.getValue();
    }
}
