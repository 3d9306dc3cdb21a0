/*
 * Drives a simulated progress bar on a background thread. While the shared DebitModel's
 * updateState flag stays true, each loop pass reads the model's updateStep. If progress is still
 * within that step's ceiling, it increments the model's progress, publishes it and sleeps 800 ms.
 * Published values reach the UI thread through onProgressUpdate, which forwards them to the
 * model's applyCardCallBack. The model owns the flags and the counter: it must change updateStep
 * to let progress climb further and clear updateState to end the loop.
 */
package com.symetor.hce.PBOCHCE.download;

import android.os.AsyncTask;

/**
 * 模拟Async步骤
 */
class DebitProgressTask extends AsyncTask<Void, Integer, Void> {
    /**
     * Shared with the model that starts this task; progress is read and written here on the worker
     * thread.
     */
    final DebitModel debitModel;

    /**
     * Package-private, so DebitModel can start a task.
     */
    DebitProgressTask(DebitModel debitModel) {
        this.debitModel = debitModel;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The task itself never clears updateState, so the model alone decides when the loop and
        // the task end.
        while (debitModel.updateState) {
            switch (debitModel.updateStep) {
                case 1001:
                    // Step 1001 climbs to 31: at 30 the test still passes and one more increment
                    // gives 31, after which progress stays put until updateStep changes.
                    if(debitModel.progress <= 30){
                        debitModel.progress++;
                        publishProgress(debitModel.progress);
                        try {
                            // About 0.8 s per point, so climbing from 0 to 31 under step 1001
                            // takes roughly 25 seconds.
                            Thread.sleep(800);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1002:
                    if (debitModel.progress <= 60) {
                        debitModel.progress++;
                        publishProgress(debitModel.progress);
                        try {
                            Thread.sleep(800);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1003:
                    if (debitModel.progress<=90){
                        debitModel.progress++;
                        publishProgress(debitModel.progress);
                        try {
                            Thread.sleep(800);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1004:
                    // Strict bound, unlike the other steps, so progress tops out at 99 and 100 is
                    // never published from this task.
                    if (debitModel.progress<99){
                        debitModel.progress++;
                        publishProgress(debitModel.progress);
                        try {
                            Thread.sleep(800);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Step 1010 caps at 11; if progress is already above 10, for example 31 from an
                // earlier step, it stays unchanged.
                case 1010:
                    if (debitModel.progress <= 10) {
                        debitModel.progress++;
                        publishProgress(debitModel.progress);
                        try {
                            Thread.sleep(800);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        return null; // Void means there is no result
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Runs on the UI thread; only the first value is passed on, and each publishProgress call
        // above sends exactly one.
        debitModel.applyCardCallBack.onProgress(values[0]);
    }
}
