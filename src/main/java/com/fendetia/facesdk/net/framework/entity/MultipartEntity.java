/*
 * Parts are written straight into one growing buffer as they are added. Each part opens with the
 * boundary line, its headers and a blank line, and ends with CRLF. toByteArray appends the closing
 * boundary to a copy, so the entity can be read more than once and more parts can still be added.
 * The boundary is random per instance and is also what getContentType reports, so the header and
 * the body always agree.
 */
package com.fendetia.facesdk.net.framework.entity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;

/**
 * A multipart/form-data body built part by part: string fields and files.
 */
public class MultipartEntity {
	/**
	 * The hyphens are stripped, so the UUID adds 32 hex characters after the fixed prefix.
	 */
	private final String mBoundary = "----SimpleNet" + UUID.randomUUID().toString().replace("-", "");
	private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();

	public void addStringPart(String name, String value) {
		write("--" + mBoundary + "\r\n");
		write("Content-Disposition: form-data; name=\"" + name + "\"\r\n");
		write("Content-Type: text/plain; charset=UTF-8\r\n\r\n");
		// The value is written as is, with no escaping; a null value throws a NullPointerException
		// inside write.
		write(value);
		write("\r\n");
	}

	/**
	 * Adds one file part per entry, in the map's iteration order.
	 */
	public void addFilePart(Map<String, File> files) {
		for (Map.Entry<String, File> e : files.entrySet()) {
			addFilePart(e.getKey(), e.getValue());
		}
	}

	public void addFilePart(String name, File file) {
		write("--" + mBoundary + "\r\n");
		write("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"\r\n");
		write("Content-Type: application/octet-stream\r\n\r\n");
		// An unreadable file still leaves its part headers, whatever bytes were copied and the
		// closing CRLF in the body; nothing is reported to the caller.
		try {
			InputStream in = new FileInputStream(file);
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) != -1;) {
				mOut.write(b, 0, n);
			}
			in.close();
		} catch (IOException ignored) {
		}
		write("\r\n");
	}

	public String getContentType() {
		return "multipart/form-data; boundary=" + mBoundary;
	}

	/**
	 * Example: after one string part named a with value 1, the bytes are "--B", CRLF, the two
	 * header lines, a blank line, "1", CRLF, and then "--B--" CRLF.
	 */
	public byte[] toByteArray() {
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		byte[] parts = mOut.toByteArray();
		all.write(parts, 0, parts.length);
		byte[] end = ("--" + mBoundary + "--\r\n").getBytes(java.nio.charset.Charset.forName("UTF-8"));
		all.write(end, 0, end.length);
		return all.toByteArray();
	}

	/**
	 * Headers and string values are all encoded as UTF-8, which matches the charset declared on
	 * string parts.
	 */
	private void write(String s) {
		byte[] b = s.getBytes(java.nio.charset.Charset.forName("UTF-8"));
		mOut.write(b, 0, b.length);
	}
}
