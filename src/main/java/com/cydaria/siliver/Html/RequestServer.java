/*
 * Fetches ad settings from a remote endpoint on a background thread and stores them. Scalar
 * settings go to PreferenceData, and the ad and packet lists replace the rows in the packet
 * database. start() runs AsyntaskRequestServer. Its doInBackground calls RequestServerAds only
 * when NetworkAPI reports a connection, and any exception there yields null. onPostExecute then
 * raises the stored install counter for a non-null result, which the next request sends as
 * INSTALL, and stops the reboot service in either case.
 */
package com.cydaria.siliver.Html;

import android.content.Context;
import android.os.AsyncTask;

import com.cydaria.siliver.data.CodeData;
import com.cydaria.siliver.data.DatabaseAssets;
import com.cydaria.siliver.data.PreferenceData;
import com.cydaria.siliver.object.ObjectRequestAds;
import com.telralor.picture.status.colorpicker.NetworkAPI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestServer {

    protected Context context;
    protected String tag = "RequestServer";
    public RequestServer(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a new task, because an AsyncTask instance can be executed only once.
     */
    public void start(){
        new AsyntaskRequestServer().execute();
    }

    /**
     * Does blocking network and disk work, so it must run off the main thread, as doInBackground
     * does. Nothing is added to the returned list. On a normal return it is empty but non-null,
     * even when the status is not 200, and non-null is what onPostExecute checks.
     */
    public ArrayList<ObjectRequestAds> RequestServerAds() throws ClientProtocolException, IOException {
        ArrayList<ObjectRequestAds> arrlist = new ArrayList<ObjectRequestAds>();
        // build request url
        String Url_requestads = CodeData.URL_RequestAds + CodeData.getKeyAPI(context)+"&INSTALL="+PreferenceData.getFirstInstall(context)+"&LAG="+CodeData.getLaguageDevice(context)+"&API=" +CodeData.deviceAPIVesion();
        CodeData.loge(tag,"New Install = "+PreferenceData.getFirstInstall(context) + " KEY = "+CodeData.getKeyAPI(context));
        // A missing KEYAPI arrives as null and is concatenated as the text "null". Example: on the
        // third counted request from an English device at API 23, the URL ends with
        // &INSTALL=2&LAG=en&API=23.
        HttpGet get = new HttpGet(Url_requestads);
        HttpParams httpParameters = new BasicHttpParams();
        // Only establishing the connection is limited to 6000 ms. A connect timeout throws out of
        // execute, and the task result becomes null.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 6000);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        HttpResponse httpResponse = httpClient.execute(get);
        InputStream inputStream = null;
        String spBuilder = "";

        // Any other status skips parsing and leaves the database and preferences as they were.
        if(httpResponse.getStatusLine().getStatusCode()==200){
            HttpEntity entity = httpResponse.getEntity();
            inputStream = entity.getContent();
            // json reponse string from input stream
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            spBuilder ="";
            StringBuilder sb = new StringBuilder();
            String line = null;
            // Lines are rejoined with "\n", which the JSON parser treats as whitespace.
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");

            }
            reader.close();
            spBuilder=sb.toString();
            CodeData.loge("Json",spBuilder);

            // first create database
            DatabaseAssets dbPackets = new DatabaseAssets(context, CodeData.dbNamePacket);
            dbPackets.createDatabase();
            // the old packets give way only when the whole response is stored
            dbPackets.getWritableDatabase().beginTransaction();
            // try parse json
            try {
                // Expected array layout: index 0 is a settings object, 1 and 2 are the start and
                // stop numbers as strings, 3 is the status digits, 4 to 8 are five ad objects, and
                // 9 onward are plain packet names. A missing index or field throws JSONException,
                // which skips setTransactionSuccessful, so the deletes and inserts roll back.
                JSONArray jsonArrInfo = new JSONArray(spBuilder);
                // Preference writes commit at once and are outside the database transaction, so
                // values stored before a later parse failure stay.
                JSONObject objItem=jsonArrInfo.getJSONObject(0);

                // thong tin command
                PreferenceData.setCompleted(context,objItem.getString("completed"));
                PreferenceData.setNotif(context,objItem.getString("notif"));

                // startapp admob
                PreferenceData.setKeyAdmob(context,objItem.getString("KEY_ADMOB"));
                // These setters, like setKeyAdmob above, decrypt before storing and catch their
                // own failures. A bad key therefore keeps its old value without stopping the
                // parse.
                PreferenceData.setKeyUserStartapp(context,objItem.getString("KEY_USER_STARTAPP"));
                PreferenceData.setKeyAppStartapp(context,objItem.getString("KEY_APP_STARTAPP"));
                PreferenceData.setKeyMobicore(context,objItem.getString("KEY_MOBICORE"));

                PreferenceData.setStatusLocal(context,objItem.getString("STATUS"));
                PreferenceData.setLocal(context,objItem.getString("Local"));

                // clear old packets
                dbPackets.deletePackets();
                dbPackets.deletePacketAds();


                // thoi gian
                PreferenceData.setTimeStartAds(context,Integer.parseInt(jsonArrInfo.getString(1)));
                // A parseInt failure here or on the line above throws NumberFormatException, which
                // this catch does not take. finally still rolls back, and doInBackground turns the
                // exception into null.
                PreferenceData.setTimeStopAds(context,Integer.parseInt(jsonArrInfo.getString(2)));

                int i=1;
                // status active ads
                PreferenceData.setStatus(context,jsonArrInfo.getString(3));

                // insert packet ads
                for (i = 4; i < 9; i++) {
                    // Indices 4 to 8 are exactly five ad rows, and CodeData.getPacketAds picks one
                    // of them by position 0 to 4.
                    JSONObject objItemAds=jsonArrInfo.getJSONObject(i);
                    String nameapp=objItemAds.getString("nameapp");
                    String packetapp=objItemAds.getString("packetapp");
                    String logoapp=objItemAds.getString("logoapp");
                    String desapp=objItemAds.getString("desapp");
                    String title=objItemAds.getString("title");
                    String subtitle=objItemAds.getString("subtitle");
                    String other=objItemAds.getString("other");
                    dbPackets.insertPacketAds(nameapp,packetapp,logoapp,desapp,title,subtitle,other);
                }
                // Every remaining entry becomes a packet row, so an array of length 9 adds none.
                for (i = 9; i < jsonArrInfo.length(); i++) {
                    String packet = jsonArrInfo.getString(i);
                    dbPackets.insertPacket(packet, null);
                }
                dbPackets.getWritableDatabase().setTransactionSuccessful();


            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs on every path and commits only if setTransactionSuccessful was reached.
                dbPackets.getWritableDatabase().endTransaction();
                dbPackets.close();
            }

        }
        return  arrlist;
    }

    /**
     * As a non-static inner class, the task holds the outer instance and its context until it
     * finishes.
     */
    class AsyntaskRequestServer extends AsyncTask<Void, Void,ArrayList<ObjectRequestAds>>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CodeData.loge(tag,"start requets server ads");
        }

        @Override
        protected ArrayList<ObjectRequestAds> doInBackground(Void... params) {
            try {
                // When offline the task returns null, so the install counter is not advanced.
                if(NetworkAPI.checkInternet(context)){
                    return RequestServerAds();
                }else{
                    CodeData.loge(tag,"No connection internet");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return  null;
        }

        @Override
        protected void onPostExecute(ArrayList<ObjectRequestAds> result) {
            super.onPostExecute(result);
            CodeData.loge(tag,"Completed requets server ads");
            // only a request that reached the server counts
            if (result != null) {
                // Example: a stored 0 becomes 1, and the next request sends INSTALL=1.
                PreferenceData.setFirstInstall(context,PreferenceData.getFirstInstall(context)+1);
            }
            // Runs whether or not the request succeeded.
            CodeData.serverReBootStop(context);
        }
    }

}
