/*
 * Keeps an ongoing status-bar notification that shows memory use as a ring and offers shortcut
 * buttons, and reacts to taps on those buttons. onCreate registers ActionReceiver for the six
 * button actions, builds the notification whose buttons broadcast those actions, and starts a
 * Timer. Each tick passes through ScheduledRefreshTask and the main-thread handler to
 * RefreshRunnable, which calls refreshNotification to redraw the ring. The ring is an off-screen
 * RoundProgressBar that viewToBitmap turns into a bitmap. The flashlight button toggles a camera
 * torch held in static fields shared with releaseCamera, and onDestroy stops the timer, clears the
 * notification, frees the camera and unregisters the receiver.
 */
package com.brinedor.phonecleaner.residentnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.cpucool.CpuCoolActivity;
import com.brinedor.phonecleaner.floatingwindow.FloatWindowUtils;
import com.brinedor.phonecleaner.junkclean.JunkCleanActivity;
import com.brinedor.phonecleaner.process.ProcessManagerActivity;
import com.brinedor.phonecleaner.utils.CameraFlashUtils;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationService extends Service {
	private ActionReceiver actionReceiver;
	/**
	 * Every notify call uses this id, so each post replaces the same notification instead of
	 * adding another.
	 */
	private int notificationId = 0;
	private CharSequence tickerText;
	private int iconRes;
	private Notification notification;
	private PendingIntent contentIntent;
	private Intent launchIntent;
	private NotificationManager notificationManager;
	/**
	 * Built once in buildNotification; toggleFlashlight edits it directly and refreshNotification
	 * clones it on each tick, so a flashlight icon set here carries into later refreshes.
	 */
	RemoteViews notificationView;
	
	private long startTime;

	

	/**
	 * Never attached to a window; it exists only to be measured, laid out and copied into a bitmap
	 * by viewToBitmap.
	 */
	private RoundProgressBar progressBar;
	/**
	 * Created along with the service on the main thread, so Runnables posted from the timer thread
	 * run on the main thread.
	 */
	private Handler handler = new Handler();
	private Timer refreshTimer;
	/**
	 * Static so that the static releaseCamera can reach it; null means no camera is held, and
	 * toggleFlashlight opens one when needed.
	 */
	private static Camera camera;
	private static Camera.Parameters cameraParameters;
	
	
	/**
	 * Last used-memory reading; only values from 1 to 99 are pushed to the ring.
	 */
	private int memoryPercent = 0;
	/**
	 * Side length in pixels of the ring bitmap, used for both its width and its height.
	 */
	private int progressSize = 38;
	

	/**
	 * Renders a view off screen into a width by height bitmap. It returns null if the view is
	 * null, if no drawing cache is produced, or if copying the cache runs out of memory. It saves
	 * the view's caching flag, cache background and alpha, then forces caching on with a
	 * transparent background and full opacity. The saved settings are put back after the copy, in
	 * the branch where a cache was produced.
	 */
	public Bitmap viewToBitmap(final View view, final int width, final int height) {
        Bitmap bitmap  = null;
        if (null != view) {
            view.clearFocus();
            view.setPressed(false);
            final boolean willNotCache = view.willNotCacheDrawing();
            view.setWillNotCacheDrawing(false);
            final int color = view.getDrawingCacheBackgroundColor();
            view.setDrawingCacheBackgroundColor(0);
            final float alpha = view.getAlpha();
            view.setAlpha(1.0f);
            // An existing cache drawn over the old background colour is discarded, so the rebuilt
            // cache uses the transparent one.
            if (color != 0) {
                view.destroyDrawingCache();
            }
            // UNSPECIFIED lets the view choose its measured size; layout then pins it to exactly
            // width by height, for example 38 by 38 for the ring.
            final int widthSpec = View.MeasureSpec.makeMeasureSpec(width,
                    View.MeasureSpec.UNSPECIFIED);
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(height,
                    View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, width, height);
            view.buildDrawingCache();
            Bitmap temp = view.getDrawingCache();
            if (null != temp) {
                try {
                    // The copy is taken before destroyDrawingCache below frees the cache.
                    bitmap = Bitmap.createBitmap(temp);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                view.setAlpha(alpha);
                view.destroyDrawingCache();
                view.setWillNotCacheDrawing(willNotCache);
                view.setDrawingCacheBackgroundColor(color);
            }
        }
        return bitmap;
    }
	

	@Override
	public void onCreate() {
		super.onCreate();
		// Listens for the six actions that the notification buttons broadcast; onDestroy
		// unregisters it.
		actionReceiver = new ActionReceiver();
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("a");
		intentFilter.addAction("b");
		intentFilter.addAction("c");
		intentFilter.addAction("d");
		intentFilter.addAction("e");
		intentFilter.addAction("f");
		registerReceiver(actionReceiver, intentFilter);
		// initState must run first because buildNotification reads the icon, ticker text and start
		// time it sets. The timer starts last because refreshNotification uses the progress bar,
		// views and manager that buildNotification creates.
		initState();
		this.buildNotification();
		startRefreshTimer();
		try {
			System.out.println("FlurryAgent 开启统计");
			FlurryAgent.onStartSession(NotificationService.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * A repeated startService only reaches this method, so the notification built once in onCreate
	 * is not rebuilt.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * The timer is created only once; the first refresh comes 3 seconds after start, then one
	 * every 8 seconds at a fixed rate, each on the timer's own thread.
	 */
	private void startRefreshTimer() {
	    if(refreshTimer == null) {
	        refreshTimer = new Timer();
	        refreshTimer.scheduleAtFixedRate(new ScheduledRefreshTask(  ), 3000L, 8000L);
	    }
	}
	

	private void initState() {
		iconRes = R.drawable.notification_homea;
		tickerText = "Hello";
		startTime = System.currentTimeMillis();
	}

	/**
	 * Creates the notification from the custom layout, draws the current memory ring into it,
	 * wires each button to a broadcast and the body to the main activity, then posts it.
	 * FLAG_ONGOING_EVENT keeps the user from swiping it away.
	 */
	private void buildNotification() {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = iconRes;
		notification.tickerText = tickerText;
		notification.when = -100000 * startTime;
		notificationView = new RemoteViews(getPackageName(), R.layout.notification_item);
		
		progressBar = new RoundProgressBar(this);
		memoryPercent = FloatWindowUtils.getUsedMemoryPercent(this);
		// A reading of 0, or of 100 and above, is skipped, and the ring then keeps its initial
		// progress of 0.
		if (memoryPercent < 100 && memoryPercent > 0) {
			progressBar.setProgress(memoryPercent);
		}
		
		
		notificationView.setImageViewBitmap(R.id.rpb_percent_used, viewToBitmap(progressBar, progressSize, progressSize));

		notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_HIGH_PRIORITY;
		launchIntent = new Intent(this, PIPCleanerMainActivity.class);
		// SINGLE_TOP reuses the main activity when it is already on top instead of stacking
		// another copy.
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		contentIntent = PendingIntent.getActivity(this, 0, launchIntent, 0);
		// All buttons share request code 11 but use different actions, and PendingIntent matching
		// compares actions, so each button keeps its own broadcast.
		notificationView.setOnClickPendingIntent(R.id.notification_home,
				PendingIntent.getBroadcast(this, 11, new Intent().setAction("a"), PendingIntent.FLAG_UPDATE_CURRENT));
		notificationView
				.setOnClickPendingIntent(R.id.notification_push_to_pass, PendingIntent.getBroadcast(this, 11, new Intent().setAction("b"),
						PendingIntent.FLAG_UPDATE_CURRENT));
		notificationView.setOnClickPendingIntent(R.id.notification_search,
				PendingIntent.getBroadcast(this, 11, new Intent().setAction("f"), PendingIntent.FLAG_UPDATE_CURRENT));
		notificationView.setOnClickPendingIntent(R.id.notification_clean,
				PendingIntent.getBroadcast(this, 11, new Intent().setAction("c"), PendingIntent.FLAG_UPDATE_CURRENT));
		notificationView.setOnClickPendingIntent(R.id.notification_cooling,
				PendingIntent.getBroadcast(this, 11, new Intent().setAction("d"), PendingIntent.FLAG_UPDATE_CURRENT));
		notificationView.setOnClickPendingIntent(R.id.notification_flashlight,
				PendingIntent.getBroadcast(this, 11, new Intent().setAction("e"), PendingIntent.FLAG_UPDATE_CURRENT));
		notification.contentView = notificationView;
		notification.contentIntent = contentIntent;
		notificationManager.notify(notificationId, notification);

	}
	
	/**
	 * Runs on the main thread for each timer tick. It rereads memory use, moves the ring only for
	 * readings from 1 to 99, and reposts under the same id so the notification is replaced in
	 * place. For example, a reading of 42 draws a 42% label and a 151-degree arc.
	 */
	final void refreshNotification() {
        memoryPercent = FloatWindowUtils.getUsedMemoryPercent(this);
        if (memoryPercent < 100 && memoryPercent > 0) {
            progressBar.setProgress(memoryPercent);      	
        }
		// Each tick draws on a copy, so the shared views do not gather one bitmap per tick.
		RemoteViews refreshedView = notificationView.clone();
		refreshedView.setImageViewBitmap(R.id.rpb_percent_used, viewToBitmap(progressBar, progressSize, progressSize));
		notification.contentView = refreshedView;
		// A failing notify is caught and printed, and the next tick tries again.
		try {
			notificationManager.notify(notificationId, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * cancelAll removes every notification this app has posted, not only the one posted by this
	 * service.
	 */
	private void cancelNotification() {
		notificationManager.cancelAll();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks, and clearing the field lets startRefreshTimer create a
		// new timer.
		if(refreshTimer != null){
			refreshTimer.cancel();
			refreshTimer=  null;
		}
		try {
			FlurryAgent.onEndSession(this);
			System.out.println("结束统计");
		} catch (Exception e) {
			e.printStackTrace();
		}
		cancelNotification();
		// Releasing here turns the torch off if it was left on; releaseCamera needs a non-null
		// camera, hence the check.
		if (camera != null) {
			releaseCamera();
		}
		unregisterReceiver(actionReceiver);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Chooses the action from the camera's current flash mode. If the mode is not torch, it shows
	 * the lit icon and turns the torch on, keeping the camera open. Otherwise it shows the plain
	 * icon and releases the camera, so the next tap opens it again. Any exception, such as
	 * Camera.open failing, is printed and skips the repost.
	 */
	private void toggleFlashlight() {
		try {
			if (camera == null) {
				camera = Camera.open();
				cameraParameters = camera.getParameters();
			}

			String flashMode = CameraFlashUtils.getFlashMode2(camera);
			if (!flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {

				notificationView.setImageViewResource(R.id.tv_notification_flashlight, R.drawable.notification_flashlight_true);
				CameraFlashUtils.turnOnTorch(cameraParameters, camera);

			} else {
				notificationView.setImageViewResource(R.id.tv_notification_flashlight, R.drawable.notification_flashlight);
				releaseCamera();
			}

			notification.contentView = notificationView;
			notificationManager.notify(notificationId, notification);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the notification shade by calling a method of the "statusbar" system service through
	 * reflection. The method is named collapse up to API 16 and collapsePanels above that. Any
	 * failure is only printed.
	 */
	public static void collapseStatusBar(Context mContext) {
		try {
			Object statusBarObj = mContext.getSystemService("statusbar");

			Method collapse;

			if (Build.VERSION.SDK_INT <= 16) {
				collapse = statusBarObj.getClass().getMethod("collapse");
			} else {
				collapse = statusBarObj.getClass().getMethod("collapsePanels");
			}
			
			collapse.invoke(statusBarObj);
		} catch (Exception localException) {
			localException.printStackTrace();
		}

	}

	/**
	 * Turns the flash off, detaches the preview callback and releases the camera, then nulls the
	 * static field so that toggleFlashlight opens a camera next time. The camera must be non-null
	 * when this is called.
	 */
	public static void releaseCamera() {
		CameraFlashUtils.turnOffFlash(cameraParameters, camera);
		camera.setPreviewCallback(null);
		camera.release();
		camera = null;
	}

	/**
	 * Action e only toggles the torch and leaves the shade open. Every other action first brings
	 * up the main activity. Then f, b, c and d each log an event and open their own screen on top
	 * of it, a only logs, and the shade is collapsed. For example, c opens the main activity, then
	 * the junk clean screen, then collapses the shade.
	 */
	class ActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Context intentService = NotificationService.this;
			if (intent.getAction().equals("e")) {
				try {
					FlurryAgent.logEvent("Notification_点击了手电筒");
				} catch (Exception e) {
					e.printStackTrace();
				}
				toggleFlashlight();
			}else {
			Intent floatintent = new Intent(intentService, PIPCleanerMainActivity.class);
			// NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP drops
			// any activities above an existing main activity.
			floatintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentService.startActivity(floatintent);
			
			if (intent.getAction().equals("f")) {
				try {
					FlurryAgent.logEvent("Notification_点击设置");
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent toNoti = new Intent(intentService,NotificationSettingActivity.class);
			    // NO_HISTORY takes the screen off the back stack once the user leaves it.
			    toNoti.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
				NotificationService.this.startActivity(toNoti);
				// For f the shade is collapsed here and again at the end of onReceive.
				collapseStatusBar(intentService);

			} else if (intent.getAction().equals("a")) {
				try {
					FlurryAgent.logEvent("Notification_点击了首页");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		
			if (intent.getAction().equals("b")) {
				try {
					FlurryAgent.logEvent("Notification_点击了加速");
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent toJun = new Intent(intentService,ProcessManagerActivity.class);
				toJun.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
				intentService.startActivity(toJun);
			}
			if (intent.getAction().equals("c")) {
				try {
					FlurryAgent.logEvent("Notification_点击了清理");
				} catch (Exception e) {
					e.printStackTrace();
				}
			    Intent intent1 = new Intent(intentService,JunkCleanActivity.class);
			    intent1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
				intentService.startActivity(intent1);
			}
			if (intent.getAction().equals("d")) {
				try {
					FlurryAgent.logEvent("Notification_点击了降温");
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent intent1 = new Intent(intentService,CpuCoolActivity.class);
				intent1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
				intentService.startActivity(intent1);
			}
			collapseStatusBar(intentService);
		}
		}
	}
	
	/**
	 * Runs on the timer thread and only hands off to the handler, so the notification and progress
	 * bar are touched on the main thread.
	 */
	class ScheduledRefreshTask extends TimerTask {
		// lets RefreshRunnable reach the owning service
		final NotificationService service = NotificationService.this;

		@Override
		public void run() {
			handler.post( new RefreshRunnable(this));
		}
	}
	
	
	

}
