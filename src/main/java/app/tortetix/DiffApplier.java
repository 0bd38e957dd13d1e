/*
 * Applies a StorageDiff on the main thread after DiffStarter has computed it. The work is dropped
 * if the pager's f value no longer equals the generation it was created for; otherwise the pager
 * must hold a list in e and none in d. It installs the new list with the pager's listener,
 * dispatches the diff to pager.a and replays the operations captured in the recorder. It then
 * passes a transformed anchor index to the new list's j and finishes with pager.b and the commit
 * callback.
 */
package app.tortetix;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class DiffApplier implements Runnable {
    public final Runnable commitCallback;
    public final androidx.paging.i0_2 recorder;
    public final StorageDiff diffResult;
    public final androidx.paging.PagedList newList;
    public final androidx.paging.PagedList oldList;
    public final androidx.paging.PagedList pendingList;
    public final int generation;
    public final androidx.paging.a_2 pager;

    /**
     * Arguments map by position, not by name: the third fills newList, the fourth oldList and the
     * seventh pendingList.
     */
    public DiffApplier(androidx.paging.a_2 pager, int generation, androidx.paging.PagedList pagedList, androidx.paging.PagedList newList, StorageDiff snapshot, androidx.paging.i0_2 recorder, androidx.paging.PagedList oldList, Runnable commitCallback) {
        this.pager = pager;
        this.generation = generation;
        this.newList = pagedList;
        this.oldList = newList;
        this.diffResult = snapshot;
        this.recorder = recorder;
        this.pendingList = oldList;
        this.commitCallback = commitCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.paging.a_2 pager = this.pager;
        // On a mismatch the method returns without touching the pager or throwing.
        if (pager.f == generation) {
            androidx.paging.W_2 pendingBounds = pendingList.d;
            // The index later handed to transformAnchorIndex is the sum of pendingList.d's b and
            // g.
            int size = pendingBounds.b + pendingBounds.g;
            androidx.paging.d_2 updateCallback = pager.j;
            androidx.paging.W_2 oldBounds = oldList.d;
            androidx.paging.PagedList snapshot = pager.e;
            androidx.paging.W_2 newBounds;
            androidx.paging.PagedList targetList;

            if (snapshot != null) {
                newBounds = snapshot.d;
                if (pager.d == null) {
                    targetList = newList;
                    pager.d = targetList;

                    androidx.paging.b_2 listener = pager.h;
                    // Matching weak references are removed before the listener is added, so
                    // repeated installs don't pile them up in targetList.h.
                    CollectionsKt.removeAll(targetList.h, WeakReferencePredicates.CLEARED);
                    targetList.h.add(new WeakReference(listener));
                    targetList.b(listener);

                    // Clearing e means a second run with the same generation fails the snapshot
                    // check and throws.
                    pager.e = null;
                    androidx.recyclerview.widget.b_2 updateTarget = pager.a;

                    if (updateTarget == null) {
                        updateTarget = null;
                    }
                    StorageDiffHelper.dispatchDiff(newBounds, updateTarget, oldBounds, this.diffResult);

                    // Recorded operations are stored as triples: type, position, count
                    ArrayList recordedOps = recorder.a;
                    // For ops [1, 4, 2, 0, 7, 1] the range is 0 until 6 step 3, visiting 0 and 3,
                    // so b(4, 2) then a(7, 1) run; an empty list yields last -1 and the loop is
                    // skipped. The size must be a multiple of three or get(index + 1) throws.
                    IntProgression range = RangesKt.step(RangesKt.until(0, recordedOps.size()), 3);
                    int index = range.getFirst();
                    int last = range.getLast();
                    int step = range.getStep();
                    if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            int op = ((Number) recordedOps.get(index)).intValue();
                            if (op == 0) {
                                updateCallback.a(((Number) recordedOps.get(index + 1)).intValue(), ((Number) recordedOps.get(index + 2)).intValue());
                            } else if (op == 1) {
                                updateCallback.b(((Number) recordedOps.get(index + 1)).intValue(), ((Number) recordedOps.get(index + 2)).intValue());
                            } else {
                                // Any type other than 0, 1 or 2 throws before the remaining
                                // operations are replayed.
                                if (op != 2) {
                                    throw new IllegalStateException("Unexpected recording value");
                                }
                                updateCallback.c(((Number) recordedOps.get(index + 1)).intValue(), ((Number) recordedOps.get(index + 2)).intValue());
                            }
                            if (index == last) {
                                break;
                            }
                            index += step;
                        }
                    }
                    // Emptied so the same recordings are not replayed by a later apply.
                    recordedOps.clear();
                    targetList.a(updateCallback);
                    if (!targetList.isEmpty()) {
                        // The transformed index is capped at targetList.d.g() - 1, e.g. 12 with
                        // g() of 10 becomes 9; an empty list skips this step, which would
                        // otherwise cap at -1.
                        targetList.j(RangesKt.coerceAtMost(StorageDiffHelper.transformAnchorIndex(newBounds, this.diffResult, oldBounds, size), targetList.d.g() - 1));
                    }
                    pager.b(snapshot, pager.d, this.commitCallback);
                    return;
                }
            }
            // Reached when e is null or d is already set.
            throw new IllegalStateException("must be in snapshot state to apply diff");
        }
    }
}
