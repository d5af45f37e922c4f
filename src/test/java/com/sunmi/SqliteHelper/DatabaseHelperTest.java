/*
 * Exercises DatabaseHelper against Robolectric's SQLite for three kinds of data: a single printer
 * config row, a single last-login row, and a menu table that already holds shop pages. Each test
 * reads back through a second DatabaseHelper on the same application, so the values must have
 * reached the database rather than staying in the first instance. The helpers build login and menu
 * rows and find a menu row by its data id.
 */
package com.sunmi.SqliteHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sunmi.Model.InfoConfig;
import com.sunmi.Model.InfoLogin;
import com.sunmi.Model.InfoMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void keepsTheBluetoothPrinterAndReplacesItOnTheNextChoice() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // A fresh database has no config row, so getConfig returns null before any printer is
        // chosen.
        assertNull(db.getConfig());

        db.ModifyConfig("00:11:22:33:44:55", "Printer-A");
        // The second call replaces the first, so only Printer-B's address and name are expected
        // afterwards.
        db.ModifyConfig("66:77:88:99:AA:BB", "Printer-B");

        InfoConfig config = new DatabaseHelper(RuntimeEnvironment.getApplication()).getConfig();
        assertEquals("66:77:88:99:AA:BB", config.ConfigValue);
        assertEquals("Printer-B", config.getRemark());
    }

    @Test
    public void keepsOnlyTheLastLogin() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertNull(db.getLogin());

        db.InsertLogin(login("cashier1", "pwd1", "330100"));
        db.InsertLogin(login("cashier2", "pwd2", "330200"));

        InfoLogin last = new DatabaseHelper(RuntimeEnvironment.getApplication()).getLogin();
        assertEquals("cashier2", last.getLoginName());
        assertEquals("pwd2", last.getLoginPwd());
        assertEquals("330200", last.getRegionId());
        // DeleteLogin returns true when it removed the row, and getLogin then returns null again.
        assertTrue(db.DeleteLogin());
        assertNull(db.getLogin());
    }

    @Test
    public void menuStartsWithTheShopPagesAndKeepsAnExistingIdsRow() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        List<InfoMenu> menus = db.getAllMenu();
        // Ten rows exist before any insert, so the menu table is filled when the database is
        // created.
        assertEquals(10, menus.size());
        InfoMenu retail = find(menus, "R_ERP_1005001");
        assertEquals("零售", retail.getName());
        assertEquals("xiaoshou_lingshou_xzhp.html", retail.getTargetUrl());
        assertEquals(51, retail.getSort());

        // Inserting an existing id still returns true but leaves the old row's name in place, as
        // the check below shows, while the new id raises the count from 10 to 11.
        assertTrue(db.InsertMenu(menu("R_ERP_1005001", "改名")));
        assertTrue(db.InsertMenu(menu("R_ERP_1009001", "库存")));
        menus = db.getAllMenu();
        assertEquals(11, menus.size());
        assertEquals("零售", find(menus, "R_ERP_1005001").getName());
        assertEquals("库存", find(menus, "R_ERP_1009001").getName());

        assertTrue(db.DeleteMenu("R_ERP_1005001"));
        assertFalse(db.ExistMenu("R_ERP_1005001"));
        // A second delete of the same id returns false because no row matches any more.
        assertFalse(db.DeleteMenu("R_ERP_1005001"));
    }

    private static InfoLogin login(String name, String pwd, String region) {
        InfoLogin login = new InfoLogin();
        login.setLoginName(name);
        login.setLoginPwd(pwd);
        login.setRegionId(region);
        return login;
    }

    private static InfoMenu menu(String id, String name) {
        InfoMenu menu = new InfoMenu();
        menu.setDataId(id);
        menu.setName(name);
        menu.setIsShow(1);
        menu.setTargetUrl("kucun.html");
        menu.setParentId("R_ERP_1009");
        menu.setSort(91);
        return menu;
    }

    private static InfoMenu find(List<InfoMenu> menus, String id) {
        for (InfoMenu menu : menus) {
            if (id.equals(menu.getDataId())) {
                return menu;
            }
        }
        // Failing here instead of returning null makes a missing row name itself in the test
        // report.
        throw new AssertionError("no menu row " + id);
    }
}
