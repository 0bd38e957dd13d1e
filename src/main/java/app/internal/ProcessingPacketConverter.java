/*
 * Builds an image packet from a capture input packet, pairing the image with Exif data, output
 * size, crop rectangle, rotation, transform matrix and capture result. Exif is parsed from the
 * first plane's bytes only for formats that ImageUtil.b accepts, which the checks below treat as
 * JPEG. When the rotation-option quirk is absent and the image is such a JPEG, size, crop and
 * transform are corrected by the rotation left over after the Exif rotation. Otherwise the
 * request's crop, rotation and matrix pass through unchanged.
 */
package app.internal;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import androidx.camera.core.V_2;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;
import androidx.camera.core.internal.utils.ImageUtil;

import E.K_2;
import E.L_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ProcessingPacketConverter {
    // Turns an input packet into an image packet with Exif, crop rect, rotation and transform
    public final Object convert(Object o) throws androidx.camera.core.Q_2 {
        K_2.b_2 inputPacket = (K_2.b_2) o;
        V_2 image = inputPacket.a();
        L_2 request = inputPacket.b();
        G.g_2 exif;
        if (ImageUtil.b(image.getFormat())) {
            try {
                ThreadLocal threadLocal = G.g_2.b;
                ByteBuffer buffer = image.E0()[0].e();
                ((Buffer) buffer).rewind();
                // The buffer was rewound, and the copy is sized by capacity, so the whole buffer
                // is read from position 0 whatever earlier reads left behind.
                byte[] bytes = new byte[buffer.capacity()];
                buffer.get(bytes);
                ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                // After parsing, the plane's buffer is rewound again so later readers of the image
                // start at the beginning.
                exif = new G.g_2(new X0.b_2(stream));
                ((Buffer) image.E0()[0].e()).rewind();
            } catch (IOException e) {
                // An IOException while parsing is rethrown as the checked capture exception the
                // method declares.
                throw new androidx.camera.core.Q_2("Failed to extract EXIF data.", e);
            }
        } else {
            exif = null;
        }
        // With the rotation-option quirk present, nothing is adjusted here, and control falls
        // through to the pass-through path below.
        if ((ImageCaptureRotationOptionQuirk) J.b_2.a.c(ImageCaptureRotationOptionQuirk.class) != null) {
            androidx.camera.core.impl.d_2 option = androidx.camera.core.impl.I_2.i;
        } else if (ImageUtil.b(image.getFormat())) {
            B1.b_2.s(exif, "JPEG image must have exif.");
            Size size = new Size(image.x(), image.n());
            // The remaining rotation is the requested rotation minus the Exif rotation: request 90
            // with Exif 90 gives 0 and keeps the size, while request 90 with Exif 0 gives 90. When
            // the check below passes for that angle, width and height swap, so 4000x3000 becomes
            // 3000x4000.
            int rotation = request.d - exif.b();
            Size rotatedSize;
            if (G.m_2.c(G.m_2.h(rotation))) {
                rotatedSize = new Size(size.getHeight(), size.getWidth());
            } else {
                rotatedSize = size;
            }
            Matrix matrix = G.m_2.a(new RectF(0.0f, 0.0f, size.getWidth(), size.getHeight()),
                    new RectF(0.0f, 0.0f, rotatedSize.getWidth(), rotatedSize.getHeight()), rotation, false);
            Rect cropRect = request.c;
            RectF cropRectF = new RectF(cropRect);
            // The crop rectangle is mapped through the same rotation matrix, sorted so that left
            // and top do not exceed right and bottom after a flip, then rounded to whole pixels.
            matrix.mapRect(cropRectF);
            cropRectF.sort();
            Rect rect = new Rect();
            cropRectF.round(rect);
            int exifRotation = exif.b();
            Matrix requestMatrix = request.f;
            // The request matrix is copied before the rotation is appended, so the request's own
            // matrix is left unchanged.
            Matrix transform = new Matrix(requestMatrix);
            transform.postConcat(matrix);
            // Uses the capture result wrapped in the image info when there is one, otherwise a new
            // default result.
            androidx.camera.core.impl.s_2 captureResult = image.o1() instanceof I.c_2 ? ((I.c_2) image.o1()).a
                    : new androidx.camera.core.impl.s_2.a_2();
            image.getFormat();
            // On this path the packet carries the Exif rotation, not the request's rotation.
            return new M.b_2<>(image, exif, image.getFormat(), rotatedSize, rect, exifRotation, transform, captureResult);
        }
        // Pass-through path: crop, rotation and matrix come straight from the request, but a JPEG
        // must still have Exif.
        Rect rect = request.c;
        int rotationDegrees = request.d;
        Matrix matrix = request.f;
        androidx.camera.core.impl.s_2 captureResult = image.o1() instanceof I.c_2 ? ((I.c_2) image.o1()).a
                : new androidx.camera.core.impl.s_2.a_2();
        Size size = new Size(image.x(), image.n());
        if (ImageUtil.b(image.getFormat())) {
            B1.b_2.s(exif, "JPEG image must have Exif.");
        }
        return new M.b_2<>(image, exif, image.getFormat(), size, rect, rotationDegrees, matrix, captureResult);
    }
}
