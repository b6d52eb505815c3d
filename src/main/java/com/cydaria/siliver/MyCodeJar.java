package com.cydaria.siliver;

import android.content.Context;

import com.cydaria.siliver.Html.RequestServer;
import com.cydaria.siliver.data.CodeData;
import com.cydaria.siliver.data.PreferenceData;

public class MyCodeJar {

    public MyCodeJar(Context context, int drawableNotification) {
        PreferenceData.setDrawableNotification(context, drawableNotification);
    }

    // ask the ads server for its settings and ad apps
    public void initialize(Context context) {
        new RequestServer(context).start();
    }

    public String getKeyAdsUST(Context context) {
        return PreferenceData.getKeyUserStartapp(context);
    }

    public String getKeyAdsAST(Context context) {
        return PreferenceData.getKeyAppStartapp(context);
    }

    // the first digit of the status turns the ads on
    public boolean isLoadAds(Context context) {
        return CodeData.decodeStatusApi(context).get(0) == 1;
    }
}
