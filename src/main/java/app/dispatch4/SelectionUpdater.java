/*
 * Reacts to a change in file selection, getting the child view, the selected files and a selected
 * flag. With the flag set and files present, it shows the count on the select button; if any
 * adapter item is a CameraMode, it also replaces and removes item 0, fades the title, subtitle and
 * hint out and fades the buttons in. With the flag set and no files it clears the selection, and
 * without the flag it hands the files to the owner. In every branch it then posts a
 * RunnableDispatcher to the main looper.
 */
package app.dispatch4;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.binding.item.ListScreenBinding;
import app.ui.helpers.ViewHelper;

import com.qualeto.core.data.entity.ui.data.file_selector.LocalFile;
import com.qualeto.core.data.entity.ui.enums.CameraMode;
import com.qualeto.core.ui.widget.PrimaryButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.collections.CollectionsKt;

public final class SelectionUpdater implements Function3 {
    /**
     * Owns the adapter, the binding and the delivery callbacks that each branch works through.
     */
    public final ItemHandler owner;

    public SelectionUpdater(ItemHandler owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object view, Object files, Object selected) {
        View childView = (View) view;
        List selectedFiles = (List) files;
        boolean isSelected = (Boolean) selected;
        ItemHandler owner = this.owner;
        boolean startsWithLocalFile;
        update: {
            if (isSelected) {
                if (!selectedFiles.isEmpty()) {
                    // Read before item 0 is removed below, so it describes the list as it was when
                    // the click came in.
                    startsWithLocalFile = ((List) owner.adapter.items).get(0) instanceof LocalFile;
                    int size = selectedFiles.size();
                    ListScreenBinding binding = owner.binding;
                    if (binding != null) {
                        PrimaryButton selectButton = binding.selectButton;
                        // The label comes from a format resource that takes the count; for three
                        // files the argument is 3.
                        selectButton.setText(owner.getString(2132018030, Integer.valueOf(size)));
                        Iterable items = (Iterable) owner.adapter.items;
                        // An empty collection skips the scan, and then nothing besides the label
                        // changes.
                        if (!(items instanceof Collection) || !((Collection) items).isEmpty()) {
                            Iterator iterator = items.iterator();
                            // Go on only while the camera item is still in the list
                            do {
                                if (!iterator.hasNext()) {
                                    break update;
                                }
                            } while (!(iterator.next() instanceof CameraMode));
                            // Hide the camera item, drop it and swap the hints for the action button
                            ((List) owner.adapter.items).set(0, CameraMode.Hide);
                            // Item 0 is announced as changed to Hide before its removal is
                            // announced, so the adapter rebinds it once before it is removed.
                            owner.adapter.notifyItemChanged(0);
                            ((List) owner.adapter.items).remove(0);
                            owner.adapter.notifyItemRemoved(0);
                            ViewHelper.fadeOut(binding.titleView, 200L, null, true);
                            ViewHelper.fadeOut(binding.subtitleView, 200L, null, true);
                            // Only the hint fade gets an end action, which runs with the binding
                            // and owner once that fade finishes.
                            ViewHelper.fadeOut(binding.hintView, 200L, new ActionDispatcher(0, binding, owner), true);
                            ViewHelper.fadeIn(selectButton, 200L, null);
                            ViewHelper.fadeIn(binding.buttonContainer, 200L, null);
                        }
                    }
                } else {
                    owner.onSelectionCleared();
                    startsWithLocalFile = false;
                }
            } else {
                ArrayList results = new ArrayList<>();
                // Each element is cast to LocalFile by the typed loop, so any other element throws
                // here.
                for (LocalFile file : (Iterable<LocalFile>) selectedFiles) {
                    results.add(file);
                }
                // The owner receives the copied list and an empty list as its second argument.
                owner.deliverSelection(results, CollectionsKt.emptyList());
                startsWithLocalFile = false;
            }
        }
        // When item 0 was a LocalFile the runnable runs after 1 ms; otherwise, including the clear
        // and deliver branches, it runs after 200 ms, the same length as the fades.
        new Handler(Looper.getMainLooper()).postDelayed(new RunnableDispatcher(0, owner, childView),
                startsWithLocalFile ? 1L : 200L);
        return Unit.INSTANCE;
    }
}
