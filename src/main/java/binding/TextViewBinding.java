package binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Привязка к layout, содержащему в себе одно текстовое поле
 */
public final class TextViewBinding implements ViewBinding {

    /**
     * This single view is also the root, so getRoot returns this same object.
     */
    public final MaterialTextView textView;

    public TextViewBinding(MaterialTextView textView) {
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return textView;
    }
}
