/*
 * Stores and reads the ad settings as typed entries in a single private preferences file. Each
 * setter opens an editor, writes one key and calls commit, which writes synchronously and blocks
 * the caller, so RequestServer's writes happen on its worker thread. Getters return null, 0 or
 * false for keys never written, except getTimerequestSeverFinal, which falls back to 21600. The
 * four key setters decrypt their argument with EncodeDecodeAES before storing, and on any failure
 * they print the exception and keep the previous value.
 */
package com.cydaria.siliver.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydaria.siliver.security.EncodeDecodeAES;

/**
 * Every method shares the file named by prefname0, so key names must stay distinct within it.
 * Changing that name makes every getter fall back to its default.
 */
public class PreferenceData {

    // preference file name
    public static String prefname0="my_data01";
    // completed
    public static void setCompleted(Context context,String completed){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("completed", completed);
        editor.commit();
    }

    public  static  String getCompleted(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        // Stays null until RequestServer has stored a parsed response.
        return pre.getString("completed", null);
    }

    // notif
    public static void setNotif(Context context,String notif){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("notif", notif);
        editor.commit();
    }

    public  static  String getNotif(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        // Stays null until a response's notif field has been saved.
        return pre.getString("notif", null);
    }

    // local
    public static void setLocal(Context context,String LOCAL){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // The key is LOCAL, while the response field RequestServer reads is Local. decodeStatusApi
        // treats a stored "1" as the signal to use STATUSLOCAL.
        editor.putString("LOCAL", LOCAL);
        editor.commit();
    }

    public  static  String getLocal(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        return pre.getString("LOCAL", null);
    }


    // status local
    public static void setStatusLocal(Context context,String STATUSLOCAL){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // This digit string replaces STATUS in decodeStatusApi when LOCAL is 1.
        editor.putString("STATUSLOCAL", STATUSLOCAL);
        editor.commit();
    }

    public  static  String getStatusLocal(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        return pre.getString("STATUSLOCAL", null);
    }

     // Status
    public static void setStatus(Context context,String STATUS){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // Holds the digit string from response index 3. decodeStatusApi reads it one character at
        // a time, and position 6 becomes ShowAdsPacket.
        editor.putString("STATUS", STATUS);
        editor.commit();
    }

    public  static  String getStatus(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        return pre.getString("STATUS", null);
    }

    // startapp admob
    public static void setKeyAdmob(Context context,String KEY_ADMOB){
        try {
            // decrypt runs before the editor is opened, so a failing decrypt writes nothing and
            // the earlier key stays.
            String decodeKEY_ADMOB = EncodeDecodeAES.decrypt(KEY_ADMOB);
            SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pre.edit();
            editor.putString("KEY_ADMOB", decodeKEY_ADMOB);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public  static  String getKeyAdmob(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        // Holds the decrypted text, so callers need no further decoding, and it is null until a
        // decrypt has succeeded.
        return pre.getString("KEY_ADMOB", null);
    }

    public static void setKeyUserStartapp(Context context,String KEY_USER_STARTAPP){
        try{
            String decodeKEY_USER_STARTAPP=EncodeDecodeAES.decrypt(KEY_USER_STARTAPP);
            SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pre.edit();
            editor.putString("KEY_USER_STARTAPP", decodeKEY_USER_STARTAPP);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public  static  String getKeyUserStartapp(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        return pre.getString("KEY_USER_STARTAPP", null);
    }

    // key_appstartapp
    public static void setKeyAppStartapp(Context context,String KEY_APP_STARTAPP){
        try{
            String decodeKEY_APP_STARTAPP=EncodeDecodeAES.decrypt(KEY_APP_STARTAPP);
            SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pre.edit();
            editor.putString("KEY_APP_STARTAPP",decodeKEY_APP_STARTAPP);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public  static  String getKeyAppStartapp(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        return pre.getString("KEY_APP_STARTAPP", null);
    }
        // mobicore

    public static void setKeyMobicore(Context context,String KEY_MOBICORE){
        try{
            // Follows the same rule as setKeyAdmob: a failed decrypt leaves the stored value
            // untouched.
            String decodeKEY_MOBICORE= EncodeDecodeAES.decrypt(KEY_MOBICORE);
            SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pre.edit();
            editor.putString("KEY_MOBICORE",decodeKEY_MOBICORE);
            editor.commit();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public  static  String getKeyMobicore(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        return pre.getString("KEY_MOBICORE", null);
    }

    public static void setTimeStartAds(Context context,int TIMESTART){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // The value comes from response entry 1, which RequestServer parses from a string to an
        // int.
        editor.putInt("TIMESTART", TIMESTART);
        editor.commit();
    }
    
    public  static  int getTimeStartAds(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        // Reads 0 until a response has been stored.
        return pre.getInt("TIMESTART", 0);
    }


    public static void setTimeStopAds(Context context,int TIMESTOP){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // The value comes from response entry 2, parsed the same way as the start value.
        editor.putInt("TIMESTOP", TIMESTOP);
        editor.commit();
    }

    public  static  int getTimeStopAds(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        return pre.getInt("TIMESTOP", 0);
    }

    // number time show ads.

    public static void setTimeShowAds(Context context,int NUMBER_TIME){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // NUMBER_TIME is a separate key from the TIMESTART and TIMESTOP window values.
        editor.putInt("NUMBER_TIME", NUMBER_TIME);
        editor.commit();
    }

    public  static  int getTimeShowAds(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        return pre.getInt("NUMBER_TIME", 0);
    }

    // noticystart
    public static void setNoticationStart(Context context,int NOTICATION){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt("NOTICATION", NOTICATION);
        editor.commit();
    }

    public  static  int getNoticationStart(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        return pre.getInt("NOTICATION", 0);
    }

    // fristinstall
    public static void setFirstInstall(Context context,int FirstInstall){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // Holds the count of requests whose task returned a result. RequestServer sends it as
        // INSTALL and then stores it plus one, so it is 0 on a fresh install and 1 after the first
        // counted request.
        editor.putInt("FirstInstall", FirstInstall);
        editor.commit();
    }

    public  static  int getFirstInstall(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        return pre.getInt("FirstInstall", 0);
    }

    // DrawableNoti
    public static void setDrawableNotification(Context context,int DrawableNoti){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt("DrawableNoti", DrawableNoti);
        editor.commit();
    }

    public  static  int getDrawableNotification(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        return pre.getInt("DrawableNoti", 0);
    }

    public static void setTopPacket(Context context,Boolean isFirst){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // The key is isFirst, not a TopPacket key, and getTopPacket returns false until true is
        // stored. Passing null unboxes and throws NullPointerException.
        editor.putBoolean("isFirst", isFirst);
        editor.commit();
    }

    public  static  boolean getTopPacket(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        return pre.getBoolean("isFirst", false);
    }

    public static int getTimerequestSeverFinal(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        // Reads the key TimerequestSever, which is different from the TIMECOUNT key of the pair
        // below, and returns 21600 when no entry exists.
        return pre.getInt("TimerequestSever", 21600);
    }

    public static void setTimerequestSever(Context context,int TIME){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // Writes TIMECOUNT, which getTimerequestSever reads back with a default of 0;
        // getTimerequestSeverFinal does not read it.
        editor.putInt("TIMECOUNT", TIME);
        editor.commit();
    }

    public static int getTimerequestSever(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        return pre.getInt("TIMECOUNT", 0);
    }

    // show ads
    public static void setShowAds(Context context,int bit){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // Holds the digit that decodeStatusApi takes from position 6 of the decoded status, so a
        // status of "1011001" stores 1.
        editor.putInt("ShowAdsPacket", bit);
        editor.commit();
    }

    public static int getShowAds(Context context){
        SharedPreferences pre = context.getSharedPreferences(prefname0, Context.MODE_PRIVATE);
        // Returns 0 until decodeStatusApi has run at least once.
        return pre.getInt("ShowAdsPacket", 0);
    }
}
