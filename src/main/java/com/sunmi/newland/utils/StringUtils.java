/*
 * Collects static string helpers for a point-of-sale app: GBK and UTF-8 conversion, empty and zero
 * checks, BigDecimal-backed arithmetic, money formatting in minor units, fixed-width label text
 * where multibyte characters count as two columns, hex and binary conversion, and date
 * reformatting. The methods are independent of each other and keep no state.
 */
package com.sunmi.newland.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *字符串处理工具
 */
public class StringUtils {
    /**
     * True only for a non-null string with at least one character, the reverse of isEmpty.
     */
    public static boolean checkNull(String text) {
        return text != null && !text.isEmpty();
    }


    /**
     * Returns null instead of throwing when the GBK charset is unavailable; fromGBK follows the
     * same rule.
     */
    public static byte[] getGBK(String source){
        try{
            return source.getBytes("GBK");
        }catch(UnsupportedEncodingException e){
            return null;
        }
    }

    public static String fromGBK(byte[] source) {
        try {
            return new String(source, "GBK");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String fromUTF8(byte[] source) {
        return new String(source, StandardCharsets.UTF_8);
    }

    // 判断一个字符串是否为空字符串或者null
    public static boolean isEmpty(String str) {
        boolean flag = false;
        if (str == null || "".equals(str)) {
            flag = true;
        }
        return flag;
    }

    // 判断一个字符串是否为空字符串或者null或者零
    public static boolean isZero(String str) {
        boolean flag = false;
        // The checks short-circuit, so parsing happens only for non-empty text; "0.00" gives true,
        // and non-numeric text throws NumberFormatException.
        if (str == null || "".equals(str) || Double.parseDouble(str) == 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * 字符串转16进制
     */
    public static String strToHex(String number){
        // The input must be a base-10 integer of any size: "255" gives "ff" and "-255" gives
        // "-ff".
        BigInteger bigInteger=new BigInteger(number);
        return bigInteger.toString(16);
    }

    public static double sub(double b1,double b2){
        // Going through Double.toString uses the shortest decimal form, so sub(0.3, 0.1) gives 0.2
        // rather than the raw binary difference; add works the same way.
        BigDecimal b3=new BigDecimal(Double.toString(b1));
        BigDecimal b4=new BigDecimal(Double.toString(b2));
        return b3.subtract(b4).doubleValue();
    }

    public static double add(double b1, double b2){
        BigDecimal b3=new BigDecimal(Double.toString(b1));
        BigDecimal b4=new BigDecimal(Double.toString(b2));
        return b3.add(b4).doubleValue();
    }

    public static String format12String(String money){

        // Turns a major-unit amount into 12 zero-padded minor units: "12.34" becomes 1234 and then
        // "000000001234", with %.0f rounding any leftover fraction.
        double doubleMoney=Double.parseDouble(money);
        doubleMoney=doubleMoney*100;
        return String.format("%012.0f", doubleMoney);
    }
    public static int compare(double b1, double b2){
        // Unlike sub and add, this builds BigDecimal from the exact binary value of each double.
        BigDecimal b3=new BigDecimal(b1);
        BigDecimal b4=new BigDecimal(b2);
        if(b3.compareTo(b4)<0){
            return -1;
        }else if(b3.compareTo(b4)==0){
            return 0;
        }else if(b3.compareTo(b4)>0){
            return 1;
        }
        return 0;
    }

    /**
     * 字符串转数字
     */
    public static double parseDouble(String val){
        // Null or empty text gives 0 instead of an exception.
        if(val!=null&&!val.isEmpty()){
            return Double.parseDouble(val);
        }
        return 0;
    }

    /**
     * Appends str once per missing character, so padRight("ab","-",5) gives "ab---". A
     * multi-character str grows the result past length, and a length at or below strs.length()
     * leaves strs unchanged.
     */
    public static String padRight(String strs, String str, int length) {
        StringBuilder char1= new StringBuilder(strs);
        int len=length-char1.toString().length();
        for(int i=0;i<len;i++){
            char1.append(str);
        }
        return char1.toString();
    }

    /**
     * Width uses the default-charset byte count of each character, and text shorter than half of
     * labelSize is returned untouched. The loop stops once the width reaches labelSize, so a final
     * wide character can make it labelSize+1. Example: "abcdef" with 4 keeps "abcd".
     */
    public static String subTextString(String text, int labelSize) {
        if(text.length()<labelSize/2){
            return text;
        }
        int count=0;
        StringBuffer sb=new StringBuffer();
        String[] ch = text.split("");
        // 多字节字符按两个宽度计算
        for(int i=0;i<ch.length;i++){
            if(ch[i].getBytes().length>1){
                count+=2;
            }else{
                count+=1;
            }
            sb.append(ch[i]);
            if(count>=labelSize){
                break;
            }

        }
        if(sb.toString().length()<text.length()){
            return sb.toString();
        }
        return text;
    }

    /**
     * A wide character that would overflow labelSize is dropped, then padding fills the gap.
     * Example: "ab" plus one wide character with labelSize 3 stops at width 2 and appends one
     * padding; with labelSize 4 it keeps all three and adds none.
     */
    public static String subTextStringByPadding(String text, int labelSize,String padding) {
        int count=0;
        int width=0;
        StringBuffer sb=new StringBuffer();
        String[] ch = text.split("");

        for(int i=0;i<ch.length;i++){
            if(ch[i].getBytes().length>1){
                count+=2;
            }else{
                count+=1;
            }
            if(count>labelSize){
                break;
            }
            sb.append(ch[i]);
            width=count;
            if(count>=labelSize){
                break;
            }
        }
        // 用填充字符补足到指定宽度
        while (width<labelSize){
            sb.append(padding);
            if(padding.getBytes().length>1){
                width+=2;
            }else{
                width+=1;
            }
        }
        return sb.toString();
    }


    /**
     * Null or empty input gives null. The byte round trip is unchanged on Android, whose default
     * charset is UTF-8, and URLEncoder then turns "a b" into "a+b".
     */
    public static String toURLEncoded(String paramString) throws UnsupportedEncodingException {
        if (paramString == null || paramString.equals("")) {
            return null;
        }

        StringBuilder sb=new StringBuilder();
        sb.append(paramString);
        String str= new String(sb.toString().getBytes(), StandardCharsets.UTF_8);

        paramString = URLEncoder.encode(str, "UTF-8");

        return paramString;
    }

    public static boolean isMobile(String number) {
        // Accepts exactly 11 digits: 13x, 14x, 17x, 15 followed by any digit but 4, or 18 followed
        // by 0 or 5-9, then eight digits. "15400000000" fails.
        return Pattern.matches("^((17[0-9])|(14[0-9])|(13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$", number);
    }

    public static String Trim(String str){

        // Removes spaces, newlines, carriage returns and tabs anywhere in the text, not only at
        // the ends: " a b\n" gives "ab".
        return str.trim().replace(" ","").replace("\n","").replace("\r","").replace("\t","");

    }

    public static String formatAmtStr(String amt) {
        // Reads the text as minor units: "1234" gives "12.34".
        double total = Double.parseDouble(amt);
        return String.format("%.2f", (total/100));
    }

    /**
     * 字符串每多少位加一个空格
     * @param oriStr
     * @param lenth
     */
    public static String insertSpace(String oriStr,int lenth){
        // Splits recursively from the left; lenth must be positive. Example: "12345678" with 3
        // gives "123 456 78".
        if(oriStr.length()>lenth){
            String tempStr=oriStr.substring(0,lenth);
            return tempStr+" "+insertSpace(oriStr.substring(lenth,oriStr.length()),lenth);
        }
        return oriStr;
    }

    /**
     * Strips at most length minus destLenth leading removeChar; once another character leads, the
     * remaining passes do nothing. "000123" with '0' and 4 gives "0123".
     */
    public static String removeCharHead(String orgStr,char removeChar,int destLenth){
        int orgLenth=orgStr.length();
        if(destLenth>orgLenth){
            return orgStr;
        }
        int removeNum=orgLenth-destLenth;
        for(int i=0;i<removeNum;i++){
            if(!orgStr.isEmpty()&&orgStr.charAt(0)==removeChar){
                orgStr=orgStr.substring(1);
            }
        }
        return orgStr;
    }

    /**
     * A missing or null key prints the exception and gives "".
     */
    public static String getObjectValue(JSONObject jb,String key){
        String value="";
        try {
            value=jb.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * value 转销售金额formatValue
     * @param amt
     * @return
     */
    public static String getReadableAmount(String amt) {
        // Null or empty gives "0.00", and "5" gives "0.05".
        if (amt==null||amt.isEmpty()) {
            return "0.00";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        double result=Double.parseDouble(amt)/100;
        return df.format(result);
    }

    /**
     * Exact decimal subtraction on the text values: "1.10" minus "0.2" gives "0.90".
     */
    public static String sub(String value1,String value2){
        BigDecimal temp1 = new BigDecimal(value1);
        BigDecimal temp2 = new BigDecimal(value2);
        return temp1.subtract(temp2).toString();
    }

    /**
     * Odd-length input gives null; each hex digit becomes four bits, so "A5" gives "10100101".
     * Non-hex characters throw NumberFormatException.
     */
    public static String hexString2binaryString(String hexString)
    { if (hexString == null || hexString.length() % 2 != 0)
        return null;
        String bString = "", tmp;
        for (int i=0; i<hexString.length(); i++)
        { tmp = "0000" + Integer.toBinaryString(Integer.parseInt( hexString.substring(i, i+1),16));

            bString += tmp.substring(tmp.length() - 4);
        }
        return bString;
    }

    public static String binaryString2hexString(String bString)
    { if (bString == null || bString.equals("") || bString.length() % 8 != 0) return null;
        StringBuffer tmp = new StringBuffer();
        int iTmp = 0;
        for (int i=0; i<bString.length(); i+=4)
        { iTmp = 0;
            for (int j=0; j<4; j++)
            { iTmp += Integer.parseInt(bString.substring(i+j, i+j+1)) << (4-j-1); }
            tmp.append(Integer.toHexString(iTmp)); }
        return tmp.toString();
    }

    public static String bytes2HexString(byte[] b) {
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 prints as "ff", and single digits
            // get a leading zero, so 10 prints as "0a".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret.append(hex);
        }
        return ret.toString();
    }

    /**
     * Parses with orgFormat and reformats with destFormat, both using the default locale and time
     * zone; text that does not parse gives null.
     */
    public static String getFormattedDate(String currentDate,String orgFormat,String destFormat){
        SimpleDateFormat form = new SimpleDateFormat(orgFormat);
        Date date = null;
        try {
            date = form.parse(currentDate);
            SimpleDateFormat simpleDate = new SimpleDateFormat(destFormat);
            return simpleDate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
