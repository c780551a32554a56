/*
 * Base for pages with a body container and one execute button. Subclasses fill the body with
 * presenter views or inflated layouts, clear it when needed, and receive button taps through
 * onButtonClick.
 */
package com.dradelio.mozido.agent.presenters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.core.presenter.Presenter;

public abstract class NavigationPagePresenter extends PagePresenter {
	
	private LinearLayout body;
	private final Button button;
	
	public NavigationPagePresenter(Context context) {
		super(context, R.layout.page_navigation);

		body = (LinearLayout) findViewWithTag("body");
		// This constructor finds the button through the overridable getExecuteButton, which runs
		// before subclass fields are initialized. The layout constructor looks up the btnExecute
		// tag directly instead.
		button = getExecuteButton();
		button.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				onButtonClick();
			}
		});
	}
	
	protected abstract void onButtonClick(); 
	
	public NavigationPagePresenter(Context context, int layoutId) {
		super(context, layoutId);
		
		body = (LinearLayout) findViewWithTag("body");
		button = (Button) findViewWithTag("btnExecute");
		button.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				onButtonClick();
			}
		});
	}
	
	protected void setButtonText(int buttonTextId) {
		button.setText(buttonTextId);
	}
	
	protected void setButtonEnabled(boolean enabled) {
		// Disabling hides the button with GONE, which frees its space, rather than greying it out.
		button.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}
	
	protected void clearBody() {
		body.removeAllViews();
	}
	
	protected void addBodyItem(Presenter item) {
		body.addView(item.getView());
	}
	
	protected void addBodyItem(int layout) {
		LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, so its root layout attributes are not applied.
		body.addView(vi.inflate(layout, null));
	}
	
	protected Button getExecuteButton() {
		return (Button) findViewWithTag("btnExecute");
	}
}
