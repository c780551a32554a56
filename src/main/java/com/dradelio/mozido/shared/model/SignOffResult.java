/*
 * Marks a completed sign-off. It declares no fields of its own, and XStream writes it as
 * SignOffResultTO.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("SignOffResultTO")
public class SignOffResult extends LogObjectMade implements Serializable  {

	private static final long serialVersionUID = -6535491628949479734L;

}
