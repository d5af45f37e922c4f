/*
 * Builds ESC/POS byte sequences by copying a Command template, writing parameters into its last
 * bytes and joining pieces with byteMerger. Every public method returns a fresh array, so a caller
 * may change it without touching the shared templates. Text, QR and CODE128 builders put their
 * setup commands before the data, so one returned array can be written to the printer as a whole.
 */
package com.sunmi.Print.BluePrint;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * ESC/POS 指令生成：以 Command 里的模板为底，填入参数后返回新的 byte[]（模板本身不变）。
 */
public class PrinterCommand {

    /**
     * 初始化打印机 ESC @
     */
    public static byte[] POS_Set_PrtInit() {
        return Arrays.copyOf(Command.ESC_Init, Command.ESC_Init.length);
    }

    /**
     * 打印缓冲区内容并走纸 ESC J n
     *
     * @param feed 走纸点行数 0 ~ 255（1 点行 = 0.125mm，不是字符行）
     */
    public static byte[] POS_Set_PrtAndFeedPaper(int feed) {
        byte[] cmd = Arrays.copyOf(Command.ESC_J, Command.ESC_J.length);
        // The cast keeps only the low 8 bits: 200 becomes 0xC8 and 256 wraps to 0. The same
        // applies to every parameter byte here.
        cmd[2] = (byte) feed;
        return cmd;
    }

    /**
     * 对齐方式 ESC a n
     *
     * @param align 0 左对齐，1 居中，2 右对齐
     */
    public static byte[] POS_S_Align(int align) {
        byte[] cmd = Arrays.copyOf(Command.ESC_Align, Command.ESC_Align.length);
        cmd[2] = (byte) align;
        return cmd;
    }

    /**
     * 文字：加粗 ESC E + 字符大小 GS ! + 按编码转换后的文字
     *
     * @param text     文字（换行用 "\n"）
     * @param encoding 编码，中文打印机用 "GBK"
     * @param bold     是否加粗
     * @param charSize GS ! 参数：0x00 正常，0x01 倍高，0x10 倍宽，0x11 倍高倍宽
     */
    public static byte[] POS_Print_Text(String text, String encoding, boolean bold, int charSize) {
        byte[] boldCmd = Arrays.copyOf(Command.ESC_E, Command.ESC_E.length);
        boldCmd[2] = (byte) (bold ? 1 : 0);
        byte[] sizeCmd = Arrays.copyOf(Command.GS_ExclamationMark, Command.GS_ExclamationMark.length);
        sizeCmd[2] = (byte) charSize;
        // Bold and size settings remain active on the printer after this text until they are
        // changed again. An unknown charset name makes Charset.forName throw.
        return byteMerger(boldCmd, sizeCmd, text.getBytes(Charset.forName(encoding)));
    }

    /**
     * 二维码（QR Code Model 2）：选择模型、模块大小、纠错等级、存入数据、打印
     *
     * @param content    二维码内容（UTF-8）
     * @param moduleSize 模块大小 1 ~ 16 点
     * @param errorLevel 纠错等级：48 L，49 M，50 Q，51 H
     */
    public static byte[] getBarCommand(String content, int moduleSize, int errorLevel) {
        byte[] data = content.getBytes(Charset.forName("UTF-8"));
        int len = data.length + 3; // cn fn m + 数据
        byte[] model = qrFunction(4, new byte[]{0x31, 0x41, 0x32, 0x00});
        byte[] size = qrFunction(3, new byte[]{0x31, 0x43, (byte) moduleSize});
        byte[] level = qrFunction(3, new byte[]{0x31, 0x45, (byte) errorLevel});
        // pL and pH hold len little-endian. 3 content bytes give len 6, so pL is 6 and pH is 0.
        // 300 bytes give len 303, so pL is 47 and pH is 1.
        byte[] store = byteMerger(Command.GS_LeftBracket_k,
                new byte[]{(byte) (len % 256), (byte) (len / 256), 0x31, 0x50, 0x30}, data);
        byte[] print = qrFunction(3, new byte[]{0x31, 0x51, 0x30});
        return byteMerger(model, size, level, store, print);
    }

    /**
     * 一维码 CODE128（字符集 B）：HRI 位置、高度、模块宽度、条码数据
     *
     * @param content     条码内容
     * @param width       模块宽度 2 ~ 6 点
     * @param height      高度（点）1 ~ 255
     * @param hriPosition 可读字符位置：0 不打印，1 上方，2 下方，3 上下
     */
    public static byte[] getCodeBarCommand(String content, int width, int height, int hriPosition) {
        byte[] hri = Arrays.copyOf(Command.GS_H, Command.GS_H.length);
        hri[2] = (byte) hriPosition;
        byte[] h = Arrays.copyOf(Command.GS_h, Command.GS_h.length);
        h[2] = (byte) height;
        byte[] w = Arrays.copyOf(Command.GS_w, Command.GS_w.length);
        w[2] = (byte) width;
        // 数据中的 "{" 要写成 "{{"，前面加 "{B" 选择字符集 B
        byte[] data = ("{B" + content.replace("{", "{{")).getBytes(Charset.forName("US-ASCII"));
        byte[] code = Arrays.copyOf(Command.GS_k_m_n, Command.GS_k_m_n.length);
        // n counts the prefix and the doubled braces: "a{b" becomes "{Ba{{b", so n is 6.
        // Characters outside US-ASCII are encoded as '?'.
        code[3] = (byte) data.length;
        return byteMerger(hri, h, w, code, data);
    }

    // GS ( k pL pH 参数
    private static byte[] qrFunction(int len, byte[] params) {
        // pH is always 0, so len must equal params.length and be below 256.
        return byteMerger(Command.GS_LeftBracket_k, new byte[]{(byte) len, 0x00}, params);
    }

    // 拼接多个 byte[]
    private static byte[] byteMerger(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Parts are appended in argument order, and a null part would throw NullPointerException.
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
