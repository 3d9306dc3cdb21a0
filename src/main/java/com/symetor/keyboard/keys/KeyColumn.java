package com.symetor.keyboard.keys;

import android.content.Context;
import android.os.Build;
import android.widget.LinearLayout;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.Iterator;

public class KeyColumn extends LinearLayout {
	static {
		ELibrary.getLibrary().i1("MTI2OQ==");
	}

	public KeyColumn(Context paramContext) {
		this(paramContext, 1);
	}

	public KeyColumn(Context paramContext, float paramFloat) {
		super(paramContext);
		// -1 is MATCH_PARENT in both directions; the weight sets this column's share of its
		// parent.
		LayoutParams localLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		localLayoutParams.weight = paramFloat;
		setLayoutParams(localLayoutParams);
		// Rows stack top to bottom.
		setOrientation(VERTICAL);
		if(Build.VERSION.SDK_INT > 10){
		    setMotionEventSplittingEnabled(false);
		}
	}

	public void addRow(KeyRow paramKeyRow) {
		addView(paramKeyRow);
		LayoutParams localLayoutParams = (LayoutParams) paramKeyRow
				.getLayoutParams();
		// Height 0 lets the rows' weights alone divide the column height.
		localLayoutParams.height = 0;
		localLayoutParams.width = -1;
		paramKeyRow.setLayoutParams(localLayoutParams);
	}

	public void add(Key paramKey) {
		// A key whose isSpacer() is true sits between two weight-1 spacers, centered in a new row
		// (no key of the boards asks for it).
		if (paramKey.isSpacer()) {
			ArrayList<Key> localArrayList = new ArrayList<Key>();
			localArrayList.add(new SpacerKey(getContext(), 1.0F));
			localArrayList.add(paramKey);
			localArrayList.add(new SpacerKey(getContext(), 1.0F));
			KeyRow localKeyRow = new KeyRow(getContext());
			Iterator<Key> localIterator = localArrayList.iterator();
			while (localIterator.hasNext()) {
				localKeyRow.add(localIterator.next());
			}
			addRow(localKeyRow);
		} else {
			// Any other key takes a row of this column, sharing the height by weight.
			addView(paramKey, new LayoutParams(LayoutParams.MATCH_PARENT, 0, paramKey.getWeight()));
		}
	}

}
