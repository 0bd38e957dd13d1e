/*
 * Reports upload progress for one file: run reads owner.uploadCallback when it executes, not when
 * the task is built, and passes it the file's ID and the stored progress.
 */
package app.chat;

import chat.presenter.coroutines.ChatProgressCallback;

import com.qualeto.android.data.db.entity.file.HiceFile;

public final class FileInvokeTask implements Runnable {
    public final ChatFileInteractor owner;
    public final HiceFile file;
    public final float progress;
    public FileInvokeTask(ChatFileInteractor owner, HiceFile file, float progress) {
        this.owner = owner;
        this.file = file;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ChatProgressCallback callback = owner.uploadCallback;
        // A null callback means no listener is set, so this progress value is dropped.
        if (callback != null) callback.invoke(file.getId(), progress);
    }
}
