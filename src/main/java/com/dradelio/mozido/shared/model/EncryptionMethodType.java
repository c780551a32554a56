/*
 * Two plain constants, CLEAR and TDES, with no fields or methods.
 */
package com.dradelio.mozido.shared.model;

public enum EncryptionMethodType
{
	CLEAR, TDES
};
