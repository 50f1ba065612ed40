/*
 * Carries a result code and an optional Bundle across a binder as a single one-way call. The Proxy
 * writes the interface token, the code, a 0 or 1 presence flag and then the bundle into a Parcel
 * and transacts. The Stub's onTransact checks the token, reads the same fields in the same order
 * and calls the subclass's onResult. Both sides must agree on DESCRIPTOR and on the transaction
 * code.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface that ResultReceiver delivers results through; written by hand as aidl would
 * make it, with a Proxy that ResultReceiver can construct.
 */
public interface IResultReceiver extends IInterface {
    /**
     * The Proxy writes this token and the Stub checks it; if they differ, enforceInterface throws
     * SecurityException.
     */
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

    void onResult(int resultCode, Bundle resultData) throws RemoteException;

    abstract class Stub extends Binder implements IResultReceiver {
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // returns the Stub itself.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_onResult) {
                // Any other code goes to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int resultCode = data.readInt();
            // A zero flag means the sender had no bundle, so onResult receives null.
            Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            onResult(resultCode, resultData);
            return true;
        }

        public static class Proxy implements IResultReceiver {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(int resultCode, Bundle resultData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply means the caller neither waits for onResult
                    // nor reads anything back.
                    remote.transact(TRANSACTION_onResult, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Runs even when transact throws, so the Parcel always goes back to its pool.
                    data.recycle();
                }
            }
        }
    }
}
