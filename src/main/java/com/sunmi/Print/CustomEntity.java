/*
 * One labelled receipt line, filled from JSON, that prints itself on the Woyou service, the
 * Bluetooth helper or the PrintUtil SDK. Each Print overload skips hidden entries and builds the
 * same text from Key and Value. The overloads differ only in how the size reaches the printer and
 * where the newline goes.
 */
package com.sunmi.Print;

import android.os.RemoteException;
import android.util.Log;

import com.example.lc_print_sdk.PrintUtil;
import com.sunmi.Print.BluePrint.BluePrintHelper;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class CustomEntity {
    public String Key="";
    public String Value="";
    public int Sort=0;
    public boolean IsCustom=false;
    /**
     * False suppresses the entry on every printer.
     */
    public boolean IsShow=true;

    /**
     * The Print overloads only write this to the log. The size actually used comes from the
     * FontSize argument or from the font size already set on the Woyou service.
     */
    public int Size=0;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public boolean isCustom() {
        return IsCustom;
    }

    public void setCustom(boolean custom) {
        IsCustom = custom;
    }

    public boolean isShow() {
        return IsShow;
    }

    public void setShow(boolean show) {
        IsShow = show;
    }
    public int getSize() {
        return Size;
    }

    public void setSize(int size) {
        Size = size;
    }

    public void Print(IWoyouService mService, ICallback callback)
    {
        try {
            if(IsShow==false)
            {
                return;
            }

            // Custom entries print Value alone, or Key when Value is empty; other entries print
            // "Key: Value", so Key "Total" with Value "12.00" gives "Total: 12.00". The leading
            // newline ends the previous line.
            String tmp=IsCustom==true?(Value.isEmpty()==false?Value:Key):Key+": "+Value;

            Log.d("bbbbbb111111",String.valueOf(Size));
            mService.printOriginalText("\n"+tmp,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void Print(BluePrintHelper mService,int FontSize)
    {
        if(IsShow==false)
        {
            return;
        }
        String tmp=IsCustom==true?(Value.isEmpty()==false?Value:Key):Key+": "+Value;
        Log.d("bbbbb22222",String.valueOf(Size)+"=====" + FontSize);
        mService.PrintMsg("\n"+tmp, false,FontSize);
    }
    public void Print(PrintUtil mService, int FontSize){
        if(IsShow==false)
        {
            return;
        }
        String tmp = IsCustom == true ? (Value.isEmpty() == false ? Value : Key) : Key + ": " + Value;
        // Maps the style size to a PrintUtil size level: 20 gives 5, 16 gives 4, and every other
        // value, such as the default header size 12, gives 3. Here the newline trails the text
        // instead of leading it.
        int fsize = 3;
        if (FontSize == 20) {
            fsize = 5;
        } else if (FontSize == 16) {
            fsize = 4;
        } else {
            fsize = 3;
        }

        Log.d("bbbbb22222",String.valueOf(Size)+"=====" + FontSize);
        mService.printText(1,fsize,false,false,tmp+"\n");
    }

}
