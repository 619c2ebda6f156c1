package com.cyvotec.flow360.common;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 打开下载完成的文件（安装包交给系统安装器）。
 */
public class FileOpener {

	public static Intent createOpenIntent(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(path)),
				"application/vnd.android.package-archive");
		return intent;
	}
}
