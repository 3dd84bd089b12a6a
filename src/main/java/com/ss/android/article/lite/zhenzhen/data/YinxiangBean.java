/*
 * Value object of an id, an emoji URL and a text, with equals and hashCode over all three so
 * instances match correctly in hash-based collections.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

public class YinxiangBean implements Serializable {

    public String yinxiang_emoji_url;
    public long   yinxiang_id;
    public String yinxiang_text;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        YinxiangBean that = (YinxiangBean) o;

        // Compares the id first, then each string, where null equals only null.
        if (yinxiang_id != that.yinxiang_id) {
            return false;
        }
        if (yinxiang_emoji_url != null ? !yinxiang_emoji_url.equals(that.yinxiang_emoji_url) : that.yinxiang_emoji_url != null) {
            return false;
        }
        return yinxiang_text != null ? yinxiang_text.equals(that.yinxiang_text) : that.yinxiang_text == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, then mixes in each
        // string's hash (0 for null) with multiplier 31, using the same fields as equals.
        int result = (int) (yinxiang_id ^ (yinxiang_id >>> 32));
        result = 31 * result + (yinxiang_emoji_url != null ? yinxiang_emoji_url.hashCode() : 0);
        result = 31 * result + (yinxiang_text != null ? yinxiang_text.hashCode() : 0);
        return result;
    }
}
