package com.cyroza.engine.cloud.feedback;

import android.os.Build;

import com.cyroza.engine.http.client.ApiClient;
import com.cyroza.engine.security.AVLA;
import com.cyroza.engine.ui.UiHelper;
import com.cyroza.engine.util.DeviceInfo;
import com.cyroza.engine.util.Md5Util;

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
        String api = "/avl/feedback";
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String uid = DeviceInfo.getAndroidId(UiHelper.getContext());
        Map params = new HashMap();
        params.put("md5", filePath != null && new File(filePath).isFile()
                ? AVLA.getInstance().getFileMD5(filePath, 32) : "");
        params.put("virus", virusName == null ? "" : virusName);
        try {
            String url = ApiClient.buildApiUrl(api, time, uid, Build.MODEL == null ? "" : Build.MODEL,
                    Md5Util.md5(api + time + uid));
            String reply = ApiClient.post(url, params);
            return Integer.valueOf(reply != null ? 0 : -1);
        } catch (IOException e) {
            return Integer.valueOf(-1);
        } catch (RuntimeException e) {
            return Integer.valueOf(-1);
        }
    }
}
