package com.brinedor.phonecleaner.process;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.junkclean.JunkCleanActivity;
import com.brinedor.phonecleaner.junkclean.MyCacheDesktopLayout;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.model.ProcessInfo;
import com.brinedor.phonecleaner.model.SystemCacheInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Accessibility service that runs through a list of apps in system settings, pressing force stop
 * (mode 1) or clear cache (mode 2), under a full-screen overlay.
 */
@SuppressLint("NewApi")
public class MyAccessibilityService extends AccessibilityService{
	 
	
	private static String TAG="MyAccessibilityService";
	/**
	 * Static so that other parts of the app can read it; it is created in onCreate and stays null
	 * until then.
	 */
	public static  List<ProcessInfo> processList;
	public static  List<SystemCacheInfo> cacheList;
	
	private String packageName;
	 MyDesktopLayout desktopLayout;
	 WindowManager windowManager;
	 
	 MyCacheDesktopLayout cacheDesktopLayout;
	 
	private ImageView backButton;
	private ImageView cacheBackButton;
	 
	/**
	 * 0 means idle, 1 process cleaning, 2 cache cleaning; events are ignored while it is 0.
	 */
	public static int currentMode;
	
	private String lastPackageName;
	public int layoutType=0;//1 保存processLayout 2保存cacheLayout 
	
	boolean desktopAdded=false;
	boolean cacheDesktopAdded=false;
	
	
	/**
	 * Guards killNextProcess so a second call does nothing until the flag is cleared again.
	 */
	boolean processKillPending=false;
	
	boolean cacheKillPending=false;
	
	/**
	 * Marks that the storage page has been opened for the current app, so the next details page
	 * event goes back instead of opening it again.
	 */
	boolean storagePageOpened=false;

	private long startTime;
	/**
	 * While true, a force stop page that stays open for more than 2 s is skipped; the skip clears
	 * this flag.
	 */
	boolean allowKill=true;//是否检查超时


	/**
	 * Marks that force stop was tapped once, so the next details page event for the same app moves
	 * on instead of tapping again.
	 */
	private boolean forceStopClicked=false;
	
	
	ProcessInfo currentProcess;
	SystemCacheInfo currentCache;
	
	/**
	 * Message codes sent from here: 0 stopping an app, 1 next app, 4 cleaning a cache item, 5 next
	 * cache item.
	 */
	Handler handler=new ServiceMessageHandler(this);
	
	
	private BroadcastReceiver closeDialogReceiver=new HomeKeyReceiver(this); 
	
	static {
		currentMode=0;
	}
	
	@Override
	public void onAccessibilityEvent(AccessibilityEvent paramAccessibilityEvent) {
    	 AccessibilityNodeInfo nodeInfo = paramAccessibilityEvent.getSource();
    	 int eventType = paramAccessibilityEvent.getEventType();
		 // The event source can be null, for example when the window content is not retrievable;
		 // such events are ignored.
		 if(nodeInfo==null){
	            Log.d("test","the source = null");
	          }

	            else if((paramAccessibilityEvent!=null)&&(eventType==AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)){
	          	   if(currentMode==1){//进程清理模式
	          		   handleAppDetailsEvent(paramAccessibilityEvent);
	          	   }else if(currentMode==2){//2为垃圾清理模式
	          		   handleCacheEvent(paramAccessibilityEvent);
	          	   }
	            }

		
	}

	@Override
	public void onInterrupt() {
	}
	
	 @Override
	  public void onCreate()
	  {
	    this.windowManager = ((WindowManager)getSystemService("window"));
		// Registered in onCreate and unregistered in onDestroy; watches for the Home key so the
		// overlay can react.
		registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));//注册广播接收器，监听HOME键
	    processList=new ArrayList<ProcessInfo>();
	    cacheList=new ArrayList<SystemCacheInfo>();
	    super.onCreate();
	  }
	 
	 @Override
	public void onServiceConnected() {
		super.onServiceConnected();
	}

	 @Override
	  public int onStartCommand(Intent intent, int flags, int startId)
	  {
		 System.out.print("onStartCommand 接收到");
	   
		 return super.onStartCommand(intent, flags, startId);
		 
	  }
	 
	@Override
	public void onStart(Intent intent, int startId) {
		if(intent!=null){
			
			// Each start command resets the mode first; an accesstype other than 1 or 2 leaves the
			// service idle.
			currentMode=0;
			layoutType=0;
			int type=intent.getIntExtra("accesstype", 0);
			if(type==1){//type=1为进程清理模式
				startProcessClean();
			}else if(type==2){//type=2为垃圾清理模式
				startCacheClean();
			}
			
		}
		
		super.onStart(intent, startId);
	}

	/**
	 * Copies the activity's selected list so the service can remove items as it goes without
	 * touching the source.
	 */
	public void startProcessClean() {
		allowKill=true;
		processKillPending=false;
		// If the activity list is empty, the previous processList is kept as it is.
		if(processList!=null&&ProcessManagerActivity.killedProcesses!=null&&ProcessManagerActivity.killedProcesses.size()>0){
			processList.clear();
			for(ProcessInfo info:ProcessManagerActivity.killedProcesses){
				processList.add(info);
			}
		}

		if(processList!=null&&processList.size()>0){
			showDesktopLayout();
			// Waits 200 ms so the overlay has been added before the first settings page opens.
			new Handler().postDelayed(new ServiceCallbackTask(this), 200);
		}
	}

	@Override
	  public void onDestroy()
	  {
		 if(closeDialogReceiver!=null){
			 try {
				 unregisterReceiver(closeDialogReceiver);//解绑系统按键广播
			 } catch (Exception e) {
			 }
		 }

		if(processList!=null){
			processList.clear();
		}
	    super.onDestroy();
	  }

	  /**
	   * Opens the settings page for the head of processList; the head is removed later by
	   * nextProcess.
	   */
	  public void killNextProcess()
	  {
		 if(!processKillPending){
			 processKillPending=true;
			   if(desktopAdded){
				    // List size zero leaves processKillPending true, so later calls do nothing
				    // until startProcessClean resets it.
				    if ((processList.size() == 0)||processList==null||processList.size()<=0 ) {
	                    return;
	                }
				    packageName=processList.get(0).getPackName();
				    currentMode=1;
				    Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
					 
						localIntent.setData(Uri.parse("package:" + packageName));
						localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NO_ANIMATION); 
						PackageManager pm = getPackageManager(); 
						try {
							// When the package is missing or lookup throws, the app is killed in
							// the background and the queue moves on.
							if(pm.getPackageInfo(packageName, 0)!=null){
								
								forceStopClicked=false;
								this.startActivity(localIntent);
								allowKill=true;
								// Start time used by the 2 s timeout in forceStopApp.
								startTime=System.currentTimeMillis();
								lastPackageName=processList.get(0).getPackName();
								Message message=Message.obtain();
								message.what=0;
								message.obj=processList.get(0);
								handler.sendMessage(message); 
							}else{
								
								Message message=Message.obtain();
								message.what=0;
								message.obj=processList.get(0);
								handler.sendMessage(message); 
								
								this.killBackgroundApp(packageName);//无法找到进程信息时，在直接杀进程
							}
						} catch (Exception e) {
							
							Message message=Message.obtain();
							message.what=0;
							message.obj=processList.get(0);
							handler.sendMessage(message); 
							
							this.killBackgroundApp(packageName);//无法找到进程信息时，在直接杀进程
						}
						
			 }
		 }
		
	  }
	
	
	 private void handleAppDetailsEvent(AccessibilityEvent paramAccessibilityEvent)
	    {
	    	 AccessibilityNodeInfo nodeInfo = paramAccessibilityEvent.getSource();
	        if (nodeInfo != null) { 
	          String clsName = (String)paramAccessibilityEvent.getClassName(); 
	          
		      String eventType=AccessibilityEvent.eventTypeToString(paramAccessibilityEvent.getEventType());
		      Log.v(TAG,TAG+"ClassName: "+clsName+"type: "+eventType);
	          // The force stop button is looked up on the app details page; the three dialog class
	          // names cover confirm dialogs on several vendors' builds.
	          if ("com.android.settings.applications.InstalledAppDetailsTop".equals(clsName)) {//进程详情页面，准备杀进程
	        	 forceStopApp(paramAccessibilityEvent);
	          } else if (
	          ("android.app.AlertDialog".equals(clsName))||
	          ("com.htc.widget.HtcAlertDialog".equals(clsName))||
	          ("com.yulong.android.view.dialog.AlertDialog".equals(clsName))){//弹窗确认
	             confirmDialog(paramAccessibilityEvent);
	          }
	        }
	      }
	    
	
	    public void forceStopApp(AccessibilityEvent accessibilityEvent) {
	    	Context mContext=PhoneCleanerApplication.getAppContext();
	    	AccessibilityNodeInfo nodeInfo = accessibilityEvent.getSource();
	        if (nodeInfo == null) {// No window root
	            return;
	        }
	        
	        List<AccessibilityNodeInfo> top_nodeInfos = null;

	        //Get forcestop button
	        top_nodeInfos =AccessibilityNodeUtils.findNodesById(mContext,nodeInfo,new String[] {"force_stop","common_force_stop","finish_application"},"com.android.settings");
	     
	        if (top_nodeInfos == null) {
	        	top_nodeInfos =AccessibilityNodeUtils.findNodesById(mContext,nodeInfo,new String[] {"com.android.settings:id/left_button","com.android.settings:id/force_stop_button","miui:id/v5_icon_menu_bar_primary_item"});
	        }
	        
	        if(top_nodeInfos == null){
	        	top_nodeInfos = nodeInfo.findAccessibilityNodeInfosByText(getResources().getString(R.string.miui_stop_process));
	        }
			// No button found: go back and move on so the queue never stalls on one app.
			if ((top_nodeInfos == null) || (top_nodeInfos.isEmpty())) {
	            performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
	            nextProcess();
	        } else {
	            Log.i(TAG, TAG+"top_nodeInfos.size: "+ top_nodeInfos.size());
	            
				// More than 2 s on this page: go back and skip, at most once per allowKill reset.
				if(allowKill&&((System.currentTimeMillis()-startTime)>2000)){
					allowKill=false;
					performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
					Log.i(TAG,	TAG+"======kill beyond time out");
		            nextProcess();
				}else{
					
					for (int i = 0; i < top_nodeInfos.size(); i++) {
							AccessibilityNodeInfo node = top_nodeInfos.get(i);
			                if (node.getClassName().equals("android.widget.Button")) {
			                	// A disabled button means the app is already stopped; a second
			                	// visit after tapping means the stop finished.
			                	if(!node.isEnabled()||forceStopClicked){
			                		
			                		performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
			                		nextProcess();
			                	}else{
			                		
			                		forceStopClicked=true;
			                		node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
				            		Log.i(TAG,	TAG+"ACTION_CLICK FORCE_STOP");
			                	}
				            }
					}
				}
	    	}
		}
	  
    
      /**
       * Taps the positive button of the force stop confirm dialog, by settings id first and then
       * the platform button1 id.
       */
      public void confirmDialog(AccessibilityEvent accessibilityEvent){
    	  
    	  Context mContext=PhoneCleanerApplication.getAppContext();
	        
	        AccessibilityNodeInfo nodeInfo = accessibilityEvent.getSource();
	        if (nodeInfo != null) {// No window root
	            
	            
	            List<AccessibilityNodeInfo> dialog_nodeInfos = null;
	            
	            
	            dialog_nodeInfos = AccessibilityNodeUtils.findNodesById(mContext,nodeInfo,new String[]{"dlg_ok"},"com.android.settings");
	            if (dialog_nodeInfos == null) {
                    dialog_nodeInfos = AccessibilityNodeUtils.findNodesById(mContext,nodeInfo,new String[]{"android:id/button1"});
                }
	            if ((dialog_nodeInfos != null) && (!dialog_nodeInfos.isEmpty())) {
	              for (int i=0;i<dialog_nodeInfos.size();i++) {
	            	AccessibilityNodeInfo node   =dialog_nodeInfos.get(i);
	                if (!node.getClassName().equals("android.widget.Button")) {
	                  continue;
	                }
	                node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
	                // Cleared so that returning to the details page taps force stop again if
	                // needed.
	                forceStopClicked=false;
	        		Log.i(TAG,	TAG+"ACTION_CLICK OK");
	        	 }
	          }
        }
      }
    	
   
      
      /**
       * Adds the process cleaning overlay above other apps; layoutType 1 tells hideLayout which
       * overlay to remove.
       */
      public void showDesktopLayout(){

  		desktopLayout=new MyDesktopLayout(this);
  		
  		desktopLayout.setCallback(new DesktopKillListener(this));
  		backButton=(ImageView) desktopLayout.findViewById(R.id.iv_mylayout_back);
  		backButton.setOnClickListener(new ProcessCancelListener(this));
	  
       WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
       localLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
       localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
       localLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
       localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
               | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
       localLayoutParams.format = PixelFormat.TRANSPARENT;
       localLayoutParams.gravity = Gravity.CENTER;
       localLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
       // Set before addView so hideLayout knows which overlay to fade.
       layoutType=1;
       this.windowManager.addView(this.desktopLayout, localLayoutParams);
       this.desktopAdded = true;
      }

    /**
     * Fallback used when the settings page cannot be opened; it then moves on to the next app.
     */
    public void killBackgroundApp(String packageName)//直接杀进程
    {
      ((ActivityManager) getSystemService("activity")).killBackgroundProcesses(packageName);
      nextProcess();
    }

    /**
     * Sends message 1 with the head item removed from the list; when the list is empty the message
     * has no object.
     */
    public void nextProcess() {
		Message message=Message.obtain();
		message.what=1;
		if(processList!=null&&processList.size()>0){
			message.obj=processList.get(0);//这里取的是下一个进程
			processList.remove(0);
	
		}
		
		handler.sendMessage(message); 
	}

	/**
	 * Sends message 5 with the head cache item removed from the list; when the list is empty the
	 * message has no object.
	 */
	public void nextCacheItem() {
		Message message=Message.obtain();
		message.what=5;
		if(cacheList!=null&&cacheList.size()>0){
			message.obj=cacheList.get(0);//这里取的是下一个垃圾项
			cacheList.remove(0);
	
		}
		
		handler.sendMessage(message); 
		
	}

	public void sendFreeSizeBroadcast() {
		Intent intent=new Intent();
		intent.setAction("com.brinedor.phonecleaner.MyAccessibilityService");
		// Reports the amount the overlay has counted in its static total.
		intent.putExtra("freesize", MyDesktopLayout.totalMemory);
		sendBroadcast(intent);
	}



	/**
	 * 通知垃圾清理界面清理结束
	 */
	public void notifyCacheCleanOver() {
		MessageEventBus event = new MessageEventBus();
		event.receiveName = "Cache_clean_over";
		EventBus.getDefault().post(event);
	}

	/**
	 * Fades the overlay, then removes it after the same delay as the fade: 800 ms for the process
	 * overlay, 500 ms for the cache overlay.
	 */
	public void hideLayout() {
		if(layoutType==1){//隐藏进程清理层
			if(desktopLayout!=null){
				desktopLayout.fadeBackground(800L, 1.0f, 0.0f);
			}
			try {
				new Handler().postDelayed(new OverlayViewRemover(this), 800L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(layoutType==2){//隐藏垃圾清理层
			if(cacheDesktopLayout!=null){
				cacheDesktopLayout.fadeContainer(500L, 1.0f, 0.0f);
			}
			try {
				new Handler().postDelayed(new SecondOverlayViewRemover(this), 500L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * 处理垃圾清理事件
	 * @param accessibilityEvent
	 */
	public void handleCacheEvent(AccessibilityEvent accessibilityEvent)
    {
    	 AccessibilityNodeInfo nodeInfo = accessibilityEvent.getSource();
        if (nodeInfo != null) { 
          String clsName = (String)accessibilityEvent.getClassName();
          
	      String eventType=AccessibilityEvent.eventTypeToString(accessibilityEvent.getEventType());
	      Log.v(TAG,TAG+"ClassName: "+clsName+"type: "+eventType);
          // First visit to the details page opens storage; a later visit means storage was left,
          // so the service goes back past it.
          if ("com.android.settings.applications.InstalledAppDetailsTop".equals(clsName)) {
        	  if(!storagePageOpened){
        		  storagePageOpened=true;
        		  openStoragePage(accessibilityEvent);
        	  }else{
        		  performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
        	  }
         
          } else {
              clickClearCache(accessibilityEvent);
          }
        }
      }

	/**
	 * Taps the parent of the second title node, which is taken to be the storage entry; with an
	 * empty result it goes back and moves on.
	 */
	public void openStoragePage(AccessibilityEvent accessibilityEvent) {

		Context mContext = PhoneCleanerApplication.getAppContext();
		AccessibilityNodeInfo nodeInfo = accessibilityEvent.getSource();
		if (nodeInfo != null) {// No window root

			List<AccessibilityNodeInfo> storage_nodeInfos = null;

			// 获取要点击的节点

			storage_nodeInfos = AccessibilityNodeUtils.findNodesById(mContext,
					nodeInfo, new String[] {
							"android:id/title" });

			if (storage_nodeInfos == null || storage_nodeInfos.size() < 2) {
				Log.i("jdoe", "storage_nodeInfos.size: =====000000 ");
				performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
				nextCacheItem();
			} else {

				Log.i("jdoe", "storage_nodeInfos.size: "
						+ storage_nodeInfos.size());
				// Needs at least two matches; with fewer, the branch above goes back
				// and moves on.
				AccessibilityNodeInfo storageNodeInfo = storage_nodeInfos.get(1);
				String nodecentent = (String) storageNodeInfo.getText();
				Log.i("jdoe", "nodecentent: " + nodecentent);

				if (storageNodeInfo != null) {

					storageNodeInfo.getParent()
							.performAction(
									AccessibilityNodeInfo.ACTION_CLICK);
				}
			}
		}
		
	}

	public void clickClearCache(AccessibilityEvent accessibilityEvent) {
		Context mContext=PhoneCleanerApplication.getAppContext();
    	AccessibilityNodeInfo nodeInfo = accessibilityEvent.getSource();
        if (nodeInfo != null) {// No window root
            
            List<AccessibilityNodeInfo> cacheclean_nodeInfos = null;
            
            //获取要点击的节点
            cacheclean_nodeInfos = AccessibilityNodeUtils.findNodesById(mContext,nodeInfo,new String[]{
            			"clear_cache_btn_text",
            			},"com.android.settings");
            if (cacheclean_nodeInfos != null && !cacheclean_nodeInfos.isEmpty()) {
            
            Log.i("jdoe","cacheclean_nodeInfos.size: "+ cacheclean_nodeInfos.size());
            for (int i = 0; i < cacheclean_nodeInfos.size(); i++) {
                  AccessibilityNodeInfo node =cacheclean_nodeInfos.get(i);
                  
                  
                  CharSequence cs = node.getText();
                  String nodecentent=(String)cs;
                  Log.i("jdoe","cache button nodecentent: "+ nodecentent);
                  
                  
                  if (!node.getClassName().equals("android.widget.Button")) {
                    continue;
                  }
                  
                  // A disabled button means the cache is already empty; it is only logged, and the
                  // service waits for the next event.
                  if (node.isEnabled()) {
                	  node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                	  Log.i("jdoe","cache button enable = true !!!! " +nodecentent );
                	  performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                	  nextCacheItem();
                  }else{
        			 Log.i("jdoe","cache button enable = false !!!! " +nodecentent );
          			}
                
            }
          }
        }
	}

	/**
	 * Copies JunkCleanActivity's list, the same way startProcessClean copies the process list.
	 */
	public void startCacheClean() {
		cacheKillPending=false;
        storagePageOpened=false;
		if(cacheList!=null&&JunkCleanActivity.cacheList!=null&&JunkCleanActivity.cacheList.size()>0){
			cacheList.clear();
			for(SystemCacheInfo info:JunkCleanActivity.cacheList){
				cacheList.add(info);
			}
		}

		if(cacheList!=null&&cacheList.size()>0){
			showCacheDesktopLayout();
			new Handler().postDelayed(new ServiceTask(this), 200);
		}
		
	}
	
	/**
	 * Opens the settings page for the head of cacheList; the head is removed later by
	 * nextCacheItem.
	 */
	public void killNextCache()
	  {
		if(!cacheKillPending){
			// Reset so the next app's details page opens its storage page again.
			storagePageOpened=false;
	    	cacheKillPending=true;
	   	 	if(cacheDesktopAdded){
	   	 		 if ((cacheList.size() == 0)||cacheList==null||cacheList.size()<=0 ) {
		                    return;
		         }
	   	 		 packageName=cacheList.get(0).packname;
	   	 		 currentMode=2;
				    Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
					 
						localIntent.setData(Uri.parse("package:" + packageName));
						localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NO_ANIMATION); 
						PackageManager pm = getPackageManager(); 
						try {
							if(pm.getPackageInfo(packageName, 0)!=null){
								this.startActivity(localIntent);
								lastPackageName=cacheList.get(0).packname;
								Message message=Message.obtain();
								message.what=4;
								message.obj=cacheList.get(0);
								handler.sendMessage(message); 
							}else{
								// A package that cannot be opened is skipped and the queue moves on.
								skipCacheItem();
							}
						} catch (Exception e) {
							skipCacheItem();
						}
						
			 }
	   	 }
		
		
	  }

	/** Shows the head of cacheList as being cleaned, then moves past it without opening it. */
	private void skipCacheItem() {
		Message message=Message.obtain();
		message.what=4;
		message.obj=cacheList.get(0);
		handler.sendMessage(message);
		nextCacheItem();
	}

	/**
	 * Adds the cache cleaning overlay; layoutType 2 tells hideLayout to fade and remove this
	 * overlay.
	 */
	public void showCacheDesktopLayout(){

  		cacheDesktopLayout=new MyCacheDesktopLayout(this);
  		
  		cacheDesktopLayout.setCallback(new CacheCleanListener(this));
  		cacheBackButton=(ImageView) cacheDesktopLayout.findViewById(R.id.iv_mycachelayout_back);
  		cacheBackButton.setOnClickListener(new CleanCacheCancelListener(this));
	  
       WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
       localLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
       localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
       localLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
       localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
               | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
       localLayoutParams.format = PixelFormat.TRANSPARENT;
       localLayoutParams.gravity = Gravity.CENTER;
       localLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
       layoutType=2;
       this.windowManager.addView(this.cacheDesktopLayout, localLayoutParams);
       this.cacheDesktopAdded = true;
      }
	
	
}
