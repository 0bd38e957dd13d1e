/*
 * Single-method callback handed the result of a successful operation.
 */
package tasks;

/** @see OnFailureListener */
public interface OnSuccessListener<TResult>{

    void onSuccess(TResult result);

}
