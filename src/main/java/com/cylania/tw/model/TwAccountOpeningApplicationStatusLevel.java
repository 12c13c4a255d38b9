package com.cylania.tw.model;

/**
 * Four severity levels, used to classify every application status.
 */
public enum TwAccountOpeningApplicationStatusLevel
{
  WARNING, INFO, FAILED, SUCCESS;
}
