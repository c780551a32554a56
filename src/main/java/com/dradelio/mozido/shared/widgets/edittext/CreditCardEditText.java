/*
 * A card-entry field built on the template drawing of its superclass. A text watcher strips typed
 * input down to digits (and letters late in the text), then reinserts the spaces and slash of the
 * active template. The first character picks the template pair and card icon, with the shorter
 * layout for a leading 3. Once the number fills its template, the field switches to the info
 * state, scrolls all but the last four characters out of view and locks the scroller. The getters
 * then slice month, year, CVC and zip at fixed offsets of that layout.
 */
package com.dradelio.mozido.shared.widgets.edittext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.dradelio.mozido.shared.R;

public final class CreditCardEditText extends TemplatedEditText
{	
	private static final String CC_TEMPLATE_TEXT_INFO		= "4599 0123 4567 8900 MM/YY CVC ZIP";	
	private static final String CC_TEMPLATE_TEXT_NUMBER		= "4599 0123 4567 8900"; 
	private static final String AMEX_TEMPLATE_TEXT_INFO		= "3799 012345 67890 MM/YY CVC ZIP";
	private static final String AMEX_TEMPLATE_TEXT_NUMBER	= "3799 012345 67890";
	
	private enum EditState
	{
		CCNumber,
		CCInfo
	}
	
	private EditState state;
	
	private String templateTextNumber;
	private String templateTextInfo;
	
	/**
	 * First character the templates were last chosen for; it starts as '4' to match the defaults
	 * set in init.
	 */
	private char selectedTemplate;

	private Bitmap ccBitmap;
	
	private LockableScroller scroller;
	
	/**
	 * Checks only the length against the active info template, so the getters can slice at fixed
	 * offsets without going out of range.
	 */
	public boolean isValid()
	{
		boolean valid = true;

		if (templateTextInfo.equals(AMEX_TEMPLATE_TEXT_INFO))
		{
			Editable templatedText = getText();
			valid = templatedText.length() >= 27; // 17 number chars, 1 space, 2 month, 1 slash, 2 year, 1 space, 3 cvc
		}
		else if (templateTextInfo.equals(CC_TEMPLATE_TEXT_INFO))
		{
			Editable templatedText = getText();
			valid = templatedText.length() >= 29; // 19 number chars, 1 space, 2 month, 1 slash, 2 year, 1 space, 3 cvc
		}
		
		return valid;
	}
	
	public String getNumber()
	{
		if (isValid())
		{
			// The number is the first 17 or 19 characters, the length of the matching number
			// template, with its spaces removed.
			if (templateTextInfo.equals(AMEX_TEMPLATE_TEXT_INFO))
				return getText().toString().substring( 0, 17).replaceAll(" ", "");
			else if (templateTextInfo.equals(CC_TEMPLATE_TEXT_INFO))
				return getText().toString().substring( 0, 19).replaceAll(" ", "");
		}
		return "";
	}
	
	public String getExpMonth()
	{
		if (isValid())
		{
			// The month starts one past the space after the number (17+1=18 or 19+1=20). The year
			// follows the slash at 21 or 23.
			if (templateTextInfo.equals(AMEX_TEMPLATE_TEXT_INFO))
				return getText().toString().substring(18, 20);
			else if (templateTextInfo.equals(CC_TEMPLATE_TEXT_INFO))
				return getText().toString().substring(20, 22);
		}
		return "";
	}
	
	public String getExpYear()
	{
		if (isValid())
		{
			if (templateTextInfo.equals(AMEX_TEMPLATE_TEXT_INFO))
				return getText().toString().substring(21, 23).replaceAll(" ", "");
			else if (templateTextInfo.equals(CC_TEMPLATE_TEXT_INFO))
				return getText().toString().substring(23, 25).replaceAll(" ", "");
		}
		return "";
	}
	
	public String getCVC()
	{
		if (isValid())
		{
			// The CVC follows the year and a space (21+2+1=24 or 23+2+1=26) and is three
			// characters long, hence the 27 and 29 in isValid.
			if (templateTextInfo.equals(AMEX_TEMPLATE_TEXT_INFO))
				return getText().toString().substring(24, 27).replaceAll(" ", "");
			else if (templateTextInfo.equals(CC_TEMPLATE_TEXT_INFO))
				return getText().toString().substring(26, 29).replaceAll(" ", "");
		}
		return "";
	}
	
	public String getZip()
	{
		if (isValid())
		{
			// The zip is everything from one past the space after the CVC, index 28 or 30; shorter
			// text yields an empty string.
			if (templateTextInfo.equals(AMEX_TEMPLATE_TEXT_INFO) && getText().length() > 28)
				return getText().toString().substring(28).replaceAll(" ", "");
			else if (templateTextInfo.equals(CC_TEMPLATE_TEXT_INFO) && getText().length() > 30)
				return getText().toString().substring(30).replaceAll(" ", "");
		}
		return "";
	}
	
	public CreditCardEditText(Context context)
	{
		super(context);
		init();
	}

	public CreditCardEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public CreditCardEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	private void init()
	{
		// Let the text scroll horizontally so the number can be moved out of view.
		setHorizontallyScrolling(true);

		// Override the scroller so we can control it. 
		scroller = new LockableScroller(getContext());
		setScroller(scroller);
		
		// Select the template text that will be shown to the user. 
		templateTextNumber = CC_TEMPLATE_TEXT_NUMBER;
		templateTextInfo = CC_TEMPLATE_TEXT_INFO;
		
		ccBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cc_visa);
		
		selectedTemplate = '4';

		// state is still null here, so this call always takes effect and shows the number
		// template.
		setEditState(EditState.CCNumber);
		
	    this.addTextChangedListener(new TextWatcher() 
	    {
	    	// Set while afterTextChanged edits the text, because those edits fire the watcher
	    	// again; the nested calls then do nothing.
	    	private boolean formatting = false;
	    	
	    	private boolean deletingFormatting = false;
	    	
	    	private int at;

	    	@Override
	    	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	    	{
	    		at = start;
	    		// True when exactly one non-digit, such as an inserted space or slash, is deleted
	    		// with nothing typed in its place.
	    		deletingFormatting = ((count == 1) && (after == 0) && !Character.isDigit(s.charAt(start)));
	    	}

	    	@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
			}
			
			@Override
			public synchronized void afterTextChanged(Editable text) 
			{
				if (!formatting) 
		    	{
					formatting = true;
					
					selectProperTemplates(text);
					
					if (text.length() > 0 && getTemplateText().length() > 0)
					{
						String template = getTemplateText();
						
						if (deletingFormatting)
						{
							// Also removes the character before the deleted separator, so
							// backspacing over a separator removes a digit instead of being undone
							// when the separators are reinserted.
							text.delete(at - 1, at);
						}
						
						// i advances only when a character is kept, because a delete shifts the
						// next character into place.
						for (int i = 0; i < text.length(); )
						{
							if (Character.isDigit(text.charAt(i)))
							{
								i++;
							}
							else if (Character.isLetter(text.charAt(i)) && i > 22)
							{
								i++;
							}
							else
							{
								text.delete(i, i + 1);
							}
						}
						
						// Inserts each non-alphanumeric template character at its own index while
						// that index is within or at the end of the text. For example, "4599"
						// becomes "4599 ", so a separator appears as soon as the group before it
						// is complete.
						for (int i = 0; i < template.length(); i++)
						{
							if (i <= text.length())
							{
								char c = template.charAt(i);
								if (!Character.isLetterOrDigit(c))
								{
									text.insert(i, "" + c);
								}
							}
						}
						
						// Reaching the number template's length (19, or 17 for the 3-prefixed
						// layout) moves to the info state; shorter text returns to number entry.
						if (text.length() >= templateTextNumber.length())
						{
							setEditState(EditState.CCInfo, text);
						}
						else
						{
							setEditState(EditState.CCNumber, text);
						}
					}
					
					formatting = false;
				}
			}
		});
	}
	
	/**
	 * Acts only when the first character changes. An unlisted character keeps the current
	 * templates and icon but is still recorded, and the template for the current state is then
	 * re-applied.
	 */
	private void selectProperTemplates(Editable text)
	{
		// If we have a character in the first position of the text
		// then we know which template to display. 
		if (text.length() >= 1)
		{
			char c = text.charAt(0);
			if (c != selectedTemplate)
			{
				switch (c)
				{
				// VISA
				case '4':
				{
					templateTextNumber = CC_TEMPLATE_TEXT_NUMBER;
					templateTextInfo = CC_TEMPLATE_TEXT_INFO;
					ccBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cc_visa);
					break;
				}
				// MASTERCARD
				case '5':
				{
					templateTextNumber = CC_TEMPLATE_TEXT_NUMBER;
					templateTextInfo = CC_TEMPLATE_TEXT_INFO;
					ccBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cc_mc);
					break;
				}
				// DISCOVER
				case '6':
				{
					templateTextNumber = CC_TEMPLATE_TEXT_NUMBER;
					templateTextInfo = CC_TEMPLATE_TEXT_INFO;
					ccBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cc_discover);
					break;
				}
				// AMEX
				case '3':
				{
					templateTextNumber = AMEX_TEMPLATE_TEXT_NUMBER;
					templateTextInfo = AMEX_TEMPLATE_TEXT_INFO;
					ccBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cc_amex);
					break;
				}
				// DEFAULT
				default:
					break;
				}

				if (state == EditState.CCNumber)
				{
					setTemplateText(templateTextNumber);						
				}
				else if (state == EditState.CCInfo)
				{
					setTemplateText(templateTextInfo);
				}
				
				selectedTemplate = c;
			}
		}
	}
	
	private void setEditState(EditState state)
	{
		setEditState(state, getText());
	}
	
	/**
	 * Does nothing if already in the requested state, so the appended space and the scroll happen
	 * once per switch.
	 */
	private void setEditState(EditState state, Editable text)
	{
		if (this.state != state)
		{
			this.state = state;
			
			if (state == EditState.CCNumber)
			{
				// Show the number template and scroll back to the start. 
				setTemplateText(templateTextNumber);
				// Unlocking first lets the scroll back to the start reach scrollTo and scrollBy.
				scroller.unlock();
				scroller.startScroll(0, 0, 0, 0);
			}
			else if (state == EditState.CCInfo)
			{
				// Measure the width of the text except its last four characters. 
			    String s = text.toString();
			    int textLength = s.length();
			    float[] widths = new float[textLength];	    				
			    int count = getPaint().getTextWidths(s, widths);
			    float textWidth = 0;

			    // For example, 20 characters sum the widths of the first 16; scrolling that far
			    // leaves the last four visible.
			    for (int i = 0; i < count - 4; i++)
			    {
			    	textWidth += widths[i];
			    }
			    
			    setTemplateText(templateTextInfo);
			    
			    // Separate the number from the info part. 
				text.append(" ");
				
				// Scroll that width out of view and keep it there. 
				scroller.startScroll(0, 0, (int) textWidth, 0);
				scroller.lock();
			}
		}
	}
	
	
	// While the scroller is locked, scrolling the text is ignored.
	@Override
	public void scrollBy(int x, int y)
	{
		if (!scroller.isLocked())
			super.scrollBy(x, y);
	}

	@Override
	public void scrollTo(int x, int y)
	{
		if (!scroller.isLocked())
			super.scrollTo(x, y);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Center the cc icon vertically.
		int x = getCompoundPaddingLeft();
		int y = (getHeight() - ccBitmap.getHeight()) / 2;

		// Draw the text shifted right past the icon. 
		canvas.save();
		// Shifts the text, including the template the superclass draws, right by the icon width
		// plus the left padding.
		canvas.translate(ccBitmap.getWidth() + x, 0);
		super.onDraw(canvas);
		canvas.restore();
		
		// Draw the icon, offset by the scroller's current x position.
		x += scroller.getCurrX();
		canvas.drawBitmap(ccBitmap, x, y, getPaint());
	}
}
