/*
 * Routes replies in the card-issuing flow to NewCard2 step methods by message code. Codes 10–15
 * come from the first panel's requests and 31–36 from the second, for example 12 and 33 from
 * verifyCode and 14 and 35 from NewCardBatchTask's submitBatch. Each pair ends in the same step
 * method, and unlisted codes are dropped without effect.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class NewCardMessageHandler extends Handler
{
    final NewCard2 owner;

    static
    {
        ELibrary.getLibrary().i1("MTUwNQ==");
    }

    NewCardMessageHandler(NewCard2 card)
    {
        super();
        owner = card;
    }

    @Override
    public void handleMessage(Message message)
    {
        // 按消息号把应答交给对应的步骤，第一次/第二次界面的消息号各一组
        switch (message.what) {
        case 10: case 31:
            owner.onCardPanResponse(message);
            break;
        case 11: case 32:
            owner.onSendCodeResult(message);
            break;
        case 12: case 33:
            owner.onBindCardResult(message);
            break;
        case 13: case 34:
            owner.onDpanIssued(message);
            break;
        case 14: case 35:
            owner.onScriptCountReceived(message);
            break;
        case 15: case 36:
            owner.onCardAdded(message);
            break;
        }
    }
}
