/*
 * Wraps a single MaterialTextView as a view binding. The constructor keeps the view, and getRoot
 * returns that same text view as the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class SecondaryTextBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView textView;

    public SecondaryTextBinding(@NonNull final MaterialTextView textView) {
      this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
      return textView;
    }

   
}
