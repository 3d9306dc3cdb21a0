/*
 * Thread tied to a MobilePay instance whose run body is empty, so starting it returns at once.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

class MobilePayWorkerThread extends Thread
{
    final MobilePay owner;

    static
    {
        ELibrary.getLibrary().i1("MTQ5MA==");
    }

    MobilePayWorkerThread(MobilePay pay)
    {
        super();
        owner = pay;
    }

    @Override
    public void run()
    {
    }
}
