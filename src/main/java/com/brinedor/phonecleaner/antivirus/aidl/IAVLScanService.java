/*
 * Binder contract for the scan service. A client calls the interface, Proxy packs each call into a
 * Parcel and transacts it, and the service's Stub subclass unpacks it in onTransact and runs its
 * own implementation. Both sides must agree on the descriptor, on the transaction codes and on the
 * order in which arguments are written and read. Every call is synchronous, and all methods except
 * stopScan and setScanListener return an int from the service.
 */
package com.brinedor.phonecleaner.antivirus.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Requests a client sends to AVLScanService (the AIDL interface IAVLScanService, written out as
 * Java with its Stub and Proxy).
 */
public interface IAVLScanService extends IInterface {

    int fsatScan() throws RemoteException;

    int deepScan() throws RemoteException;

    int sdScan(List<String> filePaths) throws RemoteException;

    void stopScan(boolean fastStop) throws RemoteException;

    void setScanListener(IScanListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IAVLScanService {

        private static final String DESCRIPTOR =
                "com.brinedor.phonecleaner.antivirus.aidl.IAVLScanService";

        /**
         * Codes follow the method order upward from FIRST_CALL_TRANSACTION; changing one on only
         * one side would make the other run a different method.
         */
        static final int TRANSACTION_fsatScan = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_deepScan = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_sdScan = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_stopScan = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setScanListener = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it within
            // the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IAVLScanService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the service's own process the Stub itself is returned and calls skip Parcels
            // entirely; from another process, a Proxy wraps the binder.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAVLScanService) {
                return (IAVLScanService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the system's descriptor query without a token check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_fsatScan: {
                    // Rejects a Parcel whose leading interface token, written by Proxy.start, is
                    // not this descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    int result = fsatScan();
                    // writeNoException must come before the result, because Proxy reads the
                    // exception header first.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_deepScan: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = deepScan();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_sdScan: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = sdScan(data.createStringArrayList());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_stopScan:
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int, where any nonzero value means true.
                    stopScan(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setScanListener:
                    data.enforceInterface(DESCRIPTOR);
                    // The client's listener arrives as a binder, and a null binder gives a null
                    // listener.
                    setScanListener(IScanListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder, which handles system transactions and returns
                    // false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAVLScanService {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Sends synchronously with flags 0 and rethrows any exception the service recorded.
             * data is always recycled here, while the returned reply must be recycled by the
             * caller.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    data.recycle();
                }
                return reply;
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private static int readInt(Parcel reply) {
                try {
                    return reply.readInt();
                } finally {
                    // Recycles the reply even when reading fails, which ends the life of the
                    // Parcel returned by call.
                    reply.recycle();
                }
            }

            @Override
            public int fsatScan() throws RemoteException {
                return readInt(call(TRANSACTION_fsatScan, start()));
            }

            @Override
            public int deepScan() throws RemoteException {
                return readInt(call(TRANSACTION_deepScan, start()));
            }

            @Override
            public int sdScan(List<String> filePaths) throws RemoteException {
                Parcel data = start();
                // The list is written as a string list and rebuilt with createStringArrayList in
                // onTransact.
                data.writeStringList(filePaths);
                return readInt(call(TRANSACTION_sdScan, data));
            }

            @Override
            public void stopScan(boolean fastStop) throws RemoteException {
                Parcel data = start();
                data.writeInt(fastStop ? 1 : 0);
                // No result is read, so the reply is recycled at once.
                call(TRANSACTION_stopScan, data).recycle();
            }

            @Override
            public void setScanListener(IScanListener listener) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                call(TRANSACTION_setScanListener, data).recycle();
            }
        }
    }
}
