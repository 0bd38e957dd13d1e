// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): photo camera state (obfuscated name b_2); only its nested item type b_3 is used.
// Only the type the project's code names (app/feature/navargs/SwitchClickListener.java).
package ru.fendatia.cbr.internal.camera.photo.presentation;

public class b_2 {

    public static class b_3 {
    }
}
