/*
 * On each insets pass, sets a view's bottom padding to the chosen inset type's bottom plus a value
 * that a helper derives from the stored dimension. The other three sides are kept.
 */
package app.ui.helpers;

import android.view.View;

public final class InsetsPaddingListener implements com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener {
    public final int dimenRes;
    public final int insetType;
    public final View view;

    public InsetsPaddingListener(View view, int i, int i2) {
        this.view = view;
        this.insetType = i;
        this.dimenRes = i2;
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets, com.google.android.material.internal.ViewUtils.RelativePadding initialPadding) {
        // The view's earlier bottom padding is not added, so repeated passes replace the value
        // rather than grow it. For example, inset 48 plus a converted 16 gives 64 every time.
        int systemBars = insets.getInsets(this.insetType).bottom;
        View view = this.view;
        int i = app.util.UiHelpers.dpToPx(view.getResources(), this.dimenRes, 0);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), i + systemBars);
        // The insets go back to the caller unchanged.
        return insets;
    }
}
