package com.symetor.mobilepay;

import android.view.View;
import android.widget.EditText;

import com.symetor.mobilepay.ui.common.PopupwindowWithAuthor;
import com.edog.ELibrary;

/**
 * Click listener for HuaFeiChongZhi. It holds one input field and two PopupwindowWithAuthor
 * instances, all fixed at construction.
 */
class HuaFeiChongZhiClickListener implements View.OnClickListener{

	private final PopupwindowWithAuthor popupA;

	private final PopupwindowWithAuthor popupB;

	private final EditText inputField;

	final HuaFeiChongZhi activity;

	static { ELibrary.getLibrary().i1("MTQ1NQ=="); }
	
   HuaFeiChongZhiClickListener(HuaFeiChongZhi activity, EditText inputField, PopupwindowWithAuthor popupA, PopupwindowWithAuthor popupB) {
      this.activity = activity;
      this.inputField = inputField;
      this.popupA = popupA;
      this.popupB = popupB;
   }

   @Override
   public void onClick(View view) {
      
   }
}
