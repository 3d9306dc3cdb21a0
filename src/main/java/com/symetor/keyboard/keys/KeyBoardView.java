package com.symetor.keyboard.keys;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.edog.ELibrary;

import java.util.ArrayList;

public abstract class KeyBoardView extends LinearLayout{
    protected View.OnKeyListener mOnKeyListener;
	ArrayList<Key> randomKeys=new ArrayList<Key>();

	static {
		ELibrary.getLibrary().i1("MTI2OA==");
	}
	
	public KeyBoardView(Context context) {
	    super(context);
        // setMotionEventSplittingEnabled exists from API 11. Disabling it keeps a second finger
        // from reaching another key.
        if(Build.VERSION.SDK_INT > 10){
            setMotionEventSplittingEnabled(false);
        }
    }
	
	protected void addRow(KeyRow row) {
		addView(row);
	}

	@Override
	public void setOnKeyListener(View.OnKeyListener listener) {
		// Kept for subclasses and not passed to View, so View's own key dispatch never calls it.
		this.mOnKeyListener = listener;
	}

	protected void randomArray(Object[] array) {
	}

	protected Key cacheKey(Key key) {
		return null;
	}

	protected ArrayList<Key> getCacheKeys() {
		return null;
	};

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
	}

	public void randomKeys() {
	};
}
