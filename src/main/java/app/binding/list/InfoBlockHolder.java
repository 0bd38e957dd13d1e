/*
 * Inflates R.layout.info_block, whose root is cast to InfoBlockView, and exposes that view both as
 * the only field and as the binding root.
 */
package app.binding.list;

import com.qualeto.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualeto.core.ui.view.InfoBlockView;

import androidx.viewbinding.ViewBinding;

public final class InfoBlockHolder implements ViewBinding {
    public final InfoBlockView infoBlock;

    public InfoBlockHolder(InfoBlockView infoBlock) {
        this.infoBlock = infoBlock;
    }

    public static InfoBlockHolder inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so viewGroup only shapes layout parameters and the caller adds
        // the view.
        View inflate = layoutInflater.inflate(R.layout.info_block, viewGroup, false);
        if (inflate != null) {
            // Any root element that is not an InfoBlockView fails here with ClassCastException.
            return new InfoBlockHolder((InfoBlockView) inflate);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        return this.infoBlock;
    }
}
