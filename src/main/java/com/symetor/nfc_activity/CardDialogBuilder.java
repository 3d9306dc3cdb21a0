package com.symetor.nfc_activity;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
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
	/**
	 * Holds the texts, views and animations of the card-reading popup.
	 */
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

	static {
        ELibrary.getLibrary().i1("MTc5NQ==");
	}
	/**
	 * Clearing the shared callback here stops a callback from an earlier dialog firing for this
	 * one.
	 */
	public CardDialogBuilder(Context context) {
        this.context = context;
        CardDialog.callback = null;
	}

	public CardDialogBuilder setButtonTexts(String left, String text, String right) {
        return null;
	}

	public void show(String title, String message, String buttonText) {
	}
	
	/**
	 * Builds the CardDialog from the texts and views set on this builder.
	 */
	public CardDialog create() {
        return null;
	}
	
	private void initAnimations() {
	}
	
	public void dismiss() {
	}
	
	/**
	 * The enter and exit animations run on the popup views this builder holds.
	 */
	public void startEnterAnimation() {
	}

	public void startExitAnimation() {
	}
}
