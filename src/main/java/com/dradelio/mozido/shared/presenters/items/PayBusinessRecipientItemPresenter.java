/*
 * Shows one business recipient as a row of name, company and admin phone, each read from a trait
 * of the given profile and written into a label found by tag. The profile is kept so callers can
 * get it back from the row through getPersonProfileObject.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;
import android.widget.TextView;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.dradelio.mozido.shared.model.PersonProfileObjectTrait;

public final class PayBusinessRecipientItemPresenter extends Presenter {

	public PayBusinessRecipientItemPresenter(Context context, PersonProfileObject personProfileObject) {
		super(context, AppResources.listItemPayBusinessRecipientLayoutId);
		
		// The profile is stored before the setters run; each setter only writes label text, so
		// calling one later changes what is shown without changing the stored profile.
		this.personProfileObject = personProfileObject;
		setName(personProfileObject.getTrait(PersonProfileObjectTrait.NAME));
		setCompany(personProfileObject.getTrait(PersonProfileObjectTrait.COMPANY_NAME));
		setRecipientPhone(personProfileObject.getTrait(PersonProfileObjectTrait.ADMIN_PHONE));
	}
	
	public void setName(String name) {
		TextView nameText = (TextView) findViewWithTag("nameText");
		nameText.setText(name);
	}
	
	public void setCompany(String company) {
		TextView companyText = (TextView) findViewWithTag("companyText");
		companyText.setText(company);
	}
	
	public void setRecipientPhone(String phone) {
		TextView phoneText = (TextView) findViewWithTag("phoneText");
		phoneText.setText(phone);
	}
	
	public PersonProfileObject getPersonProfileObject() {
		return this.personProfileObject;
	}
	
	private PersonProfileObject personProfileObject;
	
	
}
