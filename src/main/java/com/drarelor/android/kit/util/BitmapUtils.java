/*
 * Helpers that load, convert, resize and save bitmaps on Android. compressImage is the main
 * pipeline. It reads the image bounds to pick a sample size, decodes at that size, and rotates the
 * result by its EXIF orientation through rotateByExif. It then passes the bitmap to
 * saveCompressedImage, which lowers JPEG quality until the bytes fit a limit and writes them over
 * the source or into a cache folder. loadSampledBitmap does a similar two-pass decode from a
 * content URI and then calls compressBitmapToSize. The other methods copy files, convert between
 * files, bitmaps and Base64 text, or fetch an image from a URL. All members are static and none
 * keep state.
 */
package com.drarelor.android.kit.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {

    /**
     * 获取图片的宽和高
     *
     * @param filePath
     * @return [0]是宽，[1]是高
     */
    public static int[] getImageSize(Uri filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath.toString().substring(filePath.toString().indexOf("///") + 2), options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        return new int[]{imageWidth, imageHeight};
    }

    public static int copyFile(File sourceFile, String destinationDir, String destinationFileName) {
        // Returns 1 both on success and when the source is empty, in which case nothing is copied;
        // it returns 0 only when an exception is thrown during the copy.
        int resultCode = 1;
        if (sourceFile.length() > 0) {
            try {
                File bestImage = new File(destinationDir, destinationFileName);
                FileOutputStream fos = new FileOutputStream(bestImage);

                FileInputStream fis = new FileInputStream(sourceFile);

                byte[] buf = new byte[1024];
                int len;
                while ((len = fis.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                fos.close();
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
                resultCode = 0;
            }
        }
        return resultCode;
    }

    /**
     * 把Bitmap转为Base64
     *
     * @param bmp
     * @return
     */
    public static String encodeToBase64(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored. The DEFAULT Base64 flag wraps
        // the output text across lines.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] appicon = baos.toByteArray();// 转为byte数组
        return Base64.encodeToString(appicon, Base64.DEFAULT);

    }

    /**
     * 把文件转换为Bitmap
     *
     * @param file
     * @return
     */
    public static Bitmap loadBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * 把文件转换为Base64
     *
     * @param file
     * @return
     */
    public static String fileToBase64(File file) {
        // Always re-encodes as PNG, so a JPEG file comes back as Base64 PNG data, not as its
        // original bytes.
        return encodeToBase64(loadBitmap(file));
    }

    public static Bitmap decodeBase64Bitmap(String base64String) {
        Bitmap bitmap = null;
        try {
            // Malformed Base64 is caught and printed, so invalid text yields null rather than an
            // exception.
            byte[] arrBitmap = Base64.decode(base64String, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(arrBitmap, 0,
                    arrBitmap.length);
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 下载bitmap
     *
     * @throws Exception
     */
    public static Bitmap downloadBitmap(String url) throws Exception {
        URL connectUrl = new URL(url);
        // The cast requires an http or https URL. The response body is decoded directly, and any
        // exception reaches the caller.
        HttpURLConnection conn = (HttpURLConnection) connectUrl.openConnection();
        conn.setDoInput(true);
        conn.connect();
        InputStream is = conn.getInputStream();
        Bitmap myBitmap = BitmapFactory.decodeStream(is);
        is.close();
        return myBitmap;
    }


    // 按比例缩放图片，按Exif方向旋转后压缩保存，返回保存路径
    public static String compressImage(final String srcPath, int LEAST_IMAGE_LENGTH, boolean compressInplace) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //只读取图片尺寸
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and bitmap stays
        // null.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float ww = 640f;//宽度上限
        float hh = 960f;//高度上限
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Images within the limit keep be = 1.
        if (w >= h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            // This takes the ceiling of width over 640. A landscape image 1500 pixels wide gives
            // 1500/640 = 2.34, so be becomes 3.
            be = (int) (newOpts.outWidth / ww);
            if (newOpts.outWidth / ww > be) {
                be += 1;
            }
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            // The same ceiling on height over 960: 2000 pixels tall gives 2.08, so be becomes 3.
            be = (int) (newOpts.outHeight / hh);
            if (newOpts.outHeight / hh > be) {
                be += 1;
            }
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;//设置缩放比例

        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        // Rotation is done on the sampled bitmap, before quality compression, so the pixels are
        // already upright when they are saved.
        bitmap = rotateByExif(srcPath, bitmap);
        return saveCompressedImage(srcPath, bitmap, LEAST_IMAGE_LENGTH, compressInplace);
    }

    /**
     * 根据 拍照/选取图片的时候保存/返回的 图片旋转图片
     *
     * @param srcPath Image完整磁盘路径
     * @param bitmap  实例化好的Bitmap对象
     * @return 实例化好的<code>bitmap</code>旋转角度
     */
    public static Bitmap rotateByExif(String srcPath, Bitmap bitmap) {
        try {
            // Only the 90, 180 and 270 orientation values rotate. Any other value, or an
            // IOException while reading EXIF, returns the input bitmap unchanged.
            ExifInterface ei = new ExifInterface(srcPath);
            if (null != ei) {
                int iRotate = 0;
                int orientation = ei.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                // 右边旋转
                if (ExifInterface.ORIENTATION_ROTATE_90 == orientation) {
                    iRotate = 90;
                }
                // 左边旋转
                else if (ExifInterface.ORIENTATION_ROTATE_270 == orientation) {
                    iRotate = 270;
                }
                // 顶部在下边，需要旋转180度
                else if (ExifInterface.ORIENTATION_ROTATE_180 == orientation) {
                    iRotate = 180;
                }

                if (0 != iRotate) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(iRotate);
                    // Rotating by 90 or 270 swaps width and height, and filtering smooths the
                    // resampled pixels. The input is recycled next, so callers must use only the
                    // returned bitmap.
                    Bitmap btRotate = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // 释放原对象
                    recycleBitmap(bitmap);
                    bitmap = btRotate;
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 释放Bitmap对象
     *
     * @param bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        // Null and already-recycled bitmaps are ignored, so calling this twice on the same bitmap
        // does nothing the second time.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
    }

    /**
     * 描述：图片质量压缩到LEAST_IMAGE_LENGTH KB以下并保存
     *
     * @return
     */
    private static String saveCompressedImage(String srcPath, Bitmap bitmap, int LEAST_IMAGE_LENGTH, boolean compressInplace) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Quality starts at 100 and drops by 5 per pass while the size in whole KB is at least the
        // limit. With a limit of 200, an output of 205,000 bytes counts as 200 KB and goes round
        // again.
        while (baos.toByteArray().length / 1024 >= LEAST_IMAGE_LENGTH) { // 循环判断如果压缩后图片是否达到上限，达到则继续压缩

            baos.reset();// 重置baos即清空baos
            options -= 5;// 每次都减少5
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        File orginalFile = new File(srcPath);
        File compressedFile = orginalFile;
        // In place, the JPEG bytes overwrite the source path. Otherwise they go into the
        // photoCroper cache folder under the original name plus ".jpg", so "a.png" becomes
        // "a.png.jpg".
        if (!compressInplace) {
            File compressedFilesDir = FileUtils.getCacheDirectory("photoCroper");
            compressedFile = new File(compressedFilesDir.getAbsolutePath(), orginalFile.getName() + ".jpg");
        }

        // Write errors are only printed, and the target path is returned either way.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(compressedFile);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return compressedFile.getAbsolutePath();
    }

    /**
     * Save Bitmap to a jpeg file
     *
     * @param outPath Image full path for saving
     * @return saved file
     * @throws java.io.IOException
     */
    public static File saveBitmapAsJpeg(Bitmap bitmap, String outPath) throws IOException {
        File file = new File(outPath);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream
                (file));
        // Quality is fixed at 80; stream errors reach the caller as IOException.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return file;
    }


    public static Bitmap downloadBitmapStream(String url) {
        // Returns null when any IOException occurs. Only the network stream needs closing, because
        // the other streams wrap in-memory buffers.
        Bitmap bm = null;
        InputStream inputStream = null;
        try {
            URL aURL = new URL(url);
            inputStream = aURL.openStream();
            BufferedInputStream bis = new BufferedInputStream(inputStream, 1024);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BufferedOutputStream bos = new BufferedOutputStream(baos, 1024);
            copyStream(bis, bos);
            // The flush moves the tail still held in the 1 KB buffer into baos; without it, up to
            // 1 KB of the image would be missing from imageData.
            bos.flush();
            byte[] imageData = baos.toByteArray();
            bm = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bm;
    }

    /**
     * Copies in 1 KB chunks until read returns -1; it neither flushes nor closes either stream.
     */
    private static void copyStream(InputStream is, OutputStream os) throws IOException {
        final int buffer_size = 1024;
        byte[] bytes = new byte[buffer_size];
        while (true) {
            int count = is.read(bytes, 0, buffer_size);
            if (count == -1)
                return;
            os.write(bytes, 0, count);
        }
    }


    /**
     * 以1/2采样读取图片并压缩到maxKBytes以下，无法读取尺寸时返回null
     */
    public static Bitmap loadSampledBitmap(Activity context, Uri uri, int maxKBytes) throws FileNotFoundException, IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        bmOptions.inDither = true;
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional


        BitmapFactory.decodeStream(in, null, bmOptions);
        // The first stream has been read for the bounds, so a fresh stream is opened for the pixel
        // decode.
        in.close();

        int photoWidth = bmOptions.outWidth;
        int photoHeight = bmOptions.outHeight;

        Bitmap bmp = null;
        if (photoWidth != -1 && photoHeight != -1) {
            BitmapFactory.Options finalOptions = new BitmapFactory.Options();

            // Each dimension is always halved, whatever the measured size, so 4000x3000 decodes as
            // 2000x1500. The measured size only serves as a check that the image is readable.
            finalOptions.inSampleSize = 2;


            finalOptions.inDither = true; //optional
            finalOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional

            in = context.getContentResolver().openInputStream(uri);
            bmp = BitmapFactory.decodeStream(in, null, finalOptions);
            in.close();

            bmp = compressBitmapToSize(bmp, maxKBytes);
        }

        return bmp;
    }

    public static Bitmap compressBitmapToSize(Bitmap unscaledBitmap, int maxKBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The result is a new bitmap decoded from the JPEG bytes, so it carries JPEG loss; the
        // input bitmap is not recycled.
        unscaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

        int compressQuality = 100;
        // The first pass repeats quality 100, and each later pass lowers it by 10; the loop stops
        // once it falls below 0.
        while (out.toByteArray().length / 1024 > maxKBytes && compressQuality >= 0) {
            out.reset();
            unscaledBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, out);
            compressQuality -= 10;
        }
        // If no quality from 100 down to 0 fits, the quality 0 output is used. With a 100 KB limit
        // and a 300 KB first result, the qualities 90, 80 and so on are tried until one is at most
        // 100 KB.
        byte[] compressedData = out.toByteArray();
        Bitmap newBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(compressedData), null, null);

        return newBitmap;
    }
}
