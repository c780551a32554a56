/*
 * Shows a presenter's view as a wrap-content popup that is horizontally centred on the screen.
 * Vertically it is placed just above an anchor view, or just below it when there is no room above.
 * The constructor sets up the popup window once, and each call to show measures the view again and
 * computes a fresh position. A touch outside the popup dismisses it.
 */
package com.dradelio.mozido.shared.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dradelio.mozido.shared.core.presenter.Presenter;

public final class QuickActionPopupAdapter {
	
	private final WindowManager windowManager;
	private final View view;
	private final View anchor;
	private final PopupWindow window;
	
	public QuickActionPopupAdapter(View anchor, Presenter presenter) {
		final Context context = anchor.getContext();
		this.anchor = anchor;
		this.view = presenter.getView();
		
		this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		
        this.window = new PopupWindow(context);
        this.window.setContentView(view);
		this.window.setHeight(LayoutParams.WRAP_CONTENT);
		this.window.setWidth(LayoutParams.WRAP_CONTENT);
		// PopupWindow only handles outside touches and dismissal when it has a non-null
		// background, so an empty BitmapDrawable is set here.
		this.window.setBackgroundDrawable(new BitmapDrawable());
		this.window.setTouchable(true);
		this.window.setFocusable(true);
		this.window.setOutsideTouchable(true);
		this.window.setTouchInterceptor(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The touch is consumed only for outside touches, which close the popup. All other
				// touches return false and reach the content normally.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					dismiss();
					return true;
				}
				
				return false;
			}
		});
	}

	public void dismiss() {
		window.dismiss();
	}

	public void show() {
		show(0, 0);
	}
	
	public void show(int xOffset, int yOffset) {
		//Measure view
		this.view.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		// The view is measured before it is shown, so the measured size is the size used to place
		// the popup.
		final int popupWidth = view.getMeasuredWidth();
		final int popupHeight = view.getMeasuredHeight();
		
		final int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		
		final Rect anchorRect =
			new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
		
		//Calculate popup x,y location 
		final int xPos = ((windowManager.getDefaultDisplay().getWidth() - popupWidth) / 2) + xOffset;
		// x centres the popup on the display width: a 480-wide screen and a 200-wide popup give
		// 140 plus xOffset. y first tries to put the popup's bottom at the anchor's top. When the
		// popup is taller than the anchor's top edge, for example height 300 with the anchor top
		// at 120, y falls back to the anchor's bottom instead.
		int yPos =  anchorRect.top - popupHeight + yOffset;

		//Check to make sure if the popup is above or below the anchor point
		final boolean onTop = (popupHeight > anchorRect.top) ? false : true;
		if (onTop == false) {
			yPos = anchorRect.bottom + yOffset;
		}
				
		window.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
	}
}
