package cn.com.brivotia.jce.provider;

import cn.com.brivotia.crypto.engines.RC2WrapEngine;

public class WrapCipherSpi$RC2Wrap extends WrapCipherSpi
{
    public WrapCipherSpi$RC2Wrap()
    {
        super(new RC2WrapEngine());
    }
}
