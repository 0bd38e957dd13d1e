// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the face liveness screen. Only what the project's shared click and result
// dispatchers call (app/ui/listeners/DispatchClickListener.java, app/dispatch/CallbackAdapter.kt).
// The SDK's screens never exist in this build, so these handlers are never reached with a real
// screen and do nothing.
package ru.fendatia.cbr.internal.prooface.presentation;

public class CBRLiveness3dFaceFragment extends androidx.fragment.app.Fragment {

    public static void Xh(CBRLiveness3dFaceFragment screen, android.view.View view) {
    }

    public static void Yh(CBRLiveness3dFaceFragment screen, java.util.Map<String, Boolean> permissions) {
    }
}
