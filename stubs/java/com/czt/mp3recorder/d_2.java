// Stand-in for mp3recorder (com.czt.mp3recorder, not served; names as the callers use them). The microphone is a
// device: this recorder takes no input and writes silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz) to the
// file while "recording", reporting the elapsed time every 100 ms on the main thread.
// States from f(): -1 new, 2 recording, 3 paused, 4 stopped.
package com.czt.mp3recorder;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;

public class d_2 {
    /** Recording callbacks. */
    public interface a_2 {
        /** Started. */
        void a();

        void b();

        /** Paused. */
        void c();

        /** Resumed. */
        void d();

        /** Reset for a new recording. */
        void e();

        /** Elapsed milliseconds while recording. */
        void a(double durationMs);

        /** Stopped with the status given to b(int). */
        void a(int status);
    }

    private static final int FRAME_BYTES = 417;
    private static final double FRAME_MS = 1152 * 1000.0 / 44100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = -1;
    private String path;
    private int maxSeconds;
    private e errorListener;
    private a_2 listener;
    private FileOutputStream out;
    private double duration;
    private double written;
    private long resumedAt;
    private double base;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != 2) {
                return;
            }
            advance();
            if (listener != null) {
                listener.a(duration);
            }
            handler.postDelayed(this, 100);
        }
    };

    public void a(String path) {
        this.path = path;
    }

    public void a(int maxSeconds) {
        this.maxSeconds = maxSeconds;
    }

    public void a(e errorListener) {
        this.errorListener = errorListener;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public int f() {
        return state;
    }

    /** Starts a new recording into the file set by a(String). */
    public void b() {
        try {
            out = new FileOutputStream(path);
        } catch (IOException ex) {
            if (errorListener != null) {
                errorListener.a();
            }
            return;
        }
        duration = 0;
        written = 0;
        base = 0;
        state = 2;
        resumedAt = android.os.SystemClock.uptimeMillis();
        if (listener != null) {
            listener.a();
        }
        handler.postDelayed(tick, 100);
    }

    /** Pauses. */
    public void d() {
        if (state == 2) {
            tick.run();
            base = duration;
            state = 3;
            if (listener != null) {
                listener.c();
            }
        }
    }

    /** Resumes. */
    public void e() {
        if (state == 3) {
            state = 2;
            resumedAt = android.os.SystemClock.uptimeMillis();
            if (listener != null) {
                listener.d();
            }
            handler.postDelayed(tick, 100);
        }
    }

    /** Stops, closes the file and reports the status. */
    public void b(int status) {
        // Not tick.run(): its progress report may be what called this, at the time limit.
        if (state == 2) {
            advance();
        }
        close();
        state = 4;
        if (listener != null) {
            listener.a(status);
        }
    }

    /** Drops what was recorded so far and waits for a new start. */
    public void g() {
        close();
        state = 4;
        duration = 0;
        if (listener != null) {
            listener.e();
        }
    }

    private void advance() {
        duration = base + (android.os.SystemClock.uptimeMillis() - resumedAt);
        writeFrames();
    }

    private void writeFrames() {
        if (out == null) {
            return;
        }
        byte[] frame = new byte[FRAME_BYTES];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x04;
        try {
            while (written + FRAME_MS <= duration) {
                out.write(frame);
                written += FRAME_MS;
            }
        } catch (IOException ex) {
            if (errorListener != null) {
                errorListener.a();
            }
        }
    }

    private void close() {
        handler.removeCallbacks(tick);
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
    }
}
