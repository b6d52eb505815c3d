package com.telralor.picture.status;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import com.telralor.picture.status.adapter.AdapterData;
import com.telralor.picture.status.adapter.ObjectQuotePicture;

import java.io.File;
import java.util.ArrayList;

/**
 * A grid of the photos saved by ActivityMakePhoto.
 */
public class ActivityGallery extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_data);
		ArrayList<ObjectQuotePicture> photos = new ArrayList<ObjectQuotePicture>();
		File[] files = new File(Environment.getExternalStorageDirectory()
				+ ActivityMakePhoto.DefaultFolderName).listFiles();
		// listFiles returns null when the folder is missing or is not a directory, and the grid
		// then stays empty.
		if (files != null) {
			for (File file : files) {
				// The suffix test is case-sensitive, so "A.PNG" is skipped, as is any other file
				// such as "note.txt".
				if (file.getName().endsWith(".png")) {
					ObjectQuotePicture photo = new ObjectQuotePicture();
					// Only the thumbnail is set, because AdapterData reads no other field.
					photo.setThumbpicture("file://" + file.getAbsolutePath());
					photos.add(photo);
				}
			}
		}
		((GridView) findViewById(R.id.gridViewPic)).setAdapter(new AdapterData(this,
				R.layout.item_quote_picture, photos));
	}
}
