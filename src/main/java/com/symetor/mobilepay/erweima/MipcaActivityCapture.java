/*
 * Scans a QR code from camera preview frames. The camera opens in onResume and hands over one
 * frame per request. Each frame is decoded with ZXing; a miss requests the next frame, while a hit
 * releases the camera and opens ErWeiMaScanOK with the text as "result". onPause also releases the
 * camera, so scanning stops whenever the screen leaves the foreground.
 */
package com.symetor.mobilepay.erweima;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.R;
import com.symetor.standin.CameraDevice;

import unnamed.ToastUtil;

/**
 * 二维码扫描：相机的预览帧交给zxing解码，解出后带着内容（result）去ErWeiMaScanOK
 */
public class MipcaActivityCapture extends BaseActivity implements CameraDevice.PreviewCallback {

	private CameraDevice camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkStartLegao(getIntent());
		setContentView(R.layout.activity_capture);
		findViewById(R.id.back).setOnClickListener(new MipcaCaptureClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The camera is opened on every resume and released on every pause, so it is held only
		// while this screen is in front.
		camera = CameraDevice.open();
		if (camera == null) {
			// With no camera, a notice is shown and no frame is ever requested.
			ToastUtil.showNotice(this, "相机打开失败，请稍后再试", new MipcaCaptureDialogListener(this));
			return;
		}
		camera.requestFrame(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		closeCamera();
	}

	private void closeCamera() {
		if (camera != null) {
			camera.release();
			// Clearing the field lets closeCamera run more than once, as it does when a successful
			// decode is followed by onPause.
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, int width, int height) {
		String result = decode(data, width, height);
		if (result == null) {
			// 这一帧没有二维码，等下一帧
			camera.requestFrame(this);
			return;
		}
		// The camera is released before leaving, so no further frame is requested.
		closeCamera();
		handleDecode(result);
	}

	/**
	 * 预览帧（亮度在前）里的二维码内容，没有时为null
	 */
	private String decode(byte[] data, int width, int height) {
		// The whole frame is the crop area (offset 0,0, full width and height) with no horizontal
		// flip; only the leading luminance bytes are read.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			return null;
		}
	}

	private void handleDecode(String result) {
		Intent intent = new Intent(this, ErWeiMaScanOK.class);
		intent.putExtra("result", result);
		myStartActvity(intent, false, 0);
		finish();
	}
}
