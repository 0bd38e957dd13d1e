/*
 * Builds one of two products from a fixed instance, chosen by `selector`: 0 makes an
 * AccountingActivationOtpViewState from a Context, and any other value makes a ComponentService
 * from a Component.
 */
package app.factory;

import android.content.Context;

import components.Component;

import injection.FixedFactory;
import injection.SourceFactory;

import usecases.ComponentService;

public final class ProviderFactory implements SourceFactory {
    public final FixedFactory source;
    public final int selector;

    public ProviderFactory(FixedFactory source, int value) {
        this.selector = value;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.selector) {
            case 0:
                Context context = (Context) this.source.instance;
                return new AccountingActivationOtpViewState(context);
            // Every nonzero selector, negative ones included, lands here, and the instance must
            // then be a Component.
            default: {
                Component dependency = (Component) this.source.instance;
                return new ComponentService(dependency);
            }
        }
    }
}
