package com.symetor.keyboard.keys;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.edog.ELibrary;

import java.security.SecureRandom;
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
		// 打乱顺序
		SecureRandom random = new SecureRandom();
		for (int i = array.length - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			Object tmp = array[i];
			array[i] = array[j];
			array[j] = tmp;
		}
	}

	protected Key cacheKey(Key key) {
		randomKeys.add(key);
		return key;
	}

	protected ArrayList<Key> getCacheKeys() {
		return randomKeys;
	};

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
	}

	public void randomKeys() {
		// 重新随机排列可打乱的键的文字
		String[][] faces = new String[randomKeys.size()][];
		for (int i = 0; i < faces.length; i++) {
			faces[i] = new String[] { randomKeys.get(i).getCaption(), randomKeys.get(i).getText() };
		}
		randomArray(faces);
		for (int i = 0; i < faces.length; i++) {
			randomKeys.get(i).setCaptionAndText(faces[i][0], faces[i][1]);
		}
	};
}
