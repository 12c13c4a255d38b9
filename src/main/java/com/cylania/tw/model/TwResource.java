/*
 * Mutable base for backend resources that adds an id and created and updated Date stamps to
 * BouleObject. The setters store what they are given, with no null or ordering checks.
 */
package com.cylania.tw.model;

import com.cylania.boule.BouleObject;

import java.util.Date;

/**
 * Common base of the backend's resources: the id and the created and updated stamps that
 * TwResourceField fills for every resource.
 */
public class TwResource extends BouleObject
{
    /**
     * Unlike the two stamps, this field is protected, so subclasses can read or assign it directly
     * without the setter.
     */
    protected String id;
    private Date createdAt;
    private Date updatedAt;

    public String getId()
    {
        return id;
    }

    public Date getCreatedAt()
    {
        return createdAt;
    }

    public Date getUpdatedAt()
    {
        return updatedAt;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setCreatedAt(Date createdAt)
    {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(Date updatedAt)
    {
        this.updatedAt = updatedAt;
    }
}
