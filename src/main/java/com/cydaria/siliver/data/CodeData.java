/*
 * Shared static helpers for the ad components. They hold constants for the request URL and
 * database name, wrap starting and stopping of the ad, ad-loading and reboot services while
 * swallowing any exception, and supply device facts that RequestServer adds to its request.
 * Readers turn stored state into objects: decodeStatusApi and getPacketAds consume what
 * RequestServer saved, namely the status digit string and the five ad rows. Intents passed to
 * startService are also kept in static fields.
 */
package com.cydaria.siliver.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.telralor.picture.status.colorpicker.NetworkAPI;
import com.cydaria.siliver.object.ObjectAdsSever;
import com.cydaria.siliver.object.ObjectRequestAds;
import com.cydaria.siliver.sevice.AdsSevice;
import com.cydaria.siliver.sevice.LoadAdsSever;
import com.cydaria.siliver.sevice.ReBootSevice;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class CodeData {

    /**
     * RequestServer appends the KEYAPI value right after this base, so the base must end with the
     * KEY= parameter.
     */
    public static  String URL_RequestAds="http://ads-api.example/dataApi/requestserver.php?KEY=";

    public static Intent playerService;
    public static Intent intentLoadAds;

    public static String dbNamePacket="data_list_app.sqlite";
    /**
     * These are the API levels of Android 5.0 and 6.0.
     */
    public static int VESION_CODE_5X = 21;
    public static int VESION_CODE_6X = 23;

    // danh sach quang ba
    public static ArrayList<ObjectRequestAds> arrInfoAds= new ArrayList<ObjectRequestAds>();
    // danh dach ctration
    public static ArrayList<String> arrPacket= new ArrayList<String>();

    // info ads
    public static  String str_header_vi="Ứng dụng MIỄN PHÍ!";
    public static  String str_header_en="Get this app FREE!";
    public static  String str_ok_en="Get it Free";
    public static  String str_ok_vi="Tải Ngay";
    public static  String str_no_en ="Not Now";
    public static  String str_no_vi ="Thoát";

    // info dialog update
    public static  String str_dialog_title_vi="Phiên bản mới: ";
    public static  String str_dialog_title_en="New version: ";

    public static  String str_dialog_mgs_vi="Bạn đang sử dụng phiên bản cũ hơn!\nHãy tải bản cập nhật này để ứng dụng phục vụ bạn tốt nhất!\nCảm ơn!";
    public static  String str_dialog_mgs_en="You are using an old version!\nPlease download this update to the application serves you best!\nThank You!";

    public static  String str_dialog_yes_vi="Cập nhật";
    public static  String str_dialog_yes_en="Update";

    public static  String str_dialog_no_vi="Khi Khác";
    public static  String str_dialog_no_en="Not Now";

    private static boolean isHideLog = false;

    // services
    public static void Loadsever(Context context,String callfrom,String packet){
        try {
            // Puts the callfrom and packet extras on the intent and keeps it in playerService. Any
            // exception from startService is swallowed, so a failed start is silent.
            playerService = new Intent(context, AdsSevice.class);
            playerService.putExtra("callfrom",callfrom);
            playerService.putExtra("packet",packet);
            context.startService(playerService);
        }catch (Exception e){

        }
    }

    public static  void StopSevice(Context context){
        try {
            // stopService matches by component, so a fresh intent stops the instance started with
            // the stored one.
            context.stopService(new Intent(context,AdsSevice.class));
        }catch (Exception e) {

        }
    }

    public static void serverLoadAdsStart(Context context){
        try {

             intentLoadAds = new Intent(context, LoadAdsSever.class);
            context.startService(intentLoadAds);
        }catch (Exception e){

        }
    }

    public static void serverLoadAdsStop(Context context){
        try {
            context.stopService(new Intent(context, LoadAdsSever.class));
        }catch (Exception e) {

        }
    }

    public static void serverReBootStop(Context context){
        try {
            context.stopService(new Intent(context, ReBootSevice.class));
        }catch (Exception e) {

        }
    }

    public static int  getHourTime(Context context){
        // Gives the hour of day, 0 to 23, in the device's default time zone through the deprecated
        // Date.getHours.
        Time now = new Time(System.currentTimeMillis());
        return now.getHours();
    }

    public static void callMainAds(Context context,String callfrom,String packetname){
        // The ad-loading service is always stopped first, so when offline it stays stopped and
        // when online it restarts fresh.
        serverLoadAdsStop(context);
        if(NetworkAPI.checkInternet(context)){
            serverLoadAdsStart(context);
        }
    }

    public static void logv(String tag,  String msg)
    {
    }
    public static void logd(String tag, String msg)
    {
    }
    public static void logi(String tag, String msg)
    {
    }
    public static void loge(String tag, String msg)
    {
    }
    public static void logw(String tag, String msg)
    {
    }

    // read KEYAPI from manifest meta-data
    public static String getKeyAPI(Context context) {
        // Returns null when the package has no meta-data bundle, since that NullPointerException
        // is caught, or when the bundle has no KEYAPI entry.
        String KEYAPI=null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            KEYAPI = ai.metaData.getString("KEYAPI");
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
        }
        return  KEYAPI;
    }

    public static String infoDecive(){
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * return API
     */
    public static String deviceAPIVesion(){
        // Returns the SDK level as text, such as "23", the same value as infoDecive.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    // get laguage
    public  static  String getLaguageDevice(Context context){
        // Returns the language code of the default locale, such as "en" or "vi", which
        // RequestServer sends as LAG.
        return Locale.getDefault().getLanguage();
    }

    // get object ads request
    public  static  ObjectRequestAds getObjectRequestAds(Context context){
        // Takes a snapshot of the stored values at call time, and fields never saved come back
        // null.
        ObjectRequestAds objectRequestAds = new ObjectRequestAds();
        objectRequestAds.setCompleted(PreferenceData.getCompleted(context));
        objectRequestAds.setNotif((PreferenceData.getNotif(context)));
        objectRequestAds.setSTATUS(PreferenceData.getStatus(context));
        objectRequestAds.setKEY_ADMOB(PreferenceData.getKeyAdmob(context));
        objectRequestAds.setKEY_USER_STARTAPP(PreferenceData.getKeyUserStartapp(context));
        objectRequestAds.setKEY_APP_STARTAPP(PreferenceData.getKeyAppStartapp(context));
        objectRequestAds.setKEY_MOBICORE(PreferenceData.getKeyMobicore(context));
        return objectRequestAds;
    }

    public static ArrayList<Integer> decodeStatusApi(Context context){
        ArrayList<Integer> arrInt= new ArrayList<Integer>();
        // LOCAL must hold a number, because parseInt(null) throws NumberFormatException when
        // nothing is stored. A value of 1 selects STATUSLOCAL, and anything else selects STATUS.
        String status="";
        // check status local
        if(Integer.parseInt(PreferenceData.getLocal(context))==1){
            status=PreferenceData.getStatusLocal(context);
        }else{
            status=PreferenceData.getStatus(context);
        }

        // status must be non-null here. Each digit character becomes one list entry and other
        // characters are skipped, so later digits shift left.
        char[] arr = status.toCharArray();
        for(int i=0;i<arr.length;i++){
            try {
                arrInt.add(Integer.parseInt(""+arr[i]));
            }catch (Exception e){
            }
        }
        // Needs at least seven digits. Example: "1011001" gives [1,0,1,1,0,0,1] and stores 1 as
        // the show-ads flag, while six digits make get(6) throw IndexOutOfBoundsException.
        PreferenceData.setShowAds(context,arrInt.get(6));
        return  arrInt;
    }

    // read bitmap from assets
    public static Bitmap getBitmapFromAsset(Context context , String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr = null;
        try {
            // If open fails, istr stays null, decodeStream then returns null, and so does this
            // method.
            istr = assetManager.open(strName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        try {
            if (istr != null) istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * return a random packet ads
     */
    public static  ObjectAdsSever getPacketAds(Context context){
        ObjectAdsSever objectAdsSever=new ObjectAdsSever();
        try {
            DatabaseAssets dbPackets = new DatabaseAssets(context, CodeData.dbNamePacket);
            dbPackets.createDatabase();
            ArrayList<ObjectAdsSever> arr = dbPackets.getPacketAds();
            // The rows are already copied into arr, so closing first does not affect the lookup.
            dbPackets.close();
            int max = (4 - 0) + 1;
            Random random = new Random();
            // max is 5, so nextInt yields 0 to 4, matching the five ad rows that RequestServer
            // inserts.
            int i = random.nextInt(max) + 0;
            if (i < 0 || i > 4) {
                i=2;
            }
            // With fewer than i+1 rows, get throws, the catch swallows it, and the empty
            // ObjectAdsSever built above is returned, so callers always receive a non-null object.
            objectAdsSever = arr.get(i);
        }catch (Exception e){

        }
        return  objectAdsSever;
    }


}
