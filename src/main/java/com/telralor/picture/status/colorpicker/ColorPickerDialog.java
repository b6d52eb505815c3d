/*
 * Each bar starts at one channel of the given color. Any bar move rebuilds the color from all four
 * progress values and paints the preview, and the confirm button passes that color to the listener
 * before dismissing. Hiding the alpha bar does not reset it, so its progress still goes into the
 * result.
 */
package com.telralor.picture.status.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.telralor.picture.status.R;

/**
 * Chooses an ARGB color with one bar per channel, starting from the given color. The alpha bar
 * shows only after setAlphaSliderVisible(true). The listener gets the color on confirm.
 */
public class ColorPickerDialog extends Dialog implements OnSeekBarChangeListener,
		View.OnClickListener {
	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	private final View preview;
	private final SeekBar alpha, red, green, blue;
	/**
	 * May stay null; onClick then only dismisses.
	 */
	private OnColorChangedListener listener;

	public ColorPickerDialog(Context context, int color) {
		super(context, R.style.CustomDialog);
		setContentView(R.layout.dialog_color_picker);
		preview = findViewById(R.id.view_color_preview);
		alpha = channel(R.id.seebar_alpha, Color.alpha(color));
		red = channel(R.id.seebar_red, Color.red(color));
		green = channel(R.id.seebar_green, Color.green(color));
		blue = channel(R.id.seebar_blue, Color.blue(color));
		// Hidden only, not reset: a start color of 0x80FF0000 still confirms with alpha 0x80
		// unless the bar is shown and moved.
		alpha.setVisibility(View.GONE);
		preview.setBackgroundColor(color);
		findViewById(R.id.btn_yes).setOnClickListener(this);
	}

	private SeekBar channel(int id, int value) {
		SeekBar bar = (SeekBar) findViewById(id);
		bar.setProgress(value);
		// The listener is attached after setProgress, so setting the start value fires no
		// callback. If it fired while the first bars were being built, chosenColor would read bars
		// that are still null.
		bar.setOnSeekBarChangeListener(this);
		return bar;
	}

	public void setAlphaSliderVisible(boolean visible) {
		alpha.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	private int chosenColor() {
		// Color.argb packs the channels as (a << 24) | (r << 16) | (g << 8) | b, e.g. 255, 255, 0,
		// 0 gives 0xFFFF0000.
		return Color.argb(alpha.getProgress(), red.getProgress(), green.getProgress(),
				blue.getProgress());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Reads all four bars whichever one moved, so the preview always matches what confirm
		// would return.
		preview.setBackgroundColor(chosenColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.onColorChanged(chosenColor());
		dismiss();
	}
}
