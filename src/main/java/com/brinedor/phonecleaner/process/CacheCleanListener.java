/*
 * Forwards the cache layout's clean-finished callback to the accessibility service by sending
 * message code 3 to its handler, the same code the cache-cancel paths send.
 */
package com.brinedor.phonecleaner.process;

import android.os.Message;

import com.brinedor.phonecleaner.junkclean.MyCacheDesktopLayout;

class CacheCleanListener implements MyCacheDesktopLayout.CleanFinishListener {

    final MyAccessibilityService service;

    CacheCleanListener(MyAccessibilityService accessibilityService) {
        this.service = accessibilityService;
    }

    @Override
    public void onFinished() {
        Message temp = Message.obtain();

        temp.what = 3;

        service.handler.sendMessage(temp);
    }
}
