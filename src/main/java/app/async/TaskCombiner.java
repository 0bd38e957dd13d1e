package app.async;

import J5.E_2;
import J5.n_2;

import app.executors.TaskExecutor;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicBoolean;

/** Combines two Tasks into a single Task */
public final class TaskCombiner {

  public static final TaskExecutor executor = new TaskExecutor();

  public static E_2 whenBoth(
      Task primary, final Task secondary) {

    final J5.a_2 combinedTcs = new J5.a_2();
    final J5.j combinedTask = new J5.j<>((n_2) combinedTcs.a);

    AtomicBoolean complete = new AtomicBoolean(false);

    TaskCompletionListener onComplete = new TaskCompletionListener(combinedTask, complete, combinedTcs);

    primary.j(executor, onComplete);
    secondary.j(executor, onComplete);

    return combinedTask.a;
  }

}
