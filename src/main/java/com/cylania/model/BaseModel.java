/*
 * Adds a mutable int id to RequestState; it is 0 until setId is called.
 */
package com.cylania.model;

import com.cylania.util.RequestState;

/**
 * A loadable model identified by a numeric id.
 */
public class BaseModel extends RequestState {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
