// Stand-in for com.huawei.hmf.tasks.Task from the Huawei HMS task library (com.huawei.hmf:tasks),
// which no registry serves: the result of an asynchronous operation. Only the members the project's
// tasks/Tasks.java reads; the project's task implementation extends it.
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
