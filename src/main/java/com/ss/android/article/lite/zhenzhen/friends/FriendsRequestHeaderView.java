/*
 * Header for the friend-request list, with share and add-contact entries, a contact badge and an
 * optional empty-state stub. The constructor inflates the layout into this view and binds the
 * fields, then attaches click listeners, which need those fields. onUpdateNumberEvent, marked
 * @Subscriber, updates the badge from a message-bus event.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.base.ui.TagView;
import com.ss.android.article.lite.zhenzhen.data.CountNumberBean;
import com.ss.android.article.lite.zhenzhen.data.UpdateNumberEvent;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.quanquan.R;

public class FriendsRequestHeaderView extends LinearLayout {

    Context context;

    @BindView(R.id.aei)
    LinearLayout mLayoutShardWechat;
    @BindView(R.id.aej)
    LinearLayout mLayoutShareQq;

    @BindView(R.id.ael)
    TagView mContactTag;

    @BindView(R.id.aek)
    LinearLayout mLayoutAddContact;

    @BindView(R.id.a3i)
    ViewStub mVsNoFriend;

    public FriendsRequestHeaderView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as root returns this, so the bind below fills this view's own
        // fields.
        View view = View.inflate(this.context, R.layout.jw, this);
        ButterKnife.bind(view);

        setupClickListeners();

    }


    private void setupClickListeners() {
        mLayoutShardWechat.setOnClickListener(new WeixinShareClickListener(this));
        mLayoutShareQq.setOnClickListener(new QqShareClickListener(this));
        mLayoutAddContact.setOnClickListener(new AddContactClickListener(this));
    }

    public void showNoFriendView() {
        // A ViewStub can be inflated only once; a second call throws because the stub has already
        // left the hierarchy.
        mVsNoFriend.inflate();
    }

    @Subscriber
    public void onUpdateNumberEvent(UpdateNumberEvent event) {
        if (event != null && event.mCountNumberBean != null) {
            CountNumberBean bean = event.mCountNumberBean;
            // Example: badge 1 with num 3 shows 3. Badge 0, or num 0 or below, hides the tag, and
            // nothing in this method makes it visible again.
            if (bean.contact.badge != 0 && bean.contact.num > 0)
                mContactTag.setNumber(bean.contact.num);
            else
                mContactTag.setVisibility(GONE);
        }
    }
}
