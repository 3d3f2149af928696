/*
 * Holds two integer resource IDs as constants; the class cannot be instantiated.
 */
package com.google.firebase;

public final class R$integer
{
  public static final int google_play_services_version = 2131361801;
  /**
   * Same value as androidx.core's constant of this name.
   */
  public static final int status_bar_notification_info_maxnum = 2131361808;
  
  private R$integer() {}
}
