package com.cyroza.engine.http.body;

import com.cyroza.engine.http.form.MultipartPart;
import com.cyroza.engine.http.response.ConnectionInfo;
import com.cyroza.engine.http.response.HttpResponse2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.List;

public final class MultipartHttpIo {

    public static String readBody(HttpResponse2 response) throws IOException {
        ConnectionInfo connectionInfo = response.getConnectionInfo();

        // get encoding
        String charset = "UTF-8";
        // getValue never returns null, so the null check below always passes; an absent header
        // gives "" and keeps UTF-8.
        String contentType = connectionInfo.getContentTypeHeader().getValue();
        if (contentType != null) {
            String[] parts = contentType.split(";");
            for (String part : parts) {
                part = part.trim();
                // Only the first parameter beginning with "charset" is used; a value like
                // "charset=utf-8" yields "utf-8", while "charset" without "=" keeps UTF-8.
                if (part.startsWith("charset")) {
                    String[] keyValue = part.split("=", 2);
                    if (keyValue.length == 2 && keyValue[1] != null) {
                        charset = keyValue[1].trim();
                    }
                    break;
                }
            }
        }

        // When the connection has an error stream the body is never read and null is returned, so
        // callers must handle null.
        return ((connectionInfo.getErrorStream() == null)
                ? readText(connectionInfo.getInputStream(), charset)
                : null);
    }

    private static String readText(InputStream inputStream, String charset) throws IOException {
        try {
            // An unknown charset name throws UnsupportedEncodingException here; the stream is
            // still closed by the finally.
            BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(inputStream, charset));
            StringWriter localStringWriter = new StringWriter();
            char[] buffer = new char[256];

            while (true) {
                int length = localBufferedReader.read(buffer);
                // A zero-length read also ends the loop, not just -1.
                if (length <= 0) {
                    return localStringWriter.toString();
                }
                localStringWriter.write(buffer, 0, length);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Writes one file part with a fixed "******" boundary; the content is not scanned, so data
     * containing that boundary would split the part.
     */
    private static void writeFormPart(DataOutputStream out, String name, String fileName, InputStream inputStream)
            throws IOException {
        out.writeBytes("--******\r\n");
        // Only the text after the last "/" is sent as the filename, e.g. "a/b/c.txt" becomes
        // "c.txt".
        out.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + (fileName.lastIndexOf("/") != -1
                ? fileName.substring(fileName.lastIndexOf("/") + 1)
                : fileName) + "\"\r\n");
        out.writeBytes("Content-Type: multipart/form-data;boundary=******");
        out.writeBytes("\r\n");
        out.writeBytes("\r\n");
        // copyStream closes the input stream once the copy ends, even on failure.
        copyStream(out, inputStream);
        out.writeBytes("\r\n");
    }

    private static void copyStream(OutputStream outputStream, InputStream inputStream) throws IOException {
        byte[] buffer = new byte[4096];
        try {
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return;
                }
                outputStream.write(buffer, 0, read);
            }
        } finally {
            inputStream.close();
        }
    }

    /**
     * Parts with a null value are skipped; File, byte[] and InputStream are sent as file parts,
     * anything else as a UTF-8 text field.
     */
    public static void writeMultipart(OutputStream outputStream, List body) {
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(outputStream);

            for (MultipartPart part : (List<MultipartPart>) body) {
                String key = part.getName();
                Object value = part.getValue();
                if (value != null) {
                    if (value instanceof File) {
                        File file = (File) value;
                        writeFormPart(out, key, file.getName(), new FileInputStream(file));
                    } else if (value instanceof byte[]) {
                        byte[] arr = (byte[]) value;
                        // byte[] and InputStream values have no file name, so both go out under
                        // the fixed name "log.conf".
                        writeFormPart(out, key, "log.conf", new ByteArrayInputStream(arr));
                    } else if (value instanceof InputStream) {
                        writeFormPart(out, key, "log.conf", (InputStream) value);
                    } else {
                        String string = value.toString();
                        out.writeBytes("--******\r\n");
                        out.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"");
                        out.writeBytes("\r\n");
                        out.writeBytes("\r\n");
                        out.write(string.getBytes("UTF-8"));
                        out.writeBytes("\r\n");
                    }
                }
            }
            // Closing boundary; it is written even for an empty list.
            out.writeBytes("--******--\r\n");
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            try {
                // This also closes the caller's output stream; if the constructor never ran, out
                // is null here and this throws NullPointerException.
                out.flush();
                out.close();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
    }

    /**
     * rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
