/*
 * Carries a status record read from a StatusInfoTO element. It holds a status string plus a note
 * and suspend and unsuspend reasons, each taken from its own capitalised child element. It extends
 * LogObjectMade, so it has that class's members as well. Its setters store the value as given.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.LogObjectMade;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("StatusInfoTO")
@XMLSequence({"note", "status", "suspendReason", "unsuspendReason"})
public class StatusInfo extends LogObjectMade {

	@XStreamAlias("Note")
	private String note;

	@XStreamAlias("Status")
	private String status;

	@XStreamAlias("SuspendReason")
	private String suspendReason;

	@XStreamAlias("UnsuspendReason")
	private String unsuspendReason;

	public String getNote() {
		return note;
	}

	public void setNote(String value) {
		this.note = value;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String value) {
		this.status = value;
	}

	public String getSuspendReason() {
		return suspendReason;
	}

	public void setSuspendReason(String value) {
		this.suspendReason = value;
	}

	public String getUnsuspendReason() {
		return unsuspendReason;
	}

	public void setUnsuspendReason(String value) {
		this.unsuspendReason = value;
	}

}
