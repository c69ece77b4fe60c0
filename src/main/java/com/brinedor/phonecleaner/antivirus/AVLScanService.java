/*
 * Runs antivirus engine scans for bound clients and relays the engine's progress callbacks to a
 * remote listener. Scan and stop requests are posted to a Handler created in onCreate as messages
 * with codes 0 to 3. handleMessage turns each code into an AVLEngine call and passes this service
 * as the scan listener. The engine then calls back into the Scan* and onCrash methods, and each of
 * them forwards the event to listener when one is set.
 */
package com.brinedor.phonecleaner.antivirus;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.cyroza.engine.AVLEngine;
import com.cyroza.engine.AVLScanListener;
import com.brinedor.phonecleaner.antivirus.aidl.IAVLScanService;
import com.brinedor.phonecleaner.antivirus.aidl.IScanListener;

import java.util.List;

public class AVLScanService extends Service implements Handler.Callback , AVLScanListener{

    /**
     * Created in onCreate. The request methods dereference it, so they must not run before the
     * service is created.
     */
    Handler handler = null;
    /**
     * Remote callback target. While it is null, every engine event is dropped.
     */
    IScanListener listener = null;

    /**
     * One binder instance per service, returned to every client by onBind.
     */
    IAVLScanService.Stub binder = new ScanServiceBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Handler(Callback) attaches to the looper of the calling thread. handleMessage therefore
        // runs, one message at a time, on the thread that created the service.
        handler = new Handler(this);
        Log.i("avlscan"," AVLScanService oncreate run ");
    }

    final void requestFastScan(){

        // Message codes shared with handleMessage: 0 fast, 1 deep, 2 SD card with the path list in
        // obj, 3 stop with a Boolean in obj.
        handler.sendEmptyMessage(0);
    }

    final void requestDeepScan(){
        handler.sendEmptyMessage(1);
    }

    final void requestSdCardScan(List<String> sdCardPaths){

        Message message = handler.obtainMessage();
        message.obj = sdCardPaths;
        message.what = 2;
        handler.sendMessage(message);
    }

    final void requestStop(boolean stop){

        Message message = handler.obtainMessage();
        // Autoboxed to Boolean here and unboxed by the cast in case 3.
        message.obj = stop;
        message.what = 3;
        handler.sendMessage(message);
    }

    @SuppressWarnings({ "unchecked", "deprecation" })
    @Override
    public boolean handleMessage(Message msg) {

        // Codes outside 0 to 3 match no case and are ignored.
        switch(msg.what){

            case 0:  //快速扫描
            {

                Log.i("avlscan", " AVLEngine FastScan ");
                AVLEngine.FastScan(AVLScanService.this, this);
                break;
            }

            case 1:  //深度扫描
            {

                AVLEngine.DeepScanEx(AVLScanService.this, this);
                break;
            }

            case 2:{  //SD卡扫描

                AVLEngine.SDCardScan(AVLScanService.this, this, (List<String>)msg.obj);
                break;
            }

            case 3: //停止扫描
            {

                AVLEngine.setStopToResult((Boolean)msg.obj);
                AVLEngine.StopScan(AVLScanService.this);
                break;

            }

        }

        // Returning false lets the Handler fall back to its own handleMessage, which does nothing
        // for a plain Handler.
        return false;
    }

    @Override
    public void ScanCount(int arg0) {

        // A RemoteException, for example from a client process that has died, is printed and
        // swallowed, so the engine callback still returns normally. The other forwarding methods
        // below follow the same pattern.
        if(listener != null){
            try {
                listener.ScanCount(arg0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void ScanFinished() {

        if(listener != null){

            try {
                listener.ScanFinished();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void ScanSingleEnd(int arg0, String arg1, String arg2, String arg3) {

        if(listener != null){

            try {
                listener.ScanSingleEnd(arg0, arg1, arg2, arg3);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void ScanSingleIng(String arg0, String arg1, String arg2) {

        if(listener != null){

            try {
                listener.ScanSingleIng(arg0, arg1, arg2);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void ScanStart() {

        if(listener != null){

            try {
                listener.ScanStart();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void ScanStop() {

        if(listener != null){

            try {
                listener.ScanStop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCrash() {

        if(listener != null){

            try {
                listener.onCrash();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, START_STICKY, startId);
    }
}
