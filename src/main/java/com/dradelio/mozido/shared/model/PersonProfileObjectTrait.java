/*
 * Names the known profile field keys; fromString turns a key into a constant.
 */
package com.dradelio.mozido.shared.model;

public enum PersonProfileObjectTrait{

	NAME,
	MOBILE_PHONE,
	PRODUCT_ID,
	OPERATOR_ID,
	COMPANYCODE, 
	PAYBILLPROVIDER,
	FIRSTNAME,
	LASTNAME,
	COUNTRY,
	MOBILEPHONE,
	EMAIL,
	ADDRESS1,
	ADDRESS2,
	CITY,
	STATE,
	POSTALCODE,
	ADMIN_PHONE,
	ADMIN_FIRST_NAME,
	ADMIN_MIDDLE_NAME,
	ADMIN_LAST_NAME,
	COMPANY_NAME;

	// Returns null for unknown names
	public static PersonProfileObjectTrait fromString(String s) {
		PersonProfileObjectTrait trait = null;
		try {
			// valueOf matches exactly, so "name" gives null; a null argument makes valueOf throw,
			// which is caught and also gives null.
			trait = PersonProfileObjectTrait.valueOf(s);
		} catch ( Exception e) {
		}
		return trait;
	}
}
