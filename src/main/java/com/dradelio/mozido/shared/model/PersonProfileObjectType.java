/*
 * Translates between profile object types and their wire strings, for example MONEY_RECIPIENT for
 * SendMoneyRecipient.
 */
package com.dradelio.mozido.shared.model;

public enum PersonProfileObjectType {
	BillPaymentRecipient,
	PurchaseAirtimeRecipient,
	SendMoneyRecipient,
	CustomerData,
	MvaultRecipient;

	/**
	 * Case is ignored; null or an unmatched string gives null rather than a default constant.
	 */
	public static PersonProfileObjectType fromString(String s) {
		if (s != null) {
			if ( s.equalsIgnoreCase("BILL_PAY_RECIPIENT")) { return BillPaymentRecipient;};
			if ( s.equalsIgnoreCase("PURCHASE_AIRTIME_RECIPIENT")) { return PurchaseAirtimeRecipient;};
			if ( s.equalsIgnoreCase("MONEY_RECIPIENT")) { return SendMoneyRecipient;};
			if ( s.equalsIgnoreCase("JCCUL_CUSTOMER_DATA")) { return CustomerData;};
			if ( s.equalsIgnoreCase("MVAULT_RECIPIENT")) { return MvaultRecipient;}; 
		}
		return null;
	}

	/**
	 * Every constant has a string, so null comes back only for a null argument, and all five
	 * constants round-trip through fromString.
	 */
	public static String toString(PersonProfileObjectType t) {
		if ( t != null) {
			if ( t == PersonProfileObjectType.BillPaymentRecipient) { return "BILL_PAY_RECIPIENT";};
			if ( t == PersonProfileObjectType.PurchaseAirtimeRecipient) { return "PURCHASE_AIRTIME_RECIPIENT";};
			if ( t == PersonProfileObjectType.SendMoneyRecipient) { return "MONEY_RECIPIENT";};
			if ( t == PersonProfileObjectType.CustomerData) { return "JCCUL_CUSTOMER_DATA";};
			if ( t == PersonProfileObjectType.MvaultRecipient) { return "MVAULT_RECIPIENT";};
		}
		return null;
	}
}
