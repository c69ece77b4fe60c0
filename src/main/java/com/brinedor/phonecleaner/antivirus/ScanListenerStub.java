/*
 * Turns callbacks arriving through the binder interface into calls on an engine scan listener.
 * Each remote method packs its arguments into a Message with a fixed code and posts it;
 * handleMessage switches on that code and calls the matching listener method. Codes 0 to 6 stand
 * for scan start, count, single item start, single item end, stop, finished and crash. The Bundle
 * keys written by a sender must equal those read in handleMessage.
 */
package com.brinedor.phonecleaner.antivirus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.cyroza.engine.AVLScanListener;
import com.brinedor.phonecleaner.antivirus.aidl.IScanListener;

//扫描监听器的AIDL接口
//供service通过调用各种方法来回调的监听器
//回调经Handler转发到创建本对象的线程处理
public class ScanListenerStub extends IScanListener.Stub
        implements Handler.Callback {
    
    /**
     * Set by the constructor; handleMessage calls it for every known code.
     */
    AVLScanListener listener;
    /**
     * Created during field initialisation, so it binds to the Looper of the thread running the
     * constructor; construction throws on a thread that has no Looper.
     */
    Handler handler = new Handler(this);
    
    public ScanListenerStub(AVLScanListener listener) {
        this.listener = listener;
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        if (listener == null) {
        }
        // These codes must match those posted by the remote methods below; for example, ScanCount
        // posts 1 with the total in arg1.
        switch (msg.what) {
        case 0:
            listener.ScanStart();
            break;
        case 1:
            final int max = msg.arg1;
            listener.ScanCount(max);
            break;
        // Reads back the appname, pkgname and path keys written by ScanSingleIng.
        case 2:
            Bundle data = msg
                    .getData();
            final String appName = data
                    .getString("appname");
            final String pkgName = data
                    .getString("pkgname");
            final String path = data.getString("path");
            listener.ScanSingleIng(appName,
                    pkgName, path);
            break;
        // Reads the result, virusname, pkgname and samplename keys written by ScanSingleEnd; a
        // missing int key would read as 0.
        case 3:
            data = msg.getData();
            final int result = data.getInt("result");
            final String virusName = data
                    .getString("virusname");
            final String pkgName1 = data
                    .getString("pkgname");
            final String sampleName = data
                    .getString("samplename");
            listener.ScanSingleEnd(result,
                    virusName, pkgName1,
                    sampleName);
            break;
        case 4:
            listener.ScanStop();
            break;
        case 5:
            listener.ScanFinished();
            break;
        case 6:
            listener.onCrash();
            break;
        default:
            break;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }
    
    @Override
    public void ScanStart() throws RemoteException {
        // Carries no arguments, so an empty message with code 0 is enough.
        handler.sendEmptyMessage(0);
    }
    
    @Override
    public void ScanCount(int max) throws RemoteException {
        // obtainMessage takes a pooled Message already targeted at this handler.
        Message message = handler.obtainMessage();
        message.what = 1;
        message.arg1 = max;
        handler.sendMessage(message);
    }
    
    @Override
    public void ScanSingleIng(String appName,
            String pkgName, String path)
            throws RemoteException {
        // Strings travel in a Bundle under keys that case 2 reads back.
        Message message = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("appname", appName);
        data.putString("pkgname", pkgName);
        data.putString("path", path);
        message.setData(data);
        message.what = 2;
        handler.sendMessage(message);
    }
    
    @Override
    public void ScanSingleEnd(int result, String virusName,
            String pkgName, String sampleName)
            throws RemoteException {
        // The int result and three strings go into the Bundle that case 3 unpacks.
        Message message = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("result", result);
        data.putString("virusname", virusName);
        data.putString("pkgname", pkgName);
        data.putString("samplename", sampleName);
        message.setData(data);
        message.what = 3;
        handler.sendMessage(message);
    }
    
    @Override
    public void ScanStop() throws RemoteException {
        handler.sendEmptyMessage(4);
    }
    
    @Override
    public void ScanFinished() throws RemoteException {
        handler.sendEmptyMessage(5);
    }
    
    @Override
    public void onCrash() throws RemoteException {
        handler.sendEmptyMessage(6);
    }
}
