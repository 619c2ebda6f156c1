/*
 * Downloads the update package described by the owning UpdateManager to its apk path, reporting
 * progress, completion or a failure to the owner's handler with message codes 1, 2 and 3. The read
 * loop checks the owner's cancelled flag, so another thread can stop the download.
 */
package com.cyvotec.flow360.common;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask2 implements Runnable {
	final UpdateManager owner;

	DownloadTask2(UpdateManager m) {
		super();
		this.owner = m;
	}

	@Override
	public void run() {
		try {

			if (owner.updateInfo != null) {
				owner.downloading = true;
				URL url = new URL(owner.updateInfo.getUrl());
				HttpURLConnection c = (HttpURLConnection) url.openConnection();
				c.connect();
				int size = c.getContentLength();
				File extDir = Environment.getExternalStorageDirectory();
				StatFs stat = new StatFs(extDir.getPath());
				long blockCount = (long) stat.getAvailableBlocks();
				// Free space is the available block count times the block size; an unknown length
				// of -1 always passes this check.
				long freeSpace = stat.getBlockSize() * blockCount;

				if (size < freeSpace) {
					// 读取数据
					InputStream in = c.getInputStream();
					File dir = new File(owner.updateDir);
					if (!dir.exists()) {
						dir.mkdir();
					}
					String filename = owner.apkPath;
					File file = new File(filename);
					FileOutputStream out = new FileOutputStream(file);
					int sum = 0;
					byte[] buf = new byte[4096];
					while (true) {
						if (owner.cancelled) {
							break;
						}
						int read = in.read(buf);
						if (read == -1) {
							break;
						}
						out.write(buf, 0, read);
						sum += read;
						// For example, 2048 of 8192 bytes gives 25; it stays 0 when the length is
						// unknown.
						int progress = size > 0 ? (int) ((float) sum / (float) size * 100) : 0;
						owner.progressPercent = progress;
						// This throttles reports: after reporting 6 percent, the next report needs
						// more than 11.
						if (owner.progressPercent > owner.nextProgressReport) {
							owner.nextProgressReport = owner.progressPercent + 5;
							// 发送消息进行进度条更新
							owner.handler.sendEmptyMessage(1);
						}
					}
					// The download counts as done when every byte has arrived, or, for an unknown
					// length, when it was not cancelled.
					if (sum == size || (size < 0 && !owner.cancelled)) {
						// 发送下载完消息
						owner.handler.sendEmptyMessage(2);
					}
					out.close();
					in.close();// 关闭输入流，释放资源
				} else {
					owner.handler.sendEmptyMessage(3);
				}

			}
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
			// Failure reuses code 3, with a text message attached as the message object.
			owner.handler.obtainMessage(3, "下载失败，请稍后重试！").sendToTarget();
		}

	}
}
