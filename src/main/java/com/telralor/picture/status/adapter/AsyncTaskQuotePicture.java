/*
 * Downloads a JSON array of picture records over HTTP POST off the UI thread and hands the
 * resulting list to a returnArrayFilm callback. The caller passes the callback and URL to the
 * constructor, then runs execute. doInBackground reads the body and turns each JSON object into an
 * ObjectQuotePicture. onPostExecute passes the result to the callback on the UI thread.
 */
package com.telralor.picture.status.adapter;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncTaskQuotePicture extends AsyncTask<String, Void, ArrayList<ObjectQuotePicture>> {
	private String link;
	public returnArrayFilm arrayFilm;
public interface returnArrayFilm {
		 void getResultArrayFilm(ArrayList<ObjectQuotePicture> pictures);
} 

public AsyncTaskQuotePicture(returnArrayFilm mArrayFilm, String strLink) {
	this.link=strLink;
	this.arrayFilm = mArrayFilm; 
		} 

/**
 * The execute arguments are ignored; the request always goes to the link given to the constructor.
 */
protected ArrayList<ObjectQuotePicture> doInBackground(String... params) {
try {
ArrayList<ObjectQuotePicture> pictures=new ArrayList<ObjectQuotePicture>();
HttpClient client = new DefaultHttpClient(); 
HttpPost postLink = new HttpPost(link); 
HttpResponse httpResponse= client.execute(postLink); 
StatusLine statusLine = httpResponse.getStatusLine();
// Any status other than 200 skips parsing and yields an empty list, not null.
if(statusLine.getStatusCode()==200){
HttpEntity httpEntity = httpResponse.getEntity(); 
InputStream content= httpEntity.getContent();
BufferedReader bufferedReader= new BufferedReader(new InputStreamReader(content, "UTF-8"),8);
StringBuilder spBuilder = new StringBuilder();
String line=null;
while((line=bufferedReader.readLine())!=null)
	spBuilder.append(line+"\n"); 
bufferedReader.close();
String result=spBuilder.toString(); 
//////////////////////////
try {
	JSONArray jsonArrayPictures = new JSONArray(result);
	for (int i = 0; i < jsonArrayPictures.length(); i++) { 
		// Every key read here must exist, or getString throws JSONException. The catch then
		// returns only the pictures added before the bad record.
		JSONObject objItem=jsonArrayPictures.getJSONObject(i); 
		ObjectQuotePicture picture = new ObjectQuotePicture();
		picture.setId(objItem.getString("id"));
		picture.setThumbpicture(objItem.getString("urlthumb")); 
		picture.setUrlpicture(objItem.getString("urlpicture")); 
		picture.setDescription(objItem.getString("desvi")); 
		picture.setType(objItem.getString("type")); 
		picture.setHeight(objItem.getString("hight")); 
		picture.setWidth(objItem.getString("wight")); 
		// Only records whose "en" value is "0", in any case, are kept; all others are parsed and
		// dropped.
		if(objItem.getString("en").equalsIgnoreCase("0")){
		pictures.add(picture); }} 
	return pictures; } catch (JSONException e) {

e.printStackTrace(); return pictures; } 
 }
return pictures;
 } catch (Exception e) {

} return null; 
} @Override
protected void onPostExecute(ArrayList<ObjectQuotePicture> result) { 
// The callback must handle a null result as well as an empty or partial list.
super.onPostExecute(result); arrayFilm.getResultArrayFilm(result); 
} 
}
