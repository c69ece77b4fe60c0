/*
 * Uploads one log file as a multipart form request and returns the server's reply body as a
 * string. When a header string is given, openLogStream reads the whole file into memory. If the
 * file starts with a fixed four-byte signature, those bytes are replaced by the header encoded and
 * wrapped with DataCodec; otherwise the bytes pass through unchanged. A response code other than
 * 200 becomes a ReportException, and a reply starting with "static=0" deletes the local file. Any
 * throwable is rethrown unchanged through sneakyThrow.
 */
package com.cyroza.engine.log;

import android.text.TextUtils;

import com.cyroza.engine.base.codec.DataCodec;
import com.cyroza.engine.base.util.StreamUtils;
import com.cyroza.engine.util.FieldEncoder;
import com.cyroza.engine.http.core.HttpClient;
import com.cyroza.engine.http.core.HttpExecutor;
import com.cyroza.engine.http.config.DefaultConnectionConfig;
import com.cyroza.engine.http.config.TimeoutSettings;
import com.cyroza.engine.http.request.UploadRequest;
import com.cyroza.engine.http.response.ConnectionInfo;
import com.cyroza.engine.http.response.HttpResponse2;
import com.cyroza.engine.log.event.ErrorCodes;
import com.cyroza.engine.log.error.ReportException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class LogUploader {

    /**
     * get the log file stream
     *
     * @param logFile the log file
     * @param header  the log header
     * @return the log file stream
     */
    private static InputStream openLogStream(final File logFile,
                                             final String header) {

        // Stays null if anything fails, and upload then adds no file parameter.
        InputStream result = null;
        final byte[] buffer = new byte[5 * 1024];
        final byte[] signature = {0x30, 0x30, 0x30, 0x32};
        ByteArrayOutputStream bos = null;
        FileInputStream fileInput = null;

        try {
            bos = new ByteArrayOutputStream();
            fileInput = new FileInputStream(logFile);

            {
                final byte[] headerBuffer = new byte[4];
                fileInput.read(headerBuffer);
                boolean isSignature = true;
                for (int index = 0; index < 4; ++index) {
                    if (signature[index] != headerBuffer[index]) {
                        isSignature = false;
                        break;
                    }
                }
                // On a match the encoded header takes the place of the four signature bytes;
                // otherwise the four bytes are written back, so no file content is dropped.
                if (isSignature) {
                    bos.write(DataCodec.wrap(DataCodec.encode(new StringBuffer(header).append("\n").toString())));
                } else {
                    bos.write(headerBuffer);
                }
            }

            int read;
            while ((read = fileInput.read(buffer)) != -1) {
                bos.write(buffer, 0, read);
            }
            bos.flush();
            // The copy holds the entire file in memory, so it stays readable after the finally
            // block closes the file stream.
            result = new ByteArrayInputStream(bos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileInput);
            closeQuietly(bos);
        }

        return result;
    }

    /**
     * upload the log file
     *
     * @param uploadUrl the upload url
     * @param file      the file
     * @param header    the file header
     * @return the remote message
     */
    public static String upload(final String uploadUrl,
                                final File file,
                                final String header) throws IOException {

        try {
            // Connect and read timeouts are 5000 ms each.
            final int TIMEOUT = 5 * 1000;
            DefaultConnectionConfig config = new DefaultConnectionConfig();
            TimeoutSettings.setConnectTimeout(config, TIMEOUT);
            TimeoutSettings.setReadTimeout(config, TIMEOUT);
            HttpExecutor client = new HttpClient(config);
            new StringBuilder().append("file:").append(file.getPath());
            UploadRequest uploadRequest = new UploadRequest(uploadUrl);

            Map headers = new HashMap();
            headers.put("Connection", "Keep-Alive");
            headers.put("Charset", "UTF-8");
            headers.put("Content-Type", "multipart/form-data;boundary=******");

            Map params = new HashMap();
            // With an empty header the File itself is passed and sent as stored; otherwise the
            // rewritten in-memory stream is sent.
            if (!TextUtils.isEmpty(header)) {
                InputStream logFileInput = openLogStream(file, header);
                if (logFileInput != null) {
                    params.put("file", logFileInput);
                }
            } else {
                params.put("file", file);
            }
            uploadRequest.setHeaders(headers);
            uploadRequest.setParams(params);

            HttpResponse2 response = client.execute(uploadRequest);
            int responseCode = response.getResponseCode();
            // Any code but 200 fails with the error code from ErrorCodes.of("3", "0300") attached
            // to the exception.
            if (responseCode != 200) {
                String errorCode = ErrorCodes.of("3", "0300");
                ReportException reportException = new ReportException("response code is " + responseCode);
                reportException.setErrorCode(errorCode);
                throw reportException;
            }

            String rt = null;
            if (response != null) {
                ConnectionInfo connectionInfo = response.getConnectionInfo();
                // The body is gunzipped when Content-Encoding is gzip, then decoded in the charset
                // taken from Content-Type.
                InputStream in = connectionInfo.getInputStream();
                // unzip
                if ("gzip".equalsIgnoreCase(connectionInfo.getContentEncodingHeader().getValue())) {
                    in = new GZIPInputStream(in);
                }
                // read
                String dataString = StreamUtils.readString(in, FieldEncoder.resolveCharset(connectionInfo.getContentTypeHeader().getValue()));
                rt = dataString;
            }

            new StringBuilder().append("file:").append(file.getPath());
            // Only a reply beginning with "static=0" removes the uploaded file from disk; any
            // other reply leaves it in place.
            if (rt != null && rt.startsWith("static=0") && file.exists()) {
                file.delete();
            }

            return rt;
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike reach the caller as the original object, not
            // wrapped, even though only IOException is declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * close stream
     *
     * @param closeable the stream
     */
    private static void closeQuietly(final Closeable closeable) {
        // Null is skipped so the finally block works when opening failed; a failed close is
        // printed, not thrown.
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * rethrow any throwable, checked ones included, without declaring it
     *
     * @param thrown the throwable
     * @return never returns
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
        // throwable is thrown; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
