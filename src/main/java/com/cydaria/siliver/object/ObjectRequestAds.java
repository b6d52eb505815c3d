/*
 * Holds the ads settings as plain strings, each written through its own setter: a completed flag,
 * a notification text, a status string and four keys. No field is converted or checked when it is
 * set, so a digit status is stored as text.
 */
package com.cydaria.siliver.object;

public class ObjectRequestAds {
    private String completed;
    private String notif;
    private String STATUS;
    private String KEY_ADMOB;
    private String KEY_USER_STARTAPP;
    private String KEY_APP_STARTAPP;
    private String KEY_MOBICORE;

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public void setNotif(String notif) {
        this.notif = notif;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setKEY_ADMOB(String KEY_ADMOB) {
        this.KEY_ADMOB = KEY_ADMOB;
    }

    public void setKEY_USER_STARTAPP(String KEY_USER_STARTAPP) {
        this.KEY_USER_STARTAPP = KEY_USER_STARTAPP;
    }

    public void setKEY_APP_STARTAPP(String KEY_APP_STARTAPP) {
        this.KEY_APP_STARTAPP = KEY_APP_STARTAPP;
    }

    public void setKEY_MOBICORE(String KEY_MOBICORE) {
        this.KEY_MOBICORE = KEY_MOBICORE;
    }
}
