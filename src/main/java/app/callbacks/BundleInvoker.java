package app.callbacks;

import app.di.CbrSdkHost;

import android.os.Bundle;

import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment;

import kotlin.jvm.functions.Function2;

import ru.fendatia.cbr.core.data.model.CBRSDKState;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.reflect.KProperty;

/**
 * A two-argument callback. The kind value picks the branch and which types target and the
 * arguments are cast to. Every branch returns Unit.INSTANCE.
 */
public final class BundleInvoker implements Function2 {
    public final Object target;
    public final int kind;

    public BundleInvoker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                PaymentFragment fragment = (PaymentFragment) this.target;
                String requestKey = (String) first;
                Bundle bundle = (Bundle) second;
                KProperty<Object>[] properties = PaymentFragment.propertyDelegates;

                fragment.getPresenter().applyBundleUpdate(bundle);
                return Unit.INSTANCE;
            }
            case 1: {
                CbrSdkHost host = (CbrSdkHost) this.target;
                CBRSDKState state = (CBRSDKState) first;
                CBRSDKState previousState = (CBRSDKState) second;

                host.provider.invoke(state);

                return Unit.INSTANCE;
            }
            default: {
                kotlinx.coroutines.CompletableDeferred channel = (kotlinx.coroutines.CompletableDeferred) this.target;
                Boolean result = (Boolean) first;
                // A null first argument throws NullPointerException here, before anything is sent
                // on the channel.
                result.getClass();
                Bundle bundle = (Bundle) second;

                // Pairs the flag and the bundle into one Pair, then hands it to the channel.
                channel.complete(new Pair<>(result, bundle));
                return Unit.INSTANCE;
            }
        }
    }
}
