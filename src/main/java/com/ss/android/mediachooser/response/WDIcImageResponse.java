/*
 * Response body for the icimage endpoints: a page of image attachments with paging fields
 * (req_count, offset, has_more, term). err_no and err_tips are exposed through the ErrorResponse
 * getters.
 */
package com.ss.android.mediachooser.response;

import com.ss.android.article.common.http.ErrorResponse;
import com.ss.android.mediachooser.model.IcImageAttachment;

import java.io.Serializable;
import java.util.List;

public class WDIcImageResponse implements ErrorResponse, Serializable {
    public List<IcImageAttachment> img_list;
    public int req_count;
    public int offset;
    public boolean has_more;
    public String term;
    public int err_no;
    public String err_tips;

    @Override
    public int getErrorCode() {
        return this.err_no;
    }

    @Override
    public String getErrorTips() {
        return this.err_tips;
    }
}
