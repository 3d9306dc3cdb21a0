/*
 * Progress callback bound to an ErWeiMa_xiugai screen. onProgress passes the boxed progress value
 * to the ELibrary call and changes nothing on the screen.
 */
package com.symetor.mobilepay.erweima;

import com.symetor.mobilepay.ui.common.CommonProgressCallback;
import com.edog.ELibrary;

	class ErWeiMaXiuGaiProgressListener implements CommonProgressCallback{
		static {
			ELibrary.getLibrary().i1("MTU1MQ==");
		}
		final ErWeiMa_xiugai xiugaiScreen;
		
		ErWeiMaXiuGaiProgressListener(ErWeiMa_xiugai xiugaiScreenx) {this.xiugaiScreen = xiugaiScreenx;}
		
		@Override
		public void onProgress(int progress) {
			ELibrary.getLibrary().i0(this, 0, new Object[]{Integer.valueOf(progress)});
		}
	};
