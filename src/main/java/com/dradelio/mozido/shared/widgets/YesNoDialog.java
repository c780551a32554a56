/*
 * A two-button confirmation dialog on the StandardDialog base, with no title bar. Its title,
 * message and button labels are string resource ids. Each button closes the dialog and then calls
 * its optional listener.
 */
package com.dradelio.mozido.shared.widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class YesNoDialog extends StandardDialog {
	public YesNoDialog(final Context context, final int title, final int text, final int yes, final int no, final View.OnClickListener yesClickListener, final View.OnClickListener noClickListener) {
		super(context, R.layout.yes_no_popup);
		
		((RobotoTextView) findViewWithTag("dialog_title")).setText(title);
		((TextView) findViewWithTag("dialog_text")).setText(text);
		((Button) findViewWithTag("confirm")).setText(yes);
		((Button) findViewWithTag("cancel")).setText(no);
		
		findViewWithTag("confirm").setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				// The dialog is dismissed before the listener runs. A null listener just closes
				// the dialog.
				dismiss();
				if (yesClickListener != null) yesClickListener.onClick(v);
			}
		});
		
		findViewWithTag("cancel").setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				dismiss();
				if (noClickListener != null) noClickListener.onClick(v);
			}
		});
	}
	
	@Override
	protected boolean hasTitle() {
		// This value is read in the StandardDialog constructor, which removes the window title so
		// only the layout's own dialog_title label shows.
		return false;
	}
}
