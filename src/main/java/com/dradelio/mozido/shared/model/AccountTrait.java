/*
 * Five account trait kinds, declared as plain constants without extra data.
 */
package com.dradelio.mozido.shared.model;

public enum AccountTrait
{
	 BirthDate,
	 ActivationCode,
     ActivationTime,
     CompanyID,
     UserID
}
