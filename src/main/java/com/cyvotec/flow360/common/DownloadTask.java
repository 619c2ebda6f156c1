/*
 * Downloads a file from a URL into a directory on a worker thread, writing shared download state
 * into its owning UpdateManager as it goes. run opens an HTTP connection and checks
 * external-storage free space against the reported length. It then streams the body in 4096-byte
 * chunks to savePath/fileName. Progress, completion and I/O failure go to the owner's handler as
 * messages 1, 2 and 3, and the owner's cancelled flag is checked before each read.
 */
package com.cyvotec.flow360.common;

import android.os.Environment;
import android.os.StatFs;

import com.cyvotec.flow360.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {
	final UpdateManager owner;
	private final String url;
	private final String savePath;
	private final String fileName;

	DownloadTask(UpdateManager owner, String url, String savePath, String fileName) {
		this.owner = owner;
		this.url = url;
		this.savePath = savePath;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		try {
			String name;
			if (!CommonUtils.isEmpty(this.url)) {
				this.owner.downloading = true;
				URL apkUrl = new URL(this.url);
				HttpURLConnection connection = (HttpURLConnection) apkUrl.openConnection();
				connection.connect();
				// getContentLength gives -1 when the server sends no length, which passes the
				// space check below and leaves progressPercent unchanged.
				int contentLength = connection.getContentLength();
				File sdcard = Environment.getExternalStorageDirectory();
				StatFs statFs = new StatFs(sdcard.getPath());
				long availableBlocks = statFs.getAvailableBlocks();
				long blockSize = statFs.getBlockSize();
				// only download when there is enough free space
				if ((long) contentLength < availableBlocks * blockSize) {
					InputStream inputStream = connection.getInputStream();
					this.owner.updateDir = this.savePath;
					File dir = new File(this.savePath);
					if (!dir.exists()) {
						dir.mkdir();
					}

					StringBuilder pathBuilder = (new StringBuilder(String.valueOf(this.savePath))).append(File.separator);
					name = this.fileName;
					this.owner.apkPath = pathBuilder.append(name).toString();
					File apkFile = new File(this.owner.apkPath);
					FileOutputStream outputStream = new FileOutputStream(apkFile);
					byte[] buffer = new byte[4096];
					int count = 0;
					// The reset makes the first chunk that lifts progress above 0 send a report.
					this.owner.nextProgressReport = 0;

					int read;
					while (!this.owner.cancelled && (read = inputStream.read(buffer)) != -1) {
						outputStream.write(buffer, 0, read);
						count += read;
						if (contentLength > 0) {
							this.owner.progressPercent = (int) ((float) count / (float) contentLength * 100.0F);
						}
						// report progress in steps of at least 5 percent
						if (this.owner.progressPercent > this.owner.nextProgressReport) {
							// Sets the next threshold: at 7 percent the next message waits until
							// progress exceeds 12.
							this.owner.nextProgressReport = this.owner.progressPercent + 5;
							this.owner.handler.sendEmptyMessage(1);
						}
					}

					// Completion needs every announced byte (for example 1000 of 1000), or an
					// unknown length with no cancel, so a cancelled or short download sends no
					// message 2.
					if (count == contentLength || (contentLength < 0 && !this.owner.cancelled)) {
						this.owner.handler.sendEmptyMessage(2);
					}

					outputStream.close();
					inputStream.close();
					return;
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// A malformed URL only prints its trace, but other I/O errors also send message 3 with
			// a text for the user.
			this.owner.handler.obtainMessage(3, "下载失败，请稍后重试！").sendToTarget();
		}

	}
}
