package com.qualeto.android.feature.payment.signature.ui.fragment;

import com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookFragment;
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone.PhonebookPresenter;
import com.qualeto.core.ui.widget.doc.HiceGroupDocumentView;

import tn.y_2;

/**
 * Id 1 creates a new PhonebookPresenter on every call. Id 0 and every other id only return y_2.a.
 */
public final class SignPaymentsModuleProvider implements In.a_2 {
    public final int $r8$classId;

    public SignPaymentsModuleProvider(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                Pn.j<Object>[] kPropertyArr = SignPaymentsFragment.$$delegatedProperties;
                return y_2.a;
            case 1:
                Pn.j<Object>[] kPropertyArr2 = PhonebookFragment.$$delegatedProperties;
                return new PhonebookPresenter();
            default:
                int defaultValue = HiceGroupDocumentView.DEFAULT_VALUE;
                return y_2.a;
        }
    }
}
