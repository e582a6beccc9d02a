/*
 * Helpers for camera images: writing a Bitmap to a JPEG file, decoding a file at reduced size,
 * reading the EXIF orientation code and turning a bitmap by that code. readExifRotation yields 3,
 * 6 or 8, which createRotateMatrix maps to 180, 90 and -90 degrees for rotateBitmap.
 * decodeSampledBitmap and saveBitmap stand alone and report failure by returning null.
 */
package com.evrolor.icam.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
	
	private static final String TAG = "k";
	
    public static File saveBitmap(Bitmap bmp, File f, int quality) {
    	if (bmp == null || f == null) {
    		throw new NullPointerException("bitmap or file is null");
    	}
        // Quality outside 0 to 100 falls back to 100 rather than failing, so 150 and -1 both
        // compress at 100.
        if (quality > 100 || quality < 0) {
            quality = 100;
        }
        Logger.logDebug("file: " + f.toString());
        try {
        	// The old file is removed and the stream is opened in overwrite mode. Output is always
        	// JPEG, whatever the file extension.
        	if (f.exists()) {
        		f.delete();
        	}
            FileOutputStream fos = new FileOutputStream(f, false);
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);

            fos.flush();
            fos.close();
            
        } catch (Exception e) {
            // Any write failure is logged and reported as a null return instead of an exception.
            Log.e(TAG, "saveBitmap: " + e);
            return null;
        }
        return f;
    }
    
    /**
     * Decodes the file, halving the sample size while both dimensions
     * stay at least twice the requested size.
     */
    public static Bitmap decodeSampledBitmap(File filePath, int reqHeight) {

        // The requested size bounds both sides, so the target is a square box.
        final int reqWidth = reqHeight;
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            FileInputStream boundsStream = new FileInputStream(filePath);
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } finally {
                closeQuietly(boundsStream);
            }

            // Calculate inSampleSize
            int sampleSize = 1;
            // The sample size doubles while one more halving keeps both sides at or above the
            // target. For example, a 4000x3000 image with target 500 goes 1, 2, 4 and stops there,
            // since 3000/4/2 = 375 < 500, so it decodes at about 1000x750.
            while (options.outWidth / sampleSize / 2 >= reqWidth
                    && options.outHeight / sampleSize / 2 >= reqHeight) {
                sampleSize *= 2;
            }
            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;

            // A fresh stream is opened because the bounds pass already consumed the first one.
            FileInputStream bitmapStream = new FileInputStream(filePath);
            try {
                return BitmapFactory.decodeStream(bitmapStream, null, options);
            } finally {
                closeQuietly(bitmapStream);
            }
            
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A missing file gives null here; a file that cannot be decoded also yields null, from
        // decodeStream.
        return null;

    }

    /**
     * Close errors are logged and swallowed, so they cannot mask the decode result.
     */
    private static void closeQuietly(FileInputStream in) {
        try {
            in.close();
        } catch (IOException e) {
            Log.e(TAG, "close: " + e);
        }
    }

    /**
     * Returns the EXIF orientation code itself, not degrees: rotate-90 gives 6, rotate-180 gives 3
     * and rotate-270 gives 8. A missing tag, an unreadable file and every other orientation,
     * mirrored ones included, give 0.
     */
    public static int readExifRotation(String filepath) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != exif) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                switch(orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 6;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 3;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 8;
                    break;
                }
            }
        }
        Logger.logDebug("Filepath: " + filepath);
        Logger.logDebug("Degree: " + degree);
        return degree;
    }

    public static Bitmap rotateBitmap(int orientation, Bitmap img) {
        if (img == null) {
        	return null;
        }
        // Codes of 0 or below return the input untouched.
        if (orientation > 0) {
            Matrix rotatoMatrix = createRotateMatrix(orientation);

            Bitmap rotatedBitmap = Bitmap.createBitmap(img, 0, 0, img.getWidth(), 
                    img.getHeight(), rotatoMatrix, true);
            // createBitmap can hand back the same object when the matrix changes nothing, as for
            // codes with no case below. The source is recycled only when a new bitmap was made,
            // and callers must not use it afterwards.
            if (img != rotatedBitmap) {
                img.recycle();
            }
            return rotatedBitmap;
        }
        return img;
    }
    
    /**
     * Builds the transform for an EXIF-style orientation code. 3, 6 and 8 are pure rotations, 2 is
     * a plain horizontal mirror, and 4, 5 and 7 rotate and then mirror. Any other code leaves the
     * identity matrix.
     */
    private static Matrix createRotateMatrix(int orientation) {
        Matrix rotatoMatrix = new Matrix();
        switch(orientation){
        case 0:
            rotatoMatrix.setRotate(90);
            break;
        case 2:
            rotatoMatrix.setScale(-1, 1);
            break;
        case 3:
            rotatoMatrix.setRotate(180);
            break;
        case 4:
            rotatoMatrix.setRotate(180);
            rotatoMatrix.postScale(-1, 1);
            break;
        case 5:
            rotatoMatrix.setRotate(90);
            rotatoMatrix.postScale(-1, 1);
            break;
        case 6:
            rotatoMatrix.setRotate(90);
            break;
        case 7:
            rotatoMatrix.setRotate(-90);
            rotatoMatrix.postScale(-1, 1);
            break;
        case 8:
            rotatoMatrix.setRotate(-90);
            break;
        default:
            break;
        }
        return rotatoMatrix;
    }
	
}
