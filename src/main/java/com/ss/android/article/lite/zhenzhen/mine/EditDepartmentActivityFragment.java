/*
 * Lists the departments of the school held in schoolInfo and returns the one chosen. onViewCreated
 * wires the back button, binds departments to a DepartmentListAdapter and requests the list for
 * schoolInfo's school id. DepartmentListRequestCallback receives the response. selectCollege
 * writes the choice into schoolInfo, returns it under "edu_stage" with RESULT_OK and finishes the
 * activity.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.base.ViewHolder;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.DepartmentBean;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class EditDepartmentActivityFragment extends BaseFragment {

    @BindView(com.ss.android.im.R.id.btn_back)
    ImageView mBackBtn;
    @BindView(R.id.nr)
    ListView mSearchHintListView;
    @BindView(R.id.np)
    View mSearchHintListContainer;
    @BindView(com.ss.android.im.R.id.empty_view)
    TextView mEmptyView;

    /**
     * Kept so that a new request can first cancel the one still pending.
     */
    private Call<ZhenzhenResponse<Items<DepartmentBean>>> departmentCall;

    /**
     * Set by the host in onAttachFragment. loadDepartments reads its school id without a null
     * check, so it must be set before the view is created.
     */
    SchoolnfoBean schoolInfo = null;
    List<DepartmentBean> departments = new ArrayList<>();

    ViewHolderAdapter<DepartmentBean, DepartmentViewHolder> adapter;

    private void loadDepartments() {
        if (departmentCall != null) {
            departmentCall.cancel();
        }
        departmentCall = ZhenZhenAPiService.getZhenzhenApi().searchDepartment(schoolInfo.getSchool_id());
        departmentCall.enqueue(new DepartmentListRequestCallback(this));
    }

    private void setupList() {
        adapter = new DepartmentListAdapter(this, getContext());
        adapter.setItems(departments);
        mSearchHintListView.setOnItemClickListener(new DepartmentItemClickListener(this));
        mSearchHintListView.setAdapter(adapter);
    }

    /**
     * When schoolInfo is null the activity still finishes, but no result is set, so the caller
     * receives RESULT_CANCELED.
     */
    public void selectCollege(long college_id, String college_name) {
        if (schoolInfo != null) {
            schoolInfo.setCollege_id(college_id);
            schoolInfo.setCollege(college_name);
        }
        adapter.notifyDataSetChanged();
        if (schoolInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("edu_stage", schoolInfo);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        getActivity().finish();
    }

    public void setSchoolInfo(SchoolnfoBean schoolInfo) {
        this.schoolInfo = schoolInfo;
    }

    @Override
    protected int getLayout() {
        return R.layout.g8;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBackBtn.setOnClickListener(new DepartmentBackClickListener(this));
        setupList();
        loadDepartments();
    }

    /**
     * One department row: a title and a check image, with the title's background drawable removed.
     */
    public static class DepartmentViewHolder extends ViewHolder {

        public TextView titleView;
        public ImageView checkBox;

        public DepartmentViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.a9d);
            checkBox = (ImageView) itemView.findViewById(com.tt.appbrand.R.id.checkbox);
            titleView.setBackgroundDrawable(null);
        }
    }
}
