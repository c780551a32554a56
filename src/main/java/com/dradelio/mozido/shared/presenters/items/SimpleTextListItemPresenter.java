/*
 * Provides a one-label text row built from a string or a string resource id, with optional
 * gravity. Each constructor chains down to the one-argument constructor for the layout, then sets
 * the text, and the gravity constructors set gravity after that. The label is looked up by its tag
 * on every call.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;
import android.widget.TextView;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.widgets.listview.ItemType;

public class SimpleTextListItemPresenter extends Presenter {
	public SimpleTextListItemPresenter(Context context) {
		super(context, AppResources.simpleTextListItemLayoutId);
	}

	public SimpleTextListItemPresenter(Context context, int textResourceId) {
		this(context);
		setText(textResourceId);
	}

	public SimpleTextListItemPresenter(Context context, int textResourceId, int gravity) {
		this(context, textResourceId);
		setTextGravity(gravity);
	}

	public SimpleTextListItemPresenter(Context context, String text) {
		this(context);
		setText(text);
	}

	public SimpleTextListItemPresenter(Context context, String text, int gravity) {
		this(context, text);
		setTextGravity(gravity);
	}

	/**
	 * Rows start as Selectable, so passing Selectable to a fresh row returns early with no change;
	 * any other change stores the type and sets the same list item drawable as background
	 * whichever type is given. PhoneItemPresenter, for example, passes NonSelectable and takes the
	 * second path.
	 */
	public final void setType(ItemType type) {
		if (this.type == type) {
			return;
		}

		this.type = type;
		getView().setBackgroundDrawable(getResources().getDrawable(AppResources.listItemDrawableId));
	}

	public final void setText(String text) {
		TextView txt = (TextView) findViewWithTag("listItemTxt");
		txt.setText(text);
	}

	public final void setText(int textResourceId) {
		TextView txt = (TextView) findViewWithTag("listItemTxt");
		txt.setText(textResourceId);
	}

	/**
	 * Reads back from the label, so after setText with a resource id it returns the resolved
	 * string.
	 */
	public final String getText() {
		TextView txt = (TextView) findViewWithTag("listItemTxt");
		return txt.getText().toString();
	}

	public final void setTextGravity(int gravity) {
		TextView txt = (TextView) findViewWithTag("listItemTxt");
		txt.setGravity(gravity);
	}

	private ItemType type = ItemType.Selectable;
}
