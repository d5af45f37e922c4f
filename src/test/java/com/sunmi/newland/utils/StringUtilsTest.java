/*
 * Checks StringUtils: converting money between yuan and fen strings, and cutting or padding text
 * by display width, where a wide character counts as two columns.
 */
package com.sunmi.newland.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void moneyTurnsBetweenYuanAndFenWithoutBinaryNoise() {
        // 12.34 yuan becomes 1234 fen, padded to twelve digits. The 0.29 case must give 29 fen,
        // not 28 from a float rounding down.
        assertEquals("000000001234", StringUtils.format12String("12.34"));
        assertEquals("000000000029", StringUtils.format12String("0.29"));
        assertEquals("12.34", StringUtils.formatAmtStr("1234"));
        assertEquals("0.05", StringUtils.getReadableAmount("5"));
        assertEquals("0.00", StringUtils.getReadableAmount(null));
        // The delta is 0, so the comparison is exact. Plain double addition gives
        // 0.30000000000000004, which would fail here.
        assertEquals(0.3, StringUtils.add(0.1, 0.2), 0);
        assertEquals(0.2, StringUtils.sub(0.3, 0.1), 0);
    }

    @Test
    public void paddingCountsWideCharactersTwiceAndKeepsTheFirstCharacter() {
        assertEquals("ab   ", StringUtils.padRight("ab", " ", 5));
        // Six columns fit three wide characters, 3 × 2 = 6.
        assertEquals("商品名", StringUtils.subTextString("商品名称很长很长", 6));
        assertEquals("abcd", StringUtils.subTextString("abcdefghij", 4));
        // Two wide characters take four of the five columns, and one pad character fills the
        // fifth.
        assertEquals("商品 ", StringUtils.subTextStringByPadding("商品名称", 5, " "));
        assertEquals("ab    ", StringUtils.subTextStringByPadding("ab", 6, " "));
    }
}
