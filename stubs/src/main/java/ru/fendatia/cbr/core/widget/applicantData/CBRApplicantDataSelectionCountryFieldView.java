// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): a country field of the applicant data form. Only what the project's shared click and
// result dispatchers call (app/dispatch/CallbackAdapter.kt). The SDK's screens never exist in this
// build, so these handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.core.widget.applicantData;

public class CBRApplicantDataSelectionCountryFieldView {

    public static void c(CBRApplicantDataSelectionCountryFieldView field, String requestKey, android.os.Bundle result) {
    }
}
