/*
 * Shows a popup of action buttons next to an anchor view. Callers add QuickActionItems and then
 * call show(), which measures the inflated layout and centres it horizontally on the screen. It
 * places the popup above the anchor, or below it when there is not enough room, shows the matching
 * arrow, picks an entry animation and builds one clickable row per action inside the track view.
 * Tapping a row runs its listener and then dismisses the popup, and a touch outside the popup also
 * dismisses it.
 */
package com.dradelio.mozido.shared.widgets.quickaction;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradelio.mozido.shared.core.application.AppResources;

import java.util.ArrayList;

public final class QuickAction {
	/**
	 * Values for setAnimStyle; ANIM_AUTO picks left, centre or right growth from where the anchor
	 * sits horizontally.
	 */
	public static final int ANIM_GROW_FROM_LEFT = 1;
	public static final int ANIM_GROW_FROM_RIGHT = 2;
	public static final int ANIM_GROW_FROM_CENTER = 3;
	public static final int ANIM_AUTO = 4;
	
	private final View root;
	private final PopupWindow window;
	private final ImageView imgArrowUp;
	private final ImageView imgArrowDown;
	private final Animation trackAnimation;
	private final LayoutInflater inflater;
	private final WindowManager windowManager;
	private final View anchor;
	private final Context context;
	private ViewGroup viewTrack;
	private ArrayList<QuickActionItem> actions;
	private int animStyle;
	private boolean animateTrack;
	
	/**
	 * The layout at AppResources.quickActionLayoutId must hold views tagged "imgArrowUp",
	 * "imgArrowDown" and "viewTrack", since later steps use them without null checks.
	 */
	public QuickAction(final View anchor) {
		this.anchor = anchor;
		this.window = new PopupWindow(anchor.getContext());
		this.windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
		
		this.window.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				boolean result = false;
				
				// Only outside touches are consumed, dismissing the popup; every other event
				// returns false and is dispatched normally.
				if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					QuickAction.this.window.dismiss();
					result = true;
				}
				
				return result;
			}
		});
		
		this.actions = new ArrayList<QuickActionItem>();
		this.context = anchor.getContext();
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.root = this.inflater.inflate(AppResources.quickActionLayoutId, null);
		
		this.imgArrowDown = (ImageView) QuickAction.this.root.findViewWithTag("imgArrowDown");
		this.imgArrowUp = (ImageView) QuickAction.this.root.findViewWithTag("imgArrowUp");
		
		this.window.setContentView(this.root);
		
		this.trackAnimation = AnimationUtils.loadAnimation(anchor.getContext(), AppResources.animRail);
		this.trackAnimation.setInterpolator(new Interpolator() {
			@Override
			public float getInterpolation(final float t) {
				/* Parabolic curve that overshoots slightly before settling */
				final float inner = (1.55f * t) - 1.1f;
				// With inner = 1.55t - 1.1, t = 0 gives -0.01, the peak of 1.2 comes at t of about
				// 0.71, and t = 1 ends at 0.9975.
				return 1.2f - (inner * inner);
			}
		});
		this.viewTrack = (ViewGroup) this.root.findViewWithTag("viewTrack");
		this.animStyle = ANIM_AUTO;
		this.animateTrack = false;
	}
	
	public void animateTrack(final boolean animateTrack) {
		this.animateTrack = animateTrack;
	}
	
	public void setAnimStyle(final int animStyle) {
		this.animStyle = animStyle;
	}
	
	/**
	 * Actions appear only when show() next builds the rows.
	 */
	public void addActionItem(final QuickActionItem action) {
		this.actions.add(action);
	}
	
	public void show() {
		final int[] location		= new int[2];

		
		// The empty BitmapDrawable gives the window a background, which PopupWindow uses to react
		// to outside touches and the back key.
		this.window.setBackgroundDrawable(new BitmapDrawable());
		this.window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.window.setTouchable(true);
		this.window.setFocusable(true);
		this.window.setOutsideTouchable(true);
		this.window.setContentView(this.root);
		
		this.anchor.getLocationOnScreen(location);
		
		final Rect anchorRect = new Rect(location[0], location[1], location[0] + this.anchor.getWidth(), location[1]
		                                                                                             + this.anchor.getHeight());
		
		this.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// The popup is centred on the display, not on the anchor: a 720-pixel display and a
		// 400-pixel popup give x = 160.
		int xPos = (this.windowManager.getDefaultDisplay().getWidth() - this.root.getMeasuredWidth()) / 2;
		int yPos = anchorRect.top - this.root.getMeasuredHeight();
		
		boolean onTop = true;
		// When the popup is taller than the anchor's top offset within its parent, its top is
		// placed at the anchor's bottom edge instead of its bottom ending at the anchor's top.
		if (this.root.getMeasuredHeight() > this.anchor.getTop()) {
			yPos = anchorRect.bottom;
			onTop = false;
		}
		
		this.showArrow(onTop ? this.imgArrowUp : this.imgArrowDown);
		setAnimationStyle(this.windowManager.getDefaultDisplay().getWidth(), anchorRect.centerX(), onTop);
		// Rows are built just before showing, so every action added so far is included.
		createActionList();
		this.window.showAtLocation(this.anchor, Gravity.NO_GRAVITY, xPos, yPos);
		
		if (this.animateTrack)
			this.viewTrack.startAnimation(this.trackAnimation);
	}

	private void setAnimationStyle(final int screenWidth, final int requestedX, final boolean onTop) {
		// An animStyle matching no case leaves the window's animation style unchanged; onTop picks
		// the pop-up or pop-down variant.
		switch (this.animStyle) {
		case ANIM_GROW_FROM_LEFT:
			this.window.setAnimationStyle(onTop ? AppResources.styleAnimationsPopUpMenuLeft : AppResources.styleAnimationsPopDownMenuLeft);
			break;
		
		case ANIM_GROW_FROM_RIGHT:
			this.window.setAnimationStyle(onTop ? AppResources.styleAnimationsPopUpMenuRight : AppResources.styleAnimationsPopDownMenuRight);
			break;
		
		case ANIM_GROW_FROM_CENTER:
			this.window.setAnimationStyle(onTop ? AppResources.styleAnimationsPopUpMenuCenter : AppResources.styleAnimationsPopDownMenuCenter);
			break;
		
		case ANIM_AUTO:
			// With a 720-pixel display the bounds are 180 and 540. An anchor centre of 100 grows
			// from the left, 300 grows from the centre, and 540 or more grows from the right.
			if (requestedX <= screenWidth / 4)
				this.window.setAnimationStyle(onTop ? AppResources.styleAnimationsPopUpMenuLeft : AppResources.styleAnimationsPopDownMenuLeft);
			else if (requestedX > screenWidth / 4 && requestedX < screenWidth / 4 * 3)
				this.window.setAnimationStyle(onTop ? AppResources.styleAnimationsPopUpMenuCenter : AppResources.styleAnimationsPopDownMenuCenter);
			else
				this.window.setAnimationStyle(onTop ? AppResources.styleAnimationsPopUpMenuRight : AppResources.styleAnimationsPopDownMenuRight);
			
			break;
		}
	}
	
	private void createActionList() {
		// Rows are inserted from child index 1 in action order, so whatever the track layout holds
		// at index 0 stays first.
		int index = 1;
		
		for (QuickActionItem action : this.actions) {
			Drawable icon = this.context.getResources().getDrawable(action.getDrawableId());
			String title;
			// A zero title id gives an empty title, which keeps the text view visible because only
			// a null title hides it.
			if (action.getTitleId() == 0)
				title = "";
			else
				title = this.context.getString(action.getTitleId());
			
			final View view = createActionItem(title, icon, action.getListener());
			view.setFocusable(true);
			view.setClickable(true);
			this.viewTrack.addView(view, index);
			index++;
		}
	}
	
	private View createActionItem(final String title, final Drawable icon, final View.OnClickListener listener) {
		final LinearLayout item = (LinearLayout) this.inflater.inflate(AppResources.quickActionItemLayoutId, null);
		final ImageView img = (ImageView) item.findViewWithTag("img");
		final TextView text = (TextView) item.findViewWithTag("text");
		
		if (icon != null)
			img.setImageDrawable(icon);
		else
			img.setVisibility(View.GONE);
		
		if (title != null)
			text.setText(title);
		else
			text.setVisibility(View.GONE);
		
		// Each row dismisses the popup after running its listener, and a row with a null listener
		// still dismisses it.
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				if (listener != null)
					listener.onClick(view);
				QuickAction.this.dismiss();
			}
		});
		
		return item;
	}

	private void showArrow(final ImageView arrow) {
		// Any argument other than imgArrowUp shows the down arrow. The other arrow is made
		// INVISIBLE, so it keeps its layout space.
		final View showArrow = (arrow == this.imgArrowUp) ? this.imgArrowUp : this.imgArrowDown;
		final View hideArrow = (arrow == this.imgArrowUp) ? this.imgArrowDown : this.imgArrowUp;
		
		showArrow.setVisibility(View.VISIBLE);
		hideArrow.setVisibility(View.INVISIBLE);
	}
	
	public void setOnDismissListener(final PopupWindow.OnDismissListener listener) {
		this.window.setOnDismissListener(listener);
	}
	
	public void dismiss() {
		this.window.dismiss();
	}
}
