/*
 * Lets the user lay a quote over a photo, style it, and save the composed screen as a PNG that can
 * then be shared or opened in a gallery screen. The quote arrives as the "stt" extra.
 * loadTextQuotes splits it into one ObjectText per character in arrayListText and keeps the
 * line-start indices in arrLine. getTextHtml later rebuilds the shown HTML from that list,
 * recoloring the range MIN_SELECT to MAX_SELECT that the selection action mode or the apply button
 * sets. Font, size, alignment, shadow and a rounded GradientDrawable background held in shape are
 * changed by side panels and dialogs, which share their color and size fields with getColorPicker.
 * Saving chains two AsyncTasks: the first draws rootView into myBitmap on the UI thread, and the
 * second writes it to external storage and records tempimagepath for the share-or-review dialog.
 */
package com.telralor.picture.status;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.ActionMode.Callback;
import android.view.GestureDetector;
import android.view.GestureDetector.OnDoubleTapListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.devsmart.android.ui.HorizontalListView;
import com.telralor.picture.status.adapter.AdapterTextStyle;
import com.telralor.picture.status.colorpicker.ColorPickerDialog;
import com.telralor.picture.status.object.ContructionData;
import com.telralor.picture.status.object.ObjectText;
import com.telralor.picture.status.object.Var;
import com.telralor.picture.status.viewcustom.MultiTouchListener;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Listeners, dialogs and the two save tasks read and write the fields below directly. Only
 * saveImageToSdcard2.doInBackground does real work off the UI thread. Whenever the plain editor
 * edt_quotes is visible, each button handled in onClick first asks, through dialogApplyEditText,
 * whether to apply or drop the edit.
 */
public class ActivityMakePhoto extends SherlockFragmentActivity implements
		OnClickListener {
	/**
	 * SaveImage appends this folder as a string to the external storage root, so it must start
	 * with a path separator.
	 */
	public static String DefaultFolderName = "/PhotoSttZalo";

	/**
	 * The activity itself, held in a field so dialogs, the color picker and anonymous listeners
	 * can reach it.
	 */
	private Context context = this;

	/*
	 * **** **** Class add tao hieu ung cho Text
	 */

	private int SIZE_TEXT = 17;

	/**
	 * Codes passed to getColorPicker. Each one picks a branch of onColorChanged, and with it which
	 * color field and which view the chosen color updates.
	 */
	private final int TYPE_TEXT_COLOR = 0;
	private final int TYPE_TEXT_BOUND_COLOR = 1;
	private final int TYPE_TEXT_COLOR_BACKGROUND = 3;
	private final int TYPE_TEXT_COLOR_STOKE = 4;

	/**
	 * Current colors for the rounded background, its stroke, the text and the shadow. Each is
	 * overwritten by its picker branch and passed back as the picker's starting color the next
	 * time.
	 */
	private int COLOR_TEXT_BACKGROUND = 0x33cc33cc;
	private int COLOR_TEXT_STOKE = 0x55ffffff;
	private int COLOR_TEXT = 0xffffffff;
	private int COLOR_SHADOWLAYER = 0xff44ff44;

	/**
	 * Toggled by the checkbox in the theme dialog. When false, the picker and OK paths set a
	 * transparent background instead of shape, and the padding, radius and stroke bars and both
	 * color buttons ignore input.
	 */
	private boolean isUseTheme = true;

	/**
	 * Color string that loadTextQuotes writes for every character, so a freshly loaded quote loses
	 * any earlier per-character colors.
	 */
	private final String COLOR_DEFAULT = "#FFffFF";
	/**
	 * HTML line break emitted wherever arrLine marks an index, because a raw newline inside text
	 * passed to Html.fromHtml would render as plain whitespace.
	 */
	private String _strBr = "<br>";

	/**
	 * Half-open range [MIN_SELECT, MAX_SELECT) of arrayListText that the next text-color pick
	 * recolors. The selection action item sets both ends; loadTextQuotes and the apply button
	 * reset MAX_SELECT to the list size.
	 */
	private int MIN_SELECT = 0;
	private int MAX_SELECT = 0;

	/**
	 * Corner radius and stroke width, in pixels, for shape. The theme dialog rebuilds shape from
	 * them and presets its bars at the value times 100.
	 */
	private int INT_RADIUS = 18;
	private int INT_STOKE = 5;
	/**
	 * Shadow blur radius and x/y offsets for tv_show_quotes; dialogShadowLayer edits them live.
	 */
	private float radius = 8, dx = 2, dy = 2;

	/**
	 * Bottom tool strip. It hides whenever the size or font panel opens and is shown again by the
	 * apply button.
	 */
	private HorizontalScrollView scrollView;
	private RelativeLayout view_size_text;
	private RelativeLayout view_text_font;
	/**
	 * Menu that slideViewControll swaps with rootControll. Opening the custom-text menu slides
	 * mainmenu out and rootControll in, and apply does the reverse.
	 */
	private LinearLayout mainmenu;

	private RelativeLayout rootControll;
	/**
	 * Single background drawable shared by the theme preview, the picker branches and
	 * tv_show_quotes. A change to its color, stroke or radius shows on every view it is currently
	 * set on.
	 */
	GradientDrawable shape;

	/**
	 * One entry per character of the loaded quote; the character at each line-start index is
	 * stored as a newline instead. Each entry carries a color string, and selection offsets from
	 * tv_show_quotes are used directly as indices into this list.
	 */
	private ArrayList<ObjectText> arrayListText;
	/**
	 * Indices at which getTextHtml emits a line break instead of the entry's character. The list
	 * is replaced by whatever ContructionData.getLineText returns each time a quote is loaded.
	 */
	private ArrayList<Integer> arrLine;
	private Typeface typeface;
	/**
	 * Receives every touch on tv_show_quotes. All of its callbacks return false, so it consumes
	 * nothing and the text view keeps its normal selection handling.
	 */
	GestureDetector gd;

	private HorizontalListView listTextFont;

	/**
	 * Holds the single background photo view. initPhoto adds the demo image, and onActivityResult
	 * replaces it with the picked photo.
	 */
	private RelativeLayout contain_image;

	/*
	 * **** **** class camera take Photo
	 */

	private final int RESULT_LOAD_IMAGE = 101;

	/**
	 * Screen width in pixels; a picked photo is laid out at this width.
	 */
	private int CAMERA_WIDTH;
	/**
	 * Loader options for the picked photo: cached in memory and on disk, EXIF rotation applied,
	 * and placeholder images shown while loading or on failure.
	 */
	private DisplayImageOptions optionsPhoto;

	/**
	 * Layout captured into the saved PNG.
	 */
	private RelativeLayout rootView;
	/**
	 * Written by saveImageToSdcard on the UI thread and read by saveImageToSdcard2 on a background
	 * thread. The second task is started only after that write.
	 */
	private Bitmap myBitmap;

	/**
	 * Made visible only while saving, so it appears in the captured image and nowhere else.
	 */
	private TextView tv_caption;
	/**
	 * Absolute path of the last PNG written, or null after a failed write. The share action builds
	 * its file URI from it.
	 */
	private String tempimagepath;

	/*
	 * ***** class customview ActionMode
	 */

	private String titleActionMode;
	/**
	 * Quote text received from the launching intent.
	 */
	private String textQuotes;

	/**
	 * Last alignment picked in the theme dialog: -1 for none, 0 left, 1 center, 2 right. It is
	 * used only to preset the preview when the dialog reopens.
	 */
	int PARAGRAPH = -1;

	/**
	 * Preferences file read and written by getNewInstallApp and setNewInstallApp.
	 */
	private String prefname3 = "datanewinstall3";

	/**
	 * Sets up the global ImageLoader with lower-priority threads and one cached size per image in
	 * memory. It uses a 100 MB disk cache with MD5-derived file names and LIFO order, so the most
	 * recent request loads first. initPhoto calls this on every onCreate.
	 */
	static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(100 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		ActionBar bar = getSupportActionBar();

		bar.setBackgroundDrawable(new ColorDrawable(0xff474951));
		titleActionMode = "Tùy Chỉnh";

		// The initial typeface is font 18 from the same asset folder the font list offers, fonts/0
		// to fonts/20.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/18" + ".ttf");
		arrayListText = new ArrayList<ObjectText>();
		arrLine = new ArrayList<Integer>();
		// Must run before any touch reaches tv_show_quotes, because that view's touch listener
		// calls gd without a null check.
		EventTextView();

		// The listeners set up by GUI reference tv_show_quotes and edt_quotes, which are assigned
		// below. This works only because those listeners run on later user input.
		GUI();
		initPhoto();

		tv_caption = (TextView) findViewById(R.id.tv_caption);
		tv_caption.setVisibility(View.INVISIBLE);

		tv_show_quotes = (TextView) findViewById(R.id.tv_show_quotes);

		view_resize_quotes = (RelativeLayout) findViewById(R.id.button_move_status);

		view_resize_quotes.setOnTouchListener(new MultiTouchListener(90));

		edt_quotes = (EditText) findViewById(R.id.edt_show_quotes);

		// The plain editor starts hidden. Its visibility is the switch that sends every button in
		// onClick to dialogApplyEditText.
		edt_quotes.setVisibility(View.GONE);

		Intent myCIntent = getIntent();
		myCIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// The launching intent must carry extras with a string "stt". With no extras, getExtras
		// returns null and this line throws; a missing key gives null text, which loadTextQuotes
		// cannot read.
		textQuotes = myCIntent.getExtras().getString("stt");

		// Needs both tv_show_quotes and edt_quotes, so it runs after their lookups.
		loadTextQuotes(textQuotes);

		tv_show_quotes.setGravity(Gravity.CENTER);
		edt_quotes.setGravity(Gravity.CENTER);

		tv_show_quotes.setShadowLayer(radius, dx, dy, COLOR_SHADOWLAYER);

		tv_show_quotes.setTypeface(typeface);
		edt_quotes.setTypeface(typeface);

		tv_show_quotes.setOnTouchListener(new OnTouchListener() {
			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the event to the TextView, so long-press selection still
				// starts the action mode set below.
				gd.onTouchEvent(event);

				return false;
			}
		});

		// Custom action mode for text selection in tv_show_quotes. Its menu item records the
		// selected range for later recoloring.
		tv_show_quotes.setCustomSelectionActionModeCallback(new Callback() {

			@SuppressLint("InflateParams")
			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				MenuInflater inflater = mode.getMenuInflater();
				inflater.inflate(R.menu.main, menu);

				mode.setTitle(titleActionMode);

				// Set custom view on action mode.
				final View customNav = LayoutInflater.from(context).inflate(
						R.layout.customview, null);

				mode.setCustomView(customNav);

				// After this screen's menu and custom view are added, the system select-all, cut
				// and copy items are removed.
				menu.removeItem(android.R.id.selectAll);
				menu.removeItem(android.R.id.cut);
				menu.removeItem(android.R.id.copy);
				return true;
			}

			@Override
			public boolean onCreateActionMode(final ActionMode mode, Menu menu) {
				return true;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
			}

			@Override
			public boolean onActionItemClicked(final ActionMode mode,
					MenuItem item) {

				boolean ret = false;
				int min = 0;
				// Without focus the range defaults to the whole text.
				int max = tv_show_quotes.getText().length();
				switch (item.getItemId()) {
				case R.id.italic:
					if (tv_show_quotes.isFocused()) {
						final int selStart = tv_show_quotes
								.getSelectionStart();
						final int selEnd = tv_show_quotes.getSelectionEnd();

						// The two selection ends are ordered, because a backward drag gives a
						// start greater than the end. They are clamped at 0, because -1 means no
						// selection. Example: start 7 and end 3 give min 3 and max 7.
						min = Math.max(0, Math.min(selStart, selEnd));
						max = Math.max(0, Math.max(selStart, selEnd));
					}
					MIN_SELECT = min;
					MAX_SELECT = max;
					ret = true;
					// Closing the mode ends the selection, and the stored range waits for the next
					// text-color pick.
					mode.finish();
					break;

				default:
					break;
				}
				return ret;
			}
		});

		// Slides rootControll out, leaving it GONE, and mainmenu in, so the screen opens with the
		// main menu shown.
		slideViewControll(rootControll, true);
		slideViewControll(mainmenu, false);
	}

	/**
	 * The font list offers fonts/0.ttf to fonts/20.ttf from assets. A tap loads the chosen file
	 * and applies it to both the display and the editor.
	 */
	private void setdataFontext() {
		final ArrayList<String> item_text = new ArrayList<String>();
		for (int i = 0; i < 21; i++)
			item_text.add("fonts/" + i + ".ttf");

		AdapterTextStyle adapterTextStyle = new AdapterTextStyle(getApplication(),
				R.layout.layout_text, item_text);
		listTextFont.setAdapter(adapterTextStyle);
		listTextFont.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					String fontSource = item_text.get(position);
					Typeface typeface = Typeface.createFromAsset(
							context.getAssets(), fontSource);

					tv_show_quotes.setTypeface(typeface);
					edt_quotes.setTypeface(typeface);
				} catch (Exception e) {
					// If the typeface cannot be created, for example because the asset is missing
					// or unreadable, a short toast is shown and the current font stays.
					Toast toast = Toast.makeText(getApplication(),
							"Máy bạn không hỗ trợ kiểu chữ này",
							Toast.LENGTH_SHORT);
					toast.show();
				}
			}
		});
	}

	/**
	 * Rebuilds the shown quote as HTML from the per-character list. Characters [0, min) and [max,
	 * size) keep their stored colors, and [min, max) is recolored to the given color. Example:
	 * with 8 entries, min 2 and max 5, entries 0-1 form the left part, 2-4 the selection and 5-7
	 * the right part. Entry 0 is read only when min is above 0, so an empty list or an empty range
	 * at the end is fine.
	 */
	private void getTextHtml(ArrayList<ObjectText> arrText, String color,
			int min, int max, String _strBr) {

		// Each outer part is built as runs: consecutive entries with the same color share one
		// ObjectText, and a color change moves on to the next slot.
		ArrayList<ObjectText> arStringsLeft;
		int i = 0, countLeft = 0, countRight = 0;
		String temp;
		int index = -1;

		String textLeftSelect = "";
		if (min > 0) {
			arStringsLeft = new ArrayList<ObjectText>();
			// One empty slot per entry before min. A part of n entries has at most n runs, so
			// countLeft never passes the last slot.
			for (i = 0; i < min; i++) {
				ObjectText objectText = new ObjectText();
				objectText.text = "";
				arStringsLeft.add(objectText);
			}
			// The first run takes entry 0's color. Example: colors A, A, B for entries 0 to 2 give
			// run 0 holding two characters in A and run 1 holding one in B, with countLeft ending
			// at 1.
			temp = arrText.get(0).getColor();
			for (i = 0; i < min; i++) {
				index = -1;
				if (arrText.get(i).getColor() == temp) {
					// An entry whose index is in arrLine adds a line break and drops its own
					// character; any other entry adds its HTML-escaped character.
					for (int j = 0; j < arrLine.size(); j++)
						if (i == arrLine.get(j)) {
							index = i;
							arStringsLeft.get(countLeft).text = arStringsLeft
									.get(countLeft).text + _strBr;
						}

					if (index == -1) {
						arStringsLeft.get(countLeft).text = arStringsLeft
								.get(countLeft).text
								+ TextUtils.htmlEncode(String.valueOf(arrText.get(i).getCharacter()));
					}
					arStringsLeft.get(countLeft).setColor(temp);
				} else {
					index = -1;
					// On a color change, move to the next slot and make the new color the current
					// one.
					countLeft++;
					for (int j = 0; j < arrLine.size(); j++)
						if (i == arrLine.get(j)) {
							index = i;
							arStringsLeft.get(countLeft).text = arStringsLeft
									.get(countLeft).text + _strBr;
						}

					if (index == -1) {
						arStringsLeft.get(countLeft).text = arStringsLeft
								.get(countLeft).text
								+ TextUtils.htmlEncode(String.valueOf(arrText.get(i).getCharacter()));
					}
					temp = arrText.get(i).getColor();
					arStringsLeft.get(countLeft).setColor(temp);
				}
			}

			// Wraps each run, from slot 0 through countLeft, in a font tag carrying its stored
			// color.
			for (i = 0; i < countLeft + 1; i++) {
				textLeftSelect += "<font color="
						+ arStringsLeft.get(i).getColor() + ">"
						+ arStringsLeft.get(i).text + "</font>";
			}
		}

		String textRightSelect = "";
		// The right part exists only when max is below the size. It starts with entry max's color
		// and runs to the end, using the same run logic with countRight.
		if (max < arrText.size()) {
			ArrayList<ObjectText> arStringsRight = new ArrayList<ObjectText>();
			for (i = max; i < arrText.size(); i++) {
				ObjectText objectText = new ObjectText();
				objectText.text = "";
				arStringsRight.add(objectText);
			}

			temp = arrText.get(max).getColor();
			for (i = max; i < arrText.size(); i++) {
				if (arrText.get(i).getColor() == temp) {
					index = -1;
					for (int j = 0; j < arrLine.size(); j++)
						if (i == arrLine.get(j)) {
							index = i;
							arStringsRight.get(countRight).text = arStringsRight
									.get(countRight).text + _strBr;
						}

					if (index == -1) {
						arStringsRight.get(countRight).text = arStringsRight
								.get(countRight).text
								+ TextUtils.htmlEncode(String.valueOf(arrText.get(i).getCharacter()));
					}
					arStringsRight.get(countRight).setColor(temp);
				} else {
					countRight++;
					index = -1;
					for (int j = 0; j < arrLine.size(); j++)
						if (i == arrLine.get(j)) {
							index = i;
							arStringsRight.get(countRight).text = arStringsRight
									.get(countRight).text + _strBr;
						}
					
					if (index == -1) {
						arStringsRight.get(countRight).text = arStringsRight
								.get(countRight).text
								+ TextUtils.htmlEncode(String.valueOf(arrText.get(i).getCharacter()));
					}
					temp = arrText.get(i).getColor();
					arStringsRight.get(countRight).setColor(temp);
				}
			}

			for (i = 0; i < countRight + 1; i++) {
				textRightSelect += "<font color="
						+ arStringsRight.get(i).getColor() + ">"
						+ arStringsRight.get(i).text + "</font>";
			}
		}
		String textSelect = "";

		// Besides building the text, this loop writes the new color into each selected entry.
		// Later calls read stored colors for their left and right parts, so this recoloring is
		// kept.
		for (i = min; i < max; i++) {
			index = -1;
			for (int j = 0; j < arrLine.size(); j++) {
				if (i == arrLine.get(j)) {
					index = i;
					textSelect += _strBr;
					
				}
			}

			if (index == -1) {
				textSelect += TextUtils.htmlEncode(String.valueOf(arrText.get(i).getCharacter()));
			}
			arrText.get(i).setColor(color);
		}
		// When min equals max, the loop above does nothing and this tag holds no text.
		textSelect = "<font color=" + color + ">"
				+ textSelect + "</font>";
		// Left, selection and right are joined in that order and parsed once into the display.
		tv_show_quotes
				.setText(Html.fromHtml(textLeftSelect + textSelect + textRightSelect));

		// Logs the list size next to the displayed length.
		Log.e("arrText = " + arrText.size(),
				"tv_show_quotes = " + tv_show_quotes.length());

	}

	/**
	 * Reads the screen width, sets the photo loading options and initializes the loader. It then
	 * puts a demo image in contain_image until the user picks a photo.
	 */
	private void initPhoto() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		CAMERA_WIDTH = dm.widthPixels;

		optionsPhoto = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.icon_load)
				.showImageForEmptyUri(R.drawable.icon_load_faild)
				.showImageOnFail(R.drawable.icon_load_faild)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();

		ActivityMakePhoto.initImageLoader(context);

		contain_image = (RelativeLayout) findViewById(R.id.contain_image);
		rootView = (RelativeLayout) findViewById(R.id.rootView);

		// The drawing cache is turned on here and off after the first save capture. The capture
		// draws the view directly, so it does not depend on the cache.
		rootView.setDrawingCacheEnabled(true);
		rootView.buildDrawingCache(true);
		
		// Photo demo Background
		ImageView view = new ImageView(this);
		view.setImageResource(R.drawable.img_demo);
		
		// CENTER_CROP fills the full-size container without distortion and cuts off whatever
		// overflows.
		view.setScaleType(ScaleType.CENTER_CROP);

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		view.setLayoutParams(params);

		// Touches on the photo go to a MultiTouchListener; the picked photo later gets the same
		// listener and argument.
		view.setOnTouchListener(new MultiTouchListener(-3));
		contain_image.addView(view);
	}

	/**
	 * Khoi tao giao dien
	 */
	private void GUI() {
		// shape starts empty; the theme dialog gives it corners, color and stroke.
		shape = new GradientDrawable();

		mainmenu = (LinearLayout) findViewById(R.id.mainmenu);
		Log.e("1", "2");
		// Both menus start GONE; onCreate then slides mainmenu in.
		mainmenu.setVisibility(View.GONE);
		Log.e("1", "3");

		rootControll = (RelativeLayout) findViewById(R.id.rootControll);
		rootControll.setVisibility(View.GONE);

		// Thay doi size text

		view_size_text = (RelativeLayout) findViewById(R.id.view_size_text);
		view_size_text.setVisibility(View.GONE);

		// Thay doi font Text
		view_text_font = (RelativeLayout) findViewById(R.id.view_text_font);
		view_text_font.setVisibility(View.GONE);

		scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);

		listTextFont = (HorizontalListView) findViewById(R.id.list_font_text);
		setdataFontext();

		// The size bar ranges from 0 to 100 and starts at SIZE_TEXT. The listener is added after
		// setProgress, so this preset does not reach the text views.
		SeekBar seebar_text_size = (SeekBar) findViewById(R.id.seebar_text_size);
		seebar_text_size.setMax(100);
		seebar_text_size.setProgress(SIZE_TEXT);
		seebar_text_size
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// The size is applied to both the display and the editor, in scaled pixels
						// (the unit of single-argument setTextSize), so the two match.
						SIZE_TEXT = progress;
						tv_show_quotes.setTextSize(SIZE_TEXT);
						edt_quotes.setTextSize(SIZE_TEXT);
					}
				});

		// * find id button
		findViewById(R.id.btn_custom_text).setOnClickListener(this);
		// Every button routes to onClick below.
		findViewById(R.id.button_text_color).setOnClickListener(this);
		findViewById(R.id.button_apply_change).setOnClickListener(this);
		findViewById(R.id.button_edit_text).setOnClickListener(this);
		findViewById(R.id.button_size_text_buond).setOnClickListener(this);

		findViewById(R.id.button_text_size).setOnClickListener(this);
		findViewById(R.id.button_text_font).setOnClickListener(this);
		findViewById(R.id.button_text_theme).setOnClickListener(this);

		findViewById(R.id.button_resize).setOnClickListener(this);

		findViewById(R.id.button_photo).setOnClickListener(this);
		findViewById(R.id.button_save_image).setOnClickListener(this);
		findViewById(R.id.button_help).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.button_photo:
			// Each case begins with this editor check. While the editor is open, a tap only opens
			// the apply-or-discard dialog.
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				dialogApplyEditText();
			} else {
				// Opens the gallery picker; the result returns to onActivityResult under this
				// request code.
				intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				startActivityForResult(intent, RESULT_LOAD_IMAGE);
			}
			break;

		case R.id.btn_custom_text:
			// * Menu right
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				dialogApplyEditText();
			} else {
				slideViewControll(rootControll, false);
				slideViewControll(mainmenu, true);
			}
			break;
		case R.id.button_save_image:
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				dialogApplyEditText();
			} else
				methodSave();
			break;
		case R.id.button_resize:
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				dialogApplyEditText();
			} else {
				// Toggles between showing the quote and hiding it while its container shows a
				// background drawable.
				if (tv_show_quotes.getVisibility() == View.VISIBLE) {
					tv_show_quotes.setVisibility(View.INVISIBLE);
					view_resize_quotes
							.setBackgroundResource(R.drawable.background_text_quotes);
				} else {
					tv_show_quotes.setVisibility(View.VISIBLE);
					view_resize_quotes.setBackgroundColor(0x00ffffff);
				}
			}
			break;
		case R.id.button_edit_text:
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				dialogApplyEditText();
			} else {
				// Switches from the styled display to the plain editor; per-character colors are
				// not carried into the editor.
				edt_quotes.setVisibility(View.VISIBLE);
				tv_show_quotes.setVisibility(View.GONE);
			}
			break;
		case R.id.button_text_color:
			// * Mau text
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				dialogApplyEditText();
			} else {

				// Var.getShowGUI decides between opening the color picker and starting the guide
				// activity.
				if (Var.getShowGUI(context)) {
					// Logs when the stored range covers the whole quote.
					if (MAX_SELECT == arrayListText.size()) {
						Log.e("ok", "Show dialog ");
					}
					// This picker recolors the stored range [MIN_SELECT, MAX_SELECT).
					getColorPicker(context, TYPE_TEXT_COLOR, COLOR_TEXT);
				} else
					startActivity(new Intent(context, ActivityGuide.class));
			}

			break;
		case R.id.button_text_size:
			// * size text
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				dialogApplyEditText();
			} else {

				// The size and font panels exclude each other, and the tool strip hides while
				// either is open.
				view_size_text.setVisibility(View.VISIBLE);
				view_text_font.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
			}
			break;
		case R.id.button_text_font:
			// * font text
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				dialogApplyEditText();
			} else {
				view_text_font.setVisibility(View.VISIBLE);
				view_size_text.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
			}
			break;
		case R.id.button_text_theme:
			// * theme text
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				dialogApplyEditText();
			} else
				dialogThemeBackgroundText();
			break;
		case R.id.button_size_text_buond:
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				dialogApplyEditText();
			} else
				dialogShadowLayer();
			break;

		case R.id.button_help:
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				dialogApplyEditText();
			} else
				startActivity(new Intent(context, ActivityGuide.class));
			break;

		case R.id.button_apply_change:
			// Apply first brings the quote back if the resize toggle had hidden it.
			if (tv_show_quotes.getVisibility() != View.VISIBLE) {
				tv_show_quotes.setVisibility(View.VISIBLE);
				view_resize_quotes.setBackgroundColor(0x00ffffff);
			}

			// It then closes, in priority order, the editor (through its dialog), the size panel
			// or the font panel. With none of these open, it resets the range to the whole quote
			// and swaps the menus back.
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				dialogApplyEditText();
				
			} else if (view_size_text.getVisibility() == View.VISIBLE) {
				view_size_text.setVisibility(View.GONE);
				view_text_font.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);

			} else if (view_text_font.getVisibility() == View.VISIBLE) {
				view_size_text.setVisibility(View.GONE);
				view_text_font.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
			} else {

				MIN_SELECT = 0;
				MAX_SELECT = arrayListText.size();
				slideViewControll(rootControll, true);
				slideViewControll(mainmenu, false);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Opens a color picker with an alpha slider, starting at myColor; type decides which property
	 * each chosen color updates. Text color is passed on as a decimal string: opaque white
	 * 0xffffffff is the int -1, so getTextHtml receives "-1".
	 */
	public void getColorPicker(Context context, final int type, int myColor) {
		final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(
				context, myColor);
		colorPickerDialog.setAlphaSliderVisible(true);
		colorPickerDialog
				.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {

					@Override
					public void onColorChanged(int color) {
						switch (type) {
						case TYPE_TEXT_COLOR:
							COLOR_TEXT = color;
							// Recolors the stored range. The range is kept afterwards, so picking
							// again recolors the same characters.
							getTextHtml(arrayListText, color + "",
									MIN_SELECT, MAX_SELECT, _strBr);

							break;
						case TYPE_TEXT_BOUND_COLOR:
							// The shadow color is stored in every case but applied only with the
							// theme on. Otherwise the background is made transparent and the
							// shadow is left as it was.
							COLOR_SHADOWLAYER = color;
							if (isUseTheme) {
								tv_show_quotes.setShadowLayer(radius, dx, dy,
										color);
							} else {

								tv_show_quotes.setBackgroundColor(0x00ffffff);
							}
							break;
						case TYPE_TEXT_COLOR_BACKGROUND:
							COLOR_TEXT_BACKGROUND = color;
							// Background and stroke picks edit the shared shape; the live text
							// shows it only with the theme on.
							shape.setColor(color);
							if (isUseTheme) {
								tv_show_quotes.setBackgroundDrawable(shape);
							} else {
								tv_show_quotes.setBackgroundColor(0x00ffffff);
							}
							break;
						case TYPE_TEXT_COLOR_STOKE:
							COLOR_TEXT_STOKE = color;
							shape.setStroke(INT_STOKE, color);
							if (isUseTheme) {
								tv_show_quotes.setBackgroundDrawable(shape);
							} else {
								tv_show_quotes.setBackgroundColor(0x00ffffff);
							}
							break;

						default:
							break;
						}
					}
				});
		colorPickerDialog.show();
	}

	/**
	 * The parameter shadows the field of the same name, so the method acts on whichever view is
	 * passed. Sliding out disables tv_show_quotes until the animation ends, then hides the view
	 * and re-enables the text. Sliding in makes the view visible and fully opaque before the
	 * animation runs.
	 */
	private void slideViewControll(final View rootControll, boolean isOut) {

		if (isOut) {
			Animation anim = AnimationUtils.loadAnimation(getApplication(),
					R.anim.slide_out_down);
			rootControll.setAnimation(anim);
			tv_show_quotes.setEnabled(false);
			anim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					rootControll.setVisibility(View.GONE);
					tv_show_quotes.setEnabled(true);
					

				}
			});
		} else {
			rootControll.setVisibility(View.VISIBLE);
			rootControll.setAlpha(1);

			Animation anim = AnimationUtils.loadAnimation(getApplication(),
					R.anim.slide_in_down);
			rootControll.setAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {

				}
			});
		}
	}

	// load text add vao o phan quote ;

	private void loadTextQuotes(String text) {
		// Rebuilds all styling state for a new text. Every entry gets COLOR_DEFAULT, arrLine takes
		// the new line indices, and the display, editor and MAX_SELECT are reset. Example: "ab" +
		// newline + "cd" with line index 2 yields the entries a, b, newline, c, d and the HTML
		// "ab<br>cd".
		arrayListText.clear();

		ArrayList<Integer> arrAdd = ContructionData.getLineText(text);
		ArrayList<Integer> arrTemp = new ArrayList<Integer>();
		String textHTML = "";

		int dem = 0;
		int index = -1;

		for (int i = 0; i < text.length(); i++) {
			index = -1;
			for (int j = 0; j < arrAdd.size(); j++) {
				// At a line start, this emits a break and stores a newline in place of the
				// character at i, so entry indices stay equal to text indices. Each repeat of an
				// index in arrAdd adds one more entry.
				if (i == arrAdd.get(j)) {
					textHTML = textHTML + _strBr;
					index = i;
					arrTemp.add(dem);
					dem += 1;

					ObjectText objectText = new ObjectText();
					objectText.setCharacter('\n');
					objectText.setColor(COLOR_DEFAULT);

					arrayListText.add(objectText);
				}
			}

			if (index == -1) {

				// Every other character is HTML-escaped, so characters such as "<" or "&" show
				// literally.
				textHTML = textHTML + TextUtils.htmlEncode(String.valueOf(text.charAt(i)));
				ObjectText objectText = new ObjectText();
				objectText.setCharacter(text.charAt(i));
				objectText.setColor(COLOR_DEFAULT);
				arrayListText.add(objectText);

			}

		}
		arrLine.clear();
		// arrLine now refers to the list returned above, which matches the rebuilt arrayListText
		// that getTextHtml walks.
		arrLine = arrAdd;
		String textHtml = "<font color=" + COLOR_DEFAULT + ">" + textHTML
				+ "</font>";

		tv_show_quotes.setText(Html.fromHtml(textHtml));
		// The editor gets the raw text, newlines included, for the next edit.
		edt_quotes.setText(text);
		// MIN_SELECT is left unchanged here; the apply dialog resets it.
		MAX_SELECT = arrayListText.size();
	}

	/**
	 * Apply chỉnh sửa text
	 */
	protected void dialogApplyEditText() {
		// Asks whether to apply the editor's text. "No" hides the editor and shows the styled
		// quote unchanged. "Yes" reloads the quote from the editor, which drops per-character
		// colors and resets the range to the whole new text.
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_first);

		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		TextView mss = (TextView) dialog.getWindow().findViewById(R.id.tv_mss);
		mss.setText(getString(R.string.string_notification_editext));

		Button btn_cancel = (Button) dialog.getWindow().findViewById(
				R.id.btn_cancel);
		btn_cancel.setText(getText(R.string.strno));
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				edt_quotes.setVisibility(View.GONE);
				tv_show_quotes.setVisibility(View.VISIBLE);
			}
		});

		Button btn_ok = (Button) dialog.getWindow().findViewById(R.id.btn_yes);
		btn_ok.setText(getText(R.string.stryes));
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				loadTextQuotes(edt_quotes.getText().toString());
				edt_quotes.setVisibility(View.GONE);
				tv_show_quotes.setVisibility(View.VISIBLE);

				MIN_SELECT = 0;

				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Thay doi Theme Text
	 */
	@TargetApi(16)
	@SuppressWarnings("deprecation")
	protected void dialogThemeBackgroundText() {
		// Changes made in this dialog reach the live quote as they happen; OK only settles the
		// final background.
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_theme_text);

		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		dialog.show();
		final TextView tv_test_theme = (TextView) dialog.getWindow()
				.findViewById(R.id.tv_bg_theme_test);
		CheckBox checkUseTheme = (CheckBox) dialog.getWindow().findViewById(
				R.id.checkUseTheme);

		checkUseTheme.setChecked(isUseTheme);

		// The checkbox flips isUseTheme at once, which affects the bars and color buttons below
		// while the dialog stays open.
		checkUseTheme.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isUseTheme) {
					isUseTheme = false;
				} else {
					isUseTheme = true;
				}
			}
		});

		// shape is rebuilt from the stored radius, background color and stroke before it is
		// previewed.
		shape.setCornerRadius(INT_RADIUS);
		shape.setColor(COLOR_TEXT_BACKGROUND);
		shape.setStroke(INT_STOKE, COLOR_TEXT_STOKE);

		if (isUseTheme) {
			tv_test_theme.setBackgroundDrawable(shape);
		}
		// PARAGRAPH restores the preview's alignment; -1 leaves the layout's own gravity in place.
		switch (PARAGRAPH) {
		case 0:
			tv_test_theme.setGravity(Gravity.LEFT);
			break;
		case 1:
			tv_test_theme.setGravity(Gravity.CENTER);
			break;
		case 2:
			tv_test_theme.setGravity(Gravity.RIGHT);
			break;
		default:
			break;
		}

		ImageView button_text_left = (ImageView) dialog.getWindow()
				.findViewById(R.id.button_text_left);
		ImageView button_text_center = (ImageView) dialog.getWindow()
				.findViewById(R.id.button_text_center);
		ImageView button_text_right = (ImageView) dialog.getWindow()
				.findViewById(R.id.button_text_right);

		// Each alignment button applies to the preview, the display and the editor, and records
		// its choice in PARAGRAPH.
		button_text_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_test_theme.setGravity(Gravity.LEFT);
				PARAGRAPH = 0;
				tv_show_quotes.setGravity(Gravity.LEFT);

				edt_quotes.setGravity(Gravity.LEFT);
			}
		});
		button_text_center.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_test_theme.setGravity(Gravity.CENTER);
				PARAGRAPH = 1;
				tv_show_quotes.setGravity(Gravity.CENTER);

				edt_quotes.setGravity(Gravity.CENTER);
			}
		});
		button_text_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PARAGRAPH = 2;
				tv_test_theme.setGravity(Gravity.RIGHT);
				tv_show_quotes.setGravity(Gravity.RIGHT);

				edt_quotes.setGravity(Gravity.RIGHT);
			}
		});

		SeekBar bar_padding = (SeekBar) dialog.getWindow().findViewById(
				R.id.seebar_padding);
		// Padding is progress / 100, so 0 to 40 px; for example, progress 1550 gives 15 px.
		// Opening the dialog always resets the padding of the preview and the live text to 20,
		// which is progress 2000.
		bar_padding.setMax(4000);
		int padding = 20;
		bar_padding.setProgress(padding * 100);
		tv_test_theme.setPadding(padding, padding, padding, padding);
		
		tv_show_quotes.setPadding(padding, padding, padding, padding);

		bar_padding
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						int value = (progress / 100);
						if (isUseTheme) {
							tv_test_theme.setPadding(value, value, value, value);
							tv_show_quotes.setPadding(value, value, value, value);
						}
					}
				});

		SeekBar bar_radius = (SeekBar) dialog.getWindow().findViewById(
				R.id.seebar_radius);
		// Radius is progress / 100, so 0 to 100 px, preset from INT_RADIUS (18 gives 1800). Each
		// change rebuilds shape and puts it on the live text at once.
		bar_radius.setMax(10000);
		bar_radius.setProgress(INT_RADIUS * 100);
		bar_radius
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						if (isUseTheme) {

							int value = (progress / 100);
							Log.e("max radius", "progress = " + value);
							INT_RADIUS = value;
							shape.setCornerRadius(value);
							shape.setColor(COLOR_TEXT_BACKGROUND);
							shape.setStroke(INT_STOKE, COLOR_TEXT_STOKE);
							tv_show_quotes.setBackgroundDrawable(shape);
						}
					}
				});

		SeekBar bar_stoke = (SeekBar) dialog.getWindow().findViewById(
				R.id.seebar_stocke);
		// Stroke is progress / 100, so 0 to 30 px, preset from INT_STOKE (5 gives 500). Each
		// change updates INT_STOKE and shape but sets shape only on the preview.
		bar_stoke.setMax(3000);
		bar_stoke.setProgress(INT_STOKE * 100);
		bar_stoke
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						Log.e("max radius", "progress = " + progress);
						if (isUseTheme) {
							int value = (progress / 100);
							INT_STOKE = value;
							shape.setStroke(value, COLOR_TEXT_STOKE);
							tv_test_theme.setBackgroundDrawable(shape);
						}
					}
				});

		TextView btn_color_bg = (TextView) dialog.getWindow().findViewById(
				R.id.button_color_background);
		btn_color_bg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The color buttons work only with the theme on; the chosen colors reach shape
				// through getColorPicker.
				if (isUseTheme) {
					getColorPicker(context, TYPE_TEXT_COLOR_BACKGROUND,
							COLOR_TEXT_BACKGROUND);
				}
			}
		});

		TextView btn_color_stoke = (TextView) dialog.getWindow().findViewById(
				R.id.button_color_stocke);
		btn_color_stoke.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isUseTheme) {
					getColorPicker(context, TYPE_TEXT_COLOR_STOKE,
							COLOR_TEXT_STOKE);
				}
			}
		});

		Button btn_ok = (Button) dialog.getWindow().findViewById(R.id.btn_yes);
		btn_ok.setText(getText(R.string.stryes));
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// OK applies shape or a transparent background, depending on the final checkbox
				// state.
				if (isUseTheme) {
					tv_show_quotes.setBackgroundDrawable(shape);
				} else {
					tv_show_quotes.setBackgroundColor(0x00ffffff);
				}
				dialog.dismiss();
			}
		});
	}

	/**
	 * Khoi tao chi tiet cho tao hieu ung Text
	 */
	protected void dialogShadowLayer() {
		// Edits radius, dx and dy on two preview texts. The fields change as the bars move, so
		// even after "No" the new values stay and are used by the next shadow color pick or OK.
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_sizebound);

		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		final TextView tv_test1 = (TextView) dialog.getWindow().findViewById(
				R.id.tv_test1);
		final TextView tv_test2 = (TextView) dialog.getWindow().findViewById(
				R.id.tv_test2);
		TextView button_color_bound = (TextView) dialog.getWindow()
				.findViewById(R.id.button_color_bound_text);

		tv_test1.setShadowLayer(radius, dx, dy, COLOR_SHADOWLAYER);
		tv_test2.setShadowLayer(radius, dx, dy, COLOR_SHADOWLAYER);

		SeekBar bar_radius = (SeekBar) dialog.getWindow().findViewById(
				R.id.seebar_radius);
		SeekBar bar_dx = (SeekBar) dialog.getWindow().findViewById(
				R.id.seebar_dx);
		SeekBar bar_dy = (SeekBar) dialog.getWindow().findViewById(
				R.id.seebar_dy);

		int max_radius = 300;
		bar_radius.setMax(max_radius);
		// The radius bar stores tenths: 0 to 300 means 0.0 to 30.0, and the starting radius 8
		// gives 80.
		bar_radius.setProgress((int) (radius * 10));

		// progress 0..400 maps to an offset of -20..20
		bar_dx.setMax(400);
		// The preset follows the same mapping: dx 2 gives 220, and progress 150 would mean -5.
		bar_dx.setProgress(200 + (int) (dx * 10));

		bar_dy.setMax(400);
		bar_dy.setProgress(200 + (int) (dy * 10));

		bar_radius
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// For example, progress 45 gives a radius of 4.5.
						radius = (float) progress / 10;
						tv_test1.setShadowLayer(radius, dx, dy,
								COLOR_SHADOWLAYER);
						tv_test2.setShadowLayer(radius, dx, dy,
								COLOR_SHADOWLAYER);
					}
				});

		bar_dx.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				dx = progress / 10.0f - 20;
				tv_test1.setShadowLayer(radius, dx, dy, COLOR_SHADOWLAYER);
				tv_test2.setShadowLayer(radius, dx, dy, COLOR_SHADOWLAYER);
			}
		});

		bar_dy.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				dy = progress / 10.0f - 20;
				tv_test1.setShadowLayer(radius, dx, dy, COLOR_SHADOWLAYER);
				tv_test2.setShadowLayer(radius, dx, dy, COLOR_SHADOWLAYER);
			}
		});

		Button btn_cancel = (Button) dialog.getWindow().findViewById(
				R.id.btn_cancel);
		btn_cancel.setText(getText(R.string.strno));
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		Button btn_ok = (Button) dialog.getWindow().findViewById(R.id.btn_yes);
		btn_ok.setText(getText(R.string.stryes));
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only OK copies the shadow onto the live text.
				tv_show_quotes.setShadowLayer(radius, dx, dy,
						COLOR_SHADOWLAYER);
				dialog.dismiss();
			}
		});

		button_color_bound.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A color picked from here is applied straight to the live text, with the current
				// radius and offsets.
				getColorPicker(context, TYPE_TEXT_BOUND_COLOR,
						COLOR_SHADOWLAYER);
			}
		});

		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick or missing data leaves the current photo untouched.
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
			Uri selectImageURI = data.getData();
			try {
				if (selectImageURI != null) {
					// Asks the media provider for the file path, the DATA column, of the picked
					// image. A null or empty cursor throws, the exception is caught below, and the
					// old photo is left in place.
					String[] projection = { MediaColumns.DATA };
					Cursor cursor = getContentResolver()
							.query(data.getData(), projection, null, null, null);

					cursor.moveToFirst();

					String filePath = cursor.getString(cursor
							.getColumnIndex(projection[0]));
					cursor.close();

					InputStream is = new FileInputStream(filePath);
					BitmapFactory.Options o = new BitmapFactory.Options();
					o.inPreferredConfig = Bitmap.Config.RGB_565;
					// Decodes at one third of each side in 16-bit RGB_565 to limit memory. This
					// bitmap is used only for its dimensions; the shown image is loaded from the
					// file by ImageLoader.
					o.inSampleSize = 3;
					Bitmap bitmap = BitmapFactory.decodeStream(is, null, o);
					is.close();
					int width = 0;
					int heightAttach = 0;
					int rotation = ActivityMakePhoto.getImageOrientation(context,
							filePath);
					// Scales to the screen width, keeping the aspect ratio: a 1000x750 decode on a
					// 1080-pixel screen becomes 1080x810.
					bitmap = Bitmap.createScaledBitmap(bitmap, CAMERA_WIDTH,
							CAMERA_WIDTH * bitmap.getHeight() / bitmap.getWidth(), true);
					// For EXIF 90 and 270 the layout box swaps its sides, because the loader
					// applies EXIF rotation when drawing; every other value keeps the scaled size.
					// Example: 1080x810 at 90 gives a box 810 wide and 1080 tall.
					switch (rotation) {
					case 90:
						heightAttach = bitmap.getWidth();
						width = bitmap.getHeight();
						break;
					case 180:

						width = bitmap.getWidth();
						heightAttach = bitmap.getHeight();
						break;
					case 270:

						heightAttach = bitmap.getWidth();
						width = bitmap.getHeight();
						break;
					case 0:
						width = bitmap.getWidth();
						heightAttach = bitmap.getHeight();
						break;
					case 360:
						width = bitmap.getWidth();
						heightAttach = bitmap.getHeight();
						Log.e("Rotion = " + rotation + " before W = " + width,
								"h = " + heightAttach);
						break;

					default:
						width = bitmap.getWidth();
						heightAttach = bitmap.getHeight();

						break;
					}
					// The old photo is removed only after the file has been read, so a failure in
					// any earlier step keeps it.
					contain_image.removeAllViews();

					// Photo demo Background
					ImageView view = new ImageView(this);
					String url = "file:///" + filePath;
					ImageLoader.getInstance().displayImage(url, view, optionsPhoto,
							null);
					LayoutParams params = new LayoutParams(width, heightAttach);
					params.addRule(RelativeLayout.CENTER_IN_PARENT);

					view.setLayoutParams(params);

					view.setOnTouchListener(new MultiTouchListener(-3));
					contain_image.addView(view);

				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Ignores context and returns getOrientationFromExif's result.
	 */
	public static int getImageOrientation(Context context, String path) {
		return getOrientationFromExif(path);
	}

	/**
	 * Maps the EXIF orientation tag to degrees: 90, 180 or 270, and 0 for normal or a missing tag.
	 * It returns -1 for any other value, such as a mirrored image, and when the file cannot be
	 * read.
	 */
	private static int getOrientationFromExif(String imagePath) {
		int orientation = -1;

		try {
			ExifInterface exif = new ExifInterface(imagePath);

			int exifOrientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			switch (exifOrientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				orientation = 90;
				break;

			case ExifInterface.ORIENTATION_ROTATE_180:
				orientation = 180;
				break;

			case ExifInterface.ORIENTATION_ROTATE_270:
				orientation = 270;
				break;

			case ExifInterface.ORIENTATION_NORMAL:
				orientation = 0;
				break;

			default:
				orientation = -1;
				break;
			}
		} catch (IOException e) {
			Log.e("TAG", "Unable to get image exif orientation", e);
		}

		return orientation;
	}

	/* Save & Share */

	private TextView tv_show_quotes;

	/**
	 * Container around the quote. It shows a background drawable while the resize toggle hides the
	 * text and is transparent otherwise.
	 */
	private RelativeLayout view_resize_quotes;

	/**
	 * Plain editor; while it is visible, every button first goes through dialogApplyEditText.
	 */
	private EditText edt_quotes;

	/**
	 * Asks to confirm the save; "Yes" starts the capture task.
	 */
	private void methodSave() {
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_first);

		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		TextView mss = (TextView) dialog.getWindow().findViewById(R.id.tv_mss);
		mss.setText(getString(R.string.str_save));
		dialog.getWindow().findViewById(R.id.btn_cancel)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
		dialog.getWindow().findViewById(R.id.btn_yes)
				.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
						// save RelativeLayout as an image on the sd card
						tv_caption.setVisibility(View.VISIBLE);
						
						// The caption is made visible before this starts, so it is drawn into the
						// PNG; saveImageToSdcard2 hides it again afterwards.
						new saveImageToSdcard().execute();

					}

				});

		dialog.show();
	}

	/**
	 * save layou on sdcard async task.
	 */
	private class saveImageToSdcard extends AsyncTask<String, Void, String> {

		/**
		 * Shown in onPreExecute and dismissed after the capture.
		 */
		ProgressDialog ringProgressDialog;

		@Override
		protected String doInBackground(String... arg0) {
			// No background work happens here. The task only moves the capture into onPostExecute,
			// after the progress dialog has appeared.
			return "Saving...";
		}

		@Override
		protected void onPostExecute(String result) {
			try {

				// Captures the layout into the shared myBitmap, on the UI thread that owns the
				// views. If this fails, myBitmap keeps its earlier value, possibly null, and the
				// save still goes ahead.
				myBitmap = loadBitmapFromView(rootView);

			} catch (Exception e) {
			}

			ringProgressDialog.dismiss();

			rootView.setDrawingCacheEnabled(false);
			// The write task starts only after myBitmap has been assigned.
			new saveImageToSdcard2().execute();
		}

		@Override
		protected void onPreExecute() {

			ringProgressDialog = ProgressDialog.show(
					ActivityMakePhoto.this, null, "Saving...", true);
			ringProgressDialog.setCancelable(true);
		}
	}

	/**
	 * Writes myBitmap to external storage off the UI thread. Back on the UI thread, it hides the
	 * caption and offers share or review, or shows a toast if nothing was written.
	 */
	private class saveImageToSdcard2 extends AsyncTask<String, Void, String> {

		ProgressDialog ringProgressDialog;

		@Override
		protected void onPreExecute() {

			ringProgressDialog = ProgressDialog.show(
					ActivityMakePhoto.this, null, "Saving...", true);
			ringProgressDialog.setCancelable(true);
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {

				// Exceptions are swallowed here; SaveImage records success or failure in
				// tempimagepath.
				SaveImage(myBitmap);
			} catch (Exception e) {
			}

			return "Saving...";
		}

		@Override
		protected void onPostExecute(String result) {
			ringProgressDialog.dismiss();
			
			tv_caption.setVisibility(View.INVISIBLE);
			
			// SaveImage sets tempimagepath only when it wrote the file, so sharing refers to the
			// file just written.
			if (tempimagepath != null)
				reviewPhotoDialog();
			else
				Toast.makeText(context, "Không lưu được ảnh", Toast.LENGTH_SHORT).show();
		}

	}

	// save layout RelativeLayout
	public Bitmap loadBitmapFromView(View v) {
		// The bitmap takes rootView's size, whatever view is passed. A zero-size layout makes
		// createBitmap throw, and the caller catches that.
		Bitmap b = Bitmap.createBitmap(rootView.getWidth(),
				rootView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		// Lays the view out at its current bounds, then draws it and its children onto the
		// bitmap's canvas.
		v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
		v.draw(c);
		return b;
	}

	/**
	 * Reuses the confirm layout with relabeled buttons: the cancel button shares the image, and
	 * the yes button opens the gallery screen.
	 */
	private void reviewPhotoDialog() {
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_first);

		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		TextView mss = (TextView) dialog.getWindow().findViewById(R.id.tv_mss);
		mss.setText(getString(R.string.Option));
		Button btn_cancel = (Button) dialog.getWindow().findViewById(
				R.id.btn_cancel);
		btn_cancel.setText(getText(R.string.strShare));
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/png");

				// Shares the written PNG through a chooser, as a file URI built from
				// tempimagepath.
				intent.putExtra(Intent.EXTRA_STREAM,
						Uri.parse("file://" + tempimagepath));
				ActivityMakePhoto.this.startActivity(Intent.createChooser(
						intent, "Share Image"));
			}
		});
		
		Button btn_ok = (Button) dialog.getWindow().findViewById(R.id.btn_yes);
		btn_ok.setText(getText(R.string.strReview));
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				Intent intent = new Intent(getApplication(),
						ActivityGallery.class);
				ActivityMakePhoto.this.startActivity(intent);
			}
		});

		dialog.show();
	}

	// save Image export from RelativeLayout
	private void SaveImage(Bitmap finalBitmap) {

		// Writes under the external storage root plus DefaultFolderName, creating folders as
		// needed. The file name carries the current time in milliseconds, and an existing file
		// with the same name is deleted first.
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + DefaultFolderName);
		myDir.mkdirs();
		String fname = "Photo_" + Calendar.getInstance().getTime().getTime()
				+ ".png";
		File file = new File(myDir, fname);

		if (file.exists())
			file.delete();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// A false return from compress counts as failure, and the stream is closed either
				// way.
				if (!finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out))
					throw new IOException("PNG not written");
				out.flush();
			} finally {
				out.close();
			}

			// Only a written file is scanned and kept for sharing.
			refreshGallery(file);
			tempimagepath = file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as an unwritable folder, a null bitmap or a write error, clears
			// the path, so no share dialog appears.
			tempimagepath = null;
		}
	}

	/**
	 * Asks the media scanner to index the file so gallery apps list it.
	 */
	private void refreshGallery(File file) {
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		mediaScanIntent.setData(Uri.fromFile(file));
		sendBroadcast(mediaScanIntent);
	}

	/**
	 * Trở về trang Main
	 */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and replaced by an exit confirmation; other keys keep their default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitByBackKey();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * "Yes" finishes the activity; "No" only dismisses the dialog.
	 */
	protected void exitByBackKey() {

		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_first);

		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		TextView mss = (TextView) dialog.getWindow().findViewById(R.id.tv_mss);
		mss.setText(getString(R.string.exitapp));
		Button btn_cancel = (Button) dialog.getWindow().findViewById(
				R.id.btn_cancel);
		btn_cancel.setText(getText(R.string.strno));
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		Button btn_ok = (Button) dialog.getWindow().findViewById(R.id.btn_yes);
		btn_ok.setText(getText(R.string.stryes));
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				finish();

			}
		});

		dialog.show();

	}

	/**
	 * Các Gestuyre cho phép double touch, long touch
	 */
	
	private void EventTextView() {
		// All of the detector's callbacks return false, so it tracks gestures on the quote but
		// handles none of them.
		gd = new GestureDetector(this, new GestureDetector.OnGestureListener() {

			// Trả về True nếu sự kiện này được giải quyết, nếu không là False
			@Override
			public boolean onDown(MotionEvent e) {

				return false;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return false;
			}

			@Override
			public void onShowPress(MotionEvent e) {

			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2,
					float distanceX, float distanceY) {
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				return false;
			}
		});

		gd.setOnDoubleTapListener(new OnDoubleTapListener() {

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return false;
			}

			@Override
			public boolean onDoubleTapEvent(MotionEvent e) {
				return false;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				return false;
			}
		});
	}

	/**
	 * Stores an int under "isNewInstallApp" in the prefname3 file, writing synchronously with
	 * commit.
	 */
	public void setNewInstallApp(int value) {
		SharedPreferences prefs = getSharedPreferences(prefname3, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("isNewInstallApp", value);
		editor.commit();
	}

	/**
	 * Returns that int, or 0 when nothing has been stored.
	 */
	public int getNewInstallApp() {
		SharedPreferences prefs = getSharedPreferences(prefname3, MODE_PRIVATE);
		return prefs.getInt("isNewInstallApp", 0);
	}

}
