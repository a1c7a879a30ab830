/*
 * Checks the feedback text and submits it.
 */
package com.dranevel.zatoufadaquan.set;

import android.view.View;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.data.UserData;

// 提交反馈：内容为空时提示
class SubmitClickListener implements View.OnClickListener {
	private SuggestionActivity activity;

	SubmitClickListener(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Trimmed, so input made only of spaces counts as empty and is stopped with a toast; the
		// trimmed text is kept in draftText.
		activity.draftText = activity.suggestionInput.getText().toString().trim();
		if (activity.draftText.equals("")) {
			activity.showToast(R.string.massage_suggestion);
			return;
		}
		// The uid comes from the current UserData.
		activity.submitSuggestion(activity.draftText, UserData.getInstance().getUid());
	}
}
