/*
 * Request body for the getIdentityAttributes operation, carrying one SecurityAttribute that
 * XStream writes as the credential element; the include annotation makes XStream also process the
 * annotations on SecurityAttribute.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.SecurityAttribute;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getIdentityAttributes")
@XStreamInclude({SecurityAttribute.class})
public final class OperationGetIdentityAttributes
implements SoapOperation{

	@XStreamAlias("credential")
	private SecurityAttribute credential;

	public SecurityAttribute getCredential() {
		return credential;
	}

	public void setCredential(SecurityAttribute credential) {
		this.credential = credential;
	}

}
