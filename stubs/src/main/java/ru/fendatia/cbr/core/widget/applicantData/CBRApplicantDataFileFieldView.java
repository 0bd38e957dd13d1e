// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): a file field of the applicant data form, with its attachments. Only what the
// project's shared click and result dispatchers call (app/ui/clicks/ClickRouter.kt,
// app/callbacks/ClickDispatcher.java). The SDK's screens never exist in this build, so these
// handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.core.widget.applicantData;

public class CBRApplicantDataFileFieldView {

    public static class Attachment {
    }

    public static void c(CBRApplicantDataFileFieldView field, android.view.View view) {
    }

    public static void a(CBRApplicantDataFileFieldView field, Attachment attachment, android.view.View view) {
    }
}
