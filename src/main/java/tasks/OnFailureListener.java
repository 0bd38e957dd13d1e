/*
 * Single-method callback handed the exception when an operation fails.
 */
package tasks;

public interface OnFailureListener {

    void onFailure(Exception ex);

}
