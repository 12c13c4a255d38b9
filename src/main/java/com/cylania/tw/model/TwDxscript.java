/*
 * Holds one dxscript as an immutable value set once in the constructor: a name, body text,
 * creation and update times, built-in and public flags, and a legacy name. No argument is checked,
 * so any of them may be null.
 */
package com.cylania.tw.model;

import java.util.Date;

public class TwDxscript
{
	private final String name;
	private final String body;
	/**
	 * The Date objects are kept and returned without copying, so callers share them with this
	 * object.
	 */
	private final Date createdAt;
	private final Date updatedAt;
	private final boolean builtIn;
	private final boolean isPublic;
	private final String legacyName;

	public TwDxscript(String name, String body, Date createdAt, Date updatedAt, boolean builtIn, boolean isPublic,
	  String legacyName)
	{
		this.name = name;
		this.body = body;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.builtIn = builtIn;
		this.isPublic = isPublic;
		this.legacyName = legacyName;
	}

	public String getBody()
	{
		return body;
	}

	public Date getCreatedAt()
	{
		return createdAt;
	}

	public String getLegacyName()
	{
		return legacyName;
	}

	public String getName()
	{
		return name;
	}

	public Date getUpdatedAt()
	{
		return updatedAt;
	}

	public boolean isBuiltIn()
	{
		return builtIn;
	}

	public boolean isPublic()
	{
		return isPublic;
	}
}
