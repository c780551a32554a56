/*
 * Two account kinds, agent or subscriber, with no extra data.
 */
package com.dradelio.mozido.shared.model;

public enum AccountType 
{
	 Agent,
     Subscriber
}
