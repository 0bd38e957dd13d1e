/*
 * Single-method callback handed the Task itself once it completes.
 */
package tasks;

import com.huawei.hmf.tasks.Task;

public interface TaskCompleteListener<TResult>{

    void onComplete(Task<TResult> task);

}
