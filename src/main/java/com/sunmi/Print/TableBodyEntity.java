/*
 * Prints a receipt's item table held in BodyList on one of three printers: the SUNMI print
 * service, a Bluetooth helper or the PrintUtil library. In BodyList, row 0 is the header and each
 * later row is one item. Each Print overload returns early when BodyList or its first row is null
 * or empty, then walks the rows in order. The SUNMI path hands equal column widths to the service.
 * The plain Bluetooth and PrintUtil paths join cells into text without measuring them. The
 * font-size Bluetooth path lays out cells itself: printGoodsItem parses each item row and picks a
 * one-line or wrapped layout. The wrap, pad and fixWidth helpers measure text in cells through
 * getCharWidth, where CJK characters count two.
 */
package com.sunmi.Print;

import android.os.RemoteException;

import com.example.lc_print_sdk.PrintUtil;
import com.sunmi.Print.BluePrint.BluePrintHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Callers set BodyList before calling Print; cell 0 of each item row is the item name, and row 0
 * is printed as a header except in the font-size Bluetooth overload, which prints fixed titles
 * instead.
 */
public class TableBodyEntity {

    /*********************** 表格配置常量 (比例布局：名称0.4 数量0.15 单价0.2 小计0.25) ***********************/
    // 打印机最大行宽度（单位：英文字符宽度/汉字2倍宽度）
    private static final int MAX_LINE_WIDTH = 32;
    // 列间距（每列间留1个空格，避免内容重叠）
    private static final int COLUMN_SPACING = 1;
    // 总间距（4列之间的间隔总数）
    private static final int TOTAL_SPACING = COLUMN_SPACING * 3;
    // 可用宽度 = 总宽度 - 列间距
    private static final int AVAILABLE_WIDTH = MAX_LINE_WIDTH - TOTAL_SPACING;
    
    // 比例布局：名称0.4 数量0.15 单价0.2 小计0.25（小计列放得下 9999.99）
    private static final float NAME_RATIO = 0.4f;
    private static final float QTY_RATIO = 0.15f;
    private static final float PRICE_RATIO = 0.2f;
    private static final float SUBTOTAL_RATIO = 0.25f;
    
    // 根据比例计算各列宽度（不含列间距）
    private static final int COL_NAME_WIDTH = Math.round(AVAILABLE_WIDTH * NAME_RATIO);
    /**
     * With AVAILABLE_WIDTH = 32 - 3 = 29: name = round(11.6) = 12, qty = round(4.35) = 4 and price
     * = round(5.8) = 6, and subtotal takes the remainder 29 - 22 = 7.
     */
    private static final int COL_QTY_WIDTH = Math.round(AVAILABLE_WIDTH * QTY_RATIO);
    private static final int COL_PRICE_WIDTH = Math.round(AVAILABLE_WIDTH * PRICE_RATIO);
    // 小计列使用剩余宽度，确保总和等于AVAILABLE_WIDTH
    private static final int COL_SUBTOTAL_WIDTH = AVAILABLE_WIDTH - COL_NAME_WIDTH - COL_QTY_WIDTH - COL_PRICE_WIDTH;
    
    /**
     * 名称显示宽度超过此值时，名称单独换行打印
     */
    private static final int NAME_WRAP_THRESHOLD = COL_NAME_WIDTH;


    /*********************** 核心配置项 ***********************/
    // 是否启用行间距
    private static final boolean ENABLE_LINE_SPACING = true;
    // 行间距行数
    private static final int LINE_SPACING_LINES = 0;


    // 表格内容数据（多行多列）
    public List<List<String>> BodyList;


    /**
     * 使用 SUNMI 打印服务打印表格主体
     *
     * @param woyouService SUNMI 提供的 IWoyouService 实例
     * @param callback     打印回调接口
     */
    public void Print(IWoyouService woyouService, ICallback callback) {
        try {
            if (BodyList == null || BodyList.size() <= 0) return;
            // Together these guards keep COLS above zero, so the 30 / COLS below cannot divide by
            // zero.
            if (BodyList.get(0) == null || BodyList.get(0).size() <= 0) return;

            // 迭代表格数据，按总宽度 30 平均分配各列宽度
            String[] colTexts = new String[BodyList.get(0).size()];
            int COLS = BodyList.get(0).size();
            // Every column gets the same integer share of 30 and the remainder is dropped; e.g. 4
            // columns give 7 each, 28 in all, and 7 columns give 4 each.
            int colWidth = 30 / COLS;
            int[] colsWidth = new int[COLS];
            int[] colsAlign = new int[COLS];

            for (int i = 0; i < COLS; i++) {
                colsWidth[i] = colWidth;
                colsAlign[i] = 2;
            }

            // Later rows must not have more cells than the first, or colTexts overflows; a shorter
            // row leaves its trailing cells blank.
            for (int i = 0; i < BodyList.size(); i++) {
                // colTexts is reused for every row, so it is reset first; otherwise a shorter row
                // would reprint cells left over from the previous row.
                Arrays.fill(colTexts, "");
                for (int j = 0; j < BodyList.get(i).size(); j++) {
                    // In item rows the name is printed on a line of its own and its column slot
                    // left blank, so a long name is not squeezed into colWidth; the header row
                    // keeps every cell in its column.
                    if (i != 0 && j == 0) {
                        woyouService.printOriginalText(BodyList.get(i).get(j) + "\n", callback);
                        colTexts[j] = "";
                    } else {
                        colTexts[j] = BodyList.get(i).get(j);
                    }
                }
                // One column call per row, header included, with the same widths and alignment
                // code for every row.
                woyouService.printColumnsText(colTexts, colsWidth, colsAlign, callback);
            }
        } catch (RemoteException e) {
            // A RemoteException ends the loop, so rows after the failing call are not printed; the
            // exception is logged and not passed to the caller.
            e.printStackTrace();
        }
    }

    /**
     * 使用蓝牙打印服务打印表格主体
     */
    public void Print(BluePrintHelper bluePrintHelper) {
        if (BodyList == null || BodyList.size() <= 0) return;
        if (BodyList.get(0) == null || BodyList.get(0).size() <= 0) return;

        for (int i = 0; i < BodyList.size(); i++) {
            String content = "";
            // Cells are joined without width measurement: the header row follows each cell with "|
            // ", trailing one included, while an item row puts the name on its own line and
            // prefixes every other cell with three spaces, e.g. ["Tea","2","3.00"] becomes "Tea\n
            // 2   3.00".
            for (int j = 0; j < BodyList.get(i).size(); j++) {
                if (i == 0) {
                    content += BodyList.get(i).get(j) + "| ";
                } else if (i != 0 && j == 0) {
                    content += BodyList.get(i).get(j) + "\n";
                } else {
                    content += "   " + BodyList.get(i).get(j);
                }
            }
            // The extra newline ends the row, so an item row comes out as two printed lines.
            bluePrintHelper.PrintMsg(content + "\n", false);
        }
    }

    /**
     * 使用字体大小打印表格主体
     * 自动判断是否需要换行模式
     */
    public void Print(BluePrintHelper bluePrintHelper, int printFondSize) throws Exception {
        if (BodyList == null || BodyList.size() <= 0) return;
        if (BodyList.get(0) == null || BodyList.get(0).size() <= 0) return;

        for (int i = 0; i < BodyList.size(); i++) {
            // The contents of row 0 are not read here; printTableHeader prints fixed Chinese
            // titles between two dashed separators.
            if (i == 0) {
                // 表头行
                printSeparator(bluePrintHelper);
                printTableHeader(bluePrintHelper, printFondSize);
                printSeparator(bluePrintHelper);
            } else {
                // 数据行 - 判断名称长度
                List<String> row = BodyList.get(i);
                // printGoodsItem can throw on a short or non-numeric row, which stops all
                // remaining rows.
                printGoodsItem(row, bluePrintHelper, printFondSize);
            }
        }
    }

    /**
     * 使用 Print 库打印表格主体
     */
    public void Print(PrintUtil printUtil, int type) throws Exception {
        // type selects the font size: 16 maps to 4, 20 to 5 and any other value, e.g. 12, to 3.
        int printFondSize = (type == 16) ? 4
                : (type == 20) ? 5 : 3;

        if (BodyList == null || BodyList.size() <= 0) return;
        if (BodyList.get(0) == null || BodyList.get(0).size() <= 0) return;

        // Rows are built exactly as in the plain Bluetooth overload and sent with printText, which
        // gets the same first argument and flags for every row.
        for (int i = 0; i < BodyList.size(); i++) {
            String content = "";
            for (int j = 0; j < BodyList.get(i).size(); j++) {
                if (i == 0) {
                    content += BodyList.get(i).get(j) + "| ";
                } else if (i != 0 && j == 0) {
                    content += BodyList.get(i).get(j) + "\n";
                } else {
                    content += "   " + BodyList.get(i).get(j);
                }
            }
            PrintUtil.printText(1, printFondSize, false, false, content + "\n");
        }
    }

    /**
     * 打印商品数据项【自动选择模式】
     *
     * @param bodyList 商品数据列表 [名称, 数量, 单价, 小计] 或 [名称, 数量, 字段3, 单价, 小计] (支持5列)
     * @param bpHelper 蓝牙打印服务
     * @throws Exception 打印异常
     */
    private void printGoodsItem(List bodyList, BluePrintHelper bpHelper, int fondSize) throws Exception {
        // 提取数据
        String name = (String) bodyList.get(0);
        // A row needs at least two cells, all of them Strings, or get or the cast throws out of
        // Print.
        String qty = (String) bodyList.get(1);

        // price and subtotal stay the literal "0", not "0.00", unless the row has exactly 4 or 5
        // cells, so a 3-cell or 6-cell row prints 0 for both.
        String price = "0";
        String subTotal = "0";

        if (bodyList.size() == 4) {
            // Values are parsed and reformatted to two decimals, e.g. "3.5" becomes "3.50"; a
            // non-numeric cell throws NumberFormatException out of Print.
            price = formatPrice(Double.parseDouble((String) bodyList.get(2)));
            subTotal = formatPrice(Double.parseDouble((String) bodyList.get(3)));
        }

        // 支持 5 列：名称, 数量, 字段3, 单价, 小计
        if (bodyList.size() == 5) {
            // With 5 cells the third cell is skipped and cells 3 and 4 become price and subtotal.
            price = formatPrice(Double.parseDouble((String) bodyList.get(3)));
            subTotal = formatPrice(Double.parseDouble((String) bodyList.get(4)));
        }

        // 判断名称长度
        int nameWidth = getStringWidth(name);
        // The name moves to its own lines only when it is wider than the 12-cell name column; six
        // CJK characters measure exactly 12 and stay inline, while seven measure 14 and wrap.
        boolean shouldWrapName = nameWidth > NAME_WRAP_THRESHOLD;

        if (shouldWrapName) {
            // 换行模式：名称单独打印，数量、单价、小计在下一行
            printWrappedMode(bpHelper, fondSize, name, qty, price, subTotal);
        } else {
            // 普通模式：所有列在一行
            printNormalMode(bpHelper, fondSize, name, qty, price, subTotal);
        }
    }

    /**
     * 普通模式打印 - 所有列在一行
     */
    private void printNormalMode(BluePrintHelper bpHelper, int fondSize, String name, String qty, String price, String subTotal) throws Exception {
        // The caller ensures the name is at most 12 cells, so it stays on one line, while qty,
        // price and subtotal may still wrap; e.g. subtotal "12345.00" (8 cells) in its 7-cell
        // column becomes "12345.0" and "0".
        List<String> nameLines = wrapTextInColumn(name, COL_NAME_WIDTH);
        List<String> qtyLines = wrapTextInColumn(qty, COL_QTY_WIDTH);
        List<String> priceLines = wrapTextInColumn(price, COL_PRICE_WIDTH);
        List<String> subTotalLines = wrapTextInColumn(subTotal, COL_SUBTOTAL_WIDTH);

        // The row takes as many printed lines as its tallest column; shorter columns are padded
        // with empty strings so index i exists in every list.
        int maxLines = Math.max(nameLines.size(), Math.max(qtyLines.size(),
                Math.max(priceLines.size(), subTotalLines.size())));

        nameLines = padLines(nameLines, maxLines);
        qtyLines = padLines(qtyLines, maxLines);
        priceLines = padLines(priceLines, maxLines);
        subTotalLines = padLines(subTotalLines, maxLines);

        for (int i = 0; i < maxLines; i++) {
            // Name and quantity are left-aligned and the money columns right-aligned; widths
            // 12+1+4+1+6+1+7 add to 32, so a line fills MAX_LINE_WIDTH exactly unless a cell
            // overflows its column.
            String namePart = fixWidthLeft(nameLines.get(i), COL_NAME_WIDTH);
            String sep1 = repeatChar(' ', COLUMN_SPACING);
            String qtyPart = fixWidthLeft(qtyLines.get(i), COL_QTY_WIDTH);
            String sep2 = repeatChar(' ', COLUMN_SPACING);
            String pricePart = fixWidthRight(priceLines.get(i), COL_PRICE_WIDTH);
            String sep3 = repeatChar(' ', COLUMN_SPACING);
            String subtotalPart = fixWidthRight(subTotalLines.get(i), COL_SUBTOTAL_WIDTH);

            String line = namePart + sep1 + qtyPart + sep2 + pricePart + sep3 + subtotalPart + "\n";
            // Body lines carry the caller's font size, unlike the separators, which use the
            // two-argument PrintMsg.
            bpHelper.PrintMsg(line, false, fondSize);
        }
    }

    /**
     * 换行模式打印 - 名称单独打印，数量、单价、小计在下一行
     */
    private void printWrappedMode(BluePrintHelper bpHelper, int fondSize, String name, String qty, String price, String subTotal) throws Exception {
        // The name is wrapped against the full 32-cell line rather than the name column, e.g. a
        // 40-cell name prints as 32 cells and then 8.
        List<String> nameLines = splitTextByWidth(name, MAX_LINE_WIDTH);
        for (String nameLine : nameLines) {
            bpHelper.PrintMsg(nameLine + "\n", false, fondSize);
        }

        List<String> qtyLines = wrapTextInColumn(qty, COL_QTY_WIDTH);
        List<String> priceLines = wrapTextInColumn(price, COL_PRICE_WIDTH);
        List<String> subTotalLines = wrapTextInColumn(subTotal, COL_SUBTOTAL_WIDTH);

        int maxLines = Math.max(qtyLines.size(), Math.max(priceLines.size(), subTotalLines.size()));

        qtyLines = padLines(qtyLines, maxLines);
        priceLines = padLines(priceLines, maxLines);
        subTotalLines = padLines(subTotalLines, maxLines);

        // The numeric lines start after 13 spaces (name width 12 plus one separator), so quantity,
        // price and subtotal sit under the same columns as in the one-line layout.
        String nameIndent = repeatChar(' ', COL_NAME_WIDTH + COLUMN_SPACING);

        for (int i = 0; i < maxLines; i++) {
            String qtyPart = fixWidthLeft(qtyLines.get(i), COL_QTY_WIDTH);
            String sep1 = repeatChar(' ', COLUMN_SPACING);
            String pricePart = fixWidthRight(priceLines.get(i), COL_PRICE_WIDTH);
            String sep2 = repeatChar(' ', COLUMN_SPACING);
            String subtotalPart = fixWidthRight(subTotalLines.get(i), COL_SUBTOTAL_WIDTH);

            String line = nameIndent + qtyPart + sep1 + pricePart + sep2 + subtotalPart + "\n";
            bpHelper.PrintMsg(line, false, fondSize);
        }
    }

    /**
     * 将文本按列宽度换行
     */
    private List<String> wrapTextInColumn(String text, int columnWidth) {
        List<String> lines = new ArrayList<>();
        // Null or empty text still yields one empty line, so each column adds at least one line to
        // maxLines.
        if (text == null || text.isEmpty()) {
            lines.add("");
            return lines;
        }

        StringBuilder currentLine = new StringBuilder();
        int currentWidth = 0;

        // Greedy split: characters are added until the next one would pass columnWidth, then a new
        // line starts with it; e.g. quantity "10000" in the 4-cell column gives "1000" and "0".
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int charWidth = getCharWidth(c);

            if (currentWidth + charWidth > columnWidth) {
                // The length check avoids an empty line when a single character is wider than the
                // column; that character then sits alone on a line that exceeds the width.
                if (currentLine.length() > 0) {
                    lines.add(currentLine.toString());
                }
                currentLine = new StringBuilder();
                currentLine.append(c);
                currentWidth = charWidth;
            } else {
                currentLine.append(c);
                currentWidth += charWidth;
            }
        }

        if (currentLine.length() > 0) {
            lines.add(currentLine.toString());
        }

        if (lines.isEmpty()) {
            lines.add("");
        }
        return lines;
    }

    /**
     * 将文本按全行宽度换行
     */
    private List<String> wrapTextInFullLine(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            lines.add("");
            return lines;
        }

        StringBuilder currentLine = new StringBuilder();
        int currentWidth = 0;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int charWidth = getCharWidth(c);

            // Unlike wrapTextInColumn, the current line is flushed even when empty, so a character
            // wider than maxWidth at the start is preceded by an empty line.
            if (currentWidth + charWidth > maxWidth) {
                lines.add(currentLine.toString());
                currentLine = new StringBuilder();
                currentWidth = 0;
            }

            currentLine.append(c);
            currentWidth += charWidth;
        }

        if (currentLine.length() > 0) {
            lines.add(currentLine.toString());
        }

        if (lines.isEmpty()) {
            lines.add("");
        }
        return lines;
    }

    /**
     * 用空字符串补齐行数
     */
    private List<String> padLines(List<String> lines, int targetSize) {
        // Works on a copy, so the caller's list is left untouched; the callers here reassign the
        // result.
        List<String> padded = new ArrayList<>(lines);
        while (padded.size() < targetSize) {
            padded.add("");
        }
        return padded;
    }

    /**
     * 左对齐填充到指定宽度
     */
    private String fixWidthLeft(String text, int width) {
        if (text == null) text = "";
        int textWidth = getStringWidth(text);
        // Text at or past the width is returned unchanged, never cut, so an overlong cell widens
        // its line and pushes later columns right.
        if (textWidth >= width) return text;
        return text + repeatChar(' ', width - textWidth);
    }

    /**
     * 右对齐填充到指定宽度
     */
    private String fixWidthRight(String text, int width) {
        if (text == null) text = "";
        int textWidth = getStringWidth(text);
        if (textWidth >= width) return text;
        // Padding goes before the text so amounts line up on their last digit, e.g. "3.50" in 6
        // cells becomes "  3.50".
        return repeatChar(' ', width - textWidth) + text;
    }

    /**
     * 调整文本宽度以适应单元格
     */
    private String fitToWidth(String text, int targetWidth, boolean isLeft) {
        if (text == null) text = "";
        int textWidth = getStringWidth(text);

        // truncateText may stop one cell short when the next character is two cells wide; only the
        // right-hand branch pads that gap, and it pads after the text, e.g. "可口可" (6 cells) at
        // width 5 gives "可口" plus one space there and plain "可口" with isLeft.
        if (textWidth > targetWidth) {
            String truncated = truncateText(text, targetWidth);
            if (isLeft) {
                return truncated;
            } else {
                return truncated + repeatChar(' ', targetWidth - getStringWidth(truncated));
            }
        } else {
            int padding = targetWidth - textWidth;
            if (isLeft) {
                return text + repeatChar(' ', padding);
            } else {
                return repeatChar(' ', padding) + text;
            }
        }
    }

    /**
     * 截断文本以适应宽度
     */
    private String truncateText(String text, int maxWidth) {
        StringBuilder result = new StringBuilder();
        int currentWidth = 0;

        // Stops at the first character that would pass maxWidth, so the result is a prefix no
        // wider than maxWidth; a width of 0 gives an empty string.
        for (char c : text.toCharArray()) {
            int charWidth = getCharWidth(c);
            if (currentWidth + charWidth > maxWidth) break;
            result.append(c);
            currentWidth += charWidth;
        }
        return result.toString();
    }

    /**
     * 计算字符串的显示宽度（中文2，英文1）
     */
    private int getStringWidth(String str) {
        int width = 0;
        // str must be non-null; the padding helpers substitute "" for null first, but
        // printGoodsItem passes the row's name directly.
        for (char c : str.toCharArray()) {
            width += getCharWidth(c);
        }
        return width;
    }

    /**
     * 调整文本宽度：超出截断，不足按对齐方式补空格
     */
    private String fixWidth(String text, int targetWidth, boolean isLeft) {
        if (text == null) text = "";
        int textWidth = getStringWidth(text);

        // Truncated text is returned without padding, so the result can be one cell short of
        // targetWidth when a two-cell character was dropped.
        if (textWidth > targetWidth) {
            return truncateText(text, targetWidth);
        } else if (textWidth < targetWidth) {
            int padding = targetWidth - textWidth;
            if (isLeft) {
                return text + repeatChar(' ', padding);
            } else {
                return repeatChar(' ', padding) + text;
            }
        }
        return text;
    }

    /**
     * 计算文本需要的行数
     */
    private int calculateLinesNeeded(String text, int columnWidth) {
        // Uses the same greedy split as the wrapped-name path, so the count matches the printed
        // lines, e.g. 14 cells at width 12 gives 2.
        if (text == null || text.isEmpty()) return 1;
        List<String> lines = splitTextByWidth(text, columnWidth);
        return lines.size();
    }

    /**
     * 用空字符串补齐行数
     */
    private void padRows(List<String> rows, int targetSize) {
        // Pads in place, so rows must be a mutable list; padRowsToList below is the copying
        // variant.
        while (rows.size() < targetSize) {
            rows.add("");
        }
    }

    /**
     * 复制列表并用空字符串补齐行数
     */
    private List<String> padRowsToList(List<String> rows, int targetSize) {
        List<String> result = new ArrayList<>();
        for (String row : rows) {
            result.add(row);
        }
        while (result.size() < targetSize) {
            result.add("");
        }
        return result;
    }

    /**
     * 打印表格表头
     */
    private void printTableHeader(BluePrintHelper bpHelper, int fondSize) throws Exception {
        String header1 = "商品名称";
        String header2 = "数量";
        String header3 = "单价";
        String header4 = "小计";

        // The header cells are joined with COLUMN_SPACING like the body lines, so each title sits
        // over its column; each title is 4 or 8 cells and is padded, never cut.
        String sep = repeatChar(' ', COLUMN_SPACING);
        // With widths 12, 4, 6 and 7 the titles get 4, 0, 2 and 3 spaces of padding, the last two
        // on the left, which makes a 32-cell line like the body rows.
        String line = fixWidth(header1, COL_NAME_WIDTH, true) + sep +
                fixWidth(header2, COL_QTY_WIDTH, true) + sep +
                fixWidth(header3, COL_PRICE_WIDTH, false) + sep +
                fixWidth(header4, COL_SUBTOTAL_WIDTH, false) + "\n";

        bpHelper.PrintMsg(line, false, fondSize);
    }

    /**
     * 按宽度分割文本为多行
     */
    private List<String> splitTextByWidth(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            lines.add("");
            return lines;
        }

        StringBuilder currentLine = new StringBuilder();
        int currentWidth = 0;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int charWidth = getCharWidth(c);

            // Same greedy rule as wrapTextInColumn; a character wider than maxWidth ends up alone
            // on an overlong line.
            if (currentWidth + charWidth > maxWidth) {
                if (currentLine.length() > 0) {
                    lines.add(currentLine.toString());
                }
                currentLine = new StringBuilder();
                currentLine.append(c);
                currentWidth = charWidth;
            } else {
                currentLine.append(c);
                currentWidth += charWidth;
            }
        }

        if (currentLine.length() > 0) {
            lines.add(currentLine.toString());
        }

        if (lines.isEmpty()) {
            lines.add("");
        }

        return lines;
    }

    /**
     * 获取重复字符
     */
    private String repeatChar(char c, int count) {
        // Zero or negative counts return an empty string instead of looping.
        if (count <= 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * 打印分隔线
     */
    private void printSeparator(BluePrintHelper bpHelper) throws Exception {
        // The separator is MAX_LINE_WIDTH dashes and goes through the two-argument PrintMsg,
        // without fondSize.
        String line = repeatChar('-', MAX_LINE_WIDTH) + "\n";
        bpHelper.PrintMsg(line, false);
    }

    /**
     * 格式化价格显示
     */
    private String formatPrice(double price) {
        // String.format uses the default locale, so the decimal separator follows the device
        // locale; e.g. 6.0 gives "6.00" in an English locale.
        return String.format("%.2f", price);
    }

    /**
     * 获取字符显示宽度（全角字符如中文为2，其余为1）
     */
    private int getCharWidth(char c) {
        // CJK ideographs and the halfwidth and fullwidth forms block count two cells and every
        // other character counts one; e.g. "可乐2" measures 5.
        if ((c >= 0x4E00 && c <= 0x9FFF) ||
                (c >= 0x3400 && c <= 0x4DBF) ||
                (c >= 0x20000 && c <= 0x2A6DF) ||
                (c >= 0xF900 && c <= 0xFAFF) ||
                (c >= 0xFF00 && c <= 0xFFEF)) {
            return 2;
        }
        return 1;
    }
}
