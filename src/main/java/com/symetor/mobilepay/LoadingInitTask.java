/*
 * Initialises the card reader for LoadingActivity on a background thread that runs its own Looper.
 * The task reads the reader's version and picks a level and state from it; then it either connects
 * the reader or sends a heartbeat. The callbacks of those calls publish progress and call quit(),
 * which ends Looper.loop() and with it the task. On the main thread, progress 64 starts a
 * LoadingDelayRunnable thread, and progress 100 interrupts it and starts another.
 */
package com.symetor.mobilepay;

import android.os.AsyncTask;
import android.os.Looper;

import com.edog.ELibrary;

import unnamed.ActivityCardReader;
import unnamed.BytesConverter;

class LoadingInitTask extends AsyncTask<String, Integer, Integer> {

	final LoadingActivity activity;

	/**
	 * Declared volatile because it is written on the task thread and read in quit(), which
	 * callbacks may call from another thread.
	 */
	private volatile Looper looper;

	static { ELibrary.getLibrary().i1("MTQ3MQ=="); }
	
   LoadingInitTask(LoadingActivity activity) {
      this.activity = activity;
   }

   @Override
   protected Integer doInBackground(String... params) {
      return this.initDevice(params);
   }

   @Override
   protected void onProgressUpdate(Integer... values) {
      this.handleProgress(values);
   }

   @Override
   protected void onPreExecute() {
      this.activity.showProgressDialog();
   }

   /**
    * 回调用它发布进度（publishProgress只能在任务里调用）
    */
   void publish(int value) {
      // publishProgress is protected, so the callbacks go through this method; the value arrives
      // in handleProgress on the main thread.
      this.publishProgress(new Integer[]{value});
   }

   /**
    * 结束读卡器线程的Looper，任务随之结束
    */
   void quit() {
      // If quit() arrives before initDevice has stored the looper, the call does nothing, and the
      // loop then waits for a later quit.
      if (this.looper != null) {
         this.looper.quit();
      }
   }

   protected Integer initDevice(String... params) {
      Looper.getMainLooper();
      // prepare() throws if the thread already has a looper, which a reused thread from an earlier
      // run would, so each run needs a fresh thread.
      Looper.prepare();
      this.looper = Looper.myLooper();
      // Progress 64 is published before the reader is built, so the 64 thread starts while setup
      // is still under way.
      this.publishProgress(new Integer[]{64});
      this.activity.requestHelper = new ActivityCardReader(this.activity);
      LoadingActivity.tag = this.activity.requestHelper.getVersion();
      // The version must be a hex string of at least 4 bytes, or indexing byte 3 throws.
      byte[] versionBytes = BytesConverter.hexStringToBytes(LoadingActivity.tag);
      // byte 3 selects the level; the state byte is read from byte 2 or byte 1 accordingly
      byte mode = versionBytes[3];
      byte state;
      // Mode 1 reads the state from byte 2 and sets level 2, while mode 2 reads byte 1 and sets
      // level 1. For example, version "00000001" gives mode 1 and state 0, which leads to a reader
      // connect.
      if (1 == mode) {
         state = versionBytes[2];
         this.activity.requestHelper.setLevel(2);
      } else {
         if (2 != mode) {
            // Any other mode closes the dialog and returns -1 before looping, so no progress 100
            // is published.
            this.activity.progressDialog.dismiss();
            return -1;
         }
         state = versionBytes[1];
         this.activity.requestHelper.setLevel(1);
      }

      switch (state) {
      case 0: {
         // For state 0, the connect callback publishes 100 whether or not the connection succeeds.
         LoadingInitCallback callback = new LoadingInitCallback(this, mode);
         ((ActivityCardReader) this.activity.requestHelper).connect(callback);
         break;
      }
      case 1:
         // State 1 sends a heartbeat instead of connecting the reader.
         this.activity.sendHeartbeat();
         break;
      // Any other state starts neither call, so nothing here quits the looper and loop() below
      // keeps the task waiting.
      default:
         break;
      }

      // Blocks until quit() is called; only then does the task return 0.
      Looper.loop();
      return 0;
   }

   protected void handleProgress(Integer... values) {
      super.onProgressUpdate(values);
      // values[0] is an Integer compared with an int literal, so it is unboxed and 64 and 100
      // compare by value.
      if (values[0] == 64) {
         this.activity.checkThread = new Thread(new LoadingDelayRunnable(this.activity, 64));
         this.activity.checkThread.start();
      } else if (values[0] == 100) {
         // The 64 thread is interrupted before the 100 thread starts; if no 64 thread exists yet,
         // the interrupt is skipped.
         if (this.activity.checkThread != null) {
            this.activity.checkThread.interrupt();
         }

         this.activity.downloadThread = new Thread(new LoadingDelayRunnable(this.activity, 100));
         this.activity.downloadThread.start();
      }
   }
}
