/*
 * Holds the same two integer resource IDs as com.google.firebase.
 */
package com.google.firebase.remoteconfig;

public final class R$integer
{
  public static final int google_play_services_version = 2131361801;
  public static final int status_bar_notification_info_maxnum = 2131361808;
  
  private R$integer() {}
}
