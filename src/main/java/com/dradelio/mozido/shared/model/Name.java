/*
 * Stores the three parts of a name for XStream under the NameTO element and builds display strings
 * from them. getFirstLastName and toString both pass their parts to join, which trims each part,
 * drops blank ones and puts one space between the rest.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XMLSequence({ "firstName", "middleName", "lastName" })
@XStreamAlias("NameTO")
public class Name implements Serializable
{
	private static final long serialVersionUID = -5887078789866944165L;

	@XStreamAlias("firstName")
	private String firstName;
	@XStreamAlias("middleName")
	private String middleName;
	@XStreamAlias("lastName")
	private String lastName;

	public String getFirstName()
	{
		return this.firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getMiddleName()
	{
		return this.middleName;
	}

	public void setMiddleName(String middleName)
	{
		this.middleName = middleName;
	}

	public String getLastName()
	{
		return this.lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	/**
	 * @return first and last name separated by a space; null or empty parts are left out
	 */
	public String getFirstLastName()
	{
		return join(this.firstName, this.lastName);
	}

	/**
	 * The display name: first, middle and last name separated by spaces; null or empty parts are
	 * left out.
	 */
	@Override
	public String toString()
	{
		return join(this.firstName, this.middleName, this.lastName);
	}

	private static String join(String... parts)
	{
		StringBuilder sb = new StringBuilder();
		for (String part : parts)
		{
			// trim() makes a part made only of spaces count as empty, so "  " adds nothing.
			if (part != null && part.trim().length() > 0)
			{
				// A space is added only before the second and later parts that are kept, so the
				// result never starts or ends with a space; for example, (" Ann ", null, "Lee")
				// gives "Ann Lee".
				if (sb.length() > 0)
				{
					sb.append(' ');
				}
				sb.append(part.trim());
			}
		}
		// If every part is blank, the result is an empty string, never null.
		return sb.toString();
	}
}
