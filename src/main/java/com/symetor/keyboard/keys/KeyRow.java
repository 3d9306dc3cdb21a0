package com.symetor.keyboard.keys;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.widget.LinearLayout;

import com.edog.ELibrary;

public class KeyRow extends LinearLayout {
	private LinearLayout mMainLayout;

	static {
		ELibrary.getLibrary().i1("MTI3MA==");
	}

	public KeyRow(Context paramContext) {
		this(paramContext, 0.0F);
	}

	/**
	 * Three children: padding, the key layout weighted by paramFloat, padding. All are
	 * MATCH_PARENT wide, so a smaller weight is a wider child: 0 gives the keys the whole row, 0.1
	 * leaves about half a key of padding on each side.
	 */
	public KeyRow(Context paramContext, float paramFloat) {
		super(paramContext);
		LayoutParams localLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		localLayoutParams.weight = 1.0F;
		setLayoutParams(localLayoutParams);
		LinearLayout localLinearLayout = new LinearLayout(paramContext);
		LayoutParams localLayoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		localLayoutParams2.weight = 1.0F;
		addView(localLinearLayout, localLayoutParams2);

		mMainLayout = new LinearLayout(paramContext);
		localLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		localLayoutParams.weight = paramFloat;
		addView(mMainLayout, localLayoutParams);

		// Reuses the padding params so both sides always get equal weight.
		addView(new LinearLayout(paramContext), localLayoutParams2);
		if (Build.VERSION.SDK_INT > 10) {
			mMainLayout.setMotionEventSplittingEnabled(false);
		}

	}

	@Override
	protected void onDraw(Canvas paramCanvas) {
	}

	public void addColumn(KeyColumn column) {
		mMainLayout.addView(column);
		LinearLayout.LayoutParams localLayoutParams = (LayoutParams) column
				.getLayoutParams();
		localLayoutParams.height = -1;
		// Width MATCH_PARENT, as for this row's padding views: a smaller weight gives a wider column
		// (the number board's digits, weight 0.4, get two thirds of the row).
		localLayoutParams.width = -1;
		column.setLayoutParams(localLayoutParams);
	}

	public void add(Key paramKey) {
		// Each key gets its own column.
		KeyColumn localKeyRow = new KeyColumn(getContext());
		localKeyRow.add(paramKey);
		addColumn(localKeyRow);
	}
}
