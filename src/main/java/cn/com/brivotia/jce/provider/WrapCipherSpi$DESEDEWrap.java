package cn.com.brivotia.jce.provider;

import cn.com.brivotia.crypto.engines.DESedeWrapEngine;

public class WrapCipherSpi$DESEDEWrap extends WrapCipherSpi
{
    public WrapCipherSpi$DESEDEWrap()
    {
        super(new DESedeWrapEngine());
    }
}
