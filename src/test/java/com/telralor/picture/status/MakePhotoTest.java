/*
 * Robolectric tests of ActivityMakePhoto, opened with the status "ab\ncd" under "stt" as the
 * viewer opens it. They cover editing, coloring, text size, fonts, theme and shadow dialogs, drag
 * and pinch, picking a photo with EXIF rotation, saving and sharing, the gallery, help, the back
 * dialog, and the static helpers for line breaks and orientation. After each click the main looper
 * is idled for one second so that posted and delayed work has run. Dialog steps act on
 * ShadowDialog.getLatestDialog, so each step drives the dialog shown most recently.
 */
package com.telralor.picture.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telralor.picture.status.adapter.ObjectQuotePicture;
import com.telralor.picture.status.object.ContructionData;
import com.telralor.picture.status.object.Var;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The photo maker, started as the viewer starts it, with a status text. */
@RunWith(RobolectricTestRunner.class)
public class MakePhotoTest {
	/**
	 * Two lines of two letters: index 2 is the line break, and "cd" is at indices 3 and 4.
	 */
	private static final String QUOTE = "ab\ncd";
	private ActivityMakePhoto maker;
	private TextView quote;

	@Before
	public void open() {
		// AsyncTask work runs on the calling thread, so saves and loads finish within the click
		// that starts them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMakePhoto.class)
				.putExtra("stt", QUOTE);
		maker = Robolectric.buildActivity(ActivityMakePhoto.class, intent).setup().get();
		quote = (TextView) maker.findViewById(R.id.tv_show_quotes);
		idle();
	}

	private static void idle() {
		// idleFor moves the looper's clock ahead one second, so delayed posts run as well as ready
		// ones.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void click(int id) {
		maker.findViewById(id).performClick();
		idle();
	}

	private static void clickInDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		idle();
	}

	/**
	 * setProgress fires the bar's change listener with fromUser false, which is how the dialogs
	 * see the new value.
	 */
	private static void progress(int id, int value) {
		((SeekBar) ShadowDialog.getLatestDialog().findViewById(id)).setProgress(value);
	}

	private Intent nextStarted() {
		return shadowOf(maker).getNextStartedActivity();
	}

	/**
	 * Splits an opaque 0xAARRGGBB color into bytes, e.g. 0xFFFF0000 gives red 255, green 0 and
	 * blue 0, then confirms. Alpha is set to 255 even when the alpha bar is hidden.
	 */
	private static void pickColor(int color) {
		progress(R.id.seebar_alpha, 255);
		progress(R.id.seebar_red, (color >> 16) & 0xff);
		progress(R.id.seebar_green, (color >> 8) & 0xff);
		progress(R.id.seebar_blue, color & 0xff);
		clickInDialog(R.id.btn_yes);
	}

	private static int colorAt(TextView view, int index) {
		// The last foreground span over that one character is taken as its visible color.
		ForegroundColorSpan[] spans = ((Spanned) view.getText()).getSpans(index, index + 1,
				ForegroundColorSpan.class);
		return spans[spans.length - 1].getForegroundColor();
	}

	@Test
	public void editTextAppliesOrDiscards() {
		EditText edit = (EditText) maker.findViewById(R.id.edt_show_quotes);
		// Edit mode shows the edit field.
		click(R.id.button_edit_text);
		assertEquals(View.VISIBLE, edit.getVisibility());
		edit.setText("xin\nchào");
		// Opening another tool while editing leads to a confirm dialog; yes puts the edited text
		// into the quote and hides the edit field.
		click(R.id.button_text_size);
		clickInDialog(R.id.btn_yes);
		assertEquals("xin\nchào", quote.getText().toString());
		assertEquals(View.GONE, edit.getVisibility());

		click(R.id.button_edit_text);
		edit.setText("khác");
		click(R.id.button_text_font);
		// Cancel discards the second edit, so the quote keeps the first text and is visible again.
		clickInDialog(R.id.btn_cancel);
		assertEquals("xin\nchào", quote.getText().toString());
		assertEquals(View.VISIBLE, quote.getVisibility());
	}

	@Test
	public void colorOpensGuideFirstThenRecolorsSelection() {
		click(R.id.btn_custom_text);
		// The first color tap opens the guide instead of the picker, because the guide flag is
		// still unset; ActivityGuide sets it when it opens.
		click(R.id.button_text_color);
		Intent guide = nextStarted();
		assertEquals(ActivityGuide.class.getName(), guide.getComponent().getClassName());
		ActivityGuide guideScreen = Robolectric.buildActivity(ActivityGuide.class, guide).setup().get();
		assertTrue(Var.getShowGUI(maker));
		guideScreen.findViewById(R.id.btn_guide_close).performClick();
		assertTrue(guideScreen.isFinishing());

		assertTrue(quote.requestFocus());
		// Selects indices 3 to 5, which is "cd", then fires the italic item of the quote's custom
		// selection menu before red is picked.
		Selection.setSelection((Spannable) quote.getText(), 3, 5);
		ActionMode mode = quote.startActionMode(quote.getCustomSelectionActionModeCallback());
		quote.getCustomSelectionActionModeCallback().onActionItemClicked(mode, mode.getMenu().findItem(R.id.italic));
		click(R.id.button_text_color);
		pickColor(0xFFFF0000);
		// Index 1 stays white while 3 and 4 turn red, and the text, line break included, is
		// unchanged.
		assertEquals(0xFFFFFFFF, colorAt(quote, 1));
		assertEquals(0xFFFF0000, colorAt(quote, 3));
		assertEquals(0xFFFF0000, colorAt(quote, 4));
		assertEquals(QUOTE, quote.getText().toString());
	}

	@Test
	public void colorWithoutSelectionRecolorsWholeQuote() {
		// Setting the flag skips the guide, so the first color tap opens the picker directly.
		Var.setShowGUI(maker, true);
		click(R.id.btn_custom_text);
		click(R.id.button_text_color);
		pickColor(0xFF00FF00);
		// With no selection, every index turns green, including the line break at 2.
		for (int i = 0; i < QUOTE.length(); i++)
			assertEquals(0xFF00FF00, colorAt(quote, i));

		// apply with no panel open drops a selection
		assertTrue(quote.requestFocus());
		Selection.setSelection((Spannable) quote.getText(), 0, 1);
		ActionMode mode = quote.startActionMode(quote.getCustomSelectionActionModeCallback());
		quote.getCustomSelectionActionModeCallback().onActionItemClicked(mode, mode.getMenu().findItem(R.id.italic));
		// After apply, blue reaches index 4, the last one, which lies outside the earlier 0 to 1
		// selection.
		click(R.id.button_apply_change);
		click(R.id.btn_custom_text);
		click(R.id.button_text_color);
		pickColor(0xFF0000FF);
		assertEquals(0xFF0000FF, colorAt(quote, QUOTE.length() - 1));

		// an emptied quote takes a colour too
		click(R.id.button_edit_text);
		((EditText) maker.findViewById(R.id.edt_show_quotes)).setText("");
		// A color tap while editing asks to apply the emptied text; yes applies it, and the second
		// tap opens the picker.
		click(R.id.button_text_color);
		clickInDialog(R.id.btn_yes);
		click(R.id.button_text_color);
		pickColor(0xFFFF0000);
		// An empty quote has nothing to color: the check is that the text stays empty.
		assertEquals("", quote.getText().toString());
	}

	@Test
	public void sizeBarAndFontListChangeQuote() {
		click(R.id.btn_custom_text);
		click(R.id.button_text_size);
		assertEquals(View.VISIBLE, maker.findViewById(R.id.view_size_text).getVisibility());
		((SeekBar) maker.findViewById(R.id.seebar_text_size)).setProgress(40);
		// The bar value is taken as sp, so the pixel size is 40 times scaledDensity, e.g. 40 px at
		// density 1 or 120 px at density 3.
		assertEquals(40 * maker.getResources().getDisplayMetrics().scaledDensity, quote.getTextSize(), 0.01);

		click(R.id.button_apply_change);
		click(R.id.button_text_font);
		AdapterView<?> fonts = (AdapterView<?>) maker.findViewById(R.id.list_font_text);
		// 21 font entries are expected in the list.
		assertEquals(21, fonts.getCount());
		Typeface before = quote.getTypeface();
		// Picking item 3 changes the typeface, and the edit field takes the same one as the quote.
		fonts.performItemClick(null, 3, 3);
		assertNotEquals(before, quote.getTypeface());
		assertEquals(quote.getTypeface(), ((TextView) maker.findViewById(R.id.edt_show_quotes)).getTypeface());
		click(R.id.button_apply_change);
		// After apply, the scroll view is visible again.
		assertEquals(View.VISIBLE, maker.findViewById(R.id.scrollView).getVisibility());
	}

	@Test
	public void themeAndShadowDialogsChangeQuote() {
		click(R.id.btn_custom_text);
		click(R.id.button_text_theme);
		// A radius bar of 3000 gives a corner radius of 30 and a padding bar of 1000 gives 10 px,
		// so both values are divided by 100.
		progress(R.id.seebar_radius, 3000);
		progress(R.id.seebar_padding, 1000);
		clickInDialog(R.id.button_text_right);
		clickInDialog(R.id.btn_yes);
		GradientDrawable shape = (GradientDrawable) quote.getBackground();
		assertEquals(30, shape.getCornerRadius(), 0.01);
		assertEquals(10, quote.getPaddingLeft());
		assertEquals(Gravity.RIGHT, quote.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

		click(R.id.button_size_text_buond);
		// Shadow radius 150 gives 15; dx 300 gives 10 and dy 100 gives -10, which fits (progress -
		// 200) / 10.
		progress(R.id.seebar_radius, 150);
		progress(R.id.seebar_dx, 300);
		progress(R.id.seebar_dy, 100);
		clickInDialog(R.id.btn_yes);
		assertEquals(15, quote.getShadowRadius(), 0.01);
		assertEquals(10, quote.getShadowDx(), 0.01);
		assertEquals(-10, quote.getShadowDy(), 0.01);
		click(R.id.button_size_text_buond);
		clickInDialog(R.id.button_color_bound_text);
		// The shadow color button opens a color picker, and the color picked becomes the shadow
		// color.
		pickColor(0xFF0000FF);
		assertEquals(0xFF0000FF, quote.getShadowColor());

		click(R.id.button_text_theme);
		// Toggling the theme box and confirming replaces the rounded shape with a color drawable
		// whose alpha is 0.
		clickInDialog(R.id.checkUseTheme);
		clickInDialog(R.id.btn_yes);
		assertEquals(0x00ffffff, ((ColorDrawable) quote.getBackground()).getColor());
	}

	/**
	 * Builds a MotionEvent from x, y pairs, one pointer per pair with ids 0, 1 and so on; four
	 * numbers give two pointers.
	 */
	private static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down time and event time 0, no meta state or buttons, precision 1 on both axes, and no
		// device, edge or flags.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void frameFollowsOneFingerScalesWithTwoAndResizeToggles() {
		View frame = maker.findViewById(R.id.button_move_status);
		// One finger from (2, 2) to (52, 32) moves the frame by 50 and 30.
		frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 2, 2));
		frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 52, 32));
		frame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 52, 32));
		assertEquals(50, frame.getTranslationX(), 0.01);
		assertEquals(30, frame.getTranslationY(), 0.01);

		View picture = ((RelativeLayout) maker.findViewById(R.id.contain_image)).getChildAt(0);
		for (View view : new View[] { frame, picture }) {
			view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
			// The second pointer goes down 100 px to the right of the first, at angle 0, then
			// moves to (-200, 10), about 300 px away; both views must end at scale 2.
			view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0));
			view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, -200, 10));
			assertEquals(2, view.getScaleX(), 0.01);
		}
		// The quote turns at most 90 degrees; the picture (-3) never turns.
		assertEquals(90, frame.getRotation(), 0.01);
		// The second pointer ends about 177 degrees round (atan2 of 10 and -200), well past the
		// quote's limit, while the picture stays at 0.
		assertEquals(0, picture.getRotation(), 0.01);
		// Two-finger gestures leave the earlier drag translation of 50 as it was.
		assertEquals(50, frame.getTranslationX(), 0.01);

		// The resize button alternates the quote between invisible and visible.
		click(R.id.button_resize);
		assertEquals(View.INVISIBLE, quote.getVisibility());
		click(R.id.button_resize);
		assertEquals(View.VISIBLE, quote.getVisibility());
	}

	/**
	 * Writes a blank 200 by 100 JPEG and then sets its EXIF orientation tag, so the maker can only
	 * know the photo is turned by reading that tag.
	 */
	private static File jpeg(int orientation) throws IOException {
		File file = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ExifInterface exif = new ExifInterface(file.getAbsolutePath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
		exif.saveAttributes();
		return file;
	}

	/** Answers the picked image's path, as the media store does. */
	public static class PickedImageProvider extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider itself, so the test sets the path here
		 * before the query runs.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Answers any query with one row that holds path in the first requested column; the
			// projection must name exactly one column, or addRow throws.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void pickedPhotoReplacesDemoTurnedByExif() throws IOException {
		// The photo button sends ACTION_PICK over the external images URI.
		click(R.id.button_photo);
		Intent pick = nextStarted();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		PickedImageProvider.path = jpeg(ExifInterface.ORIENTATION_ROTATE_90).getAbsolutePath();
		// Registered under the media store authority, so the content URI returned by the pick
		// resolves to the temp file's path.
		Robolectric.setupContentProvider(PickedImageProvider.class, MediaStore.AUTHORITY);
		RelativeLayout images = (RelativeLayout) maker.findViewById(R.id.contain_image);
		View demo = images.getChildAt(0);
		// The provider gives the same path whatever the URI, so the id in it does not matter.
		shadowOf(maker).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// The picked photo replaces the demo picture; nothing is added beside it.
		assertEquals(1, images.getChildCount());
		assertNotEquals(demo, images.getChildAt(0));
		int screen = maker.getResources().getDisplayMetrics().widthPixels;
		// Turned 90 degrees, the 200 by 100 photo stands 100 wide and 200 tall; scaled to a height
		// equal to the screen width, its width is half of that, e.g. 1080 and 540.
		assertEquals(screen, images.getChildAt(0).getLayoutParams().height);
		assertEquals(screen / 2, images.getChildAt(0).getLayoutParams().width);
	}

	private static File savedFolder() {
		// Built by joining strings, so DefaultFolderName has to begin with a separator to name a
		// subfolder.
		return new File(Environment.getExternalStorageDirectory() + ActivityMakePhoto.DefaultFolderName);
	}

	@Test
	public void saveWritesPngThenSharesOrReviews() throws IOException {
		click(R.id.button_save_image);
		// Yes in the save dialog writes the image.
		clickInDialog(R.id.btn_yes);
		File[] saved = savedFolder().listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".png"));
		byte[] head = new byte[4];
		try (FileInputStream in = new FileInputStream(saved[0])) {
			in.read(head);
		}
		// A PNG file starts with byte 0x89 and then "PNG"; ISO-8859-1 maps each byte to one char,
		// so the four bytes compare as text.
		assertEquals("\u0089PNG", new String(head, StandardCharsets.ISO_8859_1));
		// Cancel in the follow-up dialog shares: the next intent is a chooser wrapping ACTION_SEND
		// with the saved file's URI as its stream.
		clickInDialog(R.id.btn_cancel);
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.parse("file://" + saved[0].getAbsolutePath()), share.getParcelableExtra(Intent.EXTRA_STREAM));

		click(R.id.button_save_image);
		clickInDialog(R.id.btn_yes);
		// A second save adds a new file instead of overwriting the first.
		assertEquals(2, savedFolder().listFiles().length);
		// Yes in the follow-up dialog opens the gallery instead of sharing.
		clickInDialog(R.id.btn_yes);
		assertEquals(ActivityGallery.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void failedSaveOffersNoShare() throws IOException {
		// A plain file at the folder's path stops the folder from being created, so the save fails
		// and shows the toast.
		savedFolder().getParentFile().mkdirs();
		assertTrue(savedFolder().createNewFile());
		click(R.id.button_save_image);
		clickInDialog(R.id.btn_yes);
		assertEquals("Không lưu được ảnh", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void galleryListsSavedPngs() throws IOException {
		// Two .png files and one text file: the grid should list only the two.
		savedFolder().mkdirs();
		for (String name : new String[] { "Photo_1.png", "Photo_2.png", "note.txt" })
			new File(savedFolder(), name).createNewFile();
		ActivityGallery gallery = Robolectric.buildActivity(ActivityGallery.class).setup().get();
		GridView grid = (GridView) gallery.findViewById(R.id.gridViewPic);
		assertEquals(2, grid.getCount());
		assertTrue(((ObjectQuotePicture) grid.getItemAtPosition(0)).getThumbpicture().startsWith("file://"
				+ savedFolder().getAbsolutePath() + "/Photo_"));
	}

	@Test
	public void helpOpensGuide() {
		// The help button opens the guide directly, whatever the guide flag holds.
		click(R.id.button_help);
		assertEquals(ActivityGuide.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void backAsksBeforeLeaving() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back is consumed and only opens the dialog; cancel keeps the screen and yes finishes it.
		assertTrue(maker.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		clickInDialog(R.id.btn_cancel);
		assertFalse(maker.isFinishing());
		maker.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		clickInDialog(R.id.btn_yes);
		assertTrue(maker.isFinishing());
	}

	@Test
	public void lineBreakPositions() {
		// getLineText gives the index of each line break: "ab\ncd" has one at 2, "\na\n\nb" has
		// them at 0, 2 and 3, and text with no break gives an empty list.
		assertEquals(Arrays.asList(2), ContructionData.getLineText("ab\ncd"));
		assertEquals(Arrays.asList(2, 3), ContructionData.getLineText("ab\n\n"));
		assertEquals(Arrays.asList(0, 2, 3), ContructionData.getLineText("\na\n\nb"));
		assertEquals(Arrays.asList(), ContructionData.getLineText("abc"));
	}

	@Test
	public void exifOrientationInDegrees() throws IOException {
		// EXIF rotation tags map to degrees; a flip, which is not a plain turn, gives -1, and so
		// does a missing file.
		int[][] cases = { { ExifInterface.ORIENTATION_NORMAL, 0 }, { ExifInterface.ORIENTATION_ROTATE_90, 90 },
				{ ExifInterface.ORIENTATION_ROTATE_180, 180 }, { ExifInterface.ORIENTATION_ROTATE_270, 270 },
				{ ExifInterface.ORIENTATION_FLIP_HORIZONTAL, -1 } };
		for (int[] c : cases)
			assertEquals(c[1], ActivityMakePhoto.getImageOrientation(maker, jpeg(c[0]).getAbsolutePath()));
		assertEquals(-1, ActivityMakePhoto.getImageOrientation(maker, "/no/such/photo.jpg"));
	}
}
