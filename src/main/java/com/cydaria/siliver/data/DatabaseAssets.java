/*
 * Keeps ad app rows and packet/value pairs in two SQLite tables of a database whose name the
 * caller passes in. createDatabase must run first, because every insert, delete and query uses the
 * handle it stores. getPacketAds reads the ad table back into ObjectAdsSever objects by column
 * position, so the order of COLUMNS_ADS binds the schema, the inserts and the reads together.
 */
package com.cydaria.siliver.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydaria.siliver.object.ObjectAdsSever;

import java.util.ArrayList;

public class DatabaseAssets extends SQLiteOpenHelper {

    private static final String TABLE_PACKET_ADS = "packetads";
    private static final String TABLE_PACKETS = "packets";
    /**
     * One order serves three places: the values in insertPacketAds, the projection in getPacketAds
     * and its index reads, so index 0 is nameapp and index 6 is other in all of them.
     */
    private static final String[] COLUMNS_ADS = {"nameapp", "packetapp", "logoapp", "desapp", "title", "subtitle", "other"};

    /**
     * Stays null until createDatabase opens it; the delete, insert and query methods all go
     * through it.
     */
    private SQLiteDatabase database;

    public DatabaseAssets(Context context, String dbName) {
        // Version 1: SQLiteOpenHelper runs onCreate on the first open of a new file, and raising
        // this number would call onUpgrade, which changes nothing.
        super(context, dbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Neither table has a key or unique column, so inserting the same row twice stores two
        // rows.
        db.execSQL("CREATE TABLE " + TABLE_PACKET_ADS + " (nameapp TEXT, packetapp TEXT, logoapp TEXT, desapp TEXT, title TEXT, subtitle TEXT, other TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_PACKETS + " (packet TEXT, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // open the database, making its tables the first time
    public void createDatabase() {
        database = getWritableDatabase();
    }

    public void deletePackets() {
        // A null where clause deletes every row in the table.
        database.delete(TABLE_PACKETS, null, null);
    }

    public void deletePacketAds() {
        database.delete(TABLE_PACKET_ADS, null, null);
    }

    public void insertPacketAds(String nameapp, String packetapp, String logoapp, String desapp, String title, String subtitle, String other) {
        String[] values = {nameapp, packetapp, logoapp, desapp, title, subtitle, other};
        ContentValues row = new ContentValues();
        // Pairs COLUMNS_ADS[i] with values[i]; for example title, the fifth argument, lands in
        // column index 4.
        for (int i = 0; i < COLUMNS_ADS.length; i++) {
            row.put(COLUMNS_ADS[i], values[i]);
        }
        database.insert(TABLE_PACKET_ADS, null, row);
    }

    public void insertPacket(String packet, String value) {
        ContentValues row = new ContentValues();
        row.put("packet", packet);
        row.put("value", value);
        database.insert(TABLE_PACKETS, null, row);
    }

    public ArrayList<ObjectAdsSever> getPacketAds() {
        ArrayList<ObjectAdsSever> arr = new ArrayList<ObjectAdsSever>();
        // No selection and no ordering, so every row comes back in the order SQLite returns it; an
        // empty table gives an empty list.
        Cursor cursor = database.query(TABLE_PACKET_ADS, COLUMNS_ADS, null, null, null, null, null);
        while (cursor.moveToNext()) {
            ObjectAdsSever ads = new ObjectAdsSever();
            ads.setNameapp(cursor.getString(0));
            ads.setPacketapp(cursor.getString(1));
            ads.setLogoapp(cursor.getString(2));
            ads.setDesapp(cursor.getString(3));
            ads.setTitle(cursor.getString(4));
            ads.setSubtitle(cursor.getString(5));
            ads.setOther(cursor.getString(6));
            arr.add(ads);
        }
        cursor.close();
        return arr;
    }
}
