/*
 * Streams an HTTP entity's body into a file in PACKAGELEN-sized chunks and stops early when the
 * given AsyncTask is cancelled.
 */
package com.symetor.mobilepay.appupdate;

import android.os.AsyncTask;

import com.edog.ELibrary;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;

public class FileDownloadHandler {
	static {
		ELibrary.getLibrary().i1("MTM5NQ==");
	}

	public int handleEntity(HttpEntity entity, String path,
			boolean appendable, AsyncTask<Object, Integer, Integer> task) {
		// 按包（8K）写入文件，appendable时接在已有内容后；返回写入的字节数，出错或取消时为-1
		int written = 0;
		byte[] buf = new byte[UpdateAppDialog.PACKAGELEN];
		try {
			InputStream in = entity.getContent();
			OutputStream out = new FileOutputStream(path, appendable);
			try {
				for (int n; (n = in.read(buf)) > 0; ) {
					// Cancellation is checked only after a read and before its write, so bytes
					// already written stay in the file; the finally block closes both streams on
					// every exit.
					if (task.isCancelled()) {
						return -1;
					}
					out.write(buf, 0, n);
					written += n;
				}
			} finally {
				out.close();
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
		return written;
	}
}
