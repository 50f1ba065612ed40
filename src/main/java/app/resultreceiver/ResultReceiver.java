/*
 * A Parcelable that carries a result callback across processes. Writing it to a parcel creates a
 * local binder stub if none exists yet. Reading it back gives either the same in-process interface
 * or a binder proxy. send then calls onResult on whichever receiver is held, so a result reaches
 * onReceiveResult on the instance that was first parceled.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Parcelable receiver that delivers results through an IResultReceiver binder.
 */
@SuppressLint("BanParcelableUsage")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ResultReceiver implements Parcelable {
    /**
     * Null until the first writeToParcel, or when the parcel constructor read a null binder; while
     * it is null, send does nothing.
     */
    public IResultReceiver receiver;

    /**
     * Binder stub that routes each incoming onResult call back to the enclosing instance's
     * onReceiveResult.
     */
    public class LocalReceiver extends IResultReceiver.Stub {
        @Override
        public void onResult(int resultCode, Bundle resultData) {
            ResultReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * Override to receive results delivered to this object.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Synchronized so that concurrent writes create only one LocalReceiver, and every parcel
        // carries the same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new LocalReceiver();
            }
            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    public ResultReceiver(Parcel in) {
        IBinder binder = in.readStrongBinder();
        // A null binder leaves receiver null, which makes every later send a no-op.
        if (binder == null) {
            receiver = null;
        } else {
            // Use the local implementation when in the same process, else a binder proxy
            IInterface localInterface = binder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
            // In the same process, queryLocalInterface returns the stub itself, so calls skip
            // marshalling; otherwise a proxy forwards them over the binder.
            receiver = localInterface instanceof IResultReceiver
                    ? (IResultReceiver) localInterface : new IResultReceiver.Stub.Proxy(binder);
        }
    }

    public void send(int resultCode, Bundle resultData) {
        if (receiver != null) {
            // A RemoteException, for example when the receiving process has died, is caught and
            // dropped, so send never throws it to the caller.
            try {
                receiver.onResult(resultCode, resultData);
            } catch (RemoteException e) {
            }
        }
    }
}
