/*
 * Holds the reply to removing funds from a branch: XStream maps removeFundsFromBranchResponse here
 * and the nested result element into result, read via getResult.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.RemoveFundsFromBranchResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("removeFundsFromBranchResponse")
@XStreamInclude({RemoveFundsFromBranchResult.class})
public final class RemoveFundsFromBranchResponse implements SoapResponse {

	// The child element name. If the reply omits this element, result stays null.
	@XStreamAlias("RemoveFundsFromBranchResultTO")
	private RemoveFundsFromBranchResult result;

	public RemoveFundsFromBranchResult getResult() {
		return result;
	}

	public void setResult(RemoveFundsFromBranchResult result) {
		this.result = result;
	}

}
