/*
 * Models one entry of a print job as a tagged union. An int type code says which payload is set
 * (barcode, divider, image, qrcode, text or texts), or marks the entry as a paper feed, paper cut
 * or drawer action with no payload. Each payload constructor sets one payload and its type, and
 * the isX methods test the type code so readers know which getter holds data. Every payload slot
 * is parcelled, null or not, along with one shared count slot.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打印单行信息的实体
 */
public class Line implements Parcelable {

    /**
     * 条形码
     */
    public static final int TYPE_BARCODE = 0; // 条形码
    /**
     * 分隔线
     */
    public static final int TYPE_DIVIDER = 1; // 分隔线
    /**
     * 图片
     */
    public static final int TYPE_IMAGE = 2; // 图片
    /**
     * 二维码
     */
    public static final int TYPE_QRCODE = 3; // 二维码
    /**
     * 文本
     */
    public static final int TYPE_TEXT = 4; // 文本
    /**
     * 进纸
     */
    public static final int TYPE_FEEDLINE = 5; // 进纸
    /**
     * 切纸
     */
    public static final int TYPE_CUTPAPER = 6; // 切纸
    /**
     * 左右文本
     */
    public static final int TYPE_TEXTS = 7;  // 左右文本

    /**
     * 钱箱
     */
    public static final int TYPE_DRAWER = 8;

    private Barcode barcode;
    private Divider divider;
    private Image image;
    private Qrcode qrcode;
    private Text text;
    private Texts texts;
    /**
     * -1 matches none of the TYPE_ constants, and every constructor overwrites it.
     */
    private int type = -1;
    /**
     * Hold the feed and cut counts, and each stays 0 on lines built for other types.
     */
    private int feedline = 0;
    private int cutpaper = 0;

    /**
     * 指定类型的行，如打开钱箱
     */
    public Line(int type) {
        // The type is stored unchecked, so any int is accepted; a value outside the TYPE_
        // constants makes every isX method return false.
        this.type = type;
    }

    /**
     * 实体为条形码
     */
    public Line(Barcode barcode) {
        this.barcode = barcode;
        type = TYPE_BARCODE;
    }

    /**
     * 实体为分割线
     */
    public Line(Divider divider) {
        this.divider = divider;
        type = TYPE_DIVIDER;
    }

    /**
     * 实体为图片
     */
    public Line(Image image) {
        this.image = image;
        type = TYPE_IMAGE;
    }

    /**
     * 实体为二维码
     */
    public Line(Qrcode qrcode) {
        this.qrcode = qrcode;
        type = TYPE_QRCODE;
    }

    /**
     * 实体为文本
     */
    public Line(Text text) {
        this.text = text;
        type = TYPE_TEXT;
    }

    /**
     * 实体为左右文本
     */
    public Line(Texts texts) {
        this.texts = texts;
        type = TYPE_TEXTS;
    }


    /**
     * Builds a cut line when isCut is true and a feed line otherwise, storing line in the matching
     * field. For example, Line(3, false) gives a feed line with feedline 3 and cutpaper 0.
     */
    public Line(int line, boolean isCut) {
        if (isCut) {
            cutpaper = line;
            type = TYPE_CUTPAPER;
        } else {
            feedline = line;
            type = TYPE_FEEDLINE;
        }
    }

    /**
     * The read order must mirror writeToParcel: type, five payloads, the count, texts. The count
     * is cutpaper for a cut-paper line and feedline for any other.
     */
    protected Line(Parcel in) {
        // The type is read first so that the count slot further down can be routed to the right
        // field.
        type = in.readInt();
        try {
            // Each payload read is wrapped, so a failure prints the exception, leaves that payload
            // null and reading moves on to the next slot.
            barcode = in.readParcelable(Barcode.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            barcode = null;
        }
        try {
            divider = in.readParcelable(Divider.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            divider = null;
        }
        try {
            image = in.readParcelable(Image.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            image = null;
        }
        try {
            qrcode = in.readParcelable(Qrcode.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            qrcode = null;
        }
        try {
            text = in.readParcelable(Text.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            text = null;
        }
        // The count sits between text and texts in the stream, so it is read here and not at the
        // end.
        if (type == TYPE_CUTPAPER) {
            cutpaper = in.readInt();
        } else {
            feedline = in.readInt();
        }
        try {
            texts = in.readParcelable(Texts.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            texts = null;
        }
    }


    /**
     * 是否为条形码
     */
    public boolean isBarcode() {
        return type == TYPE_BARCODE;
    }

    /**
     * 是否为分割线
     */
    public boolean isDivider() {
        return TYPE_DIVIDER == type;
    }

    /**
     * 是否为图片
     */
    public boolean isImage() {
        return TYPE_IMAGE == type;
    }

    /**
     * 是否为二维码
     */
    public boolean isQrcode() {
        return TYPE_QRCODE == type;
    }

    /**
     * 是否为文本
     */
    public boolean isText() {
        return TYPE_TEXT == type;
    }

    public boolean isTexts() {
        return TYPE_TEXTS == type;
    }

    public boolean isFeedline() {
        return TYPE_FEEDLINE == type;
    }

    public boolean isCutPaper() {
        return TYPE_CUTPAPER == type;
    }

    /**
     * Only Line(int type) can produce TYPE_DRAWER, because no payload constructor uses it.
     */
    public boolean isOpenDrawer() {
        return TYPE_DRAWER == type;
    }

    /**
     * 获取条形码
     */
    public Barcode getBarcode() {
        return barcode;
    }

    /**
     * 获取分割线
     */
    public Divider getDivider() {
        return divider;
    }

    /**
     * 获取图片
     */
    public Image getImage() {
        return image;
    }

    /**
     * 获取二维码
     */
    public Qrcode getQrcode() {
        return qrcode;
    }

    /**
     * 获取文本
     */
    public Text getText() {
        return text;
    }

    /**
     * Holds the count for feed lines and is 0 on other lines built by the constructors.
     */
    public int getFeedline() {
        return feedline;
    }

    public int getCutpaper() {
        return cutpaper;
    }

    public Texts getTexts() {
        return texts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every payload slot is written even when it is null, so the stream layout is the same for
        // every type.
        dest.writeInt(type);
        dest.writeParcelable(barcode, flags);
        dest.writeParcelable(divider, flags);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(qrcode, flags);
        dest.writeParcelable(text, flags);
        // One count slot: a line's count is either cutpaper or feedline, never both.
        dest.writeInt(type == TYPE_CUTPAPER ? cutpaper : feedline);
        dest.writeParcelable(texts, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Line> CREATOR = new Creator<Line>() {
        @Override
        public Line createFromParcel(Parcel in) {
            return new Line(in);
        }

        @Override
        public Line[] newArray(int size) {
            return new Line[size];
        }
    };
}
