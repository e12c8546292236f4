/*
 * Binder interface with a single call, onResponse, which carries one string. A receiving side
 * extends Stub, whose onTransact unpacks transaction 1 and calls onResponse. A caller turns a
 * received IBinder into the interface with asInterface and calls through Proxy, which marshals the
 * string and waits for the reply. Default does nothing.
 */
package com.teltario.robotframework.robotcontactsservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the robot contacts service answers its one-way calls.
 */
public interface IRemoteAIDLCallback extends IInterface {
    void onResponse(String ret) throws RemoteException;

    class Default implements IRemoteAIDLCallback {
        public void onResponse(String ret) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }

    abstract class Stub extends Binder implements IRemoteAIDLCallback {
        private static final String DESCRIPTOR = "com.teltario.robotframework.robotcontactsservice.IRemoteAIDLCallback";
        /**
         * Stub and Proxy must agree on this code and on DESCRIPTOR; any other code falls through
         * to super.onTransact.
         */
        static final int TRANSACTION_onResponse = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteAIDLCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the binder is the Stub itself and is returned as is; otherwise
            // calls go through a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRemoteAIDLCallback) {
                return (IRemoteAIDLCallback) iin;
            }
            return new IRemoteAIDLCallback.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onResponse:
                    // Rejects a parcel whose interface token is not DESCRIPTOR, which Proxy writes
                    // first.
                    data.enforceInterface(DESCRIPTOR);
                    onResponse(data.readString());
                    // Lets the caller's readException see that no exception occurred.
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteAIDLCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onResponse(String ret) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ret);
                    // Flags 0 makes the call wait for the reply instead of being one-way.
                    this.mRemote.transact(TRANSACTION_onResponse, _data, _reply, 0);
                    // Rethrows on this side an exception that the remote onResponse reported.
                    _reply.readException();
                } finally {
                    // Both parcels go back to Parcel's pool even when transact or readException
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
