/*
 * CustomSpinner for TreeSpinnerItem data with a tighter label limit: text over 30 characters
 * becomes its first 26 characters plus "...", 29 characters in all. As in QuestionSpinner, each
 * setter lets the base class write the full label and then overwrites it through the private
 * updateText here. The no-argument getSpinnerDialog override builds a TreeSpinnerDialog and passes
 * it the current blocked items.
 */
package com.dradelio.mozido.shared.widgets.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TreeSpinner<T extends TreeSpinnerItem> extends CustomSpinner<T> {
	
	private static final int TEXT_MAX_LENGTH = 30;
	private static final int SHORT_TEXT_LENGTH = TEXT_MAX_LENGTH - 4;

	public TreeSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected CustomSpinnerDialog<T> getSpinnerDialog() {
		return new TreeSpinnerDialog<T>(getContext(), super.getAdapter(), super.getSelectedItemPosition(), getBlockedItems(), this);
	}
	
	@Override
	public void setAdapter(final Adapter<T> adapter) {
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
		// Clearing goes through the base setter, which writes the full label before the local
		// updateText replaces it.
		super.setSelectedItemPosition(-1);
		updateText();
	}
	
	@Override
	public void onItemSelected(T item, int position) {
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
	    	// Example: a 45-character label passes 45 > 30 and is shown as characters 0 to 25
	    	// followed by "...".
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
