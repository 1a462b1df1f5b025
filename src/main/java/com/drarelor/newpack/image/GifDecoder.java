/*
 * Decodes an animated GIF into a list of full-canvas bitmaps with per-frame delays. read() loads
 * the whole stream into one byte array and walks its blocks with the shared offset field.
 * Extension blocks are sized by their sub-block chains and skipped, except the Graphic Control
 * Extension, whose disposal and delay are kept in fields. Each image descriptor is repackaged with
 * the screen descriptor and the latest control block, if any, into a one-image GIF, decoded by
 * BitmapFactory, and drawn over previousFrame. getFrame, getFrameCount and getDelay return results
 * gathered by the last read call.
 */
package com.drarelor.newpack.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GifDecoder {

    /**
     * Values returned by read; the format error is only returned, never stored in status.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;

    /**
     * Block-type bytes compared against data[offset] and data[offset + 1]; the labels above 0x7f
     * are cast so they match the signed bytes in the array.
     */
    private static final byte TRAILER_BYTE = 0x3b;                // 59   ;
    private static final byte IMAGE_SEPARATOR_BYTE = 0x2c;        // 44   ,
    private static final byte EXTENSION_INTRODUCER_BYTE = 0x21;   // 33   !
    private static final byte GCE_LABEL = (byte) 0xf9;            // -7
    private static final byte APP_LABEL = (byte) 0xff;            // -1
    private static final byte COMMENT_LABEL = (byte) 0xfe;        // -2
    private static final byte PLAIN_TEXT_LABEL = 0x01;            // 1

    /**
     * In milliseconds, matching the GCE delay in hundredths multiplied by 10; getDelay replaces
     * anything below MIN_FRAME_DELAY with DEFAULT_FRAME_DELAY.
     */
    private static final int MIN_FRAME_DELAY = 2 * 10;            // in ms
    private static final int DEFAULT_FRAME_DELAY = 10 * 10;       // in ms

    private static final String TAG = GifDecoder.class.getSimpleName();

    protected int width;                // 画布宽度
    protected int height;               // 画布高度
    protected int status;               // 状态
    /**
     * disposal and delay hold the values of the most recent control extension until endFrame
     * clears them; lastDisposal is the disposal of the frame decoded before, used to choose the
     * backdrop for the next frame.
     */
    protected int disposal = 0;
    protected int lastDisposal = 0;
    protected int delay = 0;
    protected int frameCount;                        // 帧数
    protected ArrayList<Frame> frames;               // 帧
    /**
     * previousFrame is the backdrop the next frame is composited onto; endFrame sets it to the
     * frame just decoded.
     */
    protected Bitmap currentFrame;                   // 当前帧
    protected Bitmap previousFrame;                  // 上一帧

    private final GifDecoder self = this;
    private ScreenDescriptor screenDescriptor;       // 屏幕描述
    /**
     * Kept across frames, so an image without its own control extension reuses the last one read.
     */
    private GraphicControlBlock gce;                 // 控制块
    private ImageDescriptor imageDescriptor;         // 图片描述
    /**
     * Index of the next unread byte in the array from readAll; each block class reports its length
     * and read advances by it.
     */
    private int offset = 0;                          // 偏移量



    public GifDecoder() {}

    /**
     * Header and Logical Screen Descriptor plus the optional global color table, copied verbatim
     * so decodeFrame can put them at the front of every rebuilt single-frame GIF.
     */
    private class ScreenDescriptor {
        public byte[] data;
        public int headerSize;

        public ScreenDescriptor(byte[] data, int offset) {
            // Byte 10 is the packed field: bit 7 says a global table follows, and the low 3 bits n
            // give 2^(n+1) entries of 3 bytes. For 0xF7 that is 256 entries, 768 bytes, so
            // headerSize becomes 781.
            int packed = (data[offset + 10] & 0x80) != 0 ? 1 : 0;
            int globalColorTableSize = data[offset + 10] & 0x07;
            headerSize = 13;
            if (packed != 0) {
                headerSize += (int)(3 * Math.pow(2, globalColorTableSize + 1));
            }
            this.data = new byte[headerSize];
            System.arraycopy(data, offset, this.data, 0, headerSize);
        }
        public String getSignature() {
            return new String(this.data, 0, 3);
        }
        public String getVersion() {
            return new String(this.data, 3, 3);
        }
        public int getWidth() {
            // Little-endian 16-bit value: bytes 0x40, 0x01 give 0x40 + (0x01 << 8) = 320.
            return ((((this.data[6] & 0xff) << 0) + ((this.data[6 + 1] & 0xff) << 8)));
        }
        public int getHeight() {
            return ((((this.data[8] & 0xff) << 0) + ((this.data[8 + 1] & 0xff) << 8)));
        }
        public int hasGlobalColorTable() {
            return (this.data[10] & 0x80) >> 7;
        }
        public int getColorResolution() {
            return (this.data[10] & 0x70) >> 4;
        }
        public int isSorted() {
            return (this.data[10] & 0x08) >> 3;
        }
        public int getGlobalColorTableSize() {
            return (this.data[10] & 0x07);
        }
        public int getBackgroundColorIndex() {
            return this.data[11] & 0xff;
        }
        public int getPixelAspectRatio() {
            return this.data[12];
        }
        /**
         * Packs each 3-byte RGB entry, starting right after the 13-byte header, into one int as
         * 0xRRGGBB with no alpha.
         */
        public int[] getGlobalColorTable() {
            int[] table;
            if (this.hasGlobalColorTable() == 0) {
                table = new int[0];
            } else {
                table = new int[(int)(Math.pow(2, this.getGlobalColorTableSize() + 1))];
                for (int i = 0; i < table.length; i += 1) {
                    table[i] = ((this.data[i * 3 + 13    ] & 0xff) << 16) +
                               ((this.data[i * 3 + 13 + 1] & 0xff) << 8)  +
                                (this.data[i * 3 + 13 + 2] & 0xff);
                }
            }
            return table;
        }
    }

    /**
     * The fixed 8-byte control extension: introducer, label, block size, packed field, 2-byte
     * delay, transparent index and terminator.
     */
    private class GraphicControlBlock {
        public byte[] data;
        public int size = 8;
        public GraphicControlBlock(byte[] data, int offset) {
            this.data = new byte[this.size];
            System.arraycopy(data, offset, this.data, 0, this.size);
        }
        public int getIntroducer() {
            return (this.data[0] & 0xff);
        }
        public int getLabel() {
            return (this.data[1] & 0xff);
        }
        public int getBlockSize() {
            return (this.data[2] & 0xff);
        }
        public int getReserved() {
            return (this.data[3] & 0xe0) >> 5;
        }
        /**
         * Bits 2 to 4 of the packed byte; read maps 0 to 1 and treats 3 specially when picking the
         * backdrop.
         */
        public int getDisposal() {
            return (this.data[3] & 0x1c) >> 2;
        }
        public int getUserInputFlag() {
            return (this.data[3] & 0x02) >> 1;
        }
        public int getTransparencyFlag() {
            return (this.data[3] & 0x01);
        }
        /**
         * Little-endian count in hundredths of a second; read multiplies it by 10 to get
         * milliseconds.
         */
        public int getDelay() {
            return (((this.data[4] & 0xff)) + ((this.data[5] & 0xff) << 8));
        }
        public int getTransparentIndex() {
            return this.data[6];
        }
        /**
         * Rewrites the packed byte with bit 0 set, which getTransparencyFlag reads as the
         * transparency flag; packed never exceeds 7 here, so the two-digit hex round trip gives
         * back the same value.
         */
        public void updatePacked() {
            int packed = this.getReserved() |
                         this.getDisposal() |
                         this.getUserInputFlag() |
                         1;
            this.data[3] = (byte)Integer.parseInt(ImageUtils2.toPaddedHex(packed, 2), 16);
        }
    }

    /**
     * Image Descriptor together with its optional local color table, LZW minimum code size and
     * every image-data sub-block up to the zero terminator, so data is a complete image section
     * ready to be copied into the rebuilt GIF.
     */
    private class ImageDescriptor {
        public byte[] data;
        public int headerSize;
        public ImageDescriptor(byte[] data, int offset) {
            int packed = (data[offset + 9] & 0x80) != 0 ? 1 : 0;
            int localColorTableSize = data[offset + 9] & 0x07;
            // Worked size: packed 0x81 adds 4 entries, 12 bytes, giving 22; the LZW byte makes 23;
            // a 5-byte sub-block then the terminator gives 23 + 1 + 5 + 1 = 30.
            headerSize = 10;
            if (packed != 0) {
                headerSize += (int)(3 * Math.pow(2, localColorTableSize + 1));
            }
            headerSize += 1;
            // Each sub-block starts with its length byte; a length of 0 is the block terminator,
            // which the final += 1 includes.
            int blockSize = data[headerSize + offset] & 0xff;
            headerSize += 1;
            while (blockSize != 0) {
                headerSize += blockSize;
                blockSize = data[headerSize + offset] & 0xff;
                headerSize += 1;
            }
            this.data = new byte[headerSize];
            System.arraycopy(data, offset, this.data, 0, this.headerSize);
        }
        public int getSeparator() {
            return (this.data[0] & 0xff);
        }
        public int getLeft() {
            return (((this.data[1] & 0xff)) + ((this.data[2] & 0xff) << 8));
        }
        public int getTop() {
            return (((this.data[3] & 0xff)) + ((this.data[4] & 0xff) << 8));
        }
        public int getWidth() {
            return (((this.data[5] & 0xff)) + ((this.data[6] & 0xff) << 8));
        }
        public int getHeight() {
            return (((this.data[7] & 0xff)) + ((this.data[8] & 0xff) << 8));
        }
        public int hasLocalColorTable() {
            return (this.data[9] & 0x80) >> 7;
        }
        public int isInterlaced() {
            return (this.data[9] & 0x40) >> 6;
        }
        public int isSorted() {
            return (this.data[9] & 0x20) >> 5;
        }
        public int getReserved() {
            return (this.data[9] & 0x18) >> 2;
        }
        public int getLocalColorTableSize() {
            return (this.data[9] & 0x03);
        }
        public int[] getLocalColorTable() {
            int[] table;
            if (this.hasLocalColorTable() == 0) {
                table = new int[0];
            } else {
                table = new int[(int)(Math.pow(2, this.getLocalColorTableSize() + 1))];
                for (int i = 0; i < table.length; i += 1) {
                    table[i] = (((this.data[i * 3 + 9    + 1] & 0xff)) << 16) +
                               (((this.data[i * 3 + 9    + 2] & 0xff)) << 8) +
                                ((this.data[i * 3 + 9    + 3] & 0xff));
                }

            }
            return table;
        }
        public int getLzwMinCodeSize() {
            int lzwMinCodeSize;
            if (this.hasLocalColorTable() == 0) {
                lzwMinCodeSize = (this.data[10] & 0xff);
            } else {
                int localColorTableSize = (int)Math.pow(2, this.getLocalColorTableSize() + 1);
                lzwMinCodeSize = (this.data[localColorTableSize * 3 + 10] & 0xff);
            }
            return lzwMinCodeSize;
        }
    }

    /**
     * The comment, application and plain-text blocks share one sizing rule: start after their
     * fixed part, then add each length-prefixed sub-block and the terminating zero. read only uses
     * their size to skip them.
     */
    private class CommentBlock {
        public byte[] data;
        public int size = 2;                                     // Introducer + Label
        public CommentBlock(byte[] data, int offset) {
            int blockSize = (data[this.size + offset] & 0xff);   // Block Size
            this.size += 1;
            while (blockSize != 0) {
                this.size += blockSize;
                blockSize = (data[this.size + offset] & 0xff);   // Block Size
                this.size += 1;
            }
            this.data = new byte[this.size];                     // Whole block including Block Terminator
            System.arraycopy(data, offset, this.data, 0, this.size);
        }
    }

    private class ApplicationBlock {
        public byte[] data;
        /**
         * 2 bytes introducer and label, 1 byte block size, 8 bytes identifier and 3 bytes
         * authentication code; the first sub-block length follows.
         */
        public int size = 14;                                    // Introducer + Label + Application Data
        public ApplicationBlock(byte[] data, int offset) {
            int blockSize = (data[this.size + offset] & 0xff);   // Block Size
            this.size += 1;
            while (blockSize != 0) {
                this.size += blockSize;
                blockSize = (data[this.size + offset] & 0xff);   // Block Size
                this.size += 1;
            }
            this.data = new byte[this.size];                     // Whole block including Block Terminator
            System.arraycopy(data, offset, this.data, 0, this.size);
        }
        public int getIntroducer() {
            return (this.data[0] & 0xff);
        }
        public int getLabel() {
            return (this.data[1] & 0xff);
        }
        public int getBlockSize() {
            return (this.data[2] & 0xff);
        }
        public String getAppId() {
            return new String(this.data, 3, 8);
        }
        public String getAuthCode() {
            return new String(this.data, 11, 3);
        }
    }

    private class PlainTextBlock {
        public byte[] data;
        /**
         * 2 + 1 + 12 bytes of text grid data; the first sub-block length sits right after.
         */
        public int size = 15;                                    // Introducer + Label + Block Size + Text Grid Data
        public PlainTextBlock(byte[] data, int offset) {
            int blockSize = (data[this.size + offset] & 0xff);   // Block Size
            this.size += 1;
            while (blockSize != 0) {
                this.size += blockSize;
                blockSize = (data[this.size + offset] & 0xff);   // Block Size
                this.size += 1;
            }
            this.data = new byte[this.size];                     // Whole block including Block Terminator
            System.arraycopy(data, offset, this.data, 0, this.size);
        }
    }

    /**
     * A decoded full-canvas bitmap paired with the delay in milliseconds taken from its control
     * extension.
     */
    private static class Frame {
        public Bitmap image;
        public int delay;
        public Frame(Bitmap image, int delay) {
            this.image = image;
            this.delay = delay;
        }
    }

    /**
     * Returns -1 for an index out of range, else the stored delay, raised to 100 ms when under 20
     * ms: a GCE delay of 1 becomes 10 ms and so 100. It also overwrites the delay field that read
     * uses for the frame being built.
     */
    public int getDelay(int n) {
        delay = -1;
        if ((n >= 0) && (n < frameCount)) {
            delay = frames.get(n).delay;
            if (delay < MIN_FRAME_DELAY) {
                delay = DEFAULT_FRAME_DELAY;
            }
        }
        return delay;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public Bitmap getFirstFrame() {
        return getFrame(0);
    }

    /**
     * Wraps the index: with 5 frames, n = 7 gives frame 2. A negative n stays negative after %, so
     * frames.get throws. Returns null when no frame has been decoded.
     */
    public Bitmap getFrame(int n) {
        Bitmap frame = null;
        if (frameCount > 0) {
            n = n % frameCount;
            frame = frames.get(n).image;
        }
        return frame;
    }

    /**
     * Must reset first: gce and previousFrame are not cleared by reset, so they carry over from
     * the previous call. Returns STATUS_FORMAT_ERROR if the signature is not
     * "GIF", STATUS_OPEN_ERROR for a null stream; an unknown block or truncated data raises
     * IOException.
     */
    public int read(InputStream is) throws IOException {
        // Starts parsing at offset 0 with an empty frame list; disposal, lastDisposal and delay
        // are not cleared either.
        reset();
        if (is != null) {
            // The whole stream is buffered so block sizes can be computed by looking ahead;
            // readAll also closes the stream.
            byte[] data = ImageUtils2.readAll(is);
            try {
                // 1. ScreenDescriptor
                screenDescriptor = new ScreenDescriptor(data, offset);
                offset += screenDescriptor.headerSize;
                // Width and height are taken before the signature check and size every composited
                // frame.
                width = screenDescriptor.getWidth();
                height = screenDescriptor.getHeight();
                if (!screenDescriptor.getSignature().equals("GIF")) {
                    return STATUS_FORMAT_ERROR;
                }
                // 2. ImageDescriptor | Graphic Control Extension | Application Extension...
                while (data[offset] != self.TRAILER_BYTE) {            // TRAILER_BYTE = 0x3b; // 59   ;
                    if (data[offset] == self.IMAGE_SEPARATOR_BYTE) {   // IMAGE_SEPARATOR_BYTE = 0x2c; // 44   ,
                        imageDescriptor = new ImageDescriptor(data, offset);
                        offset += imageDescriptor.headerSize;
                        // frameCount already counts the frame being decoded, so it is one ahead of
                        // frames.size() until the add below.
                        frameCount += 1;
                        // For disposal 3 the backdrop is the frame before the last one: decoding
                        // the fourth frame, frameCount is 4, n is 2 and getFrame(1) returns the
                        // second frame. For the second frame n is 0 and no backdrop is used. Other
                        // disposal values keep previousFrame as endFrame left it.
                        if (lastDisposal > 0) {
                            if (lastDisposal == 3) {
                                int n = frameCount - 2;
                                if (n > 0) {
                                    previousFrame = getFrame(n - 1);
                                } else {
                                    previousFrame = null;
                                }
                            }
                        }
                        currentFrame = decodeFrame();
                        frames.add(new Frame(currentFrame, delay));
                        // Runs after the frame is stored so the next image sees this frame's
                        // disposal as lastDisposal and this frame as its backdrop.
                        endFrame();
                    } else if (data[offset] == self.EXTENSION_INTRODUCER_BYTE) { // EXTENSION_INTRODUCER_BYTE = 0x21; // 33   !
                        if (data[offset + 1] == GCE_LABEL) {              // GCE_LABEL = 0xf9; // -7
                            gce = new GraphicControlBlock(data, offset);
                            offset += gce.size;
                            // A disposal of 0 becomes 1 so that lastDisposal is non-zero for every
                            // frame that had a control extension.
                            disposal = gce.getDisposal();
                            if (disposal == 0) {
                                disposal = 1;
                            }
                            // The 2-byte delay is in hundredths of a second; times 10 gives
                            // milliseconds.
                            delay = gce.getDelay() * 10;
                        } else if (data[offset + 1] == APP_LABEL) {       // APP_LABEL = 0xff; // -1
                            ApplicationBlock ab = new ApplicationBlock(data, offset);
                            offset += ab.size;
                        } else if (data[offset + 1] == COMMENT_LABEL) {   // COMMENT_LABEL = 0xfe; // -2
                            CommentBlock cb = new CommentBlock(data, offset);
                            offset += cb.size;
                        } else if (data[offset + 1] == PLAIN_TEXT_LABEL) {// PLAIN_TEXT_LABEL = 0x01
                            PlainTextBlock ptb = new PlainTextBlock(data, offset);
                            offset += ptb.size;
                        } else {
                            // Only the four extension labels above are understood; any other label
                            // ends parsing with an IOException.
                            throw new IOException();                      // Unknown
                        }
                    } else {
                        throw new IOException();
                    }
                } // reach data[offset] == self.TRAILER_BYTE
            } catch (IndexOutOfBoundsException e) {
                // Truncated or malformed data: a block reaches past the end of the input
                throw new IOException(e);
            }
        } else {
            status = STATUS_OPEN_ERROR;
        }
        return status;
    }

    /**
     * Clears only the per-read status, position, counter and frame list; every other field carries
     * over into the next read.
     */
    protected void reset() {
        status = STATUS_OK;
        offset = 0;
        frameCount = 0;
        frames = new ArrayList<Frame>();
    }

    /**
     * Moves this frame's disposal into lastDisposal and makes the frame the backdrop for the next
     * one, then clears disposal and delay so a later image without a control extension gets 0 for
     * both.
     */
    protected void endFrame() {
        lastDisposal = disposal;
        previousFrame = currentFrame;
        disposal = 0;
        delay = 0;
    }

    /**
     * Builds a standalone GIF in memory from the screen descriptor, the current control extension
     * if any, the current image section and a trailer, decodes it, and composites the result onto
     * previousFrame.
     */
    @SuppressLint("NewApi")
    private Bitmap decodeFrame() {
        Bitmap result;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(screenDescriptor.data);           // Header + Logical Screen Descriptor
            if (gce != null) {
                // A frame whose size differs from the canvas and has no transparency gets its
                // transparency flag set before writing; this changes the shared gce bytes, so
                // later frames reusing it see the change too.
                if ((width != imageDescriptor.getWidth() ||
                     height != imageDescriptor.getHeight()) &&
                     gce.getTransparencyFlag() == 0) {
                    gce.updatePacked();
                }
                baos.write(gce.data);                    // Graphic Control Extension
            }
            baos.write(imageDescriptor.data);            // Image Descriptor + Local Color Table + Image Data
            baos.write(TRAILER_BYTE);                    // TRAILER_BYTE = 0x3b; // 59   ;

            baos.flush();
            // Decode the stream
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inMutable = true;
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(new ByteArrayInputStream(baos.toByteArray())));
            // apply the frame
            if (bitmap != null) {
                // With a backdrop, a new canvas-sized bitmap gets previousFrame drawn first and
                // the decoded image on top at the origin; without one the decoded bitmap is used
                // as is.
                if (previousFrame != null) {
                    result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(result);
                    canvas.drawBitmap(previousFrame, 0, 0, null);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                } else {
                    result = bitmap;
                }
            } else {
                // If BitmapFactory cannot decode the data, the previous frame is repeated, or null
                // when there is none.
                if (previousFrame != null) {
                    result = previousFrame;
                } else {
                    result = null;
                }
            }
        } catch (IOException e) {
            // A write failure yields a null frame, which read still stores in the list.
            result = null;
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
