/*
 * View binding for one MaterialTextView. The stored view is both the public textView field and the
 * object getRoot returns, and nothing is inflated here.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView textView;

    public TextBinding(@NonNull final MaterialTextView textView) {
      this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
      return textView;
    }

   
}
