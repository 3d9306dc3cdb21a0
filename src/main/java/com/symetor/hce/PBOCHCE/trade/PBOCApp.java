package com.symetor.hce.PBOCHCE.trade;

/**
 * 手机上模拟的PBOC卡片应用（PBOCService持有）；调用方尚未使用它的任何成员
 */
public class PBOCApp {
}
