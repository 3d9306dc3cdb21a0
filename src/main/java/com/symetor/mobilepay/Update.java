/*
 * Update screen that shows the installed versionName and then starts UpdateManager's silent
 * version check.
 */
package com.symetor.mobilepay;

import android.os.Bundle;
import android.widget.TextView;

import com.edog.ELibrary;
import com.symetor.mobilepay.appupdate.UpdateManager;

public class Update extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTM0NA==");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		initTitleAndBottom();
		title.setText("检查更新");
		String version = "";
		try {
			// If the package lookup throws, version keeps its initial value and the label shows
			// only its prefix.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		((TextView) findViewById(R.id.update_version)).setText("当前版本：" + version);
		// 向App商店查询，有新版本时提示下载
		new UpdateManager(this).updateAppVersionSlient();
	}
	
}
