/*
 * Callback that switches a toolbar's icons for a progress flag: during progress the leading icon
 * shows and the nav icon is hidden, otherwise both follow showIcon.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.helpers.ViewHelper;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualeto.core.ui.widget.HiceToolbar;

import bindings.ToolbarBinding;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ToolbarStateUpdater implements Function1<Boolean, Unit> {
    public final ToolbarBinding binding;
    public final boolean showIcon;

    public ToolbarStateUpdater(ToolbarBinding binding, boolean showIcon) {
        this.binding = binding;
        this.showIcon = showIcon;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        int defaultMode = HiceToolbar.defaultMode;
        // The Boolean argument is unboxed, so it must not be null.
        boolean progress = obj.booleanValue();
        ToolbarBinding binding = this.binding;
        // During progress the container is INVISIBLE rather than gone, so it keeps its space.
        if (progress) {
            binding.leadingIcon.setVisibility(View.VISIBLE);
            binding.navIcon.setVisibility(View.INVISIBLE);
        } else {
            AppCompatImageView icon = binding.leadingIcon;
            boolean show = !this.showIcon;
            ViewHelper.setVisibleOrGone(icon, show);
            // INVISIBLE keeps the nav icon's space in the layout. For example, showIcon true with
            // no progress gives a visible nav icon and passes false for the leading icon.
            binding.navIcon.setVisibility(this.showIcon ? View.VISIBLE : View.INVISIBLE);
        }
        return Unit.INSTANCE;
    }
}
