package com.symetor.hce.PBOCHCE.util;

/**
 * Base64 编解码：encode(byte[]) 返回编码后的字节，decode(String) / decode(byte[]) 返回原文。
 * 由 BouncyCastle 的编码器完成。
 */
public class Base64 extends org.bouncycastle.util.encoders.Base64 {
}
