/*
 * Holds one row of the ad apps table, with one string field per column under the same names that
 * DatabaseAssets uses. getPacketAds fills it through the setters in column order, and a field
 * stays null until it is set.
 */
package com.cydaria.siliver.object;

public class ObjectAdsSever {
    /**
     * A column that held SQL NULL leaves its field null, because Cursor.getString returns null for
     * it.
     */
    private String nameapp;
    private String packetapp;
    private String logoapp;
    private String desapp;
    private String title;
    private String subtitle;
    private String other;

    public String getNameapp() {
        return nameapp;
    }

    public void setNameapp(String nameapp) {
        this.nameapp = nameapp;
    }

    public String getPacketapp() {
        return packetapp;
    }

    public void setPacketapp(String packetapp) {
        this.packetapp = packetapp;
    }

    public String getLogoapp() {
        return logoapp;
    }

    public void setLogoapp(String logoapp) {
        this.logoapp = logoapp;
    }

    public String getDesapp() {
        return desapp;
    }

    public void setDesapp(String desapp) {
        this.desapp = desapp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
