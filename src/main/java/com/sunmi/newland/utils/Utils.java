/*
 * Supplies values for payment requests: the device serial, fixed amount, trace, counter and
 * operator strings, order numbers built from the current time, and a logger that splits long
 * messages. Each method is static and reads only the clock or Build.
 */
package com.sunmi.newland.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    public static String getSn(){
        return Build.SERIAL;
    }

    public static String getAmt(){
        // Twelve minor-unit digits in the same layout as format12String, worth one minor unit:
        // getReadableAmount turns it into "0.01".
        return "000000000001";
    }

    public static String getLsOrderNo(){
        // Reads the clock twice, giving 17 plus 13 digits for a 30-character number; both methods
        // build the same format, so calls within the same millisecond return equal numbers.
        return getCurrentTime("yyyyMMddHHmmssSSS")+getCurrentTime("MMddHHmmssSSS");
    }

    public static String getOrderNo(){
        return getCurrentTime("yyyyMMddHHmmssSSS")+getCurrentTime("MMddHHmmssSSS");
    }

    public static String getOrgTraceNo(){
        return "000000";
    }

    public static String getCounterNo(){
        return "0001";
    }
    public static String getOperID(){

        return "01";
    }

    public static String getOrgDate(){
        // Current month and day as four digits, taken from the device clock in the default time
        // zone.
        return getCurrentTime("MMdd");
    }

    public static String getCurrentTime(String format){

        SimpleDateFormat sf=new SimpleDateFormat(format);
        return sf.format(new Date());
    }

    // 分段输出过长的日志
    public static void Log(String tag,String printMsg){
        if(!TextUtils.isEmpty(printMsg) && printMsg.length()>3000) {

            for(int i = 0; i< printMsg.length() / 3000 + 1; i++) {
                if((i+1)*3000>printMsg.length()) {
                    Log.d(tag, printMsg.substring(i*3000));
                    break;
                }
                Log.d(tag, printMsg.substring(i*3000, (i+1)*3000));
            }
        }else {
            Log.d(tag,printMsg);
        }
    }
}
