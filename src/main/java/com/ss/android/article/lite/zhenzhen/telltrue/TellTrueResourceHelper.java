/*
 * Static lookups that turn a level number into color and drawable resources. Levels 1 to 9 have
 * entries, and any other value falls back to the level-1 resource. The ByState variants also
 * choose between a selected and an unselected resource. The two Drawable methods resolve through
 * ContextCompat and need a Context; the rest return raw resource ids.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.ss.android.quanquan.R;

public class TellTrueResourceHelper {

  /**
   * The highest level, 9, which matches the last case in each lookup. Because it is public and not
   * final, any code can reassign it.
   */
  public static int maxLevel = 9;

  /**
   * Starts from R.color.w8 and overrides it only for levels 2 to 9. So level 1, 0, negative values
   * and anything above 9 return w8, while level 5 gives R.color.wn.
   */
  @ColorRes public static int getLevelColor(int level) {
    int colorRes = R.color.w8;
    switch (level) {
      case 2:
        colorRes = R.color.wb;
        break;
      case 3:
        colorRes = R.color.wf;
        break;
      case 4:
        colorRes = R.color.wj;
        break;
      case 5:
        colorRes = R.color.wn;
        break;
      case 6:
        colorRes = R.color.wr;
        break;
      case 7:
        colorRes = R.color.wv;
        break;
      case 8:
        colorRes = R.color.wz;
        break;
      case 9:
        colorRes = R.color.x3;
        break;
    }
    return colorRes;
  }

  /**
   * Each level has a selected and an unselected color, and level 1 shares its pair with every
   * unmatched level. For example, level 3 gives we when selected and wd otherwise.
   */
  @ColorRes public static int getLevelColorByState(int level, boolean isSelect) {
    // This starting value is always overwritten, because the switch has a default branch.
    int colorRes = R.color.w7;
    switch (level) {
      case 1:
        colorRes = isSelect ? R.color.w7 : R.color.w6;
        break;
      case 2:
        colorRes = isSelect ? R.color.wa : R.color.w_;
        break;
      case 3:
        colorRes = isSelect ? R.color.we : R.color.wd;
        break;
      case 4:
        colorRes = isSelect ? R.color.wi : R.color.wh;
        break;
      case 5:
        colorRes = isSelect ? R.color.wm : R.color.wl;
        break;
      case 6:
        colorRes = isSelect ? R.color.wq : R.color.wp;
        break;
      case 7:
        colorRes = isSelect ? R.color.wu : R.color.wt;
        break;
      case 8:
        colorRes = isSelect ? R.color.wy : R.color.wx;
        break;
      case 9:
        colorRes = isSelect ? R.color.x2 : R.color.x1;
        break;
      default:
        colorRes = isSelect ? R.color.w7 : R.color.w6;
        break;
    }

    return colorRes;
  }

  /**
   * Loads a level's drawable through ContextCompat. Level 1 and every value outside 1 to 9 load
   * R.drawable.o7.
   */
  public static Drawable getLevelDrawable(Context context, int level) {
    Drawable drawable;
    switch (level) {
      case 1:
        drawable = ContextCompat.getDrawable(context, R.drawable.o7);
        break;
      case 2:
        drawable = ContextCompat.getDrawable(context, R.drawable.o3);
        break;
      case 3:
        drawable = ContextCompat.getDrawable(context, R.drawable.o4);
        break;
      case 4:
        drawable = ContextCompat.getDrawable(context, R.drawable.o8);
        break;
      case 5:
        drawable = ContextCompat.getDrawable(context, R.drawable.o9);
        break;
      case 6:
        drawable = ContextCompat.getDrawable(context, R.drawable.o5);
        break;
      case 7:
        drawable = ContextCompat.getDrawable(context, R.drawable.o6);
        break;
      case 8:
        drawable = ContextCompat.getDrawable(context, R.drawable.o_);
        break;
      case 9:
        drawable = ContextCompat.getDrawable(context, R.drawable.o2);
        break;
      default:
        drawable = ContextCompat.getDrawable(context, R.drawable.o7);
        break;
    }

    return drawable;
  }

  /**
   * Turns the id from getLevelIconResByState into a Drawable with the given context, so the same
   * selected and unselected rules apply.
   */
  public static Drawable getLevelDrawableByState(Context context, int level, boolean isSelect) {
    return ContextCompat.getDrawable(context, getLevelIconResByState(level, isSelect));
  }

  /**
   * Follows the same fallback as getLevelColor: R.drawable.ea serves level 1 and any level outside
   * 2 to 9.
   */
  @DrawableRes public static int getLevelIconRes(int level) {
    int iconRes = R.drawable.ea;
    switch (level) {
      case 2:
        iconRes = R.drawable.e7;
        break;
      case 3:
        iconRes = R.drawable.e8;
        break;
      case 4:
        iconRes = R.drawable.eb;
        break;
      case 5:
        iconRes = R.drawable.ec;
        break;
      case 6:
        iconRes = R.drawable.e9;
        break;
      case 7:
        iconRes = R.drawable.e_;
        break;
      case 8:
        iconRes = R.drawable.ed;
        break;
      case 9:
        iconRes = R.drawable.e6;
        break;
    }
    return iconRes;
  }

  /**
   * When not selected, the level is ignored and R.drawable.aay is returned. When selected, levels
   * 2 to 9 get their own icon, and any other level, including 1, gets R.drawable.ack. For example,
   * (4, true) gives acg and (4, false) gives aay.
   */
  @DrawableRes public static int getLevelIconResByState(int level, boolean isSelect) {
    int iconRes = R.drawable.ack;
    if (!isSelect) {
      iconRes = R.drawable.aay;
    } else {
      switch (level) {
        case 2:
          iconRes = R.drawable.acj;
          break;
        case 3:
          iconRes = R.drawable.ab0;
          break;
        case 4:
          iconRes = R.drawable.acg;
          break;
        case 5:
          iconRes = R.drawable.ach;
          break;
        case 6:
          iconRes = R.drawable.abc;
          break;
        case 7:
          iconRes = R.drawable.abd;
          break;
        case 8:
          iconRes = R.drawable.acp;
          break;
        case 9:
          iconRes = R.drawable.aax;
          break;
      }
    }
    return iconRes;
  }
}
