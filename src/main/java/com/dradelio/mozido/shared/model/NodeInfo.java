/*
 * Holds a node's name, code and role as plain strings, mapped by XStream to NodeInfoTO. Unlike
 * FinancialTransactionInfo, this class has no XMLSequence annotation listing its children.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("NodeInfoTO")
public class NodeInfo implements Serializable
{
	private static final long serialVersionUID = 7678839574058695691L;

	@XStreamAlias("name")
	private String name;
	@XStreamAlias("code")
	private String code;
	@XStreamAlias("role")
	private String role;

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getCode()
	{
		return this.code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getRole()
	{
		return this.role;
	}

	public void setRole(String role)
	{
		this.role = role;
	}
}
