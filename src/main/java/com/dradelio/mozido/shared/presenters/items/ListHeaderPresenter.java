/*
 * Section header row that shows its text upper-cased above a horizontal rule. The rule is visible
 * only when the text is not blank. Both the text view and the rule are found by tag.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.presenter.Presenter;

public final class ListHeaderPresenter extends Presenter
{
	private final TextView txtHeader;
	private final View horizontalRule;

	
	
	public ListHeaderPresenter (final Context context)
	{
		super(context, R.layout.item_list_header);
		
		txtHeader = (TextView)findViewWithTag("txtHeader");
		horizontalRule = findViewWithTag("horizontalRule");
	}

	public ListHeaderPresenter (final Context context, final String header)
	{
		this(context);
		setHeader(header);
	}

	/**
	 * Resolves the string resource through the context, then goes through the same path as the
	 * String constructor.
	 */
	public ListHeaderPresenter (final Context context, final int headerResourceId)
	{
		this(context);
		setHeader(context.getString(headerResourceId));
	}

	public void setHeader (final String header)
	{
		// A null header leaves the previous text in place, but refreshLine still hides the rule.
		if (header != null)
		{
			txtHeader.setText(header.toUpperCase());
		}
		
		refreshLine (header);
	}
	
	private void refreshLine (final String header)
	{
		// Whitespace-only text counts as blank: "  " is still set on the text view, but the rule
		// is hidden.
		if (header == null || header.trim().equals(""))
		{
			horizontalRule.setVisibility(View.INVISIBLE);
		}
		else
		{
			horizontalRule.setVisibility(View.VISIBLE);
		}
	}
}
