package com.ss.android.article.common.share.helper;

import android.app.Activity;

import com.ss.android.article.base.feature.share.QqShareHelper;
import com.ss.android.article.base.feature.update.model.UpdateItem;

import org.json.JSONObject;

/**
 * Shares an update's link to QQ (see {@link QqShareHelper}); the extra log fields go with it as
 * the article shares' do.
 */
public class QqShareAction extends com.ss.android.article.common.share.action.QqShareAction {

    public QqShareAction(Activity activity) {
        super(activity);
    }

    public void setExtra(JSONObject extra) {
        setLogParams(extra);
    }

    public void share(UpdateItem item, Object... args) {
        if (item == null || activity == null) {
            return;
        }
        new QqShareHelper(activity).shareWithQq(toQzone(), item.shareUrl);
    }
}
