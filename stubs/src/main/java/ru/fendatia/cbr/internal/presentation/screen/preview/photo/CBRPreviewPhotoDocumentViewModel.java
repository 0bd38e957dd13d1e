// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the document photo preview model; only its nested type a_2 is used. Only the type
// the project's code names (app/listeners/ActionClickListener.java).
package ru.fendatia.cbr.internal.presentation.screen.preview.photo;

public class CBRPreviewPhotoDocumentViewModel {

    public static class a_2 {
    }
}
