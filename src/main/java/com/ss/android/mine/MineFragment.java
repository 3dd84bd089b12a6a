package com.ss.android.mine;

import com.ss.android.article.lite.zhenzhen.mine.ZhenZhenMineActivityFragment;

/**
 * The mine page as MineActivity and the mine module name it: the same page as the Mine tab.
 */
public class MineFragment extends ZhenZhenMineActivityFragment {
}
