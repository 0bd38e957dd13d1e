package app.net.progress;

import androidx.lifecycle.Observer;
import androidx.paging.T_2;

import com.qualeto.android.ui.fragment.chat.ChatPageFragment;

import app.tortetix.PagedItemsAdapter;

/**
 * Forwards each emitted value into the fragment's chat adapter as a page. A value that is not a
 * T_2 fails the cast.
 */
public final class PagingDataObserver implements Observer {
    public final ChatPageFragment fragment;

    public PagingDataObserver(ChatPageFragment chatPageFragment) {
        this.fragment = chatPageFragment;
    }

    @Override
    public final void onChanged(Object data) {
        T_2 pagedList = (T_2) data;
        PagedItemsAdapter adapter = fragment.chatAdapter;
        adapter.submitPage(pagedList);
    }
}
