/*
 * Serves two unrelated callbacks through two constructors. Built with a name and a definition, f
 * creates the component inside an android.os.Trace section named after it. Built with camera
 * objects, e registers a new capture callback and appends it to the shared list.
 */
package app.tracing.componentwrap;

import P6.e_2;
import P6.y_2;

import android.os.Trace;

import androidx.camera.core.impl.A_2;
import androidx.camera.core.r_2;

import c0.d_2;

import java.util.ArrayList;

import k0.b_2.c_2;

public final class TracedComponent implements e_2, c_2 {
    public final Object name;
    public final Object componentDefinition;

    public TracedComponent(Object name, Object componentDefinition) {
        this.name = name;
        this.componentDefinition = componentDefinition;
    }

    @Override
    public Object f(y_2 componentContainer) {
        Object result;
        try {
            Trace.beginSection((String) this.name);
            // The cast of name to String holds only for the name-based constructor. The section is
            // ended in finally, so it closes even when creation throws.
            result = ((P6.a_2) this.componentDefinition).f.f(componentContainer);
        } finally {
            Trace.endSection();
        }
        return result;
    }

    public TracedComponent(r_2 cameraInfo, androidx.camera.view.a_2 owner, ArrayList callbacks) {
        this.name = cameraInfo;
        this.componentDefinition = callbacks;
    }

    @Override
    public Object e(k0.b_2.a_2 captureRequestContext) {
        d_2 captureCallback = new d_2(captureRequestContext, (r_2) this.name);
        ArrayList list = (ArrayList) this.componentDefinition;
        list.add(captureCallback);
        r_2 cameraInfo = (r_2) this.name;
        ((A_2) cameraInfo).d(B3.b_2.p(), captureCallback);
        return "waitForCaptureResult";
    }
}
