/*
 * Handles clicks on a wallet category's arrow by rotating the arrow, toggling the section with
 * animation and recording the result by category name. WalletListBinder reads the same map on a
 * full bind, so the state outlives view recycling.
 */
package app.wallet.list;

import app.ui.helpers.ViewHelper;

import app.ui.store.DelegateViewHolder;

import app.binding.list.ItemWalletBinding;

import android.view.View;

import java.util.HashMap;

public final class ExpandToggleListener implements View.OnClickListener {
    public final ItemWalletBinding binding;
    public final HashMap expandedStates;
    public final DelegateViewHolder holder;

    public ExpandToggleListener(ItemWalletBinding binding, HashMap expandedStates, DelegateViewHolder holder) {
        this.binding = binding;
        this.expandedStates = expandedStates;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ItemWalletBinding binding = this.binding;

        // The target is read before toggleExpansion runs, so !isExpanded() is the state the
        // section is about to take; reading it after the toggle would rotate the arrow the wrong
        // way.
        ViewHelper.toggleRotation(
                binding.arrow,
                !binding.expandableLayout.isExpanded(),
                true
        );

        binding.expandableLayout.toggleExpansion(true);

        // Stores isExpanded() as read after toggleExpansion.
        this.expandedStates.put(
                ((WalletCategory) this.holder.getItem()).getCategoryName(),
                binding.expandableLayout.isExpanded()
        );
    }
}
