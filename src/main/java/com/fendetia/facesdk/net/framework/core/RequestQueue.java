/*
 * addRequest puts a request on the queue and calls start, which keeps a live dispatcher thread or
 * else creates a new daemon one. That thread takes requests in order, runs perform on each, and
 * perform posts the outcome through a Handler on the main looper. mDispatcher and the idle check
 * are guarded by this object's monitor, so a request added just as the worker times out is still
 * run.
 */
package com.fendetia.facesdk.net.framework.core;

import android.os.Handler;
import android.os.Looper;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs requests one after another on a worker thread over HttpURLConnection and hands each result
 * to its listener on the main thread: the HTTP status and parsed body, or -1 when no response came.
 * The worker thread ends when the queue has been idle for 30 s.
 */
public class RequestQueue {
	/**
	 * An unbounded FIFO queue: requests run strictly in the order they were added and one at a
	 * time, because a single worker drains it.
	 */
	private final BlockingQueue<Request> mQueue = new LinkedBlockingQueue<Request>();
	/**
	 * Bound to the main looper, so listeners always run on the UI thread no matter which thread
	 * called addRequest.
	 */
	private final Handler mDelivery = new Handler(Looper.getMainLooper());
	/**
	 * Holds the current worker or null. It is read and written only under this object's monitor,
	 * including by the worker itself when it quits.
	 */
	private Thread mDispatcher;

	/** Starts the worker; it ends after 30 s without requests and addRequest starts a new one. */
	synchronized void start() {
		// Returning early when a worker is alive means repeated addRequest calls never create a
		// second thread.
		if (mDispatcher != null && mDispatcher.isAlive()) {
			return;
		}
		mDispatcher = new Thread("SimpleNet") {
			@Override
			public void run() {
				while (true) {
					try {
						// A null from this poll means nothing arrived within 30 s.
						Request request = mQueue.poll(30, TimeUnit.SECONDS);
						if (request == null) {
							synchronized (RequestQueue.this) {
								// Checked again under the lock, because addRequest holds the same
								// lock while it adds and calls start. Either the new item is seen
								// here and the loop continues, or the field has already been
								// cleared and start launches a new worker.
								if (mQueue.isEmpty()) {
									mDispatcher = null;
									return;
								}
							}
							continue;
						}
						perform(request);
					} catch (InterruptedException e) {
						// stop interrupts this thread and the interrupted poll ends it here.
						// Requests still queued stay in mQueue until the next addRequest starts a
						// worker.
						return;
					}
				}
			}
		};
		// A daemon thread, so this worker never keeps the VM alive at exit.
		mDispatcher.setDaemon(true);
		mDispatcher.start();
	}

	/**
	 * Clearing the field lets the next addRequest start a fresh worker, which then also drains
	 * whatever was left in the queue.
	 */
	public synchronized void stop() {
		if (mDispatcher != null) {
			mDispatcher.interrupt();
			mDispatcher = null;
		}
	}

	public synchronized void addRequest(Request request) {
		mQueue.add(request);
		start();
	}

	private void perform(final Request request) {
		// The status stays -1 when connecting, writing, reading or parsing throws; errMsg then
		// holds the exception text and content stays null.
		int status = -1;
		Object content = null;
		String errMsg = null;
		HttpURLConnection conn = null;
		try {
			// The URL goes through resolveUrl first, so a configured base replaces its scheme and
			// host.
			conn = (HttpURLConnection) new URL(SimpleNet.resolveUrl(request.getUrl())).openConnection();
			// Connecting and reading each get 15 s; a timeout lands in the catch and delivers -1.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod(request.getHttpMethod().name());
			for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
				conn.setRequestProperty(h.getKey(), h.getValue());
			}
			byte[] body = request.getBody();
			// Output is enabled only for requests that have a body. StringRequest returns null
			// here, so its requests go out with no body and no Content-Type.
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", request.getBodyContentType());
				// Fixed-length streaming sends the known byte count as Content-Length instead of
				// buffering or chunking the body.
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = conn.getResponseCode();
			// For codes 400 and up, getInputStream throws, so the error stream is read instead. It
			// may be null, which leaves an empty body.
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			if (in != null) {
				byte[] b = new byte[4096];
				for (int n; (n = in.read(b)) != -1;) {
					buf.write(b, 0, n);
				}
				in.close();
			}
			// The code is kept only after the body has been read fully. If a read or parseResponse
			// throws, the catch puts the status back to -1.
			status = code;
			content = request.parseResponse(buf.toByteArray());
		} catch (Exception e) {
			status = -1;
			errMsg = e.toString();
		} finally {
			if (conn != null) {
				// Disconnect runs on both success and failure.
				conn.disconnect();
			}
		}
		// Copied into finals so the Runnable can capture them; the listener runs later on the main
		// thread, never on the worker.
		final int fStatus = status;
		final Object fContent = content;
		final String fErr = errMsg;
		mDelivery.post(new Runnable() {
			@Override
			public void run() {
				request.deliverResponse(fStatus, fContent, fErr);
			}
		});
	}
}
