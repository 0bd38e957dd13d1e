// Stand-in for ML Kit's BarcodeScanning (com.google.mlkit:barcode-scanning / play-services-mlkit-barcode-scanning):
// ML Kit's detector is a native library that cannot load on the JVM, so the client this returns hands decoding
// on to ZXing (com.google.zxing:core), a plain Java barcode library, and answers with ML Kit's own Barcode type.
// It reads only the image it is given and sends nothing anywhere.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;
import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.BitmapExtractor;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.interfaces.Detector;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class BarcodeScanning {

    /** ML Kit's format flags and the ZXing formats they name. */
    private static final int[] FLAGS = {
            Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39, Barcode.FORMAT_CODE_93, Barcode.FORMAT_CODABAR,
            Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_ITF,
            Barcode.FORMAT_QR_CODE, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E, Barcode.FORMAT_PDF417,
            Barcode.FORMAT_AZTEC};
    private static final BarcodeFormat[] FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
            BarcodeFormat.AZTEC};

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new Client(Barcode.FORMAT_ALL_FORMATS);
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new Client(options.zza());
    }

    private static final class Client implements BarcodeScanner {
        private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

        Client(int formats) {
            EnumSet<BarcodeFormat> wanted = EnumSet.noneOf(BarcodeFormat.class);
            for (int i = 0; i < FLAGS.length; i++) {
                if (formats == Barcode.FORMAT_ALL_FORMATS || (formats & FLAGS[i]) != 0) wanted.add(FORMATS[i]);
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }

        /**
         * Decodes on the calling thread and returns a task that is already complete, and never
         * applies the image's rotation. ML Kit instead runs detection in the background and takes
         * the rotation into account.
         */
        @Override
        public Task<List<Barcode>> process(InputImage image) {
            LuminanceSource source;
            if (image.getBitmapInternal() != null) {
                source = luminance(image.getBitmapInternal());
            } else if (image.getMediaImage() != null) {
                source = luminance(image.getMediaImage());
            } else {
                ByteBuffer buffer = image.getByteBuffer().duplicate();
                byte[] yuv = new byte[buffer.remaining()];
                buffer.get(yuv);
                source = new PlanarYUVLuminanceSource(yuv, image.getWidth(), image.getHeight(), 0, 0,
                        image.getWidth(), image.getHeight(), false);
            }
            return Tasks.forResult(decode(source));
        }

        @Override
        public Task<List<Barcode>> process(MlImage image) {
            return Tasks.forResult(decode(luminance(BitmapExtractor.extract(image))));
        }

        @Override
        public Task<List<Barcode>> process(Bitmap bitmap, int rotationDegrees) {
            return process(InputImage.fromBitmap(bitmap, rotationDegrees));
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees) {
            return process(InputImage.fromMediaImage(image, rotationDegrees));
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees, Matrix matrix) {
            return process(InputImage.fromMediaImage(image, rotationDegrees, matrix));
        }

        @Override
        public Task<List<Barcode>> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
            return process(InputImage.fromByteBuffer(buffer, width, height, rotationDegrees, format));
        }

        @Override
        public int getDetectorType() {
            return Detector.TYPE_BARCODE_SCANNING;
        }

        @Override
        public Feature[] getOptionalFeatures() {
            return new Feature[0];
        }

        /**
         * Does nothing, so the client still works after close. ML Kit's close releases the
         * detector.
         */
        @Override
        public void close() {
        }

        private List<Barcode> decode(LuminanceSource source) {
            try {
                Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
                // Gives at most one barcode per image, where ML Kit returns every barcode it
                // finds.
                return Collections.singletonList(new Barcode(new Decoded(result)));
            } catch (NotFoundException none) {
                return Collections.emptyList();
            }
        }
    }

    private static LuminanceSource luminance(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }

    /** A camera frame's luminance is its first (Y) plane. */
    private static LuminanceSource luminance(Image image) {
        Image.Plane y = image.getPlanes()[0];
        ByteBuffer buffer = y.getBuffer().duplicate();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        return new PlanarYUVLuminanceSource(data, y.getRowStride(), image.getHeight(), 0, 0,
                image.getWidth(), image.getHeight(), false);
    }

    /** What ZXing read, in the shape ML Kit's Barcode reads it from. */
    private static final class Decoded implements BarcodeSource {
        private final Result result;

        Decoded(Result result) {
            this.result = result;
        }

        @Override
        public int getFormat() {
            for (int i = 0; i < FORMATS.length; i++) {
                if (FORMATS[i] == result.getBarcodeFormat()) return FLAGS[i];
            }
            return Barcode.FORMAT_UNKNOWN;
        }

        @Override
        public int getValueType() {
            String text = result.getText();
            // Reports only URL, chosen by an http or https prefix, or plain text. ML Kit also
            // reports types such as contact, email, phone, Wi-Fi and calendar event and fills the
            // matching getters; here those getters always return null.
            return text.startsWith("http://") || text.startsWith("https://") ? Barcode.TYPE_URL : Barcode.TYPE_TEXT;
        }

        @Override
        public Rect getBoundingBox() {
            Point[] corners = getCornerPoints();
            if (corners.length == 0) return null;
            Rect box = new Rect(corners[0].x, corners[0].y, corners[0].x, corners[0].y);
            for (Point corner : corners) box.union(corner.x, corner.y);
            return box;
        }

        @Override
        public Barcode.CalendarEvent getCalendarEvent() {
            return null;
        }

        @Override
        public Barcode.ContactInfo getContactInfo() {
            return null;
        }

        @Override
        public Barcode.DriverLicense getDriverLicense() {
            return null;
        }

        @Override
        public Barcode.Email getEmail() {
            return null;
        }

        @Override
        public Barcode.GeoPoint getGeoPoint() {
            return null;
        }

        @Override
        public Barcode.Phone getPhone() {
            return null;
        }

        @Override
        public Barcode.Sms getSms() {
            return null;
        }

        @Override
        public Barcode.UrlBookmark getUrl() {
            return getValueType() == Barcode.TYPE_URL ? new Barcode.UrlBookmark(null, result.getText()) : null;
        }

        @Override
        public Barcode.WiFi getWifi() {
            return null;
        }

        @Override
        public String getDisplayValue() {
            return result.getText();
        }

        @Override
        public String getRawValue() {
            return result.getText();
        }

        /** The code's payload: its byte segments where it has them, else its text. */
        @Override
        @SuppressWarnings("unchecked")
        public byte[] getRawBytes() {
            Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
            List<byte[]> segments = metadata == null ? null : (List<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
            if (segments == null) return result.getText().getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (byte[] segment : segments) bytes.write(segment, 0, segment.length);
            return bytes.toByteArray();
        }

        @Override
        public Point[] getCornerPoints() {
            List<Point> corners = new ArrayList<>();
            ResultPoint[] points = result.getResultPoints();
            if (points != null) {
                for (ResultPoint point : points) {
                    if (point != null) corners.add(new Point((int) point.getX(), (int) point.getY()));
                }
            }
            return corners.toArray(new Point[0]);
        }
    }
}
