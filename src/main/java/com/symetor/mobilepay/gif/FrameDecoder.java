package com.symetor.mobilepay.gif;

/**
 * gif帧解码器：GifView持有，解出的帧为GifFrame
 */
public class FrameDecoder {
}
