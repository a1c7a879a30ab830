package com.dranevel.zatoufadaquan.set;

import android.view.View;
import android.widget.ProgressBar;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.util.SimpleDialog;
import com.dranevel.zatoufadaquan.util.UpdateManager;

// 确认更新：下载安装包并显示进度
class UpdateConfirmListener implements View.OnClickListener {
	private SetListActivity activity;

	UpdateConfirmListener(SetListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateDialog.dismiss();
		SimpleDialog progressDialog = new SimpleDialog(activity, R.style.Custom_Progress);
		progressDialog.setContentView(R.layout.progress_update);
		progressDialog.show();
		ProgressBar pb = (ProgressBar) progressDialog.findViewById(R.id.updateprogressbar);
		UpdateManager.getInstance().islistPb(UpdateChecker.getInstance().getUpdateUrl(), pb);
	}
}
