package com.dradelio.mozido.agent.util.paybill;

import com.dradelio.mozido.shared.model.DataPromptChoice;

import java.util.Comparator;

/**
 * Comparator class for sorting the list of payBill payees
 * 
 */
public class BillerComparator implements Comparator<DataPromptChoice> {

	/**
	 * Orders payees by display text in natural String order, which is case-sensitive: "Zeta" sorts
	 * before "alpha". A null display text on either choice throws NullPointerException.
	 */
	@Override
	public int compare(DataPromptChoice first, DataPromptChoice second) {
		return first.getDisplayText().compareTo(second.getDisplayText());
	}

}
