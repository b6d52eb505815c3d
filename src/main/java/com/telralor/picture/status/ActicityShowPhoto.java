/*
 * Viewer started with the extras "urlpicture" and "title". The image loads through ImageLoader's
 * singleton. The make-photo button sends the same text on to ActivityMakePhoto under the key
 * "stt".
 */
package com.telralor.picture.status;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows one picture with its status text, and opens the photo maker with that text.
 */
public class ActicityShowPhoto extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_photo);
		// Final so that the click listener can capture it. A missing extra gives null, which the
		// TextView shows as empty text and which is then passed on as null.
		final String status = getIntent().getStringExtra("title");
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("urlpicture"),
				(ImageView) findViewById(R.id.img_show_photo));
		((TextView) findViewById(R.id.tv_show_status)).setText(status);
		findViewById(R.id.btn_make_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActicityShowPhoto.this, ActivityMakePhoto.class);
				intent.putExtra("stt", status);
				startActivity(intent);
			}
		});
	}
}
