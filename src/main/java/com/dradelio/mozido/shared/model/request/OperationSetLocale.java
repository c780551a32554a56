/*
 * Sets the locale of the account named by an AccountId, carried with a VasRequest under the
 * setLocale element. Values go in and out through the setters and getters with no checks.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.Locale;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <pre>
 * var setLocaleRequest = {
 *   request: vasRequest,
 *   accountID: accountId,
 *   locale: locale
 * }
 * </pre>
 */
@XStreamAlias("setLocale")
@XMLSequence({"request", "accountId", "locale"})
final public class
OperationSetLocale
implements SoapOperation
{
	
	@XStreamAlias("accountID")
	private AccountId accountId;
	
	// This Locale is the model class imported from the shared model package, not java.util.Locale,
	// so a JDK Locale cannot be passed to setLocale.
	@XStreamAlias("locale")
	private Locale locale;
	
	@XStreamAlias("request")
	private VasRequest request;

	public VasRequest
	getRequest()
	{
		return this.request;
	}

	public void 
	setRequest( VasRequest request )
	{
		this.request = request;
	}

	public AccountId
	getAccountId()
	{
		return this.accountId;
	}

	public void
	setAccountId( AccountId accountId )
	{
		this.accountId = accountId;
	}

	public Locale 
	getLocale()
	{
		return this.locale;
	}
	
	public void 
	setLocale( Locale locale )
	{
		this.locale = locale;
	}
}
