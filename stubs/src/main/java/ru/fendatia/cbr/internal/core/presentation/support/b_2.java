// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): support screen state (obfuscated name b_2); only its nested item type a_2 is used.
// Only the type the project's code names (app/ui/clicks/ClickDispatcher.java).
package ru.fendatia.cbr.internal.core.presentation.support;

public class b_2 {

    public static class a_2 {
    }
}
