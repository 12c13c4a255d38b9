/*
 * Delivery preferences for one communication category, covering email, SMS and push notification.
 * Only push notification is an observable BouleBooleanProperty, created with true, so listeners
 * can follow its changes. Email and SMS are plain fields that start false and notify no one.
 */
package com.cylania.tw.model;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;

public class TwCommunicationPreference extends BouleObject
{
  public static enum Property implements Key { pushNotification }

  private boolean email;
  private final BouleBooleanProperty pushNotification = new BouleBooleanProperty(this, Property.pushNotification, true);
  private boolean sms;
  private final TwCommunicationGroup communicationGroup;

  public TwCommunicationPreference(TwCommunicationGroup communicationGroup)
  {
    this.communicationGroup = communicationGroup;
  }

  public TwCommunicationGroup getCommunicationGroup()
  {
    return communicationGroup;
  }

  public boolean isEmail()
  {
    return email;
  }

  public boolean isPushNotification()
  {
    return pushNotification.getValue();
  }

  public boolean isSms()
  {
    return sms;
  }

  /**
   * Hands out a read-only view, so observers can watch but cannot change the value. Writes go
   * through setPushNotification.
   */
  public BouleBooleanReadOnlyProperty pushNotificationProperty()
  {
    return pushNotification.getReadOnlyProperty();
  }

  public void setEmail(boolean email)
  {
    this.email = email;
  }

  public void setPushNotification(boolean enabled)
  {
    pushNotification.setValue(enabled);
  }

  public void setSms(boolean sms)
  {
    this.sms = sms;
  }
}
