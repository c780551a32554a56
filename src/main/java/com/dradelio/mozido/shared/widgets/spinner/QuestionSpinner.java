/*
 * CustomSpinner variant that shortens long labels: text over 35 characters shows its first 31
 * characters plus "...", 34 characters in all. The base updateText is private, so each override
 * first lets the base class set the full label. It then calls the local updateText to replace that
 * label with the shortened one.
 */
package com.dradelio.mozido.shared.widgets.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class QuestionSpinner<T> extends CustomSpinner<T> {
	
	private static final int TEXT_MAX_LENGTH = 35;
	private static final int SHORT_TEXT_LENGTH = TEXT_MAX_LENGTH - 4;

	public QuestionSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void setAdapter(final Adapter<T> adapter) {
		// The base call installs its own click listener and label; the listener set here replaces
		// that listener.
		super.setAdapter(adapter);
		if (adapter.getData() != null && adapter.getData().size() > 0) {
			setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (adapter.getData() != null && adapter.getData().size() > 0) {
						CustomSpinnerDialog<T> dialog = getSpinnerDialog(getBlockedItems());
						dialog.setTitleLbl(getPopupTitleId());
						dialog.show();
					}
				}
			});
		}
		super.setSelectedItemPosition(-1);
		updateText();
	}
	
	@Override
	public void onItemSelected(T item, int position) {
	    // The base setter writes the full label first; the local updateText below overwrites it
	    // with the shortened form.
	    super.setSelectedItemPosition(position);
	    updateText();
	    if (super.getSelectionListener() != null) {
	    	super.getSelectionListener().onSelect(item, position);
	    }
	}
	
	private void updateText() {
		int selectedItemPosition = super.getSelectedItemPosition();
		CustomSpinner.Adapter<T> adapter = super.getAdapter();
	    if (selectedItemPosition != -1) {
	    	String text = adapter.getTextFor(adapter.getData().get(selectedItemPosition));
	    	// Example: a 40-character label passes 40 > 35 and shows characters 0 to 30 followed
	    	// by "...".
	    	if (text.length() > TEXT_MAX_LENGTH) {
	    		setText(text.substring(0, SHORT_TEXT_LENGTH) + "...");
	    	} else {
	    		setText(text);
	    	}
	    } else {
	        setText(super.getSelectText());
	    }
	}

	
	@Override
	public void setSelectedItemPosition(int selectedItemPosition) {
		super.setSelectedItemPosition(selectedItemPosition);
		updateText();
	}

}
