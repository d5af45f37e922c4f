/*
 * Checks that PrintHelper.openBluetooth starts the system request to turn Bluetooth on when
 * BLUETOOTH_CONNECT is granted and the adapter is off. Robolectric shadows set the adapter state
 * and the permission, and the shadow activity records what was started.
 */
package com.sunmi.NewPrint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PrintHelperTest {

    @Test
    public void withTheConnectPermissionItAsksToTurnBluetoothOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter is switched off before the call, which is why a request to turn it on is
        // expected at all.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);

        PrintHelper.openBluetooth(activity);

        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.getAction());
        assertEquals(98547, asked.requestCode);
    }
}
