/*
 * Carries print settings and error-handling options, each starting at a default: left alignment,
 * no underline or bold, normal font sizes, default spacing, empty values printed, system font, and
 * all three error options on. Most setters return this for chaining, but setPrintEmptyValue,
 * setFontPath, setPlayErrorVoice and setShowErrorDialog return nothing. The object travels as a
 * Parcel, and the Parcel constructor reads eleven values in the exact order writeToParcel writes
 * them. toString lists the same fields as text.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打印配置
 * <br>
 * <table border="1" cellspacing="0" style="text-align: center;">
 *     <thead>
 *         <tr>
 *             <th rowspan="2">参数名称</th><th rowspan="2">参数类型</th><th rowspan="2">参数说明</th><th colspan="2">参数要求</th>
 *         </tr>
 *         <tr>
 *             <td>必填</td><td>可选</td>
 *         </tr>
 *     </thead>
 *     <tbody>
 *         <tr>
 *             <td>align</td><td>Align</td><td>打印的具体行的对齐方式,默认为靠左</td><td>&nbsp;</td><td>√</td>
 *         </tr>
 *         <tr>
 *             <td>underline</td><td>Boolean</td><td>是否下划线,默认不需要</td><td>&nbsp;</td><td>√</td>
 *         </tr>
 *         <tr>
 *             <td>bold</td><td>Boolean</td><td>是否加粗,默认不需要</td><td>&nbsp;</td><td>√</td>
 *         </tr>
 *         <tr>
 *             <td>enFontSize</td><td>FontSize</td><td>英文字体大小,默认normal</td><td>&nbsp;</td><td>√</td>
 *         </tr>
 *         <tr>
 *             <td>chFontSize</td><td>FontSize</td><td>中文字体大小,默认normal</td><td>&nbsp;</td><td>√</td>
 *         </tr>
 *         <tr>
 *             <td>yspace</td><td>Integer</td><td>本行打印前空白高度（单位像素），null或-1为使用默认行间距</td><td>&nbsp;</td><td>√</td>
 *         </tr>
 *         <tr>
 *             <td>printEmptyValue</td><td>boolean</td><td>如果是空值，是否打印</td><td>&nbsp;</td><td>√</td>
 *         </tr>
 *         <tr>
 *             <td>fontPath</td><td>String</td><td>字体文件路径（当用到重载打印）</td><td>&nbsp;</td><td>√</td>
 *         </tr>
 *         <tr>
 *             <td>isPlayErrorVoice</td><td>Boolean</td><td>打印失败是否播放报错信息(此选项为true, 则脱机打印系统自动播放声音, 否则自行处理)</td><td>&nbsp;</td><td>√</td>
 *         </tr>
 *         <tr>
 *             <td>isShowErrorDialog</td><td>Boolean</td><td>打印失败是否将错误信息以弹窗的形式显示在屏幕上(此选项为true,系统将错误信息以弹窗的形式展示给用户,否则不展示)</td><td>&nbsp;</td><td>√</td>
 *         </tr>
 *         <tr>
 *             <td>isReprint</td><td>Boolean</td><td>打印失败是否允许再次打印(此选项为true,允许再次打印,否则不允许)</td><td>&nbsp;</td><td>√</td>
 *         </tr>
 *     </tbody>
 * </table>
 */
public class PrinterConfig implements Parcelable {

    /**
     * 打印的具体行的对齐方式,默认为靠左
     */
    private Align align = Align.LEFT;

    /**
     * 字体是否有下划线,默认不需要
     */
    private Boolean underline = false;

    /**
     * 字体是否加粗,默认不需要
     */
    private Boolean bold = false;

    /**
     * 英文字体大小,默认normal
     */
    private FontSize enFontSize = FontSize.NORMAL;

    /**
     * 中文字体大小,默认normal
     */
    private FontSize chFontSize = FontSize.NORMAL;

    /**
     * 本行打印前空白高度，null或-1为使用默认行间距
     */
    private Integer yspace;

    /**
     * 如果是空值，是否打印
     */
    private boolean printEmptyValue = true;


    /**
     * 字体文件路径
     * 默认用系统字体
     */
    private String fontPath = null;

    /**
     * 打印失败是否播放报错信息(此选项为true, 则脱机打印系统自动播放声音, 否则自行处理)
     */
    private Boolean isPlayErrorVoice = true;

    /**
     * 打印失败是否将错误信息以弹窗的形式显示在屏幕上(此选项为true,系统将错误信息以弹窗的形式展示给用户,否则不展示)
     */
    private Boolean isShowErrorDialog = true;

    /**
     * 打印失败是否允许再次打印(此选项为true,允许再次打印,否则不允许)
     */
    private Boolean isReprint = true;

    /**
     * Leaves every field at its initializer default.
     */
    public PrinterConfig() {
    }

    /**
     * The first six reads are not wrapped, so a failure there reaches the caller. The last five
     * are wrapped: a failure prints the exception and the field keeps the default from its
     * initializer, which runs before this body.
     */
    PrinterConfig(Parcel source) {
        // Align and FontSize are Parcelable, and passing their class loader lets the parcel find
        // the class to rebuild the value.
        align = source.readParcelable(Align.class.getClassLoader());
        // Boolean fields travel as Serializable so that null survives the round trip.
        underline = (Boolean) source.readSerializable();
        bold = (Boolean) source.readSerializable();
        enFontSize = source.readParcelable(FontSize.class.getClassLoader());
        chFontSize = source.readParcelable(FontSize.class.getClassLoader());
        // A null yspace comes back as null, which the class doc treats the same as -1: default
        // line spacing.
        yspace = (Integer) source.readSerializable();

        try {
            // Written as one byte, 1 or 0, and any non-zero byte reads as true.
            printEmptyValue = source.readByte() != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A null fontPath is written and read back as null, which the field doc describes as
            // using the system font.
            fontPath = source.readString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The three error options are read last, in the order voice, dialog, reprint, matching
            // the last three writes.
            isPlayErrorVoice = (Boolean) source.readSerializable();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isShowErrorDialog = (Boolean) source.readSerializable();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isReprint = (Boolean) source.readSerializable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout, so any field added here must be read at the same
        // position in the Parcel constructor.
        dest.writeParcelable(align, flags);
        dest.writeSerializable(underline);
        dest.writeSerializable(bold);
        dest.writeParcelable(enFontSize, flags);
        dest.writeParcelable(chFontSize, flags);
        dest.writeSerializable(yspace);
        dest.writeByte((byte) (printEmptyValue ? 1 : 0));
        dest.writeString(fontPath);
        dest.writeSerializable(isPlayErrorVoice);
        dest.writeSerializable(isShowErrorDialog);
        dest.writeSerializable(isReprint);
    }

    public static final Creator<PrinterConfig> CREATOR = new Creator<PrinterConfig>() {
        public PrinterConfig createFromParcel(Parcel source) {
            return new PrinterConfig(source);
        }

        public PrinterConfig[] newArray(int size) {
            return new PrinterConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Align getAlign() {
        return align;
    }

    public PrinterConfig setAlign(Align align) {
        this.align = align;
        return this;
    }

    /**
     * Returns the wrapper, so the result is null after setUnderline(null).
     */
    public Boolean isUnderline() {
        return underline;
    }

    public PrinterConfig setUnderline(Boolean underline) {
        this.underline = underline;
        return this;
    }

    public FontSize getEnFontSize() {
        return enFontSize;
    }

    public PrinterConfig setEnFontSize(FontSize enFontSize) {
        this.enFontSize = enFontSize;
        return this;
    }

    public FontSize getChFontSize() {
        return chFontSize;
    }

    public PrinterConfig setChFontSize(FontSize chFontSize) {
        this.chFontSize = chFontSize;
        return this;
    }

    public Boolean isBold() {
        return bold;
    }

    public PrinterConfig setBold(Boolean bold) {
        this.bold = bold;
        return this;
    }

    public Integer getYspace() {
        return yspace;
    }

    public PrinterConfig setYspace(Integer yspace) {
        this.yspace = yspace;
        return this;
    }

    public boolean isPrintEmptyValue() {
        return printEmptyValue;
    }

    /**
     * Returns void, so this setter and the next three cannot be chained.
     */
    public void setPrintEmptyValue(boolean printEmptyValue) {
        this.printEmptyValue = printEmptyValue;
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    /**
     * Defaults to true and is null only if it was set to null.
     */
    public Boolean getPlayErrorVoice() {
        return isPlayErrorVoice;
    }

    public void setPlayErrorVoice(Boolean playErrorVoice) {
        isPlayErrorVoice = playErrorVoice;
    }

    public Boolean getShowErrorDialog() {
        return isShowErrorDialog;
    }

    public void setShowErrorDialog(Boolean showErrorDialog) {
        isShowErrorDialog = showErrorDialog;
    }

    public Boolean getReprint() {
        return isReprint;
    }

    /**
     * Of the three error-option setters, only this one returns this.
     */
    public PrinterConfig setReprint(Boolean reprint) {
        isReprint = reprint;
        return this;
    }

    @Override
    public String toString() {
        // fontPath is wrapped in single quotes, so an empty path shows as '' and a null one as
        // 'null'.
        return "PrinterConfig{" +
                "align=" + align +
                ", underline=" + underline +
                ", bold=" + bold +
                ", enFontSize=" + enFontSize +
                ", chFontSize=" + chFontSize +
                ", yspace=" + yspace +
                ", printEmptyValue=" + printEmptyValue +
                ", fontPath='" + fontPath + '\'' +
                ", isPlayErrorVoice=" + isPlayErrorVoice +
                ", isShowErrorDialog=" + isShowErrorDialog +
                ", isReprint=" + isReprint +
                '}';
    }
}
