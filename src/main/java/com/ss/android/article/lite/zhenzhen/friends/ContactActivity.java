/*
 * Shows the contacts list fetched through ZhenZhenAPiService, gated on contact permission.
 * onCreate attaches a ContactAdapter and the back button, then checks READ_CONTACTS. Without that
 * permission, the empty-state stub is inflated and its button gets a ContactClickListener. With
 * it, loadContacts hides the stub, shows a loading dialog and enqueues getContactList with
 * ContactListCallback. requestContactPermission asks for both read and write access and passes the
 * result, along with the originating view, to ContactPermissionCallback.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.quanquan.R;

public class ContactActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.l1)
    RecyclerView mRvMyContact;
    @BindView(R.id.l2)
    ViewStub mVsNoContact;

    ContactAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        checkContactPermission();
    }

    /**
     * Below Android 6.0 permissions are granted at install, so the contacts load directly.
     */
    private void checkContactPermission() {
        // Runtime permission is only required on Android 6.0 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !PermissionManager.getInstance().hasPermission(this, android.Manifest.permission.READ_CONTACTS)) {
            showNoContactView();
        } else {
            loadContacts();
        }
    }

    final void requestContactPermission(final View view) {
        PermissionManager.getInstance().requestPermissions(this, new String[]{android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS}, new ContactPermissionCallback(this, view));
    }

    final void loadContacts() {
        // Hides the empty-state stub in case it was shown earlier, then shows a loading dialog
        // while the request is in flight.
        mVsNoContact.setVisibility(View.GONE);
        showLoadingDialog();
        fetchContactList();
    }

    private void fetchContactList() {
        ZhenZhenAPiService.getZhenzhenApi().getContactList().enqueue(new ContactListCallback(this));
    }

    private void showNoContactView() {
        // ViewStub.inflate replaces the stub with its layout and throws if called a second time.
        // In this class it is reached only from checkContactPermission during onCreate.
        View view = mVsNoContact.inflate();
        ((Button) view.findViewById(R.id.afe)).setOnClickListener(
                new ContactClickListener(this, view));
    }

    private void initViews() {
        adapter = new ContactAdapter(this);
        this.layoutManager = new LinearLayoutManager(this);
        mRvMyContact.setAdapter(adapter);
        mRvMyContact.setLayoutManager(this.layoutManager);
        mBtnBack.setOnClickListener(new ContactActivityCloseListener(this));
    }

    @Override
    protected int getLayout() {
        return R.layout.ad;
    }
}
