package com.symetor.hce.PBOCHCE.db;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean;
import com.symetor.hce.PBOCHCE.util.MyLog;
import com.symetor.hce.impl.YunpayHBImpl;
import com.edog.ELibrary;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.calbenor.util.PaymentHelper;
import com.calbenor.util.ResultCallback;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

import net.sqlcipher.Cursor;

/**
 *Description: 数字产品的密钥数据
 */
public class QR_LIGHTKeyModel {
	static {
		// Runs once when the class loads, before any static member of this class is used.
		ELibrary.getLibrary().i1("MTE1OQ==");
	}
	/*
	 * 应用主帐号（PAN）
	 */
	public String CARD_NO;

	/** 卡片有效期 */
	public String EX_DATE;

	/*
	 * 应用交易计数器(Application Transaction Counter,ATC)
	 */
	public String ATC;

	/** LUK 密钥 */ 
	public byte[] LUK;
	
	/** 离散因子的字符串 */
	public String LUK_DISPERSION;

	/** 混淆后的LUK索引 扫码支付时使用 */
	public String LUK_INDEX;

	/** 数据库记录的主键 */
	public long _id;

	/** 这个Dpan已经使用卡片支付的次数 */
	public int USAGE_COUNT = -1;

	private static final ContentValues getContentValuesByQR_LIGHTModel(
			QR_LIGHTKeyModel luk) {
		return null;
	}

	private static final QR_LIGHTKeyModel readQR_LIGHTModelFromCursor(
			Cursor cursor) {
		return null;
	}

	/**
	 * 
	 * 需求描述: LUK 的加解密转换
	 * 
	 */
	private static final byte[] encodeDecodeLukString(byte[] lukOnlyAZstr) {
		return null;
	}

	/**
	 * 实现数据的首次保存，或者是更新保存，更新保存则是删除以前的密钥，报错新值值
	 * @param list 更新密钥信息
	 * @return true更新成功
	 */
	public static final boolean insertKey(Context ctx, List<QR_LIGHTKeyModel> list) {
		return false;
	} /** 实现数据的首次保存，或者是更新保存，更新保存则是删除以前的密钥，报错新值值 */
	public static final boolean insertKey(Context ctx, QR_LIGHTKeyModel luk) {
		return false;
	}
	/**
	 * 删除当前卡片下所有LUK
	 * @param card_no 卡号
	 * @return true成功
	 */
	public static final boolean deleteAllKeyByCardNo(Context ctx, String card_no) {
		return JHDBManager.delete(ctx, "QR_LIGHT_KEY_LIST", "CARD_NO", card_no);
	}

	/**
	 * 设置某一个密钥的使用次数加一
	 * @param luk_id 密钥的唯一key
	 * @return true成功
	 */
	public static final boolean setKeyUsageCountAddOne(Context ctx,long luk_id) {
		return false;
	}
	
	
	/**
	 * 设置这个dpan当前交易密钥的使用次数加一
	 * @param dpan 卡号
	 * @return true成功
	 */
	public static final boolean setKeyUsageCountAddOne(Context ctx,String dpan) {
		return false;
	}
	/**
	 * 判定这个dpan下面是否有可用的LUK
	 * @param card_no 卡号
	 * @return true 可用
	 */
	public static final boolean isHasAvilibleLuk(Context ctx, String card_no) {
		return false;
	}

	/**
	 * 获取这个dpan下面可用的luk
	 * 
	 * @param card_no
	 * @return
	 */
	public static final QR_LIGHTKeyModel getLukByCardNo(Context ctx,
			String card_no, String qr_lux_index) {
		return	null;
	}

	/**
	 * 判定这个dpan是否需要更新证书密钥
	 * 
	 * @param card_no
	 * @return
	 */
	public static final boolean isShouldUpdateKey(Context ctx, String dpan) {
		return false;
	}

	/**
	 * 产生二维码支付的串码
	 * 
	 * @param card_no
	 * @return
	 */

	public static final String generateSerialNumber(Context context,
			String cardNo) {
		return null;
	}

	public static String confusing_key_index(int cus_luk_actId,
			String lukIndex, byte[] first_cus_key, String secondKeyIndex) {
		return null;
	}

	public static final class Util {
		private static Context mContext;
		private static String lightDpan;
		private static CallbackAggregation.LightPayUICallBack payCallBack;
		/**
		 * A no-argument Handler binds to the Looper of the thread that loads Util, so that thread
		 * must have one.
		 */
		private static Handler mHandler = new LightPayHandler();
		private static ResultCallback lightPayListener;
		static {
			// One listener instance is shared by every lightPay call.
			lightPayListener = new LightPayListenerImpl();
		}

		/**
		 * 根据给定卡号生成支付串码的二维码
		 * 
		 * @param dpan
		 *            卡号
		 * @param widthAndHeight
		 *            生成二维码的宽高
		 * @param callBack
		 *            回调函数
		 */
		public static final void generateQRBitmap(Context context,String dpan ,int widthAndHeight,
				final CallbackAggregation.generateQRBitmapCallBack callBack) {
			// A null or empty serial number ends the call with onFailure, and no bitmap is built.
			String strqr = QR_LIGHTKeyModel.generateSerialNumber(context, dpan);
			if(TextUtils.isEmpty(strqr)) {
				if (callBack != null)
					callBack.onFailure("串码生成失败");
				return;
			}
			MyLog.i("二维码支付串码\n" + strqr);

			Bitmap bitmap = null;
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置的编码类型 识别中文
			// Level H lets the code still scan with about 30% of it damaged, at the cost of a
			// denser grid.
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 设置二维码的容错性，此级别为最高级别
			BitMatrix bitMatrix = null;
			try {
				// The matrix is square, widthAndHeight pixels on each side, and the bitmap is
				// built to match.
				bitMatrix = new QRCodeWriter().encode(strqr, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
			} catch (WriterException e) {
				if (callBack != null)
					callBack.onFailure("二维码转换失败");
				return;
			}

			// Row-major layout: with widthAndHeight 200, the pixel at x=5, y=2 is index 2*200+5 =
			// 405.
			int[] pixels = new int[widthAndHeight * widthAndHeight];
			for (int y = 0; y < widthAndHeight; y++) {
				for (int x = 0; x < widthAndHeight; x++) {
					// Set modules become opaque black; unset ones become 0, which is fully
					// transparent rather than white.
					if (bitMatrix.get(x, y))
						pixels[y * widthAndHeight + x] = 0xff000000;
					else
						pixels[y * widthAndHeight + x] = 0;
				}
			}
			bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);

			
			// onSuccess is called before the usage count changes and before any key update starts.
			if (callBack != null)
				callBack.onSuccess(bitmap);
			
			QR_LIGHTKeyModel.setKeyUsageCountAddOne(mContext, dpan);
			// When a key update is due, it starts with the bean from HCECardModel and a null
			// callback.
			if (QR_LIGHTKeyModel.isShouldUpdateKey(context, dpan)) { // 如果需要加入密钥，那么再次进行密钥更新
				ShouldUpdateDapnBean dapnBean = HCECardModel.getShouldUpdateDpanBean(context);
				YunpayHBImpl.mInstance.updateKeyNew(dapnBean, null);
			}
		}

		/**
		 * 光支付
		 * 
		 * @param context
		 */
		public static final void lightPay(Context context, String dpan, final CallbackAggregation.LightPayUICallBack callBack) {
			try {
				// These static fields keep only the latest call, so a second call replaces the
				// first call's callback, context and dpan.
				payCallBack = callBack;
				mContext = context;
				lightDpan = dpan;
				String serialNumber = QR_LIGHTKeyModel.generateSerialNumber(context, dpan);

				if(TextUtils.isEmpty(serialNumber) && payCallBack != null)
					payCallBack.onFailure("串码生成失败");
				MyLog.i("光支付串码\n" + serialNumber);

				// The serial number must be all decimal digits that fit in a long. Anything else
				// throws and is reported by the catch below.
				Long lightPayNumber = Long.parseLong(serialNumber);
				PaymentHelper paymentHelper = new PaymentHelper(context);
				
				// If the helper is not ready, nothing is sent and the caller gets onFailure.
				if (paymentHelper.isReady()) {
					paymentHelper.pay(lightPayNumber, lightPayListener);
				} else {
					if (payCallBack != null)
						payCallBack.onFailure("改设备不支持闪光灯");
				}
			} catch (Exception e) {
				if (payCallBack != null)
					payCallBack.onFailure("闪光支付失败！");
			}
		}

		/**
		 * Builds DDHHmm in the device's time zone, zero-padded to six digits: day 5, 09:07 gives
		 * "050907".
		 */
		private static final String getCutTime() {
		
			Calendar cal = Calendar.getInstance();
			int day = cal.get(Calendar.DAY_OF_MONTH);
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int minute = cal.get(Calendar.MINUTE);
			String date_str = "";
			//拼日 
			if(String.valueOf(day).length() < 2){
				date_str = date_str+"0"+day;
			}else{
				date_str = date_str + day;
			}
			
			//拼时
			if(String.valueOf(hour).length() < 2){
				date_str = date_str+"0"+hour;
			}else{
				date_str = date_str +hour;
			}
			
			//拼分 
			if(String.valueOf(minute).length() < 2){
				date_str = date_str+"0"+minute;
			}else{
				date_str = date_str +minute;
			}

			return date_str;
		}
		
	}

}
