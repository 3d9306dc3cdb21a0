package com.symetor.lock;

/**
 * Steps of recording a new gesture: each holds the tip text, the two button modes and whether
 * the pattern view takes input.
 */
enum SetupStep {
	Introduction("绘制解锁图案，至少连接4个点", LeftButtonMode.Cancel,
			RightButtonMode.ContinueDisabled, true),
	ChoiceTooShort("至少连接4个点，请重新绘制", LeftButtonMode.Retry,
			RightButtonMode.ContinueDisabled, true),
	FirstChoiceValid("图案已记录", LeftButtonMode.Retry,
			RightButtonMode.Continue, false),
	NeedToConfirm("请再次绘制解锁图案", LeftButtonMode.Cancel,
			RightButtonMode.ConfirmDisabled, true),
	ConfirmWrong("与上次绘制不一致，请重新绘制", LeftButtonMode.Cancel,
			RightButtonMode.ConfirmDisabled, true),
	ChoiceConfirmed("新的解锁图案", LeftButtonMode.Cancel,
			RightButtonMode.Confirm, false);

	final String headerText;
	final LeftButtonMode leftMode;
	final RightButtonMode rightMode;
	final boolean patternEnabled;

	SetupStep(String headerText, LeftButtonMode leftMode, RightButtonMode rightMode,
			boolean patternEnabled) {
		this.headerText = headerText;
		this.leftMode = leftMode;
		this.rightMode = rightMode;
		this.patternEnabled = patternEnabled;
	}
}
