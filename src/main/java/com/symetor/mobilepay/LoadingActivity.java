/*
 * Startup screen that shows a sliding loading image, records app-wide state (application context,
 * current activity, NFC support) in GlobalInfo and then starts LoadingActivityThread. checkNetwork
 * branches on connectivity and NFC: without a network it shows a settings dialog or a notice, and
 * with one it runs a CertificateTask on a new thread. When certDownloadFlag is false, a
 * non-cancellable certificate dialog is shown first, and startStep chains worker threads that set
 * its progress. Handlers, listeners and threads are separate classes that each receive this
 * activity and call back into its package-visible methods.
 */
package com.symetor.mobilepay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symetor.request.BTCCMWApplication;
import com.symetor.safe.phone.NetHelper;

import java.util.Date;

import unnamed.BaseCardReader;
import unnamed.CertificateTask;
import unnamed.DeviceInfo;
import unnamed.DownloadListener;
import unnamed.GlobalInfo;
import unnamed.Logger;
import unnamed.PlatformActionHelper;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;

public class LoadingActivity extends Activity {
    public static String tag = "";
    BaseCardReader requestHelper = null;
    /**
     * A result returned with this code makes onActivityResult run checkNetwork again.
     */
    final int requestCode = 9998;
    int step = 0;
    private DownloadListener downloadListener = new LoadingDownloadListener(this);
    Context context;
    private Activity activity;
    /**
     * Mirrors whether certDialog is shown; only showCertDialog changes it.
     */
    private boolean dialogShowing = false;
    /**
     * When false, checkNetwork builds and shows the download dialog first, and the same value is
     * passed to CertificateTask.create.
     */
    private boolean certDownloadFlag;
    private int status = 0;
    @SuppressWarnings("unused")
    private int progressValue = 0;
    private RelativeLayout loadingLayout;
    private ImageView loadingImage;
    private ImageView backgroundImage;
    Handler progressHandler = new LoadingProgressHandler(this);
    private Dialog certDialog;
    private TextView certText;
    private TextView percentText;
    private ProgressBar certProgress;
    Handler mainHandler = new LoadingActivityHandler(this);
    Thread checkThread;
    Thread downloadThread;
    @SuppressWarnings("unused")
    Handler finishHandler = new LoadingActivityMessageHandler(this);

    AsyncTask<String, Integer, Integer> networkTask = new LoadingInitTask(this);

    Dialog progressDialog;
    private ProgressBar progressBar;
    private TextView progressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pubilc_loading_image);
        BTCCMWApplication.addActivity(this);
        context = this;
        activity = this;
        initViews();
        initEnvironment();
    }

    @Override
    protected void onResume() {
        GlobalInfo.currentActivity = this;
        super.onResume();
    }

    /**
     * 初始化界面资源
     */
    private void initViews() {
        // 加载动画
        loadingImage = (ImageView) findViewById(R.id.publicLoadingImg);
        // 背景
        backgroundImage = (ImageView) findViewById(R.id.publicBackgroundImg);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);

        // 启动加载动画
        startLoadingAnimation();
    }

    /**
     * 初始化环境变量
     */
    private void initEnvironment() {
        // 设置全局变量application
        GlobalInfo.appContext = getApplicationContext();
        // 设置当前Activity
        GlobalInfo.currentActivity = this;
        // 设备是否支持NFC
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // True exactly when the device has a default NFC adapter.
        GlobalInfo.nfcSupported = nfcAdapter != null;
        // 启动检测线程
        startCheckThread();
    }

    /**
     * 启动加载动画
     */
    private void startLoadingAnimation() {
        // The display width is stored in ScreenUtil before the animation distance is computed.
        ScreenUtil.setDisplayWidth(ScreenUtil.getDisplayWidth(this));

        // The image slides horizontally from 0 to the screen width minus twice 75dp. On a 1080 px
        // screen where 75dp is 225 px, it travels 1080 - 450 = 630 px.
        TranslateAnimation translateAnimation = new TranslateAnimation(0f,
                ScreenUtil.getScreenWidth(this) - ScreenUtil.dpToPx(75.0F) * 2, 0f, 0f);

        // 设置动画执行时间
        translateAnimation.setDuration(2500);
        // 设置动画循环次数
        translateAnimation.setRepeatCount(Animation.INFINITE);

        // 将动画添加到对象中
        loadingImage.setAnimation(translateAnimation);

        // 将初始的loading图片显示
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 启动网络检测的线程
     */
    private void startCheckThread() {
        Thread thread = new LoadingActivityThread(this);
        thread.start();
    }

    /**
     * 网络检测
     */
    void checkNetwork() {
        // The dialog and its step 1 thread start before connectivity is checked, so they run even
        // when a no-network branch follows.
        if (!certDownloadFlag) {
            showCertDownloadDialog();
        }
        CertificateTask task = CertificateTask.create(this, downloadListener, certDownloadFlag);

        LoadingDialogClickListener re_negative_click = new LoadingDialogClickListener(this);

        LoadingDialogPositiveListener negativeClick = new LoadingDialogPositiveListener(this);

        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        // 如果无法检测到网络
        GlobalInfo.networkAvailable = NetHelper.networkIsAvaiable(context);
        // No network but NFC present: the dialog offers two choices, handled by
        // LoadingDialogClickListener and LoadingDialogPositiveListener.
        if (!GlobalInfo.networkAvailable && adapter != null) {
            ToastUtil.showDialog(context, "无法检测到可用网络，请进行网络设置", true, false,
                    re_negative_click, negativeClick, "使用贴心充", "设置网络");
        }

        // 如果没有网络并且没有nfc的适配器
        else if (!GlobalInfo.networkAvailable && adapter == null) {
            ToastUtil.showNotice(context, "无法检查到可用网络，且手机不具备NFC功能，相关功能无法正常使用",
                    new LoadingDialogNegativeListener(this));
        }

        // 如果有网络
        else {
            // The certificate task runs on its own thread only when a network is available; it was
            // given downloadListener when it was created.
            new Thread(task).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从网络设置回来，重新检测网络
        if (requestCode == this.requestCode) {
            // Any result carrying requestCode repeats the whole check. While certDownloadFlag is
            // false, that builds a fresh download dialog again.
            checkNetwork();
        }
    }

    /**
     * 证书或平台没有应答：同样提示无法检测到网络
     */
    void showNoNetworkDialog() {
        // The certificate dialog is dismissed first. The same prompt as in checkNetwork's first
        // branch follows, whether or not NFC is present.
        showCertDialog(false);
        ToastUtil.showDialog(context, "无法检测到可用网络，请进行网络设置", true, false,
                new LoadingDialogClickListener(this), new LoadingDialogPositiveListener(this), "使用贴心充", "设置网络");
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; it only asks for confirmation.
        showExitConfirm();
    }

    /**
     * 显示退出移动支付
     */
    public void showExitConfirm() {
        ToastUtil.showDialog(context, "你确定退出移动支付？", true, true);
    }

    /**
     * 显示自定义对话框
     */
    private void showCertDownloadDialog() {
        // 定义Dialog布局和参数
        certDialog = new Dialog(context, R.style.public_progress_dialog);
        // Back presses and outside touches cannot close it, so it stays until
        // showCertDialog(false).
        certDialog.setCancelable(false);
        View v = LayoutInflater.from(context)
                .inflate(R.layout.public_progress_dialog, null);

        certProgress = (ProgressBar) v.findViewById(R.id.dialog_progress);
        certText = (TextView) v.findViewById(R.id.message);
        certText.setText("下载安全证书");
        percentText = (TextView) v.findViewById(R.id.percent);
        certDialog.setContentView(v, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        certDialog.setCanceledOnTouchOutside(false);

        this.showCertDialog(true);
        this.startStep(1);
    }

    /**
     * 开始证书下载
     */
    void startStep(int step) {
        // Each step sets a starting percentage and starts its own thread with this activity: 1
        // gives 0%, 2 gives 22%, 3 gives 88%. Any other value does nothing.
        if (step == 1) {
            this.setProgressValue(0);
            new LoadingWorkerThread(this).start();
        } else if (step == 2) {
            this.setProgressValue(22);
            new LoadingSyncThread(this).start();
        } else if (step == 3) {
            this.setProgressValue(88);
            new LoadingRetryThread(this).start();
        }
    }

    /**
     * 设置进度条进度
     */
    void setProgressValue(int paramInt) {
        // percentText and certProgress exist only after showCertDownloadDialog, and both are
        // views. So this must run on the UI thread after the dialog is built; 22 shows as 22%.
        this.progressValue = paramInt;
        this.percentText.setText(new StringBuilder(String.valueOf(String
                .valueOf(paramInt))).append("%").toString());
        this.certProgress.setProgress(paramInt);
    }

    /**
     * 显示证书下载的对话框
     */
    void showCertDialog(boolean flag) {
        // Does nothing when the dialog was never built; true shows it and false dismisses it.
        if (this.certDialog != null) {
            if (flag) {
                this.dialogShowing = true;
                this.certDialog.show();
                return;
            }

            this.dialogShowing = false;
            if (this.certDialog != null) {
                this.certDialog.dismiss();
            }
        }
    }

    /**
     * 发送心跳
     */
    final void sendHeartbeat() {
        // The payload is a single space, Base64-encoded without line breaks. It is sent with the
        // device id and GlobalInfo.sessionId from the current activity, and the reply goes to
        // LoadingActivityCallback.
        LoadingActivityCallback callback = new LoadingActivityCallback(this);

        Logger.i("send time = " + new Date().toLocaleString());
        Object localObject = " ";
        final byte[] attachute = ((String) localObject).getBytes();

        localObject = Base64.encodeToString(attachute, Base64.NO_WRAP);
        PlatformActionHelper.startPaymentWithCallback(
                GlobalInfo.currentActivity, DeviceInfo.getDeviceId(), GlobalInfo.sessionId,
                (String) localObject, callback);
    }

    /**
     * 显示进度条的Dialog
     */
    void showProgressDialog() {
        // 定义Dialog布局和参数
        progressDialog = new Dialog(context, R.style.public_progress_dialog);
        // Uses the same layout as the certificate dialog but without the message text. It cannot
        // be cancelled and is shown at once, so the caller must dismiss it.
        progressDialog.setCancelable(false);
        View v = LayoutInflater.from(context)
                .inflate(R.layout.public_progress_dialog, null);

        progressBar = (ProgressBar) v.findViewById(R.id.dialog_progress);
        progressText = (TextView) v.findViewById(R.id.percent);
        progressDialog.setContentView(v, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.show();
    }
}
