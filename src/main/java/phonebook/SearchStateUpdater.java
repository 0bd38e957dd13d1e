/*
 * On each change in the phonebook list's paging load states, decides whether the empty placeholder
 * is shown and which of two messages it carries. The decision combines the adapter's item count,
 * the refresh state and the trimmed toolbar search text, then hands the result to the presenter's
 * view state.
 */
package phonebook;

import android.widget.EditText;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

import com.qualeto.android.feature.common.phonebook.PhonebookView;
import com.qualeto.android.feature.common.phonebook.adapter.PhonebookAdapter;

import databinding.PhonebookBinding;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import moxy.MvpPresenter;


import app.ui.helpers.EditTextUtilsKt;

public final class SearchStateUpdater implements Function1<CombinedLoadStates, Unit> {

    public final PhonebookAdapter adapter;

    public final PhonebookFragment2 fragment;

    public final PhonebookBinding binding;

    public SearchStateUpdater(PhonebookAdapter phonebookAdapter, PhonebookFragment2 phonebookFragment, PhonebookBinding fragmentPhonebookV2Binding) {
      this.adapter = phonebookAdapter;
      this.fragment = phonebookFragment;
      this.binding = fragmentPhonebookV2Binding;
    }

    @Override
    public final Unit invoke(CombinedLoadStates loadStates) {
      // The empty state shows only when the adapter has no items and the refresh is not loading;
      // neither condition alone is enough.
      boolean showEmpty = this.adapter.getItemCount() == 0 && (loadStates.getRefresh() instanceof LoadState.NotLoading);
      MvpPresenter presenter = this.fragment.createPresenter();
      EditText editText = this.binding.toolbar.getEditSearch();
      // A missing search field, or text that trims to nothing, counts as an empty search.
      String textEdit = editText != null ? EditTextUtilsKt.trimmedText(editText) : null;
      boolean searchEmpty = textEdit == null || textEdit.length() == 0;
      PhonebookView phonebookView = (PhonebookView) presenter.getViewState();
      // The message depends on whether a search query is entered.
      phonebookView.setProgressVisible(showEmpty, searchEmpty ? 2132018743 : 2132018742);
      return Unit.INSTANCE;
    }
  }
