/*
 * Inflates R.layout.icon_text and binds its button, title and subtitle views under a
 * ConstraintLayout root. If a required view is missing, it fails at once with a message naming the
 * first view it could not find.
 */
package app.binding.list;

import com.qualeto.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.IconButton;

import androidx.viewbinding.ViewBinding;

public final class IconTextHolder implements ViewBinding {
    public final IconButton button;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;
    public final ConstraintLayout root;

    public IconTextHolder(ConstraintLayout root, IconButton button, MaterialTextView titleText, MaterialTextView subtitleText) {
        this.root = root;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static IconTextHolder inflate(LayoutInflater inflater) {
        // With a null parent, no parent supplies layout parameters, so the root's layout_
        // attributes are not turned into LayoutParams at inflation time.
        View view = inflater.inflate(R.layout.icon_text, null, false);
        // i always holds the ID being searched for, so when a lookup returns null, the code below
        // reports that ID; for example, a missing title_text leaves i at R.id.title_text.
        int i = R.id.button;
        IconButton button = ViewBindings.findChildViewById(view, R.id.button);
        if (button != null) {
            i = R.id.icon;
            // The icon must be present for binding to succeed, but it is not stored in any field.
            ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
            if (icon != null) {
                i = R.id.title_text;
                MaterialTextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
                if (titleText != null) {
                    i = R.id.subtitle_text;
                    MaterialTextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitle_text);
                    if (subtitleText != null) {
                        return new IconTextHolder((ConstraintLayout) view, button, titleText, subtitleText);
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // exception message.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
