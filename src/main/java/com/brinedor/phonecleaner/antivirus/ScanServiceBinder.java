/*
 * Forwards each remote call on the scan service interface to the service object. Stop requests and
 * the three scan entry points go to its request methods, and the client's listener is stored on
 * the service for later callbacks.
 */
package com.brinedor.phonecleaner.antivirus;

import android.os.RemoteException;

import com.brinedor.phonecleaner.antivirus.aidl.IAVLScanService;
import com.brinedor.phonecleaner.antivirus.aidl.IScanListener;

import java.util.List;

// 引擎扫描服务
// 扫描服务AVLScanService的Binder接口处理
class ScanServiceBinder extends IAVLScanService.Stub {
    
    final AVLScanService service;
    
    ScanServiceBinder(AVLScanService service) {
        this.service = service;
    }
    
    @Override
    public void stopScan(boolean fastStop) throws RemoteException {
        service.requestStop(fastStop);
    }
    
    @Override
    public void setScanListener(IScanListener listener) throws RemoteException {
        // 保存client通过aidl传入的回调接口
        service.listener = listener;
    }
    
    @Override
    public int sdScan(List<String> filePaths) throws RemoteException {
        // 入口1: sd卡扫描
        service.requestSdCardScan(filePaths);
        // Each scan entry point returns 0 straight after the request call, without reporting the
        // scan's outcome.
        return 0;
    }
    
    @Override
    public int fsatScan() throws RemoteException {
        // 入口2: 快速扫描
        service.requestFastScan();
        return 0;
    }
    
    @Override
    public int deepScan() throws RemoteException {
        // 入口3: 深度扫描
        service.requestDeepScan();
        return 0;
    }
}
