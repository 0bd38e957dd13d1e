package phonebook2;

import android.widget.EditText;

import androidx.paging.z_2;

import com.qualeto.android.feature.common.phonebook.PhonebookView;
import com.qualeto.android.feature.common.phonebook.adapter.PhonebookAdapter;

import databinding.FragmentPhonebookV2Binding;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import moxy.MvpPresenter;

import pagingstate.LoadStates;

import app.ui.helpers.EditTextUtilsKt;

/**
 * Receives paging LoadStates and updates the phonebook progress state; always returns
 * Unit.INSTANCE.
 */
public final class SearchStateUpdater implements Function1 {

    public final PhonebookAdapter adapter;

    public final PhonebookFragment2 fragment;

    public final FragmentPhonebookV2Binding binding;

    public SearchStateUpdater(PhonebookAdapter phonebookAdapter, PhonebookFragment2 phonebookFragment, FragmentPhonebookV2Binding fragmentPhonebookV2Binding) {
      this.adapter = phonebookAdapter;
      this.fragment = phonebookFragment;
      this.binding = fragmentPhonebookV2Binding;
    }

    @Override
    public final Object invoke(Object obj) {
      LoadStates loadStates = (LoadStates) obj;
      // The empty state shows only when the adapter has no items and the load state is a z_2.c_2;
      // neither condition alone is enough.
      boolean showEmpty = this.adapter.getItemCount() == 0 && (loadStates.loadState instanceof z_2.c_2);
      MvpPresenter presenter = this.fragment.createPresenter();
      EditText editText = this.binding.searchView.getEditSearch();
      // A missing search field counts as an empty query, as does text that trims to nothing.
      String textEdit = editText != null ? EditTextUtilsKt.trimmedText(editText) : null;
      boolean searchEmpty = textEdit == null || textEdit.length() == 0;
      PhonebookView phonebookView = (PhonebookView) presenter.getViewState();
      // The message depends on whether a search query is entered.
      phonebookView.setProgressVisible(showEmpty, searchEmpty ? 2132018743 : 2132018742);
      return Unit.INSTANCE;
    }
  }
