/*
 * Opens CardDetail for the tapped card with its number and nickname, and adds the card service's
 * account number when the stored HCE record for that card has one.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.symetor.hce.PBOCHCE.db.HCECardModel;

import unnamed.CardViewEntity;

/**
 * Item-click listener of MyCard's card lists: a tapped card opens its CardDetail.
 */
class MyCardItemClickListener implements AdapterView.OnItemClickListener
{
    final MyCard owner;

    MyCardItemClickListener(MyCard card)
    {
        owner = card;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Items come from the adapter, so each one must be a CardViewEntity or the cast throws.
        CardViewEntity card = (CardViewEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(owner, CardDetail.class);
        intent.putExtra("cardNo", card.getCardNo());
        intent.putExtra("cardName", card.getNickname());
        // 云闪付卡的主账号
        HCECardModel model = HCECardModel.getHCECardByCardNo(owner, card.getCardNo());
        // fpan is added only when a record exists and its MACARDNO is set, so the extra can be
        // absent.
        if (model != null && model.MACARDNO != null) {
            intent.putExtra("fpan", model.MACARDNO);
        }
        owner.myStartActvity(intent, false, 0);
    }
}
