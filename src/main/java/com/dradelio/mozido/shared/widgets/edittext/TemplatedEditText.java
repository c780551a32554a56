/*
 * An EditText that shows the not-yet-typed rest of a template string right after the typed text,
 * in the templated_text color. onDraw draws the normal text first, then the template from the
 * index equal to the text length. The invalidate overrides turn partial redraws into full ones. A
 * null template is stored as "", so drawing never meets null.
 */
package com.dradelio.mozido.shared.widgets.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dradelio.mozido.shared.R;

public class TemplatedEditText extends EditText
{
	private String template;
	
	public final String getTemplateText()
	{
		return this.template;
	}
	
	public final void setTemplateText(String template)
	{
		if (template != null)
		{
			this.template = template;
		}
		else
		{
			this.template = "";
		}
	}

	public void setTemplateText(int resId)
	{
		this.setTemplateText(getContext().getString(resId));
	}
	
	public TemplatedEditText(Context context)
	{
		super(context);
		template = "";
	}

	public TemplatedEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		template = "";
	}

	public TemplatedEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		template = "";
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		String text = this.getEditableText().toString();
		int textLength = text.length();
		
		super.onDraw(canvas);
		
		// Skips the template when the field is empty and has a hint, so the hint shows alone, and
		// when the text already reaches the template's length.
		if (!(textLength == 0 && getHint() != null) &&
			template.length() > textLength)
		{
		    Paint paint = getPaintForTemplateText();

		    int x = getCompoundPaddingLeft();
		    int y = getBaseline();
		    
		    if (textLength > 0)
		    {
			    float[] widths = new float[textLength];
			    
			    float textWidth = 0;
			    
			    int count = paint.getTextWidths(text, widths);
			    
			    for (int i = 0; i < count; i++)
			    {
			    	textWidth += widths[i];
			    }

			    x += textWidth;
		    }
		    
		    // For example, template "4599 0123 4567 8900" and text "4599 " draw template
		    // characters 5 to 18, starting at the right edge of "4599 ".
		    canvas.drawText(template, textLength, template.length(), x, y, paint);
		}
	}

	protected Paint getPaintForTemplateText()
	{
		// This is the view's own Paint, so the color stays set on it; the typed text was already
		// drawn by super.onDraw before this call.
		Paint paint = this.getPaint();
		paint.setColor(getContext().getResources().getColor(R.color.templated_text));
		return paint;
	}
	
	@Override
	public void invalidate(Rect dirty)
	{
		// Any partial invalidation redraws the whole view, template part included.
		invalidate();
	}

	@Override
	public void invalidate(int l, int t, int r, int b)
	{
		invalidate();
	}
}
