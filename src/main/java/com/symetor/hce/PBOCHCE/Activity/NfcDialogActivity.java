/*
 * Shows a read-card prompt screen on top of the NFC base activity. onCreate loads the layout,
 * reads the optional cardType extra, fills the title and three hint lines, wires the cancel
 * button, and then plays a one-shot tilt-and-shrink animation on the card image. Reading a tapped
 * card is left to the base class, which receives the tag intent through onNewIntent. Pressing
 * cancel only closes the screen.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetor.nfc_activity.NFCBaseActivity;
import com.edog.ELibrary;
import com.symetor.mobilepay.R;

public class NfcDialogActivity extends NFCBaseActivity implements View.OnClickListener {
   static {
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

   static Activity access$5(NfcDialogActivity activity) {
      return activity.context;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.hce_nfc_dialog);
       context = this;
       cardType = getIntent().getStringExtra("cardType");
       // initView must run before initAnim, because initAnim starts the animation on the card view
       // that initView looks up; in the other order the card view would still be null.
       initView();
       initAnim();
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
       initTitle();
       cancle = (ImageButton) findViewById(R.id.cancle);
       phone = (ImageView) findViewById(R.id.phone);
       card = (ImageView) findViewById(R.id.card);
       tv_bottom1 = (TextView) findViewById(R.id.tv_bottom1);
       tv_bottom2 = (TextView) findViewById(R.id.tv_bottom2);
       tv_bottom3 = (TextView) findViewById(R.id.tv_bottom3);
       ((TextView) findViewById(R.id.title)).setText("读卡");
       tv_bottom1.setText("请将卡片贴近手机背面");
       tv_bottom2.setText("读卡过程中请勿移开卡片");
       tv_bottom3.setText("如无反应，请调整卡片位置");
       // Cancel is the only view wired to this listener, and onClick matches it by reference.
       cancle.setOnClickListener(this);
   }

   // 卡片转动、缩放一次，提示贴卡
   private void initAnim() {
       // Tilts the card from 0 to 15 degrees about its own centre, which is 0.5 of its width and
       // height.
       rotate = new RotateAnimation(0, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
       // Shrinks both axes from full size to 90 percent about the same centre, so the card seems
       // to tilt and sink toward the phone at the same time.
       scale = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
       // true makes the rotation and the scale share one interpolator, so both move in step.
       set = new AnimationSet(true);
       set.addAnimation(rotate);
       set.addAnimation(scale);
       // A duration set on the set applies to both children, so each runs for 1000 ms in parallel.
       // No fill-after is set, so the card snaps back to its resting pose when the animation ends,
       // and it does not repeat.
       set.setDuration(1000);
       card.startAnimation(set);
   }

   @Override
   public void onClick(View v) {
       if (v == cancle) {
           finish();
       }
   }

   private void initHandler() {

   }

   @Override
   protected void onNewIntent(Intent intent) {
       // 贴卡：交给NFC基类读卡
       super.onNewIntent(intent);
   }

}
