package com.qualeto.android.budget;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.IOException;
import java.io.InputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's gallery for a picked picture: MediaStore reads the picture the uri names, as the
 * framework does (Robolectric's own MediaStore answers every uri with a blank 100x100 bitmap).
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowGalleryMedia {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream input = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
