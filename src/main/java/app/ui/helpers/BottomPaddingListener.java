/*
 * Recomputes a view's bottom padding whenever window insets are applied, keeps the left, top and
 * right padding as they are, and then runs an optional callback. The bottom value adds three
 * parts: the chosen inset type's bottom, the bottom padding the view had before insets, and either
 * a dimension resource or a fixed pixel count.
 */
package app.ui.helpers;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class BottomPaddingListener implements com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener {
    public final Function0 action;
    public final View anchor;
    public final int defaultPx;
    public final Integer extraRes;
    public final int insetType;
    public final View view;

    public BottomPaddingListener(View view, int i, Integer num, int i2, Function0 function0, View view2) {
        this.view = view;
        this.insetType = i;
        this.extraRes = num;
        this.defaultPx = i2;
        this.action = function0;
        this.anchor = view2;
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets, com.google.android.material.internal.ViewUtils.RelativePadding initialPadding) {
        // Adding the initial bottom padding keeps the view's own padding rather than replacing it.
        // For example, inset 48 plus initial 16 gives 64 before the extra amount is added.
        int systemBars = insets.getInsets(this.insetType).bottom + initialPadding.bottom;
        Integer num = this.extraRes;
        // When extraRes is non-null, its dimension is read from the anchor's resources and
        // defaultPx is ignored.
        this.view.setPadding(this.view.getPaddingLeft(), this.view.getPaddingTop(), this.view.getPaddingRight(), systemBars + (num != null ? this.anchor.getResources().getDimensionPixelSize(num.intValue()) : this.defaultPx));
        Function0 function0 = this.action;
        if (function0 != null) {
            function0.invoke();
        }
        // The insets are returned as received, not consumed.
        return insets;
    }
}
