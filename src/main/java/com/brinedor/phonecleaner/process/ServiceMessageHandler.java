/*
 * Carries out the service's progress steps on the looper this handler was created on, changing the
 * service's fields and the static lists of MyAccessibilityService. Cases 0 and 4 record the
 * current item and show it on its overlay. Cases 1 and 5 animate its removal and, while items
 * remain, schedule the next step 500 ms later. Cases 2 and 3 reset the mode, clear the list, take
 * down the overlay and bring the matching screen forward.
 */
package com.brinedor.phonecleaner.process;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brinedor.phonecleaner.junkclean.JunkCleanActivity;
import com.brinedor.phonecleaner.model.SystemCacheInfo;
import com.brinedor.phonecleaner.model.ProcessInfo;

/**
 * Steps of MyAccessibilityService on the main thread: 0 stopping an app, 1 next app, 2 app stopping
 * over (or cancelled), 3 cache cleaning over (or cancelled), 4 cleaning a cache item, 5 next cache
 * item.
 */
class ServiceMessageHandler extends Handler {
    final MyAccessibilityService service;

    ServiceMessageHandler(MyAccessibilityService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // obj must be a ProcessInfo or null, or the cast throws ClassCastException.
                service.currentProcess = (ProcessInfo) msg.obj;
                if (service.desktopLayout != null && service.currentProcess != null) {
                    service.desktopLayout.showKilling(service.currentProcess);
                }
                break;
            case 1:
                if (service.desktopLayout != null) {
                    service.desktopLayout.playRemoveAnimation((ProcessInfo) msg.obj);
                }
                // When the list is empty nothing is scheduled here, and the run ends only when a
                // message of type 2 arrives.
                if (MyAccessibilityService.processList != null && MyAccessibilityService.processList.size() > 0) {
                    // The pending flag is cleared before the callback is posted. The 500 ms delay
                    // is longer than the 400 ms remove animation, so the drop finishes before the
                    // next app.
                    service.processKillPending = false;
                    postDelayed(new ServiceCallbackTask(service), 500);
                }
                break;
            case 2:
                // Clearing the list too means a later run never starts with leftover apps.
                MyAccessibilityService.currentMode = 0;
                if (MyAccessibilityService.processList != null) {
                    MyAccessibilityService.processList.clear();
                }
                service.desktopAdded = false;
                service.hideLayout();
                service.sendFreeSizeBroadcast();
                // Runs after the free-size broadcast has been sent, so the screen comes forward
                // with the result already on its way.
                bringToFront(ProcessManagerActivity.class);
                break;
            case 3:
                MyAccessibilityService.currentMode = 0;
                if (MyAccessibilityService.cacheList != null) {
                    MyAccessibilityService.cacheList.clear();
                }
                service.cacheDesktopAdded = false;
                service.hideLayout();
                service.notifyCacheCleanOver();
                bringToFront(JunkCleanActivity.class);
                break;
            case 4:
                // obj must be a SystemCacheInfo or null, or the cast throws.
                service.currentCache = (SystemCacheInfo) msg.obj;
                if (service.cacheDesktopLayout != null && service.currentCache != null) {
                    service.cacheDesktopLayout.showCleaning(service.currentCache);
                }
                break;
            case 5:
                if (service.cacheDesktopLayout != null) {
                    service.cacheDesktopLayout.playRemoveAnimation((SystemCacheInfo) msg.obj);
                }
                if (MyAccessibilityService.cacheList != null && MyAccessibilityService.cacheList.size() > 0) {
                    service.cacheKillPending = false;
                    // Same 500 ms pacing as the app steps, using ServiceTask for cache items.
                    postDelayed(new ServiceTask(service), 500);
                }
                break;
            default:
                break;
        }
    }

    private void bringToFront(Class<?> screen) {
        try {
            Intent intent = new Intent(service, screen);
            // A Service context has no task, so NEW_TASK is required. REORDER_TO_FRONT brings an
            // existing instance forward instead of stacking a new one. Errors are caught so one
            // failed start does not break message handling.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            service.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
