/*
 * Holds the receipt title and the style sizes that PrintEntity reads for the title, header, body
 * and footer; it prints only the title itself.
 */
package com.sunmi.Print;

import android.os.RemoteException;

import com.example.lc_print_sdk.PrintUtil;
import com.sunmi.Print.BluePrint.BluePrintHelper;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class SytleEntity {
    public String Title="";
    public int FontSize=24;
    public int HeaderSize=12;
    public int BodySize=16;
    public int FooterSize=20;

    public void Print(IWoyouService mService, ICallback callback){
        try {
            // This font size stays set on the Woyou service until PrintEntity sets a section size.
            mService.setFontSize(FontSize, callback);
            mService.printColumnsText(new String[]{Title},new int[]{34},new int[]{1}, callback);


        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The FontSize parameter hides the field. PrintEntity passes the field in, so with the
     * defaults the title prints at size 24.
     */
    public void Print(BluePrintHelper mService, int FontSize){
        mService.PrintMsg(Title, false,FontSize);
    }
    public void Print(PrintUtil mService, int FontSize) {
        // Size levels as the Bluetooth helper maps sizes: 20 and up -> 5, 16 to 19 -> 4, else 3.
        mService.printText(2, FontSize >= 20 ? 5 : FontSize >= 16 ? 4 : 3, true, false, Title);
    }


}
