package com.symetor.keyboard;

/**
 * 键盘相关接口
 */
public interface IKeyBoard {
    /**
     * 设置窗口是否随输入长度而变长
     */
    public void isChangeShow(boolean isChange);

    /**
     * 设置键盘类型
     */
    public void setKbType(int kbType);

    /**
     * 设置输入框内容输入长度
     */
    public void setInputLength(int inputlength);

    /**
     * 设置变量加密和输入框背景
     */
    public void setEncrypt(boolean isEncrypt);

}
