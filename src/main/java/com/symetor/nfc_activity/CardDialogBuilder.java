/*
 * Builds the card-reading dialog from the card_dialog layout, then drives its texts and
 * animations. Texts set before create are copied into the views inside create; texts set later go
 * straight to the views through show. create also connects the close button to
 * CardDialogClickListener, makes the dialog non-cancelable and prepares the spinner and arrow
 * animations. Until create has bound the views, show and the two animation methods change no
 * views.
 */
package com.symetor.nfc_activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edog.ELibrary;

/**
 * Build 卡片处理弹出窗口
 */
public class CardDialogBuilder {
	private String titleText;
	private String messageText;
	private String leftButtonText;
	private String rightButtonText;
	private View contentView;
	private View maskView;
	private TextView titleView;
	private TextView messageView;
	private TextView buttonTextView;
	private ImageView loadingView;
	private RotateAnimation rotateAnimation;
	private AnimationSet enterAnimationSet;
	private ScaleAnimation scaleAnimation;
	private ImageButton closeButton;
	private RelativeLayout dialogLayout;
	private ImageView iconView;
	private ImageView arrowView;
	private Context context;
	private CardDialog dialog;

	static {
        ELibrary.getLibrary().i1("MTc5NQ==");
	}
	/**
	 * Clears the callback that all CardDialogs share, so a close button fires nothing until
	 * setCallback is called on the new dialog.
	 */
	public CardDialogBuilder(Context context) {
        this.context = context;
        CardDialog.callback = null;
	}

	/**
	 * left fills the title as well as the left text; text and right reach the message and button
	 * views only when create runs.
	 */
	public CardDialogBuilder setButtonTexts(String left, String text, String right) {
		// 三段提示：前、中（卡片名称，突出显示）、后
		this.titleText = left;
		this.leftButtonText = left;
		this.messageText = text;
		this.rightButtonText = right;
		return this;
	}

	public void show(String title, String message, String buttonText) {
		this.titleText = title;
		this.messageText = message;
		this.rightButtonText = buttonText;
		// Before create the views are still null, so only the fields change and create shows them
		// later.
		if (titleView != null) {
			titleView.setText(title);
			messageView.setText(message);
			buttonTextView.setText(buttonText);
		}
	}
	
	/**
	 * Each call makes a new dialog and rebinds every view field, so from then on the builder
	 * drives only the newest dialog.
	 */
	public CardDialog create() {
		dialog = new CardDialog(context, R.style.CardDialog);
		contentView = LayoutInflater.from(context).inflate(R.layout.card_dialog, null);
		dialogLayout = (RelativeLayout) contentView.findViewById(R.id.card_dialog_layout);
		maskView = contentView.findViewById(R.id.card_dialog_mask);
		titleView = (TextView) contentView.findViewById(R.id.card_dialog_title);
		messageView = (TextView) contentView.findViewById(R.id.card_dialog_message);
		buttonTextView = (TextView) contentView.findViewById(R.id.card_dialog_button_text);
		loadingView = (ImageView) contentView.findViewById(R.id.card_dialog_loading);
		iconView = (ImageView) contentView.findViewById(R.id.card_dialog_icon);
		arrowView = (ImageView) contentView.findViewById(R.id.card_dialog_arrow);
		closeButton = (ImageButton) contentView.findViewById(R.id.card_dialog_close);
		closeButton.setOnClickListener(new CardDialogClickListener(this));
		titleView.setText(titleText);
		messageView.setText(messageText);
		buttonTextView.setText(rightButtonText);
		dialog.setContentView(contentView);
		// Back and outside touches do not cancel the dialog; CardDialogController.setCancelable
		// can change this later.
		dialog.setCancelable(false);
		initAnimations();
		return dialog;
	}
	
	private void initAnimations() {
		// 读卡进度：匀速旋转
		rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// One full turn every 1000 ms, repeated forever; the linear interpolator keeps the speed
		// constant.
		rotateAnimation.setDuration(1000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		// 提示箭头：放大缩小
		scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(600);
		scaleAnimation.setRepeatCount(Animation.INFINITE);
		// REVERSE makes each 600 ms growth to 1.2x be followed by a 600 ms shrink, so one pulse of
		// the arrow takes 1200 ms.
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		enterAnimationSet = new AnimationSet(true);
		enterAnimationSet.addAnimation(scaleAnimation);
	}
	
	public void dismiss() {
		// Animations stop before the dismiss; the isShowing check skips the dismiss when the
		// dialog is already closed.
		startExitAnimation();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	public void startEnterAnimation() {
		// 开始读卡：显示进度，箭头缩放
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.startAnimation(rotateAnimation);
			arrowView.startAnimation(enterAnimationSet);
		}
	}

	public void startExitAnimation() {
		if (loadingView != null) {
			loadingView.clearAnimation();
			loadingView.setVisibility(View.INVISIBLE);
			arrowView.clearAnimation();
		}
	}
}
