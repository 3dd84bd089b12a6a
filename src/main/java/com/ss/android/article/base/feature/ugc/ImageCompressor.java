/*
 * Makes a smaller copy of an image file in a compress_image folder under the app cache:
 * compressImage writes JPEG and compressToWebp writes WEBP. Both pick a kilobyte budget by
 * comparing the width/height ratio with maxRatio (wide, tall or normal). Files already under that
 * budget go straight to FileUtils.a with the target folder and name. Larger ones are decoded at
 * reduced size, either as a full decode or through decodeScaledBitmap (sampling, canvas scaling,
 * EXIF rotation), and compressAndSave then lowers quality until the data fits. Both entry points
 * are synchronized on the class because they set the static format flag that compressToStream
 * reads, and compressToWebp also overwrites the three static budgets.
 */
package com.ss.android.article.base.feature.ugc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import com.bytedance.common.utility.io.FileUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.util.MiscUtils;
import com.ss.android.common.util.PathUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ImageCompressor {
    /**
     * Budgets in whole kilobytes, compared with file.length() / 1024 and passed as maxSize to
     * compressToStream; compressToWebp replaces all three from settings, and later compressImage
     * calls then use those values.
     */
    private static int horizontalMaxSize = 500;
    private static int verticalMaxSize = 1024;
    private static int normalMaxSize = 280;

    // 0: JPEG, 1: WEBP
    private static int format = 0;

    /**
     * Scale factor from inputSize down to outputSize; e.g. ratio(8192, 4096) = 0.5.
     */
    private static float ratio(int inputSize,int outputSize) {
        return ((float) outputSize) / ((float)inputSize);
    }

    /**
     * Starts from the smaller of the rounded height and width ratios, then raises the factor until
     * the source pixel count divided by its square is at most twice the requested pixel count.
     * E.g. 4000x3000 with a request of 1000x750 gives 4 from both ratios, and 12,000,000 / 16 =
     * 750,000 ≤ 1,500,000, so the result is 4. A source that fits the request on both sides stays
     * at 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int i = 1;
        if(height > reqHeight || width > reqWidth) {
            int widthSize = Math.round((float) height / (float) reqHeight);
            int heightSize = Math.round((float) width / (float) reqWidth);
            i = widthSize < heightSize?widthSize:heightSize;
        }
        // Total source pixels, the area the sampled decode divides by i * i.
        float maxImage = (float)(width * height);

        // Pixel allowance, twice the requested area, so a sampled decode may still be larger than
        // the request before the canvas scales it down.
        float realImage = (float)(reqWidth * reqHeight * 2);

        for(; maxImage / (float)(i * i) > realImage; ++i) {
            ;
        }

        return i;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. Normal, flipped or transposed
     * orientations, and files whose EXIF can't be read, give 0.
     */
    public static int getRotationDegrees(String imagePath){
        int degrees = 0;
        try{
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }catch (IOException e) {
            e.printStackTrace();
        }

        return degrees;
    }

    /**
     * Returns a new filtered bitmap rotated by degrees, or null for a null source; the caller
     * recycles the source.
     */
    public static Bitmap rotate(Bitmap source, int degrees) {
        Bitmap rotated = null;
        if(source != null) {
            Matrix matrix = new Matrix();

            matrix.postRotate((float)degrees);
            rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }

        return rotated;
    }

    /**
     * Returns a bitmap of about desireWidth x desireHeight times scaleFactor with EXIF rotation
     * applied, or null if decoding or allocation fails.
     */
    public static Bitmap decodeScaledBitmap(String filename, int desireWidth,
                                            int desireHeight, float scaleFactor) {
        Bitmap scaledBitmap = null;
        // E.g. 8192x4096 with factor 0.5 gives a 4096x2048 target.
        int newWidth = (int)(scaleFactor * (float)desireWidth);
        int newHeight = (int)(scaleFactor * (float)desireHeight);

        BitmapFactory.Options op = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without pixels, so calculateSampleSize
        // can work from the full size.
        op.inJustDecodeBounds = true;
        Bitmap boundsBitmap = BitmapFactory.decodeFile(filename, op);
        recycle(boundsBitmap);
        op.inSampleSize = calculateSampleSize(op, newWidth, newHeight);
        op.inJustDecodeBounds = false;

        Bitmap decoded;
        try {
            // Out of memory and an undecodable file both give null.
            decoded = BitmapFactory.decodeFile(filename, op);
        } catch (OutOfMemoryError decodeError) {
            return scaledBitmap;
        }
        if (decoded == null) {
            return scaledBitmap;
        }

        // After the real decode, outWidth and outHeight hold the sampled size, so these factors
        // stretch the decoded bitmap exactly onto the target canvas.
        float scaleWidth = (float)newWidth / (float)op.outWidth;
        float scaleHeight = (float)newHeight / (float)op.outHeight;
        float px = (float)newWidth / 2.0F;
        float py = (float)newHeight / 2.0F;
        Matrix matrix = new Matrix();
        // Scaling about the centre pairs with drawing the bitmap centred on (px, py): its edges at
        // px ± w/2 map to px ± newWidth/2, which fills the canvas.
        matrix.setScale(scaleWidth, scaleHeight, px, py);

        try {
            scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError createError) {
            return scaledBitmap;
        }

        Canvas ch = new Canvas(scaledBitmap);
        ch.setMatrix(matrix);
        ch.drawBitmap(decoded, px - (float)(decoded.getWidth() / 2), py - (float)(decoded.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));
        // The source is no longer needed once drawn onto the canvas.
        decoded.recycle();
        // Rotation comes after scaling, so the target size is given in the file's stored
        // orientation.
        int orientation = getRotationDegrees(filename);
        if(orientation > 0) {
            Bitmap rotated = rotate(scaledBitmap, orientation);
            // rotate returns a new bitmap, so the unrotated one is released here.
            recycle(scaledBitmap);
            scaledBitmap = rotated;
        }

        return scaledBitmap;
    }

    public synchronized static File compressImage(String sourcefile, float maxRatio) {
        File result = null;
        // Selects JPEG in compressToStream; it must be set before any compression, since
        // compressToWebp leaves it at 1.
        format = 0;
        File file = new File(sourcefile);
        String targetDir = getCompressDir();

        // The millisecond prefix keeps repeated compressions of the same source from sharing a
        // target name.
        String filename = System.currentTimeMillis() + "_" + file.getName();
        // Whole kilobytes, truncated; e.g. 287,743 bytes gives 280.
        long filebytes = file.length() / 1024;
        Bitmap scaledBitmap = null;
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        Bitmap b = BitmapFactory.decodeFile(sourcefile, op);
        recycle(b);
        int originH = op.outHeight;
        int originW = op.outWidth;
        // Width over height; e.g. 8192x2048 gives 4.
        float ratio = ((float)originW) / originH;

        boolean success = false;
        // Wide images: over budget, the longest side is capped at 4096, so 8192x2048 decodes at
        // 4096x1024.
        if (ratio > maxRatio) {
            if(filebytes < horizontalMaxSize){
                success = FileUtils.a(sourcefile, targetDir, filename);
            } else {
                int max = Math.max(originW, originH);
                if (max > 4096) {
                    scaledBitmap = decodeScaledBitmap(sourcefile, originW, originH, ratio(max, 4096));
                } else {
                    // Reusing op with bounds mode off decodes at full size, since inSampleSize is
                    // still its default.
                    op.inJustDecodeBounds = false;
                    scaledBitmap = BitmapFactory.decodeFile(sourcefile, op);
                }
                success = compressAndSave(scaledBitmap, horizontalMaxSize, targetDir, filename);

            }
        } else if (ratio < 1 / maxRatio) {
            if(filebytes < verticalMaxSize){
                success = FileUtils.a(sourcefile, targetDir, filename);
            } else {
                int min = Math.min(originW, originH);
                if (min > 440) {
                    scaledBitmap = decodeScaledBitmap(sourcefile, originW, originH, ratio(min, 440));
                } else {
                    op.inJustDecodeBounds = false;
                    scaledBitmap = BitmapFactory.decodeFile(sourcefile, op);
                }
                success = compressAndSave(scaledBitmap, verticalMaxSize, targetDir, filename);
            }
        } else {
            if(filebytes < normalMaxSize){
                success = FileUtils.a(sourcefile, targetDir, filename);
            } else {
                int min = Math.min(originW, originH);
                if (min > 640) {
                    scaledBitmap = decodeScaledBitmap(sourcefile, originW, originH, ratio(min, 640));
                } else {
                    op.inJustDecodeBounds = false;
                    scaledBitmap = BitmapFactory.decodeFile(sourcefile, op);
                }
                success = compressAndSave(scaledBitmap, normalMaxSize, targetDir, filename);
            }
        }

        // Null-safe; the file has been written by now, so the bitmap is no longer needed.
        recycle(scaledBitmap);
        if (success) {
            result = new File(targetDir, filename);
        }

        return result;
    }

    /**
     * Goes through RetrofitManager.getContext, so RetrofitManager.init must run first or this
     * throws IllegalStateException.
     */
    private static String getCompressDir(){
        String privateCacheDir = PathUtils.getCacheDirPath(RetrofitManager.getContext());
        File file = new File(privateCacheDir, "compress_image");
        if(!file.exists()){
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Null and already-recycled bitmaps are ignored, so callers can pass whatever a decode
     * returned.
     */
    public final static void recycle(Bitmap bitmap){
        if(bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();;
        }
    }

    /**
     * 将修剪过的bitmap压缩并保存到新的文件中
     */
    private static boolean compressAndSave(Bitmap bitmap, int maxSize, String targetDir, String filename){
        // A null bitmap makes compressToStream return null, so nothing is written and the result
        // is false.
        boolean success = false;
        ByteArrayOutputStream outputStream = null;
        ByteArrayInputStream inputStream = null;
        try {
            outputStream = compressToStream(bitmap, maxSize);
            if (outputStream != null) {
                inputStream = new ByteArrayInputStream(outputStream.toByteArray());
                success = FileUtils.writeFile(inputStream, targetDir, filename);
            }
        } finally {
            MiscUtils.closeQuietly(outputStream);
            MiscUtils.closeQuietly(inputStream);
        }
        return success;
    }

    /**
     * Starts at quality 100 and drops by 10 per pass until the size in whole kilobytes is at most
     * maxSize or quality reaches 0; with maxSize 280, up to 287,743 bytes pass. Returns null for a
     * null bitmap.
     */
    private static ByteArrayOutputStream compressToStream(Bitmap bitmap, int maxSize){
        ByteArrayOutputStream outputStream = null;
        if(bitmap ==  null){
            return null;
        }
        int quality = 100;
        outputStream = new ByteArrayOutputStream();
        // format is the static flag set by the calling entry point: 1 gives WEBP and any other
        // value JPEG.
        if (format == 1) {
            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, outputStream);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        }
        while (outputStream.toByteArray().length / 1024 > maxSize && quality > 0) {
            quality -= 10;
            outputStream.reset();
            if (format == 1) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, outputStream);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            }
        }
        return outputStream;
    }

    public synchronized static File compressToWebp(String sourcefile, float maxRatio) {
        File result = null;
        // Selects WEBP for compressToStream.
        format = 1;
        File file = new File(sourcefile);
        String targetDir = getCompressDir();
        String filename = System.currentTimeMillis() + ".webp";
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        Bitmap b = BitmapFactory.decodeFile(sourcefile, op);
        recycle(b);
        // min and max are the short and long sides, whatever the stored orientation.
        int max = Math.max(op.outHeight, op.outWidth);
        int min = Math.min(op.outWidth, op.outHeight);
        float ratio = (op.outWidth * 1.0f) / (op.outHeight);
        // Short-to-long side ratio in (0, 1]; e.g. 1080x1440 gives 0.75.
        double wenda_webp_ratio = min / (double) max;
        Bitmap scaledBitmap = null;
        long filebytes = file.length() / 1024;

        boolean success = false;

        // Budgets come from settings on each call and stay in the static fields for later
        // compressImage calls.
        normalMaxSize = AppContext.getInstance().getUgcImageSettings().getNormalImageMaxSize();
        verticalMaxSize = AppContext.getInstance().getUgcImageSettings().getVerticalImageMaxSize();
        horizontalMaxSize = AppContext.getInstance().getUgcImageSettings().getHorizonalImageMaxSize();

        int targetWidth = min;
        int targetHeight = max;

        // Odd sides are rounded up to even; e.g. 1081x1921 becomes 1082x1922.
        targetWidth = (min % 2 == 1) ? min + 1 : min;
        targetHeight = (max % 2 == 1) ? max + 1 : max;

        // Near-square band: ratio above 0.5625 and at most 1. Below a long side of 1664, files
        // under 150 KB are passed through and returned at once. Whichever way the size test goes,
        // the target stays at the even-rounded size.
        if (wenda_webp_ratio <= 1 && wenda_webp_ratio > 0.5625) {
            if (max < 1664) {
                if (file.length() / 1024 < 150) {
                    boolean isSuccess = FileUtils.a(sourcefile, targetDir, filename);
                    return isSuccess ? new File(targetDir,filename) : null;
                }
                if (max * min / Math.pow(1664.000, 2) * 150 < 60) {
                    {
                    }
                }  //case1
                else {
                }  //case2
            } else if (max >= 1664 && max < 4990) {
                {
                    // Long side 1664 to 4989: halved, so 3000x4000 targets 1500x2000; the area
                    // test below leaves the target unchanged.
                    targetWidth = min / 2;
                    targetHeight = max / 2;
                    if (targetWidth * targetHeight / Math.pow(2495.000, 2) * 300 < 60) {
                    }  //case3
                    else {
                    }  //case 4
                }
            } else if (max >= 4990 && max < 10240) {
                {
                    // Long side 4990 to 10239: quartered, so 6000x8000 targets 1500x2000.
                    targetWidth = min / 4;
                    targetHeight = max / 4;

                    if (targetWidth * targetHeight / Math.pow(2560.000, 2) * 300 < 100) {
                    } //case5
                    else {
                    } //case6
                }
            } else {

                // Divisor is the long side over 1280, truncated; e.g. 9600x12800 divides by 10 and
                // targets 960x1280.
                int ratio_h_temp = (int) (max / (1024 * 1.25));
                if (ratio_h_temp == 0) {
                    ratio_h_temp = 1;
                }
                targetWidth = min / ratio_h_temp;
                targetHeight = max / ratio_h_temp;

                if (targetWidth * targetHeight / Math.pow(2560.000, 2) * 300 < 100) {
                    {
                    }//case7

                } else {
                }  //case8
            }
        } else if (wenda_webp_ratio <= 0.5625 && wenda_webp_ratio > 0.5) {
            // Ratio in (0.5, 0.5625]: files with a long side under 1280 and under 200 KB are
            // passed through unchanged.
            if (max < 1280 && file.length() / 1024 < 200) { //200k 直接不压缩
                boolean isSuccess = FileUtils.a(sourcefile, targetDir, filename);
                return isSuccess ? new File(targetDir,filename) : null;
            }

            // At least 1; e.g. 1440x2560 divides by 2 and targets 720x1280.
            int ratio_temp = (int) (max / (1024 * 1.25));
            if (ratio_temp == 0) {
                ratio_temp = 1;
            }
            targetWidth = min / ratio_temp;
            targetHeight = max / ratio_temp;

        } else {
            // Ratio 0.5 or less: the long side is divided by 1280 / ratio and rounded up; e.g.
            // 3000x6000 gives ceil(6000 / 2560) = 3 and targets 1000x2000.
            int ratio_temp = (int) Math.ceil((double) max / (1280 / wenda_webp_ratio));
            targetWidth = min / ratio_temp;
            targetHeight = max / ratio_temp;
        }

        // Targets are short x long; for stored landscape images they are swapped so the long side
        // goes to the width.
        if (op.outWidth > op.outHeight) { //长边交换下
            scaledBitmap = decodeScaledBitmap(sourcefile, targetHeight, targetWidth, 1.0f);
        } else {
            scaledBitmap = decodeScaledBitmap(sourcefile, targetWidth, targetHeight, 1.0f);
        }

        // The normal budget applies unless the width/height ratio falls in the wide or tall band
        // below.
        int maxSize = normalMaxSize;

        if (ratio > maxRatio) {  // 大于最大宽高比，
            if (filebytes < horizontalMaxSize) {
                success = FileUtils.a(sourcefile, targetDir, filename);
            }
            maxSize = horizontalMaxSize;
        } else if (ratio < 1 / maxRatio) {
            if (filebytes < verticalMaxSize) {
                success = FileUtils.a(sourcefile, targetDir, filename);
            }
            maxSize = verticalMaxSize;

        } else {
            if (filebytes < normalMaxSize) {
                success = FileUtils.a(sourcefile, targetDir, filename);
            }
        }

        // Success here comes only from a pass-through under budget; otherwise the scaled bitmap is
        // compressed against the chosen budget.
        if(success) {
            result = new File(targetDir, filename);
        } else {
            success = compressAndSave(scaledBitmap, maxSize, targetDir, filename);
            recycle(scaledBitmap);
            if (success) {
                result = new File(targetDir, filename);
            }
        }

        return result;
    }
}
