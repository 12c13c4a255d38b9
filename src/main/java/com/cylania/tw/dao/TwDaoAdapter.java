/*
 * Supplies the id that the DAOs place into record request paths.
 */
package com.cylania.tw.dao;

public interface TwDaoAdapter<T> {
    String extractId(T object);
}
