/*
 * Holds a frame layout root and the camera preview view inside it, both supplied by the caller;
 * getRoot returns the frame layout, and previewView is the view a camera preview is shown on.
 */
package app.binding.item;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

public final class PreviewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final PreviewView previewView;

    public PreviewBinding(@NonNull FrameLayout frameLayout, @NonNull PreviewView previewView) {
        this.rootView = frameLayout;
        this.previewView = previewView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
