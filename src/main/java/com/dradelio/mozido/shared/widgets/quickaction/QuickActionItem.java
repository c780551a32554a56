/*
 * One popup entry with fixed icon and title resource ids, set in the constructor, and a click
 * listener that can be set or replaced at any time.
 */
package com.dradelio.mozido.shared.widgets.quickaction;

import android.view.View;

/**
 * One entry of a QuickAction popup: an icon, a title (0 for none) and what a click does.
 */
public final class QuickActionItem {
	private final int drawableId;
	private final int titleId;
	/**
	 * The only mutable field; getListener returns null until setOnClickListener is called.
	 */
	private View.OnClickListener listener;
	
	public QuickActionItem(final int drawableId, final int titleId) {
		this.drawableId = drawableId;
		this.titleId = titleId;
	}
	
	public int getDrawableId() {
		return this.drawableId;
	}
	
	public int getTitleId() {
		return this.titleId;
	}
	
	public void setOnClickListener(final View.OnClickListener listener) {
		this.listener = listener;
	}
	
	public View.OnClickListener getListener() {
		return this.listener;
	}
}
