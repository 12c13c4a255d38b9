package com.cylania.tw.model;

/**
 * An enum whose constants have a display name.
 */
public interface TwEnum
{
    String getDisplayName();
}
