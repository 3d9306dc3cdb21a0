package com.symetor.hce.PBOCHCE.bean;

import unnamed.EmvTag;

/**
 * Each field holds the value of the EMV tag in its EmvTag annotation. The field name repeats the
 * tag, so change both together.
 */
public class UnionTagInfo {
    @EmvTag(tag = "9F02")
    public String tag_9F02;  //9F02	授权金额(数字型)
    @EmvTag(tag = "5F2A")
    public String tag_5F2A;  //5F2A	交易货币代码
    @EmvTag(tag = "9C")
    public String tag_9C;   //9C	交易类型
    @EmvTag(tag = "95")
    public String tag_95;   //95	终端验证结果
    @EmvTag(tag = "9A")
    public String tag_9A;   //9A	交易日期
    @EmvTag(tag = "9F37")
    public String tag_9F37; //9F37	不可预知数
    @EmvTag(tag = "9F66")
    public String tag_9F66; //9F66 Visa交易属性
    @EmvTag(tag = "9F1A")
    public String tag_9F1A;   //交易时终端国家代码
    @EmvTag(tag = "9F03")
    public String tag_9F03;   //交易时其他金额
}
