/*
 * Makes a menu row titled from a string resource that carries a PagePresenter, which callers fetch
 * through getItemPresenter. The public constructor runs the private one to set the layout, then
 * fills the title and stores the presenter; the stored presenter can be replaced later without
 * touching the title.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class SimpleMenuItemPresenter extends Presenter{
	private PagePresenter itemPresenter;

	private SimpleMenuItemPresenter(Context context){
		super(context, R.layout.simple_menu_list_item);
	}
	
	public SimpleMenuItemPresenter(Context context, int titleTextIDRes, PagePresenter itemPresenter){
		this(context);
		setTitleText(titleTextIDRes);
		setItemPresenter(itemPresenter);
    }
	
	public final void setTitleText(int titleTextIDRes){
		RobotoTextView txtTitle = (RobotoTextView)getView().findViewWithTag("txtTitle");
		txtTitle.setText(titleTextIDRes);
	}
	
	public void setItemPresenter(PagePresenter itemPresenter) {
		this.itemPresenter = itemPresenter;
	}

	public PagePresenter getItemPresenter() {
		return itemPresenter;
	}
}
