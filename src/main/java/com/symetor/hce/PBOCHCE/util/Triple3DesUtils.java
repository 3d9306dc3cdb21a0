package com.symetor.hce.PBOCHCE.util;

/**
 * 3DES工具（申请卡模型持有的字段类型）；加解密见 Des.encryptDESede / decryptDESede
 */
public class Triple3DesUtils {
}
