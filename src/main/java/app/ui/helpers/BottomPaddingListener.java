package app.ui.helpers;

import android.view.View;

public final class BottomPaddingListener implements e6.p_2.b_2 {
    public final In.a_2 action;
    public final View anchor;
    public final int defaultPx;
    public final Integer extraRes;
    public final int insetType;
    public final View view;

    public BottomPaddingListener(View view, int i, Integer num, int i2, In.a_2 function0, View view2) {
        this.view = view;
        this.insetType = i;
        this.extraRes = num;
        this.defaultPx = i2;
        this.action = function0;
        this.anchor = view2;
    }

    /**
     * Padding is rebuilt from the initial padding each time, so repeated insets do not accumulate.
     */
    @Override
    public final H0.q0_2 d(View v, H0.q0_2 insets, e6.p_2.c_2 initialPadding) {
        // Example: inset d 48, initial d 16, no extraRes and defaultPx 24 give a bottom padding of
        // 88.
        int systemBars = insets.a.f(this.insetType).d + initialPadding.d;
        Integer num = this.extraRes;
        this.view.setPadding(this.view.getPaddingLeft(), this.view.getPaddingTop(), this.view.getPaddingRight(), systemBars + (num != null ? this.anchor.getResources().getDimensionPixelSize(num.intValue()) : this.defaultPx));
        // The optional action runs after the padding is applied.
        In.a_2 function0 = this.action;
        if (function0 != null) {
            function0.invoke();
        }
        return insets;
    }
}
