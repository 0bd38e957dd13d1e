/*
 * Supplies a value on request for one of two screens, and the int passed at construction fixes
 * which branch runs.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment;

import com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookFragment;
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookPresenter;
import com.qualeto.core.ui.widget.doc.HiceGroupDocumentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Id 1 creates a new PhonebookPresenter on every call. Id 0 and every other id only return Unit.INSTANCE.
 */
public final class SignPaymentsModuleProvider implements Function0 {
    public final int $r8$classId;

    public SignPaymentsModuleProvider(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        // A caller that casts the result to PhonebookPresenter must build this with id 1; the
        // other branches return Unit.INSTANCE, and that cast would throw ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                // Reading this static array initialises SignPaymentsFragment if that has not
                // happened yet.
                KProperty<Object>[] kPropertyArr = SignPaymentsFragment.$$delegatedProperties;
                return Unit.INSTANCE;
            case 1:
                KProperty<Object>[] kPropertyArr2 = PhonebookFragment.$$delegatedProperties;
                return new PhonebookPresenter();
            default:
                int defaultValue = HiceGroupDocumentView.DEFAULT_VALUE;
                return Unit.INSTANCE;
        }
    }
}
