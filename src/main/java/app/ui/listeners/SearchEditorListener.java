/*
 * Editor action listener that runs the search callback for the IME search action only.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.qualeto.core.ui.widget.HiceSearchView;

import kotlin.jvm.functions.Function0;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final Function0 onSearch;

    public SearchEditorListener(Function0 function0) {
        this.onSearch = function0;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.onSearch.invoke();
        }
        // Returning true for every action id also consumes other IME actions, such as done or
        // next, without running the callback.
        return true;
    }
}
