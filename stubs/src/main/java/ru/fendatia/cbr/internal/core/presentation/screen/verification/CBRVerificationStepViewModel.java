// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the verification step model; only its nested type e_2.c_2 (a step) is used. Only the
// type the project's code names (app/click/ClickDispatcher.java).
package ru.fendatia.cbr.internal.core.presentation.screen.verification;

public class CBRVerificationStepViewModel {

    public static class e_2 {
        public static class c_2 {
        }
    }
}
