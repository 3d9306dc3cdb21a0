/*
 * Mirrors password keyboard state into NumPasswordActivity: getPlain stores the plain text in
 * pwdText, and getShowState stores the inverse flag in passwordHidden, so shown true means hidden
 * false.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import unnamed.CardStateListener;

class NumPasswordInputListener implements CardStateListener
{
    final NumPasswordActivity owner;

    static
    {
        ELibrary.getLibrary().i1("MTUyNw==");
    }

    NumPasswordInputListener(NumPasswordActivity activity)
    {
        super();
        owner = activity;
    }

    @Override
    public void getPlain(String s)
    {
        owner.pwdText = s;
    }

    @Override
    public void getShowState(boolean flag)
    {
        owner.passwordHidden = !flag;
    }
}
