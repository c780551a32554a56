/*
 * Fills a row with a title and a recipient name, each settable from a string or a string resource
 * id. Every setter looks its label up by tag on each call instead of holding it, so the
 * one-argument constructor leaves both labels as the layout defines them until a setter runs.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;
import android.widget.TextView;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.presenter.Presenter;

public final class RecipientItemPresenter extends Presenter {
	public RecipientItemPresenter(Context context) {
		super(context, AppResources.listItemRecipientLayoutId);
	}

	public RecipientItemPresenter(Context context, int titleResourceId) {
		super(context, AppResources.listItemRecipientLayoutId);   		
		setTitle(titleResourceId);		
	}
	   
   public void setTitle(String title) {
   	TextView lblTitle = (TextView) findViewWithTag("lblTitle");
   	lblTitle.setText(title);
   }

   public void setTitle(int titleResourceId) {
   	TextView lblTitle = (TextView) findViewWithTag("lblTitle");
   	lblTitle.setText(titleResourceId);
   }

   public void setRecipient(String name) {
   	TextView lblRecipient = (TextView) findViewWithTag("lblRecipient");
   	lblRecipient.setText(name);
   }

   /**
    * TextView reads the int as a string resource id, so the resolved text is shown rather than the
    * number.
    */
   public void setRecipient(int nameResourceId) {
   	TextView lblRecipient = (TextView) findViewWithTag("lblRecipient");
   	lblRecipient.setText(nameResourceId);
   }	
}
