/*
 * Builds a two-field form, the md5 of the reported file and the threat name, and posts it to the
 * server's feedback path through ApiClient. Every outcome is reduced to 0 or -1, so network and
 * runtime errors from the post never reach the caller.
 */
package com.cyroza.engine.cloud.feedback;

import com.cyroza.engine.http.client.ApiClient;
import com.cyroza.engine.manager.EngineManager;
import com.cyroza.engine.security.AVLA;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a false-positive report (file hash and threat name) to the engine server.
 */
public final class FeedbackSubmitter {

    private FeedbackSubmitter() {
    }

    /** 0 when the server took the report, -1 otherwise. */
    public static Integer submit(String filePath, String virusName) {
        Map params = new HashMap();
        // A null path, or one that is not a regular file, sends an empty md5 instead of failing,
        // so the report still goes out with just the name.
        params.put("md5", filePath != null && new File(filePath).isFile()
                ? AVLA.getInstance().getFileMD5(filePath, 32) : "");
        params.put("virus", virusName == null ? "" : virusName);
        try {
            String reply = ApiClient.post(EngineManager.apiUrl("/avl/feedback"), params);
            // Any non-null reply counts as accepted; its content is not read.
            return Integer.valueOf(reply != null ? 0 : -1);
        } catch (IOException e) {
            return Integer.valueOf(-1);
        } catch (RuntimeException e) {
            // Runtime errors from the URL lookup or the post also give -1.
            return Integer.valueOf(-1);
        }
    }
}
