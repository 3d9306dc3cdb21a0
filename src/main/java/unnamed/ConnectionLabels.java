/*
 * Display labels, in Chinese, for each kind of card connection. SdConnection adds and removes
 * sdCardLabel and nfcLabel in BTCCMWApplication.typeList, so entries there must match these values
 * exactly.
 */
package unnamed;

public class ConnectionLabels {
	/*--------------------------连接方式-----------------------*/
	public static String usbLabel = "芯支付USB连接";
	
	public static String bluetoothLabel = "芯支付蓝牙连接";
	
	public static String sdCardLabel = "SD卡连接";
	
	public static String simCardLabel = "SIM卡连接";
	
	public static String nfcLabel = "NFC连接";
	
	public static String hceLabel = "HCE连接";
	
	public static String builtInSimLabel = "三星内置卡";
	
	public static String opticalLabel = "光子连接";
	
	public static String qrCodeLabel = "二维码连接";
}
