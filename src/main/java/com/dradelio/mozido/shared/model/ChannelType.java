/*
 * Lists channel kinds with mixed-case constant names such as iPhone and SIM_Toolkit, which valueOf
 * and XStream match exactly, case included.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ChannelType")
public enum ChannelType {
	iPhone,
	Android,
	BlackBerry,
	Web,
	CSR,
	USSD,
	SMS,
	SIM_Toolkit,
	J2ME,
	POS,
	Unknown
}
