/*
 * After every edit, updates the activity's counter view with 50 minus the current length; the
 * other two callbacks do nothing.
 */
package com.dranevel.zatoufadaquan.me;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 简介输入时显示还能输入的字数（上限 50）
 */
class EditTextWatcher implements TextWatcher {
    private final EditIntroduceActivity activity;

    EditTextWatcher(EditIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, 12 characters typed shows 38, and text longer than 50 shows a negative
        // number.
        activity.numText.setText(String.valueOf(50 - s.length()));
    }
}
