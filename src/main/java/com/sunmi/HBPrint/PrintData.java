/*
 * Gson target for the receipt JSON passed to ConnectPrinter.print. Field names are the JSON keys,
 * so renaming a field changes the expected input.
 */
package com.sunmi.HBPrint;

import java.util.List;

public class PrintData {
    public List<HeaderItem> HeaderList;
    public BodyList BodyList;
    public List<FooterItem> FooterList;
    public StyleEntity styleEntity;
    public String qrUrl;
    public List<RecipelListItem> recipelList;
    public PestInfo pestInfo;

    /**
     * HeaderItem and FooterItem have the same shape, so JSON for either uses identical keys.
     */
    public static class HeaderItem {
        public boolean IsCustom;
        public boolean IsShow;
        public String Key;
        public int Sort;
        public String Value;
    }

    /**
     * The body is nested twice. The JSON must look like
     * {"BodyList":{"BodyList":[["a","1"],["b","2"]]}}, where each inner array is one row of cells.
     */
    public static class BodyList {
        public List<List<String>> BodyList;
    }

    public static class FooterItem {
        public boolean IsCustom;
        public boolean IsShow;
        public String Key;
        public int Sort;
        public String Value;
    }

    public static class StyleEntity {
        public int FontSize;
        public String Title;
    }

    public static class RecipelListItem {
        public String goodsName;
        public String usageMethod;
        public String consideration;
    }

    public static class PestInfo {
        public String pestName;
        public String plantName;
        public String growthPhaseName;
        public String dosage;
    }
}
