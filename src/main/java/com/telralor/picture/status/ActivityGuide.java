package com.telralor.picture.status;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telralor.picture.status.object.Var;

/**
 * Tells how to color text. Once seen, the color button opens the color picker.
 */
public class ActivityGuide extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		Var.setShowGUI(this, true);
		findViewById(R.id.btn_guide_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
