/*
 * Defines a Binder interface with one call that takes a NotificationConfig and returns an
 * IObjectWrapper, plus the Stub and Proxy that carry that call between processes. A client wraps a
 * remote IBinder with Stub.asInterface, and the Proxy packs the config into a Parcel and sends
 * transaction code 1. On the serving side Stub.onTransact unpacks it, calls the implementation's
 * createNotification and writes back the result's binder. Both sides must agree on the descriptor
 * string and on the layout: a presence int followed by the config's fields.
 */
package com.huawei.hms.api.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

public interface IWiseAudioNotificationFactory extends IInterface {
    IObjectWrapper createNotification(NotificationConfig config) throws RemoteException;

    public static abstract class Stub extends Binder implements IWiseAudioNotificationFactory {
        private static final String DESCRIPTOR = "com.huawei.hms.api.config.IWiseAudioNotificationFactory";
        /**
         * Shared by Proxy.createNotification when sending and by onTransact when dispatching;
         * changing it on one side alone sends calls to the default branch.
         */
        static final int TRANSACTION_createNotification = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // returns it directly to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local implementation when the binder lives in this
         * process, and otherwise a new Proxy that routes every call through transact.
         */
        public static IWiseAudioNotificationFactory asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && localInterface instanceof IWiseAudioNotificationFactory) {
                return (IWiseAudioNotificationFactory) localInterface;
            }
            return new Proxy(binder);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            IObjectWrapper objectWrapper;
            IBinder iBinder = null;
            NotificationConfig notificationConfig;
            switch (code) {
                case TRANSACTION_createNotification /*1*/:
                    // Checks that the caller wrote the same interface token as the Proxy does; a
                    // mismatch throws SecurityException before any data is read.
                    data.enforceInterface(DESCRIPTOR);
                    // A nonzero int means a NotificationConfig follows; zero means the caller
                    // passed null and wrote no fields.
                    if (data.readInt() != 0) {
                        notificationConfig = (NotificationConfig) NotificationConfig.CREATOR.createFromParcel(data);
                    } else {
                        notificationConfig = null;
                    }
                    objectWrapper = createNotification(notificationConfig);
                    // The no-exception header must come before the result because the Proxy calls
                    // readException before readStrongBinder.
                    reply.writeNoException();
                    if (objectWrapper != null) {
                        iBinder = objectWrapper.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                // This is the value of IBinder.INTERFACE_TRANSACTION; the reply carries only the
                // descriptor, so a caller can ask which interface this binder implements.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IWiseAudioNotificationFactory {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.huawei.hms.api.config.IWiseAudioNotificationFactory";
            }

            public IObjectWrapper createNotification(NotificationConfig config) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                IObjectWrapper asInterface;
                try {
                    // Must equal DESCRIPTOR, because onTransact checks this token with
                    // enforceInterface.
                    obtain.writeInterfaceToken("com.huawei.hms.api.config.IWiseAudioNotificationFactory");
                    if (config != null) {
                        // Writes 1 as the presence flag, which onTransact only tests for nonzero,
                        // then the config's fields in its writeToParcel order.
                        obtain.writeInt(Stub.TRANSACTION_createNotification);
                        config.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Flags of 0 make this a blocking call that waits for the reply rather than a
                    // one-way call.
                    this.mRemote.transact(Stub.TRANSACTION_createNotification, obtain, obtain2, 0);
                    // Rethrows any exception the remote side wrote into the reply, before the
                    // binder result is read.
                    obtain2.readException();
                    asInterface = IObjectWrapper.Stub.asInterface(obtain2.readStrongBinder());
                    return asInterface;
                } finally {
                    // Both parcels go back to the pool whether the call returns or throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
