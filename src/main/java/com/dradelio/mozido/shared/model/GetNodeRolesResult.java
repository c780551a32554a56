/*
 * Collects a node's role strings, which XStream reads as repeated roles elements directly under
 * GetNodeRolesResultTO.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Roles of a node. getRoles() is null when the reply had no roles element.
 */
@XStreamAlias("GetNodeRolesResultTO")
public class GetNodeRolesResult implements Serializable
{
	private static final long serialVersionUID = -5109349972150740580L;

	@XStreamImplicit(itemFieldName = "roles")
	private List<String> roles;

	/**
	 * Unlike Entity.getTraits, this getter never creates an empty list, so callers must check for
	 * null before looping.
	 */
	public List<String> getRoles()
	{
		return this.roles;
	}

	public void setRoles(List<String> roles)
	{
		this.roles = roles;
	}
}
