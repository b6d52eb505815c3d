/*
 * Shows one tab's pictures as a grid and opens ActicityShowPhoto for a tapped picture. newInstance
 * stores the tab position in the arguments. onCreateView reads that position back and picks one of
 * five static lists held by ActicitySplash for an AdapterData. The click handler then copies that
 * picture's fields into the intent extras.
 */
package com.telralor.picture.status;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.telralor.picture.status.adapter.AdapterData;
import com.telralor.picture.status.adapter.ObjectQuotePicture;

@SuppressLint("HandlerLeak")
public class FragmentStatus extends Fragment {
	private GridView listView;
	private AdapterData adapter;
	private static final String ARG_POSITION = "position";
	private int position;

	/**
	 * The position goes in the arguments Bundle rather than a field because the framework restores
	 * arguments when it recreates the fragment.
	 */
	public static FragmentStatus newInstance(int position) {
		FragmentStatus f = new FragmentStatus();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.view_data, container, false);
		listView = (GridView) rootView.findViewById(R.id.gridViewPic);
		position = getArguments().getInt(ARG_POSITION);
		// Positions 0 to 4 map to the life, love, family, friend and other lists. Any other value
		// leaves adapter unset (null on a fresh fragment), so the grid shows no items.
		switch (position) {
		case 0:
			adapter = new AdapterData(getActivity(), R.layout.item_quote_picture, ActicitySplash.arrayFunfactLifeONLINE);
			break;
		case 1:
			adapter = new AdapterData(getActivity(), R.layout.item_quote_picture, ActicitySplash.arrayFunfactLoveONLINE);
			break;
		case 2:
			adapter = new AdapterData(getActivity(), R.layout.item_quote_picture, ActicitySplash.arrayFunfactFamilyONLINE);
			break;
		case 3:
			adapter = new AdapterData(getActivity(), R.layout.item_quote_picture, ActicitySplash.arrayFunfactFriendONLINE);
			break;
		case 4:
			adapter = new AdapterData(getActivity(), R.layout.item_quote_picture, ActicitySplash.arrayFunfactOtherONLINE);
			break;
		default:
			break;
		}
		listView.setAdapter(adapter);
		// // item click handler
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int itemIndex, long id) {
				// The item comes from the grid's own adapter, so it matches what was tapped. Index
				// and tab position are sent as strings; for example, the third picture in tab 1
				// sends "2" and "1".
				ObjectQuotePicture ob = (ObjectQuotePicture) parent.getAdapter().getItem(itemIndex);
				Intent intent = new Intent(getActivity(), ActicityShowPhoto.class);
				intent.putExtra("index", itemIndex + "");
				intent.putExtra("position", position + "");
				intent.putExtra("urlthumb", ob.getThumbpicture());
				intent.putExtra("urlpicture", ob.getUrlpicture());
				intent.putExtra("title", ob.getDescription());
				intent.putExtra("width", ob.getWidth());
				intent.putExtra("height", ob.getHeight());
			
				startActivity(intent);
			}
		});
		return rootView;
	}
}
