/*
 * Splits BER-TLV byte streams into flat TLVObject lists with upper-case hex tag strings. Both
 * decoders walk the input with a one-element int array used as a cursor, which getTLVTag and
 * getTLVLength advance in place. Because of this, the tag must be read before the length at each
 * step. decodeTLVData also copies each value and skips past it, while decodeTLData reads
 * tag-length pairs only.
 */
package com.symetor.hce.PBOCHCE.util;

import com.symetor.hce.PBOCHCE.bean.TLVObject;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DecodeTLVUtil {

	static {
		ELibrary.getLibrary().i1("MTIxMw==");
	}
	
	/**
	 * 按BER-TLV逐项拆分（不展开嵌套），标签为大写十六进制
	 */
	public static List<TLVObject> decodeTLVData(byte[] data) {
		List<TLVObject> list = new ArrayList<TLVObject>();
		// A single-element array lets the helper methods move the cursor by reference.
		int[] index = new int[] { 0 };
		while (index[0] < data.length) {
			TLVObject tlv = new TLVObject();
			tlv.setTag(HandleData.bytesToHexString1(getTLVTag(data, index)));
			int length = getTLVLength(data, index);
			tlv.setLength(length);
			// The offset is where the value bytes start within data, just after the tag and
			// length.
			tlv.setOffset(index[0]);
			// If the declared length runs past the end of data, copyOfRange pads the copy with
			// zeros and the loop then ends.
			tlv.setData(Arrays.copyOfRange(data, index[0], index[0] + length));
			index[0] += length;
			list.add(tlv);
		}
		return list;
	}

	/**
	 * 拆分只有标签和长度的数据对象列表（如PDOL），偏移为该项数据在拼接后的数据中的位置
	 */
	public static List<TLVObject> decodeTLData(byte[] data) {
		List<TLVObject> list = new ArrayList<TLVObject>();
		int[] index = new int[] { 0 };
		// Running total of the lengths read so far, since a tag-length list holds no values to
		// skip. For example, entries of length 4 and 2 get offsets 0 and 4.
		int offset = 0;
		while (index[0] < data.length) {
			TLVObject tl = new TLVObject();
			tl.setTag(HandleData.bytesToHexString1(getTLVTag(data, index)));
			tl.setLength(getTLVLength(data, index));
			tl.setOffset(offset);
			offset += tl.getLength();
			list.add(tl);
		}
		return list;
	}

	public static List<TLVObject> decodeLVData(byte[] data) {
		return null;
	}
	
	// 长度：小于0x80为一字节；0x81、0x82后跟1、2字节长度
	private static int getTLVLength(byte[] data, int[] index) {
		// A first byte above 0x80 gives, in its low 7 bits, how many big-endian length bytes
		// follow. For example, 82 01 00 gives 256, and a first byte of 0x80 or less is the length
		// itself.
		int length = data[index[0]++] & 0xFF;
		if (length > 0x80) {
			int count = length & 0x7F;
			length = 0;
			for (int i = 0; i < count; i++) {
				length = (length << 8) | (data[index[0]++] & 0xFF);
			}
		}
		return length;
	}

	// 标签：首字节低5位全1时为多字节标签，后续字节最高位为1表示还有下一字节
	private static byte[] getTLVTag(byte[] data, int[] index) {
		int start = index[0];
		// Low 5 bits of 0x1F mark a multi-byte tag, which continues while each following byte has
		// its top bit set. For example, 9F 38 stops after 38 because its top bit is clear, giving
		// tag 9F38.
		if ((data[index[0]++] & 0x1F) == 0x1F) {
			while ((data[index[0]++] & 0x80) == 0x80) {
			}
		}
		return Arrays.copyOfRange(data, start, index[0]);
	}
	
}
