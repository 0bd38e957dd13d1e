package app.ui.helpers;

import android.view.View;

public final class InsetsPaddingListener implements e6.p_2.b_2 {
    public final int dimenRes;
    public final int insetType;
    public final View view;

    public InsetsPaddingListener(View view, int i, int i2) {
        this.view = view;
        this.insetType = i;
        this.dimenRes = i2;
    }

    /**
     * The bottom padding is rebuilt from the dimenRes value plus the inset's d, not added to the
     * current padding. Repeated dispatches therefore do not stack.
     */
    @Override
    public final H0.q0_2 d(View v, H0.q0_2 insets, e6.p_2.c_2 initialPadding) {
        int systemBars = insets.a.f(this.insetType).d;
        View view = this.view;
        int i = com.google.android.gms.internal.mlkit_common.z_2.i(view.getResources(), this.dimenRes, 0);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), i + systemBars);
        return insets;
    }
}
