/*
 * Records finger strokes for a signature. onTouchEvent builds the current stroke in path,
 * commitPath paints it through canvas into the offscreen bitmap, and onDraw shows the bitmap with
 * the unfinished path on top. bitmap and canvas are always replaced together by createBitmap,
 * which runs on a size change or on demand from getBitmap and commitPath. clear empties both the
 * path and the bitmap pixels.
 */
package com.dradelio.mozido.shared.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view the user draws on with a finger (a signature). Strokes are kept in a bitmap the size of
 * the view, on a transparent background.
 */
public class FingerPaintView extends View {

	/**
	 * Given in dp; the constructor multiplies it by display density, so for example 3 × 2.0 = 6 px
	 * on a density-2 screen.
	 */
	private static final float STROKE_WIDTH_DP = 3f;

	private final Paint paint;
	private final Path path = new Path();
	/**
	 * Null until the first size change, getBitmap or committed stroke; once created it is at least
	 * 1x1.
	 */
	private Bitmap bitmap;
	private Canvas canvas;
	/**
	 * The previous touch point, used as the control point of the next curve segment.
	 */
	private float lastX;
	private float lastY;

	public FingerPaintView(final Context context) {
		this(context, null);
	}

	public FingerPaintView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(STROKE_WIDTH_DP * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Bitmap old = bitmap;
		createBitmap(w, h);
		// Keep what was drawn before the resize.
		if (old != null) {
			// The old bitmap is drawn at the top left, so shrinking crops it and growing leaves
			// the new area transparent.
			canvas.drawBitmap(old, 0, 0, null);
		}
	}

	@Override
	protected void onDraw(final Canvas c) {
		super.onDraw(c);
		if (bitmap != null) {
			c.drawBitmap(bitmap, 0, 0, null);
		}
		// The stroke in progress is drawn on top until the finger is lifted.
		c.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (!isEnabled()) {
			// A disabled view does not consume the event and draws nothing.
			return false;
		}

		final float x = event.getX();
		final float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stops a scrolling parent from taking over the gesture partway through a stroke.
			getParent().requestDisallowInterceptTouchEvent(true);
			// Any stroke not yet committed is dropped when a new finger-down arrives.
			path.reset();
			path.moveTo(x, y);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Curves to the midpoint of the last and current points, with the last point as
			// control, which smooths the line; for example, last (10,10) and now (20,30) curve to
			// (15,20).
			path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			// Finishes at the exact lift point, since the move steps stop at midpoints.
			path.lineTo(x, y);
			// A tap without movement still leaves a dot.
			path.addCircle(x, y, 0.01f, Path.Direction.CW);
			commitPath();
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture still keeps what was drawn so far.
			commitPath();
			break;
		default:
			// Any other action value is not consumed and causes no redraw.
			return false;
		}

		// Asks for onDraw so the updated path or bitmap shows.
		invalidate();
		return true;
	}

	/**
	 * Erases everything drawn so far.
	 */
	public void clear() {
		path.reset();
		if (canvas != null) {
			// CLEAR mode sets every pixel to transparent rather than blending, so the bitmap keeps
			// its size and loses the drawing; with no canvas yet there is nothing to erase.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		}
		invalidate();
	}

	/**
	 * The drawing, the size of the view. Before the view has been laid out, an empty 1x1 bitmap.
	 */
	public Bitmap getBitmap() {
		if (bitmap == null) {
			// Uses the current size; before layout that is 0x0, which createBitmap raises to 1x1.
			createBitmap(getWidth(), getHeight());
		}
		return bitmap;
	}

	private void commitPath() {
		if (canvas == null) {
			// Creates the bitmap on demand if a stroke ends before any size change has made one.
			createBitmap(getWidth(), getHeight());
		}
		canvas.drawPath(path, paint);
		// Reset after painting so onDraw does not draw the same stroke again over the bitmap.
		path.reset();
	}

	private void createBitmap(final int w, final int h) {
		// Math.max keeps both sides at least 1, since Bitmap.createBitmap rejects zero sizes;
		// ARGB_8888 keeps alpha, so unpainted pixels stay transparent.
		bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
		// The canvas draws into this bitmap, so the two must always be replaced together.
		canvas = new Canvas(bitmap);
	}
}
