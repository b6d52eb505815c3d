package com.telralor.picture.status.viewcustom;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves its view with one finger and scales it with two. Two fingers also turn the view, at
 * most maxRotation degrees either way; a negative maxRotation keeps it unturned.
 */
public class MultiTouchListener implements View.OnTouchListener {
	private final int maxRotation;
	private boolean dragging;
	private float lastX, lastY;
	private float startSpacing, startScale, startAngle, startRotation;

	public MultiTouchListener(int maxRotation) {
		this.maxRotation = maxRotation;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragging = true;
			lastX = event.getRawX();
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Spacing and angle are measured in the view's own coordinates, so they are turned
			// back into screen values with its current scale and rotation.
			dragging = false;
			startScale = view.getScaleX();
			startRotation = view.getRotation();
			startSpacing = spacing(event) * startScale;
			startAngle = angle(event) + startRotation;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1 && startSpacing > 0) {
				float scale = startScale * spacing(event) * view.getScaleX() / startSpacing;
				view.setScaleX(scale);
				view.setScaleY(scale);
				if (maxRotation >= 0) {
					float turn = startRotation + angle(event) + view.getRotation() - startAngle;
					view.setRotation(Math.max(-maxRotation, Math.min(maxRotation, turn)));
				}
			} else if (dragging) {
				view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
				view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
				lastX = event.getRawX();
				lastY = event.getRawY();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			startSpacing = 0;
			break;
		default:
			break;
		}
		return true;
	}

	private static float spacing(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	private static float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
				event.getX(1) - event.getX(0)));
	}
}
