/*
 * Defines a Binder remote interface through which a caller creates an audio manager from a wrapped
 * object and an optional player config, then fetches the player manager and the manager
 * implementation as Binder interfaces. Stub is the receiving side: it decodes each incoming
 * transaction code, checks the interface token, calls the abstract method and writes the result
 * into the reply. Proxy is the calling side: it writes the same token and arguments in the same
 * order, sends the transaction and unpacks the reply. Both sides must agree on the descriptor, the
 * three codes and the argument layout, so a change to one must be mirrored in the other.
 */
package com.huawei.hms.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.api.config.WiseAudioPlayerConfig;
import com.huawei.hms.api.manager.WiseAudioManagerImpl;
import com.huawei.hms.api.manager.WiseAudioPlayerManager;
import com.huawei.hms.feature.dynamic.IObjectWrapper;

public interface IRemoteCreator extends IInterface {

    /**
     * Either argument may be null: the proxy sends a null binder or a zero flag, and the stub then
     * calls this method with null in that place.
     */
    void createHwAudioManager(IObjectWrapper iObjectWrapper, WiseAudioPlayerConfig wiseAudioPlayerConfig) throws RemoteException;

    WiseAudioPlayerManager getPlayerManager() throws RemoteException;

    WiseAudioManagerImpl getManager() throws RemoteException;

    /**
     * Base for the implementing object; subclasses supply the three methods and Binder delivers
     * incoming calls to onTransact.
     */
    abstract class Stub extends Binder implements IRemoteCreator {
        /**
         * Written first into every request and checked by the receiver, so a parcel built for
         * another interface is rejected.
         */
        private static final String DESCRIPTOR = "com.huawei.hms.api.IRemoteCreator";

        /**
         * Proxy and onTransact must use the same value for each method, since only this number
         * tells the receiver which call was made.
         */
        static final int TRANSACTION_createHwAudioManager = 1;

        static final int TRANSACTION_getPlayerManager = 2;

        static final int TRANSACTION_getManager = 3;

        /**
         * Registering this object under the descriptor lets queryLocalInterface find it when a
         * caller in the same process asks for it.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when it lives in this process, and
         * otherwise a Proxy that marshals each call over Binder.
         */
        public static IRemoteCreator asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IRemoteCreator) {
                return (IRemoteCreator) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            WiseAudioManagerImpl impl;
            switch (code) {
                case TRANSACTION_createHwAudioManager:
                    // Throws SecurityException if the token does not match the descriptor, before
                    // any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                    WiseAudioPlayerConfig config;
                    // A leading int says whether a config follows: 0 means null and nothing more
                    // is read, any other value means the config's fields come next.
                    if (0 != data.readInt()) {
                        config = WiseAudioPlayerConfig.CREATOR.createFromParcel(data);
                    } else {
                        config = null;
                    }
                    this.createHwAudioManager(wrapper, config);
                    // Marks the reply as successful so the proxy's readException returns normally;
                    // this void method writes nothing else.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getPlayerManager:
                    data.enforceInterface(DESCRIPTOR);
                    WiseAudioPlayerManager manager = this.getPlayerManager();
                    reply.writeNoException();
                    // A null manager is sent as a null binder instead of calling asBinder on null.
                    reply.writeStrongBinder(manager != null ? manager.asBinder() : null);
                    return true;
                case TRANSACTION_getManager:
                    data.enforceInterface(DESCRIPTOR);
                    impl = this.getManager();
                    reply.writeNoException();
                    reply.writeStrongBinder(impl != null ? impl.asBinder() : null);
                    return true;
                // Answers Binder's descriptor query with the interface name; no token check is
                // done for this code.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);

            }
        }

        /**
         * Client-side implementation holding the remote binder; every method builds a request
         * parcel, blocks on transact and reads the reply.
         */
        private static class Proxy implements IRemoteCreator {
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

            public void createHwAudioManager(IObjectWrapper wrapper, WiseAudioPlayerConfig config) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The token must come first because onTransact checks it before reading
                    // anything else.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(wrapper != null ? wrapper.asBinder() : null);
                    // Writes the 1 or 0 presence flag that onTransact reads before deciding
                    // whether to unparcel a config.
                    if (config != null) {
                        data.writeInt(1);
                        config.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Flags value 0 makes this a blocking call that waits for the reply.
                    this.mRemote.transact(TRANSACTION_createHwAudioManager, data, reply, 0);
                    // Rethrows an exception the remote side recorded in the reply in place of
                    // writeNoException.
                    reply.readException();
                } finally {
                    // Parcels come from a shared pool, so both are returned here even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            public WiseAudioPlayerManager getPlayerManager() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                WiseAudioPlayerManager result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getPlayerManager, data, reply, 0);
                    reply.readException();
                    // Reads the binder written by onTransact and wraps it as a player manager
                    // interface.
                    result = WiseAudioPlayerManager.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public WiseAudioManagerImpl getManager() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                WiseAudioManagerImpl result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getManager, data, reply, 0);
                    reply.readException();
                    result = WiseAudioManagerImpl.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
