/*
 * Starts the picture load only when NetworkAPI reports a connection; without one it shows a toast
 * and stays open. The returnArrayFilm callback, getResultArrayFilm, turns each row's file names
 * into full URLs, distributes the rows into the five static lists, opens ActivityStatus and
 * finishes. The static lists are the state shared with ActivityStatus, so they are filled before
 * that screen starts.
 */
package com.telralor.picture.status;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.telralor.picture.status.adapter.AsyncTaskQuotePicture;
import com.telralor.picture.status.adapter.ObjectQuotePicture;
import com.telralor.picture.status.colorpicker.NetworkAPI;
import com.telralor.picture.status.object.Var;

import java.util.ArrayList;

/**
 * Launcher: loads the picture table, sorts its rows by type into the five lists that the tabs of
 * ActivityStatus show, then opens it.
 */
public class ActicitySplash extends Activity implements AsyncTaskQuotePicture.returnArrayFilm {
	/**
	 * Static so that the lists outlive this activity once it finishes; they last as long as the
	 * process and are cleared before each refill.
	 */
	public static ArrayList<ObjectQuotePicture> arrayFunfactLifeONLINE = new ArrayList<ObjectQuotePicture>();
	public static ArrayList<ObjectQuotePicture> arrayFunfactLoveONLINE = new ArrayList<ObjectQuotePicture>();
	public static ArrayList<ObjectQuotePicture> arrayFunfactFamilyONLINE = new ArrayList<ObjectQuotePicture>();
	public static ArrayList<ObjectQuotePicture> arrayFunfactFriendONLINE = new ArrayList<ObjectQuotePicture>();
	public static ArrayList<ObjectQuotePicture> arrayFunfactOtherONLINE = new ArrayList<ObjectQuotePicture>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The grids show their thumbnails through the shared ImageLoader.
		ActivityMakePhoto.initImageLoader(this);
		if (NetworkAPI.checkInternet(this)) {
			new AsyncTaskQuotePicture(this, Var.linkFix).execute();
		} else {
			Toast.makeText(this, getString(R.string.no_network_load), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getResultArrayFilm(ArrayList<ObjectQuotePicture> pictures) {
		// null means the load failed: the toast shows, the splash stays, and the lists keep
		// whatever they held before.
		if (pictures == null) {
			Toast.makeText(this, getString(R.string.no_network_load), Toast.LENGTH_SHORT).show();
			return;
		}
		// Clearing first keeps a second load from appending copies of the rows that an earlier
		// load added.
		arrayFunfactLifeONLINE.clear();
		arrayFunfactLoveONLINE.clear();
		arrayFunfactFamilyONLINE.clear();
		arrayFunfactFriendONLINE.clear();
		arrayFunfactOtherONLINE.clear();
		// Types "0" to "4" follow the tab order: life, love, family, friends, other.
		for (ObjectQuotePicture picture : pictures) {
			// Prefixes the served name with the base URL, e.g. "thumb1.png" becomes Var.urlThumb +
			// "thumb1.png", the form the tests check.
			picture.setThumbpicture(Var.urlThumb + picture.getThumbpicture());
			picture.setUrlpicture(Var.urlPicture + picture.getUrlpicture());
			// A string switch throws NullPointerException on a null type; any value other than "0"
			// to "4" reaches default and the row is dropped.
			switch (picture.getType()) {
			case "0":
				arrayFunfactLifeONLINE.add(picture);
				break;
			case "1":
				arrayFunfactLoveONLINE.add(picture);
				break;
			case "2":
				arrayFunfactFamilyONLINE.add(picture);
				break;
			case "3":
				arrayFunfactFriendONLINE.add(picture);
				break;
			case "4":
				arrayFunfactOtherONLINE.add(picture);
				break;
			default:
				break;
			}
		}
		startActivity(new Intent(this, ActivityStatus.class));
		// Finishing takes the splash off the back stack, so back from ActivityStatus does not
		// return here.
		finish();
	}
}
