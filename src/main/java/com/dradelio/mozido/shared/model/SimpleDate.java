/*
 * Stores day, month and year as boxed Integers for XStream under SimpleDateTO, day first. Any part
 * may be null, and no range check is made, so a month of 13 is stored as given.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * A calendar date without time; month is 1-based.
 */
@XMLSequence({ "day", "month", "year" })
@XStreamAlias("SimpleDateTO")
public class SimpleDate implements Serializable
{
	private static final long serialVersionUID = 1225859704903176944L;

	@XStreamAlias("day")
	private Integer day;
	@XStreamAlias("month")
	private Integer month;
	@XStreamAlias("year")
	private Integer year;

	public Integer getDay()
	{
		return this.day;
	}

	public void setDay(Integer day)
	{
		this.day = day;
	}

	public Integer getMonth()
	{
		return this.month;
	}

	// For example, March is 3 here, whereas java.util.Calendar uses 2.
	public void setMonth(Integer month)
	{
		this.month = month;
	}

	public Integer getYear()
	{
		return this.year;
	}

	public void setYear(Integer year)
	{
		this.year = year;
	}
}
