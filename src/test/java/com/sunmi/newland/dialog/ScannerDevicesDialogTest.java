/*
 * Checks ScannerDevicesDialog against NewlandTerminal. The listed scanners fill the dialog's list,
 * and a tap runs one scan on that scanner. The scanned text goes to the callback, the scanner
 * service is disconnected and the dialog closes. NewlandTerminal keeps its scanners, scan result
 * and call records in static state, so that state is reset before each test.
 */
package com.sunmi.newland.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.Torrazo.sale.R;
import com.newland.pospp.openapi.manager.NewlandTerminal;
import com.newland.pospp.openapi.manager.ServiceManagerType;
import com.newland.pospp.openapi.model.ScannerIdentify;
import com.newland.pospp.openapi.model.ScannerType;
import com.sunmi.entry.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScannerDevicesDialogTest {

    @Before
    public void resetTerminal() {
        // Without the reset, scanners and recorded calls from an earlier test would carry over
        // into this one.
        NewlandTerminal.reset();
    }

    @Test
    public void aTappedScannerScansOnceAndHandsOnTheText() {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        ScannerIdentify head = new ScannerIdentify("扫码头", ScannerType.SCAN_HEAD);
        NewlandTerminal.setScanners(head);
        NewlandTerminal.setScanResult("6901234567892");
        List<String> handedOn = new ArrayList<>();

        ScannerDevicesDialog dialog = new ScannerDevicesDialog(activity, handedOn::add);
        dialog.showDialog("扫码");
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = dialog.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        // A row shows the scanner's name followed by its type in parentheses.
        assertEquals("扫码头(SCAN_HEAD)", row.getText().toString());

        // Goes through the list's item-click listener, as a tap would.
        list.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // Each list holds exactly one entry: the text is handed on once, the tapped scanner is
        // used once, and only the SCANNER service is disconnected.
        assertEquals(Collections.singletonList("6901234567892"), handedOn);
        assertEquals(Collections.singletonList(head), NewlandTerminal.getScannedWith());
        assertEquals(Collections.singletonList(ServiceManagerType.SCANNER), NewlandTerminal.getDisconnected());
        // the scanner service is released, so the dialog closes: no row is tapped on it again
        assertFalse(dialog.isShowing());
    }
}
