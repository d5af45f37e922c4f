package com.sunmi.SqliteHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sunmi.Model.InfoConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void keepsTheBluetoothPrinterAndReplacesItOnTheNextChoice() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertNull(db.getConfig());

        db.ModifyConfig("00:11:22:33:44:55", "Printer-A");
        db.ModifyConfig("66:77:88:99:AA:BB", "Printer-B");

        InfoConfig config = new DatabaseHelper(RuntimeEnvironment.getApplication()).getConfig();
        assertEquals("66:77:88:99:AA:BB", config.ConfigValue);
        assertEquals("Printer-B", config.getRemark());
    }
}
