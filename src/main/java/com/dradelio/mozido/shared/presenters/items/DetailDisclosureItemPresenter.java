/*
 * A row with a title and an optional detail line, inflated from the layout id held in
 * AppResources. The base constructor hides the detail view. Each setDetailText overload makes it
 * visible again before setting its text, so the detail line appears only once detail text is
 * given. The longer constructors chain through the shorter ones.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.presenter.Presenter;

public class DetailDisclosureItemPresenter extends Presenter 
{
	public DetailDisclosureItemPresenter (Context context)
	{
		super (context, AppResources.detailDisclosureItemLayoutId);
		
		((TextView)getView().findViewWithTag("txtDetail")).setVisibility(View.GONE);
	}
	
	/**
	 * Title is a string resource id, applied through the int overload of setTitle.
	 */
	public DetailDisclosureItemPresenter (Context context, int title)
	{
		this(context);
		
		setTitle(title);
	}
	
        /**
         * Builds the row with a title, then shows the detail line, both given as string resource
         * ids.
         */
        public DetailDisclosureItemPresenter (Context context, int title, int detailText)
	{
		this(context, title);
		
                setDetailText(detailText);
	}
        
	public final void setTitle (String title)
	{
		((TextView)getView().findViewWithTag("txtTitle")).setText(title);
	}
        
        /**
         * Visibility is restored first, because the base constructor hid the detail view with
         * GONE.
         */
        public final void setDetailText (String detailText)
        {
            ((TextView)getView().findViewWithTag("txtDetail")).setVisibility(View.VISIBLE);
            ((TextView)getView().findViewWithTag("txtDetail")).setText(detailText);
        }
	
    /**
     * Resource-id form of setTitle. The TextView resolves the id to its string.
     */
    public final void setTitle (int titleResourceId)
	{
		((TextView)getView().findViewWithTag("txtTitle")).setText(titleResourceId);
	}
        
        public final void setDetailText (int detailTextResourceId)
	{
		((TextView)getView().findViewWithTag("txtDetail")).setVisibility(View.VISIBLE);
                ((TextView)getView().findViewWithTag("txtDetail")).setText(detailTextResourceId);
	}
}
