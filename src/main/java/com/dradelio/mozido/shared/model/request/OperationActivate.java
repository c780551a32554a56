/*
 * XStream-annotated payload for the activateAccount SOAP operation, filled through setters. It
 * carries the base request, the account to activate, an activation code, security attributes, a
 * locale and question answers. Both lists are implicit collections, so each entry appears as its
 * own repeated element with no wrapper element around them.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.Locale;
import com.dradelio.mozido.shared.model.QuestionAnswerAttribute;
import com.dradelio.mozido.shared.model.SecurityAttribute;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * The entries name Java fields, not XML aliases: account is written as the accountID element.
 * Renaming a field therefore means updating this list as well.
 */
@XMLSequence({ "request", "account", "activationCode", "attributes", "locale", "questions" })
@XStreamAlias("activateAccount")
public final class OperationActivate implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("accountID")
	private AccountId account;
	@XStreamAlias("activationCode")
	private String activationCode;
	@XStreamImplicit(itemFieldName = "attributes")
	private List<SecurityAttribute> attributes;
	@XStreamAlias("locale")
	private Locale locale;
	// Because the list is implicit, a null or empty list produces no questions elements at all
	// rather than an empty wrapper.
	@XStreamImplicit(itemFieldName = "questions")
	private List<QuestionAnswerAttribute> questions;

	public AccountId getAccount()
	{
		return account;
	}

	public void setAccount(final AccountId account)
	{
		this.account = account;
	}

	public String getActivationCode()
	{
		return activationCode;
	}

	public void setActivationCode(final String activationCode)
	{
		this.activationCode = activationCode;
	}

	public List<SecurityAttribute> getAttributes()
	{
		return attributes;
	}

	public void setAttributes(final List<SecurityAttribute> attributes)
	{
		this.attributes = attributes;
	}

	public Locale getLocale()
	{
		return locale;
	}

	public void setLocale(final Locale locale)
	{
		this.locale = locale;
	}

	public VasRequest getRequest()
	{
		return request;
	}

	public void setRequest(final VasRequest request)
	{
		this.request = request;
	}

	public List<QuestionAnswerAttribute> getQuestions()
	{
		return questions;
	}

	public void setQuestions(final List<QuestionAnswerAttribute> questions)
	{
		this.questions = questions;
	}
}
