// Stand-in for devsmart's HorizontalListView, which is not served: a horizontal list that hands
// on to android.widget.Gallery (setAdapter and setOnItemClickListener come from it).
package com.devsmart.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {
	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
