/*
 * Negative button of the withdrawal confirmation dialog. It dismisses the dialog without
 * submitting, so the user stays on ErWeiMa_xiugai and can press confirm again.
 */
package com.symetor.mobilepay.erweima;

import android.content.DialogInterface;

import com.edog.ELibrary;

	class ErWeiMaXiuGaiDialogCancelListener implements DialogInterface.OnClickListener{
		static {
			ELibrary.getLibrary().i1("MTU1MA==");
		}
		final ErWeiMaXiuGaiClickListener xiugaiClickListener;
		
		ErWeiMaXiuGaiDialogCancelListener(ErWeiMaXiuGaiClickListener xiugaiClickListenerx){this.xiugaiClickListener = xiugaiClickListenerx;}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			ELibrary.getLibrary().i0(this, 0, new Object[]{Integer.valueOf(which)});
			dialog.dismiss();
		}
	};
