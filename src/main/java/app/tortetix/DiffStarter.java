/*
 * Computes a StorageDiff between the old and new lists' d bounds using the pager's b.b. It then
 * posts a DiffApplier to the main thread to apply the diff, passing on the generation, recorder,
 * snapshot and commit callback unchanged.
 */
package app.tortetix;

import executor.TaskExecutors;

public final class DiffStarter implements Runnable {
    public final Runnable commitCallback;

    public final int generation;
    public final androidx.paging.i0_2 recorder;
    public final androidx.paging.a_2 pager;

    public final androidx.paging.PagedList oldList;
    public final androidx.paging.PagedList newList;
    public final androidx.paging.PagedList snapshot;

    public DiffStarter(
        androidx.paging.PagedList pagedList, androidx.paging.PagedList newList, androidx.paging.a_2 dataSource, int generation, androidx.paging.PagedList snapshot, androidx.paging.i0_2 recorder, Runnable commitCallback) {
        this.oldList = pagedList;
        this.newList = newList;
        this.pager = dataSource;
        this.generation = generation;
        this.snapshot = snapshot;
        this.recorder = recorder;
        this.commitCallback = commitCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.paging.PagedList oldList = this.oldList;
        androidx.paging.W_2 oldBounds = oldList.d;
        androidx.paging.PagedList newList = this.newList;
        androidx.paging.W_2 newBounds = newList.d;
        androidx.paging.a_2 pager = this.pager;
        StorageDiff diff = StorageDiffHelper.computeDiff(oldBounds, newBounds, pager.b.b);

        // DiffApplier takes its lists by position: this.snapshot lands in its newList field,
        // newList in its oldList and oldList in its pendingList.
        DiffApplier resultRunnable = new DiffApplier(pager, this.generation, this.snapshot, newList, diff, this.recorder, oldList, this.commitCallback);
        // The apply step runs later on the main thread, where it checks the generation again
        // before touching the pager.
        TaskExecutors.getInstance().executeOnMainThread(resultRunnable);
    }
}
