package factory;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;

/**
 * The title view of AsyncFileLoaderView's tile, held on its own so the default title can be read
 * and written.
 */
public final class MessageRepository implements ViewBinding {

    @NonNull
    public final MaterialTextView title;

    public MessageRepository(@NonNull MaterialTextView title) {
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return title;
    }
}
