/*
 * Holds one integer resource ID as a constant, never instantiated.
 */
package androidx.core;

public final class R$integer
{
  public static final int status_bar_notification_info_maxnum = 2131361808;
  
  private R$integer() {}
}
