/*
 * Downloads an app package by appId into a fixed file on external storage, shows the percent done,
 * then opens the package installer. start runs DownLoadTask: sendRequest posts the form and asks
 * to resume from the current file length, and doInBackground accepts a 200 or 206 reply. The
 * task's handleEntity wraps the body to count bytes before FileDownloadHandler writes it, and
 * mBackHandler decides whether each count is published. onPostExecute dismisses the dialog and
 * then either installs the file or shows a failure toast.
 */
package com.symetor.mobilepay.appupdate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edog.ELibrary;
import com.symetor.request.ServerConfig;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import unnamed.Logger;
import unnamed.ToastUtil;

public class UpdateAppDialog extends Dialog {
	
	private static UpdateAppDialog dialog = null;
	private String appId = "";
	private final String url = ServerConfig.rebase("http://appstore.example/mcmsfe/downloadForEBank.gsp");
	public static final String SD_CARD = Environment
			.getExternalStorageDirectory().getPath() + File.separator;
	/**
	 * Every appId uses this one file name, so the file's current length is what sendRequest
	 * resumes from and the file is what the installer is given.
	 */
	final  String FILE_PATH = SD_CARD + "demo.apk";
	HttpPost mHttpPost;
	final ProgressBar bar;
	final TextView tv ;
	
	public UpdateAppDialog(Context context,String appId) {
		super(context);
		// The layout must be set before findViewById; otherwise bar and tv would be null.
		setContentView(R.layout.dialog_apk_upload);
		bar = (ProgressBar)findViewById(R.id.update_downlaod_bar);
		tv =(TextView)findViewById(R.id.upload_percent_tv);
		this.appId = appId;
		dialog = this;
	}

	public void start(){
		// mBackHandler is an instance field initializer, so it is already set when the constructor
		// returns; each call starts a separate task on the same file.
		new DownLoadTask(mBackHandler).execute();
	}
	
	  class DownLoadTask extends AsyncTask<Object, Integer, Integer> {
		private RequestCallBackHandler mBackHandler;

		static {
			ELibrary.getLibrary().i1("MTM5Nw==");
		}

		public DownLoadTask(RequestCallBackHandler mBackHandler) {
			this.mBackHandler=mBackHandler;
		}
		@Override
		protected Integer doInBackground(Object... arg0) {
			HttpResponse response =  sendRequest();
			new FileDownloadHandler();
			try {
				// sendRequest returns null when the request fails; only the file (200) or the rest
				// of it (206, for the Range sent) is written, any other reply is a failure (-1)
				if (response != null) {
					int status = response.getStatusLine().getStatusCode();
					if (status == 200 || status == 206) {
						if (status == 200) {
							// A 200 carries the whole file, so the old partial copy is removed
							// first; otherwise the append-mode write below would put the full file
							// after stale bytes.
							new File(FILE_PATH).delete();
						}
						return handleEntity(response.getEntity(), FILE_PATH, true, this);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return -1;
		}
		
		private int handleEntity(HttpEntity resEntity, String path, boolean b,
				DownLoadTask downLoadTask) throws IOException {
			// 已下载的部分加上本次的内容为总长，边读边报进度，写文件交给FileDownloadHandler
			final long had = new File(path).length();
			// Example: with 3000 bytes on disk and a 206 body of 7000, total is 10000; count
			// starts at 3000 so the percent covers the whole file, and after 2000 more bytes it
			// publishes 50.
			final long total = had + resEntity.getContentLength();
			return new FileDownloadHandler().handleEntity(new HttpEntityWrapper(resEntity) {
				@Override
				public InputStream getContent() throws IOException {
					return new FilterInputStream(super.getContent()) {
						long count = had;

						@Override
						public int read(byte[] buf, int off, int len) throws IOException {
							int n = super.read(buf, off, len);
							if (n > 0) {
								count += n;
								if (mBackHandler.updateProgress(count, total, count == total)) {
									// Progress is published only when updateProgress returns true,
									// which mBackHandler does only for a positive total, so this
									// division never divides by zero.
									publishProgress((int) (count * 100 / total));
								}
							}
							return n;
						}
					};
				}
			}, path, b, downLoadTask);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onPostExecute(values[0]);
			bar.setMax(100);
			bar.setProgress(values[0]);
			tv.setText(values[0]+"%");
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			// 下载完：关闭对话框，安装下载的APK；失败时提示
			dismiss();
			if (result < 0) {
				ToastUtil.show(getContext(), "下载失败");
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(FILE_PATH)), "application/vnd.android.package-archive");
			// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the dialog's context is not
			// an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
		}
	}
	  
		RequestCallBackHandler mBackHandler = 
				new RequestCallBackHandler() {
			static {
				ELibrary.getLibrary().i1("MTM5Ng==");
			}

			@Override
			public boolean updateProgress(long count, long totalPay, boolean compelte) {
				// 总长未知时不能算百分比
				return totalPay > 0;
			}
		};
	  
		  
		final HttpResponse sendRequest() {
			HttpClient client = new DefaultHttpClient();
			mHttpPost = new HttpPost(url);
			File f = new File(FILE_PATH);
			// Example: a 4096-byte file gives the header "bytes=4096-"; a missing or empty file
			// sends no Range header.
			long length = (f.isFile() && f.exists()) ? f.length() : 0;
			if (length > 0)
				mHttpPost.setHeader("Range", new StringBuilder().append("bytes=")
						.append(length).append("-").toString());
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("appId", appId));
			params.add(new BasicNameValuePair("osType", "Android"));
			params.add(new BasicNameValuePair("custId", ""));
			try {
				mHttpPost.setEntity(
						new UrlEncodedFormEntity(params));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			try {
				Logger.log("正在获取APP数据。。。" + mHttpPost.getURI());
				return client.execute(mHttpPost);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return null;
		}
	  
		 /**
		  * 8 KiB, the buffer size FileDownloadHandler reads and writes with.
		  */
		 static final int PACKAGELEN = 8 * 1024;
}
