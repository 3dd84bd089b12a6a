/*
 * Reacts to edits in the phone number field: it toggles the clear button, re-enables the
 * code-request control and colours it by whether the number is valid, and revalidates both inputs
 * on each change.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ss.android.account.utils.AccountValidator;
import com.tt.appbrand.R;

class MobileInputWatcher implements TextWatcher {
    final MobileLoginFragment owner;

    MobileInputWatcher(MobileLoginFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Hidden as invisible rather than gone, so the clear button keeps its space and the
        // field does not shift when the text empties.
        this.owner.clearButton.setVisibility((editable.length() > 0) ? View.VISIBLE : View.INVISIBLE);
        this.owner.loadInfo.setEnabled(true);
        // The colour is left as is while the control's text starts with the fixed prefix, so that
        // label keeps its look; otherwise a valid number sets #0084ff and an invalid one the
        // ssxinzi3 resource colour.
        if (!this.owner.loadInfo.getText().toString().startsWith("重新获取")) {
            int color;
            if (AccountValidator.isValidMobile(editable))
                color = Color.parseColor("#0084ff");
            else
                color = this.owner.getResources().getColor(R.color.ssxinzi3);
            this.owner.loadInfo.setTextColor(color);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Runs before afterTextChanged for the same edit and passes false as the last argument,
        // while VerifyCodeCompleteListener passes true.
        this.owner.validateInputs(text, this.owner.authCodeView.getText(), false);
    }
}
