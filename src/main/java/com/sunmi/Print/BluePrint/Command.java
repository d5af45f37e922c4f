package com.sunmi.Print.BluePrint;

/**
 * ESC/POS 指令模板（58mm 蓝牙热敏票据打印机）
 * 带参数的指令最后一个字节是参数位，由 PrinterCommand 复制后填写，这里的数组不要直接修改。
 */
public class Command {

    // ESC @ 初始化打印机（清除缓冲区，字体、加粗、对齐等恢复默认）
    public static final byte[] ESC_Init = new byte[]{0x1B, 0x40};

    // ESC J n 打印并走纸 n 点行（n × 0.125mm）
    public static final byte[] ESC_J = new byte[]{0x1B, 0x4A, 0x00};

    // ESC a n 对齐方式：0 左对齐，1 居中，2 右对齐
    public static final byte[] ESC_Align = new byte[]{0x1B, 0x61, 0x00};

    // ESC E n 加粗：0 取消，1 加粗
    public static final byte[] ESC_E = new byte[]{0x1B, 0x45, 0x00};

    // GS ! n 字符大小：0x00 正常，0x01 倍高，0x10 倍宽，0x11 倍高倍宽
    public static final byte[] GS_ExclamationMark = new byte[]{0x1D, 0x21, 0x00};

    // GS V m n 走纸到切刀位置（再走 n 点行）后半切纸，m = 66
    public static final byte[] GS_V_m_n = new byte[]{0x1D, 0x56, 0x42, 0x00};

    // GS H n 条码可读字符（HRI）位置：0 不打印，1 条码上方，2 条码下方，3 上下都打印
    public static final byte[] GS_H = new byte[]{0x1D, 0x48, 0x00};

    // GS h n 条码高度（点）
    public static final byte[] GS_h = new byte[]{0x1D, 0x68, 0x00};

    // GS w n 条码模块宽度（2 ~ 6 点）
    public static final byte[] GS_w = new byte[]{0x1D, 0x77, 0x00};

    // GS k m n d1...dn 打印条码，m = 73 为 CODE128，数据以 "{A" "{B" "{C" 选择字符集
    public static final byte[] GS_k_m_n = new byte[]{0x1D, 0x6B, 0x49, 0x00};

    // GS ( k 二维码指令头，后接 pL pH cn fn 参数（cn = 49 表示 QR Code）
    public static final byte[] GS_LeftBracket_k = new byte[]{0x1D, 0x28, 0x6B};
}
