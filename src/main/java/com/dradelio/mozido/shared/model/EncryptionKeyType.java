/*
 * Two plain constants, NONE and SERIAL2KEY, with no fields or methods.
 */
package com.dradelio.mozido.shared.model;

public enum EncryptionKeyType
{
	NONE, SERIAL2KEY
};
