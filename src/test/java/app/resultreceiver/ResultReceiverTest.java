/*
 * Checks three things: a ResultReceiver written to a Parcel and read back sends to the original's
 * onReceiveResult through a shared local receiver; one with no binder drops its sends; and the
 * Proxy and Stub carry a result through transact.
 */
package app.resultreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {
    /**
     * JUnit makes a new test instance for each method, so every test starts with an empty list.
     */
    final List<Object> results = new ArrayList<>();

    /**
     * A parcel holding only a null binder, rewound for reading; it yields a receiver with nothing
     * to send through.
     */
    static Parcel withNullBinder() {
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(null);
        parcel.setDataPosition(0);
        return parcel;
    }

    ResultReceiver recordingReceiver() {
        return new ResultReceiver(withNullBinder()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                results.add(resultCode);
                results.add(resultData);
            }
        };
    }

    /**
     * Rewinds after writing so that CREATOR reads from the start.
     */
    static Parcel written(ResultReceiver receiver) {
        Parcel parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void aParcelledCopySendsToTheOriginalThroughItsLocalReceiver() {
        ResultReceiver original = recordingReceiver();
        ResultReceiver copy = ResultReceiver.CREATOR.createFromParcel(written(original));
        assertSame(original.receiver, copy.receiver);
        // A second write hands out the same binder, so the receiver made by the first write is
        // reused.
        assertSame(original.receiver.asBinder(), written(original).readStrongBinder());

        Bundle data = new Bundle();
        copy.send(7, data);
        // Bundle has no equals override, so this passes only if the same Bundle object arrives,
        // not a copy.
        assertEquals(List.of(7, data), results);
    }

    @Test
    public void withNoBinderSendDoesNothing() {
        ResultReceiver receiver = recordingReceiver();
        assertNull(ResultReceiver.CREATOR.createFromParcel(withNullBinder()).receiver);
        // It has never been written to a parcel, so it has no local receiver, and the send below
        // is expected to reach nothing.
        assertNull(receiver.receiver);
        receiver.send(1, new Bundle());
        assertTrue(results.isEmpty());
    }

    @Test
    public void theProxyCarriesAResultThroughTransactToTheStub() throws Exception {
        IResultReceiver.Stub stub = new IResultReceiver.Stub() {
            @Override
            public void onResult(int resultCode, Bundle resultData) {
                results.add(resultCode);
                results.add(resultData.getString("wallpaper"));
            }
        };
        Bundle data = new Bundle();
        data.putString("wallpaper", "set");
        // Wrapping a local Stub makes transact call its onTransact in this process; the bundle is
        // parcelled and rebuilt, so its string is compared rather than the object.
        new IResultReceiver.Stub.Proxy(stub).onResult(5, data);
        assertEquals(List.of(5, "set"), results);
    }
}
