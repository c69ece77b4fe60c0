/*
 * Binder contract in the opposite direction: the service holds a Proxy for the client's listener
 * and calls it to report events. The client's Stub subclass receives those events in onTransact.
 * The seven methods carry only ints and strings and return nothing. Each call still waits for the
 * listener method to finish before the sending thread continues.
 */
package com.brinedor.phonecleaner.antivirus.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Scan events sent by AVLScanService to its client (the AIDL interface IScanListener, written out
 * as Java with its Stub and Proxy).
 */
public interface IScanListener extends IInterface {

    void ScanStart() throws RemoteException;

    void ScanCount(int max) throws RemoteException;

    void ScanSingleIng(String appName, String pkgName, String path) throws RemoteException;

    void ScanSingleEnd(int result, String virusName, String pkgName, String sampleName)
            throws RemoteException;

    void ScanStop() throws RemoteException;

    void ScanFinished() throws RemoteException;

    void onCrash() throws RemoteException;

    abstract class Stub extends Binder implements IScanListener {

        private static final String DESCRIPTOR =
                "com.brinedor.phonecleaner.antivirus.aidl.IScanListener";

        /**
         * Codes are consecutive from FIRST_CALL_TRANSACTION, and the range check in onTransact
         * relies on that.
         */
        static final int TRANSACTION_ScanStart = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_ScanCount = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_ScanSingleIng = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_ScanSingleEnd = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_ScanStop = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_ScanFinished = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onCrash = IBinder.FIRST_CALL_TRANSACTION + 6;

        /**
         * attachInterface makes queryLocalInterface return this Stub to callers in the same
         * process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IScanListener asInterface(IBinder obj) {
            // A null binder, such as a listener cleared with null, gives null.
            if (obj == null) {
                return null;
            }
            // Returns the Stub itself when the listener lives in the caller's process, so events
            // become direct method calls.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IScanListener) {
                return (IScanListener) local;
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
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside ScanStart..onCrash go to Binder unchecked, while every code in that
            // range must carry the interface token.
            if (code < TRANSACTION_ScanStart || code > TRANSACTION_onCrash) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_ScanStart:
                    ScanStart();
                    break;
                case TRANSACTION_ScanCount:
                    ScanCount(data.readInt());
                    break;
                case TRANSACTION_ScanSingleIng:
                    // Arguments are read in the order Proxy wrote them: appName, pkgName, path.
                    // Swapping the writes would swap the values.
                    ScanSingleIng(data.readString(), data.readString(), data.readString());
                    break;
                case TRANSACTION_ScanSingleEnd:
                    // One int first, then virusName, pkgName and sampleName, matching the write
                    // order in Proxy.ScanSingleEnd.
                    ScanSingleEnd(data.readInt(), data.readString(), data.readString(),
                            data.readString());
                    break;
                case TRANSACTION_ScanStop:
                    ScanStop();
                    break;
                case TRANSACTION_ScanFinished:
                    ScanFinished();
                    break;
                // After the range check the only code left is TRANSACTION_onCrash,
                // FIRST_CALL_TRANSACTION + 6, so the default branch runs onCrash.
                default:
                    onCrash();
                    break;
            }
            // One empty success reply serves all seven events and is written after the listener
            // method has returned.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IScanListener {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Synchronous send with flags 0, so the service thread waits until the client has
             * handled the event. Both Parcels are recycled in finally, and an exception thrown on
             * the listener side is rethrown here by readException.
             */
            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Every request Parcel starts with the descriptor token that enforceInterface checks.
             */
            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void ScanStart() throws RemoteException {
                call(TRANSACTION_ScanStart, start());
            }

            @Override
            public void ScanCount(int max) throws RemoteException {
                Parcel data = start();
                data.writeInt(max);
                call(TRANSACTION_ScanCount, data);
            }

            @Override
            public void ScanSingleIng(String appName, String pkgName, String path)
                    throws RemoteException {
                Parcel data = start();
                data.writeString(appName);
                data.writeString(pkgName);
                data.writeString(path);
                call(TRANSACTION_ScanSingleIng, data);
            }

            @Override
            public void ScanSingleEnd(int result, String virusName, String pkgName,
                                      String sampleName) throws RemoteException {
                Parcel data = start();
                // The result int is written first, because onTransact reads it first.
                data.writeInt(result);
                data.writeString(virusName);
                data.writeString(pkgName);
                data.writeString(sampleName);
                call(TRANSACTION_ScanSingleEnd, data);
            }

            @Override
            public void ScanStop() throws RemoteException {
                call(TRANSACTION_ScanStop, start());
            }

            @Override
            public void ScanFinished() throws RemoteException {
                call(TRANSACTION_ScanFinished, start());
            }

            @Override
            public void onCrash() throws RemoteException {
                // onCrash carries no data and is sent like ScanStart, with only the token.
                call(TRANSACTION_onCrash, start());
            }
        }
    }
}
