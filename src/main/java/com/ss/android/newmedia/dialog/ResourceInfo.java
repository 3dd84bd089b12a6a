/*
 * Holds three strings, each turned from null into empty, plus a settable timestamp and three lists
 * to fill later. It also has a helper that joins two strings.
 */
package com.ss.android.newmedia.dialog;

import com.bytedance.common.utility.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ResourceInfo
{
  public final List<String> extras = new ArrayList();
  public final List<String> keys = new ArrayList();
  /**
   * The only string field that can change after construction.
   */
  public String primary;
  public final String secondary;
  public long timestamp;
  public final String tertiary;
  public final List<String> values = new ArrayList();

  public ResourceInfo(String paramString1, String paramString2, String paramString3)
  {
    if (paramString2 == null)
      paramString2 = "";
    this.secondary = paramString2;
    if (paramString3 == null)
      paramString3 = "";
    this.tertiary = paramString3;
    if (paramString1 == null)
      paramString1 = "";
    this.primary = paramString1;
  }

  /**
   * Returns "" if either part is empty, otherwise both parts joined by an underscore: join("a",
   * "b") returns "a_b", and join("a", "") returns "".
   */
  public static String join(String paramString1, String paramString2)
  {
    if ((StringUtils.isEmpty(paramString1)) || (StringUtils.isEmpty(paramString2)))
      return "";
    return paramString1 + "_" + paramString2;
  }
}
