/*
 * Four plain constants, String, Date, Number and Choice, with no behaviour.
 */
package com.dradelio.mozido.shared.model;

public enum DataPromptType
{
	String, Date, Number, Choice
};
