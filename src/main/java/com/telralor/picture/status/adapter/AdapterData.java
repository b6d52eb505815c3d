/*
 * Binds ObjectQuotePicture items to grid cells built from the layout id given to the constructor.
 * A cell is inflated only when no recycled view is passed, and each bind asks the image loader for
 * the item's thumbnail with one set of display options shared across cells.
 */
package com.telralor.picture.status.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telralor.picture.status.R;

import java.util.ArrayList;

/**
 * Grid adapter: each item shows the thumbnail of its picture through the shared ImageLoader.
 */
public class AdapterData extends ArrayAdapter<ObjectQuotePicture> {
	private final int layout;
	/**
	 * Caches in memory and on disk, shows icon_load while a request runs and icon_load_faild for
	 * an empty URI or a failure, and decodes to RGB_565, which takes two bytes per pixel instead
	 * of four and drops alpha.
	 */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.showImageOnLoading(R.drawable.icon_load)
			.showImageForEmptyUri(R.drawable.icon_load_faild)
			.showImageOnFail(R.drawable.icon_load_faild)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public AdapterData(Context context, int layout, ArrayList<ObjectQuotePicture> items) {
		super(context, layout, items);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Passing parent with false gives the new cell the grid's layout params without attaching
		// it; the grid attaches it itself.
		View view = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(layout, parent, false);
		ImageView image = (ImageView) view.findViewById(R.id.img_item_picture);
		ImageLoader.getInstance().displayImage(getItem(position).getThumbpicture(), image, options);
		return view;
	}
}
