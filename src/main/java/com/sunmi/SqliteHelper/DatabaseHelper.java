/*
 * Stores the app's local SQLite data: a version-update log, a single saved login, a Bluetooth
 * printer setting and a table of menu entries. The database is created and migrated through the
 * SQLiteOpenHelper callbacks, and the public methods each open the database and read or write one
 * table with their own query. onCreate builds all four tables and seeds ten menu rows. onUpgrade
 * rebuilds the update-log and config tables and reseeds the menu. Every insert, delete or update
 * reports success as a boolean taken from the row id or row count.
 */
package com.sunmi.SqliteHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sunmi.Model.InfoConfig;
import com.sunmi.Model.InfoLogin;
import com.sunmi.Model.InfoMenu;
import com.sunmi.Model.UpdateLog;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DbName = "DbTorrazo.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices whose stored database
     * has a lower version; onCreate runs only when no database file exists yet.
     */
    private static final int DbVersion = 17;
    //蓝牙打印机地址
    private static final String BluePrintAddress="BluePrintAddress";

    /**
     * Passing a null cursor factory gives the default cursors; the database file is opened lazily
     * on the first getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DbName,null, DbVersion);
    }

    /**
     * Runs once, when no database file exists, and builds the same schema that onUpgrade produces
     * so fresh installs and upgraded installs match.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.d("创建数据库","创建数据库");
        //更新日志
        String tableUpdateLog = "CREATE TABLE IF NOT EXISTS UpdateLog (" +
                "Id integer primary key autoincrement, " +
                "IsUpgrade INTEGER, " +
                "VersionCode varchar(50), " +
                "URLAddress varchar(250), "+
                "InstallationType varchar(10), "+
                "VersionContent varchar(500), " +
                "Alyjson varchar(500), " +
                "Ts varchar(50)," +
                "UpgradeId varchar(50)," +
                "IsInstalling INTEGER)";
        // Every read in this class relies on the columns created here, for example GetUpdateLog
        // reads them by position 0 to 9 in this exact order.
        sqLiteDatabase.execSQL(tableUpdateLog);

        //登录信息
        String tableLogin = "CREATE TABLE IF NOT EXISTS Login (" +
                "Id integer primary key autoincrement, " +
                "LoginName varchar(50), " +
                "LoginPwd varchar(50), " +
                "RegionId varchar(50))";
        sqLiteDatabase.execSQL(tableLogin);

        //配置信息
        String tableConfig = "CREATE TABLE IF NOT EXISTS Config (" +
                "Id integer primary key autoincrement, " +
                "ConfigName varchar(50), " +
                "ConfigValue varchar(50), " +
                "Remark varchar(100))";
        sqLiteDatabase.execSQL(tableConfig);

        //菜单
        String tableMenu = "CREATE TABLE IF NOT EXISTS Menu (" +
                "dataId varchar(36) primary key , " +
                "name varchar(50), " +
                "isShow INTEGER," +
                "targetUrl varchar(200)," +
                "parentId varchar(36)," +
                "appicon varchar(100)," +
                "sort integer)";
        // The Menu key is dataId, so the seed rows below must have distinct ids, or execSQL
        // throws. The sort values follow the parent group: children of R_ERP_1004 take 41 to 43
        // and children of R_ERP_1005 take 51 to 53.
        sqLiteDatabase.execSQL(tableMenu);

        //appicon 存储图标的相对路径(/AppIcon/xxxx.png)
        String insertMenuPrefix="insert into Menu(dataId,name,isShow,targetUrl,parentId,appicon,sort) values(";
        //我要退货
        sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1004002',"+"'我要退货',"+"1,"+"'jinhuo_wyth_ddsp.html',"+"'R_ERP_1004',"+"'/AppIcon/tuihuo.png'"+",42) ");
        //财务报表
        sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1006001',"+"'财务报表',"+"1,"+"'zijin_caiwubaobiao.html',"+"'R_ERP_1006',"+"'/AppIcon/caiwubaobiao.png'"+",61) ");
        //会员管理
        sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1008001',"+"'会员管理',"+"1,"+"'ziliao_huiyuanguanli.html',"+"'R_ERP_1008',"+"'/AppIcon/huiyuan.png'"+",91) ");
        //零售
        sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1005001',"+"'零售',"+"1,"+"'xiaoshou_lingshou_xzhp.html',"+"'R_ERP_1005',"+"'/AppIcon/lingshou.png'"+",51) ");
        //供应商管理
        sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1008002',"+"'供应商管理',"+"1,"+"'ziliao_gongyingshangguanli.html',"+"'R_ERP_1008',"+"'/AppIcon/gongyingshang.png'"+",92) ");
        //销货单据
        sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1005003',"+"'销货单据',"+"1,"+"'xiaoshou_xiaoshoudanju.html',"+"'R_ERP_1005',"+"'/AppIcon/xiaoshoudanju.png'"+",53) ");
        //批发
        sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1005002',"+"'批发',"+"1,"+"'xiaoshou_pifa_xzhp.html',"+"'R_ERP_1005',"+"'/AppIcon/pifa.png'"+",52) ");
        //我的商品
        sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1007002',"+"'我的商品',"+"1,"+"'wodeshangpin.html',"+"'R_ERP_1007',"+"'/AppIcon/wodeshangpin.png'"+",72) ");
        //进货单据
        sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1004003',"+"'进货单据',"+"1,"+"'jinhuo_jinhuodanju.html',"+"'R_ERP_1004',"+"'/AppIcon/jinhuodan.png'"+",43) ");
        //我要进货
        sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1004001',"+"'我要进货',"+"1,"+"'jinhuo_wyjh_xzhp.html',"+"'R_ERP_1004',"+"'/AppIcon/jinhuo.png'"+",41) ");



    }

    /**
     * Runs the same steps whatever oldVersion is, so every older install ends with the same schema
     * and menu rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Everything runs in the transaction SQLiteOpenHelper opens for onUpgrade. Because the
        // outer catch swallows failures, the helper still records version 17, and these steps do
        // not run again for this file.
        try{

            //登入表 增加 RegionId(Varchar,50)
            String newLogin="CREATE TABLE IF NOT EXISTS Login (" +
                    "Id integer primary key autoincrement, " +
                    "LoginName varchar(50), " +
                    "LoginPwd varchar(50), " +
                    "RegionId varchar(50))";
            // Creates Login only when it is missing. An existing Login table keeps its rows and
            // its old column set.
            sqLiteDatabase.execSQL(newLogin);
            try{
                // Adds RegionId to a Login table that predates it. When the table already has the
                // column, SQLite rejects the ALTER, and the inner catch logs the error and lets
                // the upgrade go on.
                sqLiteDatabase.execSQL("ALTER TABLE Login ADD COLUMN RegionId varchar(50)");
            }catch (SQLiteException e) {
                Log.i("ALTER table", "Altering Login: " + e.getMessage());
            }

            //删除表 然后创建新表

            //1.版本更新日志
            String dropUpdateLog="DROP TABLE IF  EXISTS UpdateLog";
            // Dropping UpdateLog discards every stored update record. GetUpdateLog returns null
            // until InsertUpdateLog writes a new row.
            sqLiteDatabase.execSQL(dropUpdateLog);
            //新建
            String newUpdateLog="CREATE TABLE IF NOT EXISTS UpdateLog (" +
                    "Id integer primary key autoincrement, " +
                    "IsUpgrade INTEGER, " +
                    "VersionCode varchar(50), " +
                    "URLAddress varchar(250), "+
                    "InstallationType varchar(10), "+
                    "VersionContent varchar(500), " +
                    "Alyjson varchar(500), " +
                    "Ts varchar(50),"+
                    "UpgradeId varchar(50), "+
                    "IsInstalling INTEGER)";
            sqLiteDatabase.execSQL(newUpdateLog);

            //2.配置信息
            String dropConfig="DROP TABLE IF  EXISTS Config";
            // Dropping Config discards the saved printer row, so getConfig returns null and the
            // next ModifyConfig call takes its insert branch.
            sqLiteDatabase.execSQL(dropConfig);
            //新建
            String newConfig="CREATE TABLE IF NOT EXISTS Config (" +
                    "Id integer primary key autoincrement, " +
                    "ConfigName varchar(50), " +
                    "ConfigValue varchar(50), " +
                    "Remark varchar(100))";
            sqLiteDatabase.execSQL(newConfig);

            //3.菜单
            Log.d("更新数据库","更新数据库");
            //先将旧数据清空
            String dropMenu="DELETE FROM Menu";
            // Deleting rows instead of dropping the table keeps the Menu schema. It needs Menu to
            // exist already, since onUpgrade never creates it; an exception here skips every later
            // step through the outer catch.
            sqLiteDatabase.execSQL(dropMenu);
            Log.d("已删除现有数据库","已删除现有数据库");
            //再逐条新增
            String insertMenuPrefix="insert into Menu(dataId,name,isShow,targetUrl,parentId,appicon,sort) values(";
            //我要退货
            sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1004002',"+"'我要退货',"+"1,"+"'jinhuo_wyth_ddsp.html',"+"'R_ERP_1004',"+"'/AppIcon/tuihuo.png'"+",42) ");
            //财务报表
            sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1006001',"+"'财务报表',"+"1,"+"'zijin_caiwubaobiao.html',"+"'R_ERP_1006',"+"'/AppIcon/caiwubaobiao.png'"+",61) ");
            //会员管理
            sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1008001',"+"'会员管理',"+"1,"+"'ziliao_huiyuanguanli.html',"+"'R_ERP_1008',"+"'/AppIcon/huiyuan.png'"+",91) ");
            //零售
            sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1005001',"+"'零售',"+"1,"+"'xiaoshou_lingshou_xzhp.html',"+"'R_ERP_1005',"+"'/AppIcon/lingshou.png'"+",51) ");
            //供应商管理
            sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1008002',"+"'供应商管理',"+"1,"+"'ziliao_gongyingshangguanli.html',"+"'R_ERP_1008',"+"'/AppIcon/gongyingshang.png'"+",92) ");
            //销货单据
            sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1005003',"+"'销货单据',"+"1,"+"'xiaoshou_xiaoshoudanju.html',"+"'R_ERP_1005',"+"'/AppIcon/xiaoshoudanju.png'"+",53) ");
            //批发
            sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1005002',"+"'批发',"+"1,"+"'xiaoshou_pifa_xzhp.html',"+"'R_ERP_1005',"+"'/AppIcon/pifa.png'"+",52) ");
            //我的商品
            sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1007002',"+"'我的商品',"+"1,"+"'wodeshangpin.html',"+"'R_ERP_1007',"+"'/AppIcon/wodeshangpin.png'"+",72) ");
            //进货单据
            sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1004003',"+"'进货单据',"+"1,"+"'jinhuo_jinhuodanju.html',"+"'R_ERP_1004',"+"'/AppIcon/jinhuodan.png'"+",43) ");
            //我要进货
            sqLiteDatabase.execSQL(insertMenuPrefix+"'R_ERP_1004001',"+"'我要进货',"+"1,"+"'jinhuo_wyjh_xzhp.html',"+"'R_ERP_1004',"+"'/AppIcon/jinhuo.png'"+",41) ");

        }catch (Exception e){
            // Only the stack trace is kept. The caller of getWritableDatabase gets no signal that
            // the upgrade stopped early.
            e.printStackTrace();
        }
    }



    /**
     * Returns every Menu row, in the order SQLite yields them, since the query has no ORDER BY.
     * Callers that need a display order must sort on the sort field themselves.
     */
    public ArrayList<InfoMenu> getAllMenu(){
        ArrayList<InfoMenu>menuList=new ArrayList<>();
        String sql="SELECT dataId, name, isShow, targetUrl, parentId, appicon,sort FROM Menu";
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(sql,null);
        // An empty table gives an empty list, not null.
        if (cursor==null){
            return menuList;
        }
        // Column indexes 0 to 6 follow the SELECT list, not the table's declared order.
        while (cursor.moveToNext()){
            InfoMenu menu=new InfoMenu();
            menu.setDataId(cursor.getString(0));
            menu.setName(cursor.getString(1));
            menu.setIsShow(cursor.getInt(2));
            menu.setTargetUrl(cursor.getString(3));
            menu.setParentId(cursor.getString(4));
            menu.setAppicon(cursor.getString(5));
            menu.setSort(cursor.getInt(6));
            menuList.add(menu);
        }
        // The cursor is closed only after the loop, so an exception inside the loop leaves it
        // open.
        cursor.close();
        return menuList;
    }

    /**
     * Reports whether a Menu row with this dataId exists. InsertMenu uses it to skip ids that are
     * already stored.
     */
    public boolean ExistMenu(String id){
        String sql="SELECT dataId, name, isShow, targetUrl, parentId, appicon,sort FROM Menu WHERE dataId=?";
        SQLiteDatabase db=this.getReadableDatabase();
        String[]args={id};
        Cursor cursor=db.rawQuery(sql,args);
        // A null cursor is treated as a match, so InsertMenu then skips the insert.
        if (cursor==null){
            return true;
        }
        // dataId is the primary key, so count is 0 or 1 here.
        int count=cursor.getCount();
        cursor.close();
        if (count<=0){
            return false;
        }
        return true;
    }

    /**
     * Removes the Menu row with this dataId and reports whether any row was deleted.
     */
    public boolean DeleteMenu(String id)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        //执行SQL语句

        long result=db.delete("Menu", "dataId=?", new String[]{id});

        // delete returns the number of rows removed, so a missing id gives 0 and false.
        if (result<=0){
            return false;
        }
        return true;

    }

    /**
     * Inserts only new menu ids. An id that is already stored returns true without updating its
     * name, icon or sort.
     */
    public boolean InsertMenu(InfoMenu obj){
        //是否存在
        if (ExistMenu(obj.getDataId())){
            // Returns true for an existing row, so callers cannot tell "already present" from
            // "just inserted".
            return true;
        }
        //不存在则新增
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("dataId",obj.getDataId());
        values.put("name",obj.getName());
        values.put("appicon",obj.getAppicon());
        values.put("isShow",obj.getIsShow());
        values.put("parentId",obj.getParentId());
        values.put("targetUrl",obj.getTargetUrl());
        values.put("sort",obj.getSort());
        // insert returns -1 on failure and the new rowid otherwise, so the result<=0 test maps
        // failure to false.
        long result=db.insert("Menu","name",values);
        if (result<=0){
            return false;
        }
        return true;
    }




    /**
     * Returns the most recently inserted update record, or null when the table is empty. The
     * autoincrement Id grows with each insert, so ORDER BY Id desc LIMIT 1 picks the newest row.
     * For example, with rows 3, 7 and 8 it returns row 8.
     */
    public UpdateLog GetUpdateLog(){
        String sql="SELECT Id, IsUpgrade, VersionCode, URLAddress, InstallationType, VersionContent, Alyjson, Ts, UpgradeId, IsInstalling FROM UpdateLog ORDER BY Id desc LIMIT 1";
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(sql,null);
        if (cursor==null){
            return null;
        }
        UpdateLog obj=null;
        // A single moveToNext is enough because LIMIT 1 yields at most one row.
        if (cursor.moveToNext()){
            obj=new UpdateLog();
            obj.setId(cursor.getInt(0));
            obj.setIsUpgrade(cursor.getInt(1));
            obj.setVersionCode(cursor.getString(2));
            obj.setURLAddress(cursor.getString(3));
            obj.setInstallationType(cursor.getString(4));
            obj.setVersionContent(cursor.getString(5));
            obj.setAlyjson(cursor.getString(6));
            obj.setTs(cursor.getString(7));
            obj.setUpgradeId(cursor.getString(8));
            obj.setIsInstalling(cursor.getInt(9));
        }
        cursor.close();
        return obj;
    }

    /**
     * Appends a new record and never replaces older ones; GetUpdateLog then reads this one back as
     * the newest.
     */
    public boolean InsertUpdateLog(UpdateLog obj){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("IsUpgrade",obj.getIsUpgrade());
        values.put("VersionCode",obj.getVersionCode());
        values.put("URLAddress",obj.getURLAddress());
        values.put("InstallationType",obj.getInstallationType());
        values.put("VersionContent",obj.getVersionContent());
        values.put("Alyjson",obj.getAlyjson());
        values.put("Ts",obj.getTs());
        values.put("UpgradeId",obj.getUpgradeId());
        values.put("IsInstalling",obj.getIsInstalling());
        // A success gives a new autoincrement id of at least 1, so only failure reaches the false
        // branch.
        long result=db.insert("UpdateLog","name",values);
        if (result<=0){
            return false;
        }
        return true;
    }


    /**
     * Checks for a Login row by its integer Id. The id is bound as a string argument, and SQLite
     * compares it against the integer column by value.
     */
    public boolean ExistLogin(String id){
        String sql="SELECT Id, LoginName, LoginPwd FROM Login WHERE Id=?";
        SQLiteDatabase db=this.getReadableDatabase();
        String[]args={id};
        Cursor cursor=db.rawQuery(sql,args);
        if (cursor==null){
            return true;
        }
        int count=cursor.getCount();
        cursor.close();
        if (count<=0){
            return false;
        }
        return true;
    }

    /**
     * Clears the whole Login table. The null where clause matches every row.
     */
    public boolean DeleteLogin()
    {
        SQLiteDatabase db=this.getWritableDatabase();
        //执行SQL语句

        long result=db.delete("Login", null, null);

        // An already empty table deletes 0 rows and returns false, even though nothing failed.
        if (result<=0){
            return false;
        }
        return true;

    }


    /**
     * Keeps at most one saved login: existing rows are cleared first, and the result of that
     * delete is ignored, so an empty table still gets the insert.
     */
    public boolean InsertLogin(InfoLogin obj){
        // The delete runs outside any transaction with the insert. If the insert then fails, the
        // table is left empty and getLogin returns null.
        DeleteLogin();

        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("LoginName",obj.getLoginName());
        values.put("LoginPwd",obj.getLoginPwd());
        values.put("RegionId",obj.getRegionId());
        long result=db.insert("Login","name",values);
        if (result<=0){
            return false;
        }
        return true;
    }

    /**
     * Returns the first Login row, or null when none is stored. Because InsertLogin clears the
     * table before each insert, this is normally the last saved login.
     */
    public InfoLogin getLogin(){
        String sql="SELECT Id, LoginName, LoginPwd, RegionId FROM Login";
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(sql,null);
        if (cursor==null){
            return null;
        }
        InfoLogin obj=null;
        // Only the first row is read. Any other rows, such as ones written by other code, are
        // ignored.
        if (cursor.moveToNext()){
            obj=new InfoLogin();
            obj.setId(cursor.getInt(0));
            obj.setLoginName(cursor.getString(1));
            obj.setLoginPwd(cursor.getString(2));
            obj.setRegionId(cursor.getString(3));

        }
        cursor.close();
        return obj;
    }






    /**
     * Looks up only the printer entry, whose ConfigName is the BluePrintAddress constant. It
     * returns null when that row is absent, for example after onUpgrade drops Config.
     */
    public InfoConfig getConfig(){
        String sql="SELECT Id, ConfigName, ConfigValue,Remark FROM Config where ConfigName=?";
        SQLiteDatabase db=this.getReadableDatabase();
        // The name is bound as an argument, and the update in ModifyConfig matches the same name
        // through a literal in its where clause.
        String[]args={BluePrintAddress};
        Cursor cursor=db.rawQuery(sql,args);
        if (cursor==null){
            return null;
        }
        InfoConfig obj=null;
        if (cursor.moveToNext()){
            obj=new InfoConfig();
            obj.setId(cursor.getInt(0));
            obj.setConfigName(cursor.getString(1));
            obj.setConfigValue(cursor.getString(2));
            obj.setRemark(cursor.getString(3));

        }
        cursor.close();
        return obj;
    }


    /**
     * Upserts the printer entry: the MAC address goes into ConfigValue and the device name into
     * Remark. getConfig decides whether to insert or update.
     */
    public boolean ModifyConfig(String macAddress,String deviceName){
        InfoConfig configInfo=getConfig();
        // No printer row yet, so a new one is inserted with the constant name, and later calls
        // take the update branch.
        if (configInfo==null){
            SQLiteDatabase db=this.getWritableDatabase();
            ContentValues values=new ContentValues();
            values.put("ConfigName",BluePrintAddress);
            values.put("ConfigValue",macAddress);
            values.put("Remark",deviceName);
            long result=db.insert("Config","name",values);
            if (result<=0){
                return false;
            }
            return true;
        }else{
            SQLiteDatabase db=this.getWritableDatabase();
            // The literal must stay equal to the BluePrintAddress constant, or the update matches
            // no rows and returns false.
            String where="ConfigName='BluePrintAddress'";
            ContentValues values=new ContentValues();
            values.put("ConfigValue",macAddress);
            values.put("Remark",deviceName);
            // update returns the number of rows changed. Every row with that name is rewritten,
            // and zero matches gives false.
            long result=db.update("Config",values,where,null);
            values.clear();
            if (result<=0){
                return false;
            }
            return true;
        }
    }



}
