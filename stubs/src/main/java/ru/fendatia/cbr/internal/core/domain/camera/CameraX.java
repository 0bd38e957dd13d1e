// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the SDK camera controller (not androidx CameraX); the image is taken as Object. Only
// what the project's shared click and result dispatchers call
// (app/dispatch4/CallbackDispatcher.java). The SDK's screens never exist in this build, so these
// handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.core.domain.camera;

public class CameraX {

    public static void a(CameraX camera, Object image) {
    }
}
