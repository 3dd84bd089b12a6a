/*
 * Wraps a page of impressions with a has_more flag. ImpressionListBean and PopDataBean declare no
 * fields of their own, so only the innermost ToUserBean carries data.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;
import java.util.List;

public class ImpressionItem implements Serializable {
    /**
     * has_more : 0
     */

    public int has_more;
    public List<ImpressionListBean> impression_list;

    public static class ImpressionListBean {

        public static class PopDataBean {

            public static class ToUserBean {
                public long uid;// 谈话对象的uid
                public String name;// 谈话对象的名字
                public String avartar;// 谈话对象的头像
            }

        }
    }

}
