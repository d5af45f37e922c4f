/*
 * Holds one cashier transaction request as plain string fields and moves it through an Android
 * Parcel so it can cross a Binder call. Getters and setters only store and return values; nothing
 * checks length, format or presence. writeToParcel writes all 42 fields in declaration order, and
 * both the Parcel constructor (used by CREATOR) and readFromParcel read them back in that same
 * order. These three lists must stay in step: one missing, extra or swapped entry shifts every
 * later field into the wrong slot.
 */
package com.jk.cashier.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The first 28 fields carry ReqField metadata giving a label, a width (for example 15 for
 * merchantID, 1 for printFlag, 1024 for printText) and a ReqOrder position. The last 14 have no
 * annotation, so reflection over ReqField sees only the first group, while the Parcel methods
 * carry both groups. Fields are protected, so subclasses and code in this package can reach them
 * directly.
 */
public class Request implements Parcelable {

    /**
     * 商户号
     */
    @ReqField(len = 15, name = "商户号", order = ReqOrder.merchantID)
    protected String merchantID;
    /**
     * 终端号
     */
    @ReqField(len = 8, name = "终端号", order = ReqOrder.terminalID)
    protected String terminalID;
    /**
     * 商户中文名
     */
    @ReqField(len = 60, name = "商户中文名", order = ReqOrder.merchantName)
    protected String merchantName;
    /**
     * 商户英文名
     */
    @ReqField(len = 60, name = "商户英文名", order = ReqOrder.merchantNameEng)
    protected String merchantNameEng;
    /**
     * 经纬度
     */
    @ReqField(len = 30, name = "经纬度", order = ReqOrder.location)
    protected String location;
    /**
     * 中文地址
     */
    @ReqField(len = 54, name = "中文地址", order = ReqOrder.address)
    protected String address;
    /**
     * 分期项目编号
     */
    @ReqField(len = 12, name = "分期项目编号", order = ReqOrder.projectCode)
    protected String projectCode;
    /**
     * 交易金额
     */
    @ReqField(len = 12, name = "交易金额", order = ReqOrder.amt)
    protected String amt;
    /**
     * 原交易金额
     */
    @ReqField(len = 12, name = "原交易金额", order = ReqOrder.orgAmt)
    protected String orgAmt;
    /**
     * 原交易凭证号
     */
    @ReqField(len = 6, name = "原交易凭证号", order = ReqOrder.orgTraceNo)
    protected String orgTraceNo;
    /**
     * 原系统参考号
     */
    @ReqField(len = 12, name = "原系统参考号", order = ReqOrder.orgRefNo)
    protected String orgRefNo;
    /**
     * 原交易日期
     */
    @ReqField(len = 4, name = "原交易日期", order = ReqOrder.orgDate)
    protected String orgDate;
    /**
     * 原预授权号
     */
    @ReqField(len = 6, name = "原预授权号", order = ReqOrder.orgAuthCode)
    protected String orgAuthCode;
    /**
     * 分期数
     */
    @ReqField(len = 2, name = "分期数", order = ReqOrder.projectPeriod)
    protected String projectPeriod;
    /**
     * 二磁道信息
     */
    @ReqField(len = 37, name = "二磁道信息", order = ReqOrder.track2)
    protected String track2;
    /**
     * 三磁道信息
     */
    @ReqField(len = 104, name = "三磁道信息", order = ReqOrder.track3)
    protected String track3;
    /**
     * 卡有效期密文
     */
    @ReqField(len = 48, name = "卡有效期密文", order = ReqOrder.encExpDate)
    protected String encExpDate;
    /**
     * 款台号
     */
    @ReqField(len = 15, name = "款台号", order = ReqOrder.sn)
    protected String sn;
    /**
     * 操作员号
     */
    @ReqField(len = 15, name = "操作员号", order = ReqOrder.operID)
    protected String operID;
    /**
     * 打印标志
     */
    @ReqField(len = 1, name = "打印标志", order = ReqOrder.printFlag)
    protected String printFlag;
    /**
     * 收银流水号
     */
    @ReqField(len = 30, name = "收银流水号", order = ReqOrder.lsOrderNo)
    protected String lsOrderNo;
    /**
     * 优惠券号
     */
    @ReqField(len = 37, name = "优惠券号", order = ReqOrder.couponNo)
    protected String couponNo;
    /**
     * 二维码信息
     */
    @ReqField(len = 37, name = "二维码信息", order = ReqOrder.qrCodeParam)
    protected String qrCodeParam;
    /**
     * 权益服务人数
     */
    @ReqField(len = 2, name = "权益服务人数", order = ReqOrder.numOfPeople)
    protected String numOfPeople;
    /**
     * 柜台编号
     */
    @ReqField(len = 4, name = "柜台编号", order = ReqOrder.counterNo)
    protected String counterNo;
    /**
     * 订单号
     */
    @ReqField(len = 30, name = "订单号", order = ReqOrder.orderNo)
    protected String orderNo;
    /**
     * 终端提示控制
     */
    @ReqField(len = 1, name = "终端提示控制", order = ReqOrder.posPromptCtrl)
    protected String posPromptCtrl;
    /**
     * 打印文本信息
     */
    @ReqField(len = 1024, name = "打印文本信息", order = ReqOrder.printText)
    protected String printText;

    /**
     * 条码
     */
    protected String authCode;
    /**
     * 商户流水号
     */
    protected String merchantSerial;
    /**
     * 餐补-商家ID
     */
    protected String canteenBusinessID;
    /**
     * 餐补-虚拟终端ID
     */
    protected String canteenVPosID;
    /**
     * 餐补-校区ID
     */
    protected String canteenCampusID;
    /**
     * 餐补-公司ID
     */
    protected String canteenCorpID;
    /**
     * 餐补-秘钥
     */
    protected String canteenKey;
    /**
     * 账号
     */
    protected String accNo;
    /**
     * 客户号
     */
    protected String custNo;
    /**
     * 现金
     */
    protected String cash;
    /**
     * 总金额
     */
    protected String totalAmt;
    /**
     * 折让金额
     */
    protected String discountAmt;

    /**
     * 应用名称
     */
    protected String appName;
    /**
     * 退货单号
     */
    protected String refundNo;

    /**
     * Leaves every field null; a null field still survives a Parcel round trip because writeString
     * and readString carry null.
     */
    public Request() {
    }

    public String getMerchantID() {
        return merchantID;
    }

    /**
     * Stores the value as given; the width of 15 in its ReqField is not enforced here, so a
     * 20-character ID is kept whole.
     */
    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantNameEng() {
        return merchantNameEng;
    }

    public void setMerchantNameEng(String merchantNameEng) {
        this.merchantNameEng = merchantNameEng;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getAmt() {
        return amt;
    }

    /**
     * Amounts are kept as unparsed strings, so their format is whatever the caller supplies;
     * ReqField gives this one a width of 12.
     */
    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getOrgAmt() {
        return orgAmt;
    }

    public void setOrgAmt(String orgAmt) {
        this.orgAmt = orgAmt;
    }

    public String getOrgTraceNo() {
        return orgTraceNo;
    }

    public void setOrgTraceNo(String orgTraceNo) {
        this.orgTraceNo = orgTraceNo;
    }

    public String getOrgRefNo() {
        return orgRefNo;
    }

    public void setOrgRefNo(String orgRefNo) {
        this.orgRefNo = orgRefNo;
    }

    public String getOrgDate() {
        return orgDate;
    }

    /**
     * orgDate is declared, written and read before orgAuthCode, while ReqOrder lists orgAuthCode
     * first; the Parcel order follows the fields, not the enum.
     */
    public void setOrgDate(String orgDate) {
        this.orgDate = orgDate;
    }

    public String getOrgAuthCode() {
        return orgAuthCode;
    }

    public void setOrgAuthCode(String orgAuthCode) {
        this.orgAuthCode = orgAuthCode;
    }

    public String getProjectPeriod() {
        return projectPeriod;
    }

    public void setProjectPeriod(String projectPeriod) {
        this.projectPeriod = projectPeriod;
    }

    public String getTrack2() {
        return track2;
    }

    /**
     * Track data is stored as a plain string in memory and written unchanged into the Parcel; its
     * annotated width is 37.
     */
    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public String getTrack3() {
        return track3;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }

    public String getEncExpDate() {
        return encExpDate;
    }

    /**
     * encExpDate comes right after track3 in field and Parcel order but last in ReqOrder, so
     * Parcel position and ReqOrder position are separate orderings.
     */
    public void setEncExpDate(String encExpDate) {
        this.encExpDate = encExpDate;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getOperID() {
        return operID;
    }

    public void setOperID(String operID) {
        this.operID = operID;
    }

    public String getPrintFlag() {
        return printFlag;
    }

    /**
     * Accepts any string; the width-1 annotation matches the single-character PrintFlag constants
     * "0" to "3", but nothing here limits the value to them.
     */
    public void setPrintFlag(String printFlag) {
        this.printFlag = printFlag;
    }

    public String getLsOrderNo() {
        return lsOrderNo;
    }

    public void setLsOrderNo(String lsOrderNo) {
        this.lsOrderNo = lsOrderNo;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getQrCodeParam() {
        return qrCodeParam;
    }

    public void setQrCodeParam(String qrCodeParam) {
        this.qrCodeParam = qrCodeParam;
    }

    public String getNumOfPeople() {
        return numOfPeople;
    }

    public void setNumOfPeople(String numOfPeople) {
        this.numOfPeople = numOfPeople;
    }

    public String getCounterNo() {
        return counterNo;
    }

    public void setCounterNo(String counterNo) {
        this.counterNo = counterNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPosPromptCtrl() {
        return posPromptCtrl;
    }

    /**
     * Like printFlag, this value has an annotated width of 1, which the setter does not check.
     */
    public void setPosPromptCtrl(String posPromptCtrl) {
        this.posPromptCtrl = posPromptCtrl;
    }

    public String getPrintText() {
        return printText;
    }

    /**
     * printText has the largest annotated width, 1024; the setter still stores longer text
     * unchanged.
     */
    public void setPrintText(String printText) {
        this.printText = printText;
    }

    public String getAuthCode() {
        return authCode;
    }

    /**
     * authCode begins the unannotated group; it and the fields after it travel through the Parcel
     * like the rest but carry no ReqField width or position.
     */
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getMerchantSerial() {
        return merchantSerial;
    }

    public void setMerchantSerial(String merchantSerial) {
        this.merchantSerial = merchantSerial;
    }

    public String getCanteenBusinessID() {
        return canteenBusinessID;
    }

    public void setCanteenBusinessID(String canteenBusinessID) {
        this.canteenBusinessID = canteenBusinessID;
    }

    public String getCanteenVPosID() {
        return canteenVPosID;
    }

    public void setCanteenVPosID(String canteenVPosID) {
        this.canteenVPosID = canteenVPosID;
    }

    public String getCanteenCampusID() {
        return canteenCampusID;
    }

    public void setCanteenCampusID(String canteenCampusID) {
        this.canteenCampusID = canteenCampusID;
    }

    public String getCanteenCorpID() {
        return canteenCorpID;
    }

    public void setCanteenCorpID(String canteenCorpID) {
        this.canteenCorpID = canteenCorpID;
    }

    public String getCanteenKey() {
        return canteenKey;
    }

    public void setCanteenKey(String canteenKey) {
        this.canteenKey = canteenKey;
    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getCash() {
        return cash;
    }

    /**
     * cash, totalAmt and discountAmt are independent strings; nothing here derives or checks one
     * from the others.
     */
    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(String discountAmt) {
        this.discountAmt = discountAmt;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getRefundNo() {
        return refundNo;
    }

    /**
     * refundNo is the last field and the last value written and read in the Parcel methods, so a
     * new field added after it must also go last in all three.
     */
    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    /**
     * Returns 0 because the Parcel holds only strings, with no file descriptors to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. Writes one string per field, 42 in total, with no count or
     * version header, so readers rely on position alone.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first 28 writes follow the annotated fields in declaration order; keep this sequence
        // identical to readFromParcel and the Parcel constructor.
        dest.writeString(this.merchantID);
        dest.writeString(this.terminalID);
        dest.writeString(this.merchantName);
        dest.writeString(this.merchantNameEng);
        dest.writeString(this.location);
        dest.writeString(this.address);
        dest.writeString(this.projectCode);
        dest.writeString(this.amt);
        dest.writeString(this.orgAmt);
        dest.writeString(this.orgTraceNo);
        dest.writeString(this.orgRefNo);
        dest.writeString(this.orgDate);
        dest.writeString(this.orgAuthCode);
        dest.writeString(this.projectPeriod);
        dest.writeString(this.track2);
        dest.writeString(this.track3);
        dest.writeString(this.encExpDate);
        dest.writeString(this.sn);
        dest.writeString(this.operID);
        dest.writeString(this.printFlag);
        dest.writeString(this.lsOrderNo);
        dest.writeString(this.couponNo);
        dest.writeString(this.qrCodeParam);
        dest.writeString(this.numOfPeople);
        dest.writeString(this.counterNo);
        dest.writeString(this.orderNo);
        dest.writeString(this.posPromptCtrl);
        dest.writeString(this.printText);
        // From here the 14 unannotated fields are written, again in declaration order.
        dest.writeString(this.authCode);
        dest.writeString(this.merchantSerial);
        dest.writeString(this.canteenBusinessID);
        dest.writeString(this.canteenVPosID);
        dest.writeString(this.canteenCampusID);
        dest.writeString(this.canteenCorpID);
        dest.writeString(this.canteenKey);
        dest.writeString(this.accNo);
        dest.writeString(this.custNo);
        dest.writeString(this.cash);
        dest.writeString(this.totalAmt);
        dest.writeString(this.discountAmt);
        dest.writeString(this.appName);
        // Final write; both read paths also end with refundNo.
        dest.writeString(this.refundNo);
    }

    /**
     * Refills an existing instance with the same 42 reads as the Parcel constructor, overwriting
     * every field; AIDL stubs use this form for out and inout parameters. It is not part of
     * Parcelable, so it must be kept in step with the constructor by hand.
     */
    public void readFromParcel(Parcel source) {
        // Reads assume the Parcel is positioned at the first string that writeToParcel wrote.
        this.merchantID = source.readString();
        this.terminalID = source.readString();
        this.merchantName = source.readString();
        this.merchantNameEng = source.readString();
        this.location = source.readString();
        this.address = source.readString();
        this.projectCode = source.readString();
        this.amt = source.readString();
        this.orgAmt = source.readString();
        this.orgTraceNo = source.readString();
        this.orgRefNo = source.readString();
        this.orgDate = source.readString();
        this.orgAuthCode = source.readString();
        this.projectPeriod = source.readString();
        this.track2 = source.readString();
        this.track3 = source.readString();
        this.encExpDate = source.readString();
        this.sn = source.readString();
        this.operID = source.readString();
        this.printFlag = source.readString();
        this.lsOrderNo = source.readString();
        this.couponNo = source.readString();
        this.qrCodeParam = source.readString();
        this.numOfPeople = source.readString();
        this.counterNo = source.readString();
        this.orderNo = source.readString();
        this.posPromptCtrl = source.readString();
        this.printText = source.readString();
        this.authCode = source.readString();
        this.merchantSerial = source.readString();
        this.canteenBusinessID = source.readString();
        this.canteenVPosID = source.readString();
        this.canteenCampusID = source.readString();
        this.canteenCorpID = source.readString();
        this.canteenKey = source.readString();
        this.accNo = source.readString();
        this.custNo = source.readString();
        this.cash = source.readString();
        this.totalAmt = source.readString();
        this.discountAmt = source.readString();
        this.appName = source.readString();
        this.refundNo = source.readString();
    }

    /**
     * Builds a new Request from a Parcel for CREATOR; being protected, subclasses can chain to it.
     * Its read list duplicates readFromParcel.
     */
    protected Request(Parcel in) {
        this.merchantID = in.readString();
        this.terminalID = in.readString();
        this.merchantName = in.readString();
        this.merchantNameEng = in.readString();
        this.location = in.readString();
        this.address = in.readString();
        this.projectCode = in.readString();
        this.amt = in.readString();
        this.orgAmt = in.readString();
        this.orgTraceNo = in.readString();
        this.orgRefNo = in.readString();
        this.orgDate = in.readString();
        this.orgAuthCode = in.readString();
        this.projectPeriod = in.readString();
        this.track2 = in.readString();
        this.track3 = in.readString();
        this.encExpDate = in.readString();
        this.sn = in.readString();
        this.operID = in.readString();
        this.printFlag = in.readString();
        this.lsOrderNo = in.readString();
        this.couponNo = in.readString();
        this.qrCodeParam = in.readString();
        this.numOfPeople = in.readString();
        this.counterNo = in.readString();
        this.orderNo = in.readString();
        this.posPromptCtrl = in.readString();
        this.printText = in.readString();
        this.authCode = in.readString();
        this.merchantSerial = in.readString();
        this.canteenBusinessID = in.readString();
        this.canteenVPosID = in.readString();
        this.canteenCampusID = in.readString();
        this.canteenCorpID = in.readString();
        this.canteenKey = in.readString();
        this.accNo = in.readString();
        this.custNo = in.readString();
        this.cash = in.readString();
        this.totalAmt = in.readString();
        this.discountAmt = in.readString();
        this.appName = in.readString();
        this.refundNo = in.readString();
    }

    /**
     * Parcelable requires a public static final field with exactly this name, which the framework
     * looks up to rebuild objects. It always constructs a base Request, so a subclass sent through
     * it comes back as a plain Request.
     */
    public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the 42 strings in order.
            return new Request(source);
        }

        @Override
        public Request[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill when reading parceled arrays.
            return new Request[size];
        }
    };
}
