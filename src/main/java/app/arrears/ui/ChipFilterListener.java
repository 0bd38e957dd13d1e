/*
 * Reacts to chip changes in an arrears view holder's chip group by filtering card index items on
 * their account lists. The second slot of source holds the full item list and is never changed, so
 * each change filters from the whole list rather than from the last result. The button and its new
 * checked state are not read; only the group's checked ids matter.
 */
package app.arrears.ui;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.qualeto.android.domain.entity.event.Event;

import java.util.ArrayList;
import java.util.List;

import app.flow.ItemRequirementTabBinding;

import kotlin.Pair;

/**
 * Any chip change rebuilds the list from source.getSecond() using the texts of all checked chips. It then
 * rebinds the holder and passes the selected texts to the owner's formatter.
 */
public final class ChipFilterListener implements CompoundButton.OnCheckedChangeListener {

    public final ArrearsDelegate.ArrearsViewHolder viewHolder;
    public final Pair source;
    public final ArrearsDelegate owner;

    public ChipFilterListener(ArrearsDelegate.ArrearsViewHolder viewHolder, Pair source, ArrearsDelegate owner) {
        this.viewHolder = viewHolder;
        this.source = source;
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        final ArrearsDelegate.ArrearsViewHolder viewHolder = this.viewHolder;
        viewHolder.getClass();
        ArrayList<String> selectedAccounts = new ArrayList<>();
        ItemRequirementTabBinding bindingAccount = viewHolder.getBinding();
        for (Integer id : bindingAccount.chipGroup.getCheckedChipIds()) {
            // Each checked id is looked up as a chip inside the group, and that chip's visible
            // text is what items are matched against.
            selectedAccounts.add(((Chip) bindingAccount.chipGroup.findViewById(id.intValue())).getText().toString());
        }
        Iterable items = (Iterable) source.getSecond();
        ArrayList filteredItems = new ArrayList();
        // Keeps items matching any checked chip; with no chip checked, keeps all items
        l1: for (Object item : items) {
            Event.Arrears.CardIndexItem indexItem = (Event.Arrears.CardIndexItem) item;
            if (!selectedAccounts.isEmpty()) {
                if (selectedAccounts.isEmpty()) continue;
                for (String account : selectedAccounts) {
                    List accounts = indexItem.getAccounts();
                    // An item with a null account list never matches a selection, although it is
                    // kept when no chip is checked.
                    if (accounts != null && accounts.contains(account)) {
                        filteredItems.add(item);
                        continue l1;
                    }
                }
                continue;
            }

            filteredItems.add(item);
        }

        viewHolder.bindArrears(filteredItems);
        owner.getItemFormatter().invoke(selectedAccounts);
    }
}
