/*
 * Extends android.widget.Scroller with a locked flag that both startScroll overloads check before
 * passing the call on; lock and unlock set the flag and isLocked reports it.
 */
package com.dradelio.mozido.shared.widgets.edittext;

import android.content.Context;
import android.widget.Scroller;

/**
 * A Scroller that can be locked. While locked, new scrolls are ignored (TextView starts one, for
 * example, to bring the cursor into view), so the text stays where the last scroll left it.
 */
public class LockableScroller extends Scroller
{
	/**
	 * Starts false, so a new scroller acts like a plain Scroller until lock is called.
	 */
	private boolean locked;

	public LockableScroller(Context context)
	{
		super(context);
	}

	public void lock()
	{
		locked = true;
	}

	public void unlock()
	{
		locked = false;
	}

	public boolean isLocked()
	{
		return locked;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy)
	{
		// A scroll requested while locked is dropped, not queued, and is not replayed after
		// unlock.
		if (!locked)
		{
			super.startScroll(startX, startY, dx, dy);
		}
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration)
	{
		if (!locked)
		{
			super.startScroll(startX, startY, dx, dy, duration);
		}
	}
}
