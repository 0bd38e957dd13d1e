/*
 * Mutable holder for a single session reference, null until assigned.
 */
package app.camera.tasks;

import androidx.camera.camera2.internal.B_2;

public final class SessionHolder {
    public B_2 session;
}
