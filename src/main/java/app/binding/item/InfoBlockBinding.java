package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.InfoBlockView;

/**
 * The info block view itself is the root. The icon and the text view are kept for binding.
 */
public final class InfoBlockBinding implements ViewBinding {
    public final InfoBlockView infoBlock;
    public final AppCompatImageView icon;
    public final MaterialTextView infoTextView;

    public InfoBlockBinding(InfoBlockView infoBlock, AppCompatImageView icon, MaterialTextView title) {
        this.infoBlock = infoBlock;
        this.icon = icon;
        this.infoTextView = title;
    }

    @Override
    public final View getRoot() {
        return this.infoBlock;
    }
}
