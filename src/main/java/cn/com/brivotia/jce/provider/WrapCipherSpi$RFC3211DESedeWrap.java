package cn.com.brivotia.jce.provider;

import cn.com.brivotia.crypto.engines.DESedeEngine;
import cn.com.brivotia.crypto.engines.RFC3211WrapEngine;

public class WrapCipherSpi$RFC3211DESedeWrap extends WrapCipherSpi
{
    public WrapCipherSpi$RFC3211DESedeWrap()
    {
        super(new RFC3211WrapEngine(
                new DESedeEngine()), 8);
    }
}
