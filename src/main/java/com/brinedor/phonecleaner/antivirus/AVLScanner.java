/*
 * Starts and binds AVLScanService, then forwards scan and stop requests to it over AIDL. When
 * connected, each public request method calls the service directly. Otherwise it records a
 * pendingAction code and binds. ScanConnection.onServiceConnected then replays that code by
 * calling the same method again, which now takes the connected branch. The listener from
 * setScanListener is pushed to the service before each scan. A connected stop unbinds and stops
 * the service, so the next request goes through the bind path again.
 */
package com.brinedor.phonecleaner.antivirus;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.cyroza.engine.AVLEngine;
import com.brinedor.phonecleaner.antivirus.aidl.IAVLScanService;
import com.brinedor.phonecleaner.antivirus.aidl.IScanListener;

import java.util.List;

public class AVLScanner  {

    Context context = null;

    Intent serviceIntent;

    ScanConnection connection;

    IAVLScanService service = null;

    /**
     * Paths saved by sdCardScan while disconnected, for the replay in onServiceConnected.
     */
    List<String> sdCardPaths;

    IScanListener scanListener;

    /**
     * Code of the request to replay once the service connects: 1 fast, 2 deep, 3 SD card, 4 stop.
     * -1 matches no case. It is static, so every AVLScanner instance shares it.
     */
    static int pendingAction = -1;

    /** The result flag of a stop requested before the connection came up. */
    private boolean pendingStopResult = true;

    private boolean bound = false;
    private boolean connected = false;

    /**
     * Starts the scan service and binds to it.
     */
    private void bindScanService(){

        if(context != null && !bound){

            // Starting the service as well as binding it keeps it running apart from the binding
            // until unbindScanService calls stopService.
            context.startService(serviceIntent);
            // Binds through the application context, which is why unbinding must use the
            // application context too. bindService returns false when the bind fails, which leaves
            // bound false so a later request tries again.
            bound = context.getApplicationContext().bindService(
                    serviceIntent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Unbinds from the scan service and stops it.
     */
    private void unbindScanService(){

        if(bound && context != null){

            context.getApplicationContext().unbindService(connection);
            context.stopService(serviceIntent);
            bound = false;
            connected = false;
        }
    }

    class ScanConnection implements ServiceConnection{

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {

            // connected is set before the replay so that the replayed method takes its connected
            // branch instead of binding again.
            connected = true;
            service = IAVLScanService.Stub.asInterface(binder);

            switch(pendingAction){

                case 1:{

                    fastScan();
                    break;
                }

                case 2:{

                    deepScan(sdCardPaths);
                    break;
                }

                case 3:{

                    sdCardScan(sdCardPaths);
                    break;
                }

                case 4:{

                    stopScan(pendingStopResult);
                    break;
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            // Clears bound and connected so the next request binds afresh.
            unbindScanService();
            connected = false;
            service = null;
            Toast.makeText(context, "ScanService Disconnected!", Toast.LENGTH_LONG).show();
        }
    }

    public AVLScanner(Context context){

        this.context = context;

        serviceIntent = new Intent(this.context, AVLScanService.class);
        connection = new ScanConnection();
    }

    public void setScanListener(IScanListener scanListener){

        this.scanListener = scanListener;
    }

    /**
     * 快速扫描
     */
    public int fastScan(){

        if(connected){

            Log.i("avlscan", "mIsConnected true");
            if(service != null){

                try {
                    // The listener is sent with every request, so a listener set after binding
                    // still takes effect.
                    service.setScanListener(scanListener);
                    service.fsatScan();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        else{
            Log.i("avlscan", "mIsConnected false");
            pendingAction = 1;

            this.bindScanService();
        }
        // Always 0, whether the request was sent, queued or failed with a RemoteException.
        return 0;
    }

    /**
     * 深度杀毒
     */
    public int deepScan(List<String> sdCardPaths){

        if(connected){

            if(service != null){

                try {
                    service.setScanListener(scanListener);
                    if(sdCardPaths != null && sdCardPaths.size() > 0){

                        // The paths go to AVLEngine directly in this process rather than through
                        // the service.
                        AVLEngine.setSDCard(sdCardPaths);
                    }
                    service.deepScan();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            pendingAction = 2;
            this.bindScanService();
            if(sdCardPaths != null && sdCardPaths.size() > 0){

                // The same direct hand-off, done while the bind is still pending.
                AVLEngine.setSDCard(sdCardPaths);
            }
        }
        return 0;
    }

    /**
     * SD卡扫描
     *
     */
    public int sdCardScan(List<String> sdCardPaths){

        if(connected){

            if(service != null){

                try {
                    service.setScanListener(scanListener);
                    service.sdScan(sdCardPaths);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            this.sdCardPaths = sdCardPaths;
            pendingAction = 3;
            this.bindScanService();
        }

        return 0;
    }

    /**
     * 停止扫描
     *
     */
    public int stop(){
        return  stopScan(true);
    }

    /**
     * 主动停止扫描
     *
     */
    public int stopScan(boolean result){

        if(!connected){

            // While disconnected, it binds only to deliver the stop. The replay calls stopScan
            // again with the saved flag.
            pendingAction = 4;
            pendingStopResult = result;
            bindScanService();
        }
        else {
            if(service != null){
                try {
                    service.stopScan(result);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            // After a stop the service is unbound and stopped, so the next scan starts and binds
            // it again.
            unbindScanService();
        }

        return 0;
    }
}
