/*
 * Starts the update download. The prompt closes, a progress dialog opens, and a one-shot receiver
 * waits for the updateend or updatecancel broadcast. UpdateManager downloads from the url
 * UpdateChecker stored and drives the dialog's progress bar.
 */
package com.dranevel.zatoufadaquan.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.util.SimpleDialog;
import com.dranevel.zatoufadaquan.util.UpdateManager;

// 确认更新：下载安装包并显示进度；下载结束或失败时关闭进度框，结束时打开安装包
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
		// Registered before the download starts, so an early end broadcast is not missed.
		IntentFilter filter = new IntentFilter("updateend");
		filter.addAction("updatecancel");
		activity.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Unregisters itself first, so it handles only one broadcast.
				activity.unregisterReceiver(this);
				progressDialog.dismiss();
				// Only updateend opens the installer; updatecancel just closes the dialog.
				if (intent.getAction().equals("updateend")) {
					Uri apk = Uri.fromFile(UpdateManager.getInstance().getApkFile());
					String type = "application/vnd.android.package-archive";
					activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, type));
				}
			}
		}, filter, Context.RECEIVER_NOT_EXPORTED);
		ProgressBar pb = (ProgressBar) progressDialog.findViewById(R.id.updateprogressbar);
		UpdateManager.getInstance().download(UpdateChecker.getInstance().getUpdateUrl(), pb);
	}
}
