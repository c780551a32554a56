/*
 * An EditText with three looks, each a text color plus a background drawable: invalid uses red
 * text, while valid and normal use the gray color resource. Each constructor starts in the normal
 * look. Any focus change, gained or lost, puts it back to normal, so a valid or invalid look lasts
 * only until the next focus change.
 */
package com.dradelio.mozido.shared.widgets.edittext;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.dradelio.mozido.shared.R;

public class ValidationEditText extends EditText
{
	public ValidationEditText(Context context)
	{
		super(context);
		
		init();
	}
	
	public ValidationEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		init();
	}
	
	public ValidationEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		init();
	}
	
	private void init()
	{
		setNormalState();
		
		this.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				setNormalState();
			}
		});
	}
	
	public void setInvalidState()
	{
		this.setTextColor(Color.RED);
		
		this.setBackgroundResource(R.drawable.validation_edit_text_background_invalid);
	}
	
	public void setValidState()
	{
		this.setTextColor(this.getResources().getColor(R.color.gray));
		
		this.setBackgroundResource(R.drawable.validation_edit_text_background_valid);
	}
	
	public void setNormalState()
	{
		this.setTextColor(this.getResources().getColor(R.color.gray));
		
		this.setBackgroundResource(R.drawable.validation_edit_text_background_normal);
	}
}
