/*
 * An EditText that sets its typeface to the shared bold font in AppResources.robotoBoldFont right
 * after each superclass constructor. That replaces any typeface from layout attributes or style,
 * whether the field is created in code or inflated.
 */
package com.dradelio.mozido.shared.widgets.edittext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dradelio.mozido.shared.core.application.AppResources;

public class NumberEditText extends EditText
{
	private static final String TAG = "RobotoTextView";

	public NumberEditText(Context context)
	{
		super(context);
		setCustomFont(AppResources.robotoBoldFont);
	}
	
	public NumberEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setCustomFont(AppResources.robotoBoldFont);
	}
	
	public NumberEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setCustomFont(AppResources.robotoBoldFont);
	}
	
	private void setCustomFont(Typeface font)
	{
		this.setTypeface(font);
	}
}
