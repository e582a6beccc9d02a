package com.evrolor.icam.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a text as a QR code, for a camera (or another phone) to read from the screen.
 */
public class QrCodeGenerator {
    private static final int SIZE_PORTRAIT = 720;
    private static final int SIZE_LANDSCAPE = 480;

    /**
     * @param landscape  the screen is in landscape: a smaller code that fits its height
     * @param withMargin keep the white border around the code
     * @return the code, or null if the text does not fit in a QR code
     */
    public static Bitmap createQrBitmap(String text, boolean landscape, boolean withMargin) {
        int size = landscape ? SIZE_LANDSCAPE : SIZE_PORTRAIT;
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, withMargin ? 4 : 0);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            Logger.logError("QR code: " + e.getMessage());
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
