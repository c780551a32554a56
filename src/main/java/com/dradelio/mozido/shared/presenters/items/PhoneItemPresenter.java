/*
 * Makes a plain text row for a recipient string and marks it non-selectable, which gives it the
 * list item background.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;

import com.dradelio.mozido.shared.widgets.listview.ItemType;

public final class PhoneItemPresenter extends SimpleTextListItemPresenter {

	public PhoneItemPresenter(Context context, String recipient) {
		super(context);
		
		setType(ItemType.NonSelectable);
    	setText(recipient);
	}
}
