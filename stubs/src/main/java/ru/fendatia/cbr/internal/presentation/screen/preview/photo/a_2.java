// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the document photo preview screen (obfuscated name a_2). Only what the project's
// shared click and result dispatchers call (click/ViewClickListener.java,
// app/callbacks/TaggedCallback.kt, phonebook/ClickHandler.java,
// app/listeners/ActionClickListener.java, app/ui/listeners/DispatchClickListener.java). The SDK's
// screens never exist in this build, so these handlers are never reached with a real screen and do
// nothing.
package ru.fendatia.cbr.internal.presentation.screen.preview.photo;

public class a_2 {

    public static void Xh(a_2 screen, android.view.View view) {
    }

    public static void Yh(a_2 screen, String requestKey, android.os.Bundle result) {
    }

    public static void ai(a_2 screen, android.view.View view) {
    }

    public static void di(a_2 screen, CBRPreviewPhotoDocumentViewModel.a_2 item, android.view.View view) {
    }

    public static void ei(a_2 screen, android.view.View view) {
    }
}
