package com.symetor.hce.PBOCHCE.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetor.nfc_activity.NFCBaseActivity;
import com.edog.ELibrary;

public class NfcDialogActivity extends NFCBaseActivity implements View.OnClickListener {
   static {
      // Runs once, when the class is first loaded, before onCreate of any instance.
      ELibrary.getLibrary().i1("MTAyMg==");
   }

   private Activity context;
   private ImageButton cancle;
   private RotateAnimation rotate;
   private ScaleAnimation scale;
   private AnimationSet set;
   private ImageView phone;
   private ImageView card;
   private TextView tv_bottom1;
   private TextView tv_bottom2;
   private TextView tv_bottom3;
   private String cardType;

   /**
    * These static accessors let other classes in the package read the private card view, animation
    * set, bottom labels and context.
    */
   static ImageView access$0(NfcDialogActivity activity) {
      return activity.card;
   }

   static AnimationSet access$1(NfcDialogActivity activity) {
      return activity.set;
   }

   static TextView access$2(NfcDialogActivity activity) {
      return activity.tv_bottom1;
   }

   static TextView access$3(NfcDialogActivity activity) {
      return activity.tv_bottom2;
   }

   static TextView access$4(NfcDialogActivity activity) {
      return activity.tv_bottom3;
   }

   /**
    * Returns the stored context field, which is typed as an Activity, so whoever holds the result
    * keeps that activity reachable.
    */
   static Activity access$5(NfcDialogActivity activity) {
      return activity.context;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
   }

   @Override
   protected void onResume() {
       super.onResume();
   }

   @Override
   protected void onPause() {
       super.onPause();
   }

   private void initView() {

   }

   private void initAnim() {

   }

   @Override
   public void onClick(View v) {

   }

   private void initHandler() {

   }

   @Override
   protected void onNewIntent(Intent intent) {

   }

}
