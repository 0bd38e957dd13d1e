package app.ui.listeners2;

import app.ui.helpers.ViewHelper;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualeto.core.ui.widget.HiceToolbar;

import app.binding.item.ToolbarProgressBinding;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Switches the toolbar between progress and idle states based on a Boolean argument.
 */
public final class ToolbarStateUpdater implements Function1 {
    public final ToolbarProgressBinding binding;
    public final boolean showIcon;

    public ToolbarStateUpdater(ToolbarProgressBinding binding, boolean showIcon) {
        this.binding = binding;
        this.showIcon = showIcon;
    }

    @Override
    public final Object invoke(Object obj) {
        int defaultMode = HiceToolbar.defaultMode;
        boolean progress = ((Boolean) obj).booleanValue();
        ToolbarProgressBinding binding = this.binding;
        // During progress the container is invisible (4) rather than gone, so it keeps its space.
        if (progress) {
            binding.icon.setVisibility(0);
            binding.iconContainer.setVisibility(4);
        } else {
            AppCompatImageView icon = binding.icon;
            // When idle, exactly one of the icon and the container shows, chosen by showIcon.
            boolean show = !this.showIcon;
            ViewHelper.setVisibleOrGone(icon, show);
            binding.iconContainer.setVisibility(this.showIcon ? 0 : 4);
        }
        return Unit.INSTANCE;
    }
}
