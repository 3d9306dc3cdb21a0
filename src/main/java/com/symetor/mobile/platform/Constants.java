package com.symetor.mobile.platform;

/**
 * 手机银行（MBS）公共参数：每个请求都带上的会话密钥、系统密钥、用户ID和行ID。
 * 由 PlatformController.setMBSPubPara 设定，未设定时为空串。
 */
public class Constants {
    /** 会话密钥 */
    public static String MBS_SKEY = "";
    /** 手机银行系统密钥 */
    public static String MBS_MBSKEY = "";
    /** 用户ID */
    public static String MBS_USERID = "";
    /** 行ID */
    public static String MBS_BRANCHID = "";
}
