package app.net.progress;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.qualeto.android.ui.fragment.chat.ChatPageFragment;

import app.chat.ChatListAdapter;

/**
 * Forwards each emitted value into the fragment's chat adapter as a page. A value that is not a
 * PagedList fails the cast.
 */
public final class PagingDataObserver implements Observer {
    public final ChatPageFragment fragment;

    public PagingDataObserver(ChatPageFragment chatPageFragment) {
        this.fragment = chatPageFragment;
    }

    @Override
    public final void onChanged(Object data) {
        PagedList pagedList = (PagedList) data;
        ChatListAdapter adapter = fragment.adapter;
        adapter.submitList(pagedList);
    }
}
