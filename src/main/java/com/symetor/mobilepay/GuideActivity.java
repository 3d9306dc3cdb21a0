/*
 * Shows a first-run guide as pages of images with dot indicators. onCreate calls bindViews and
 * then initPager, which builds one ImageView per entry in mImageIds, the adapter and the dots.
 * Page selection keeps the dots and the skip button in step, and a dot click jumps to its page.
 * The settling flag, set from scroll-state changes, tells whether going idle on the last page
 * means the user dragged past the end, which opens MobilePay and closes the guide.
 */
package com.symetor.mobilepay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuidePagerAdapter;

public class GuideActivity
  extends BaseActivity
  implements ViewPager.OnPageChangeListener, View.OnClickListener
{
  private Context context;
  private ViewPager viewPager;
  private GuidePagerAdapter pagerAdapter;
  private List<View> pageViews;
  private ImageView[] dots;
  /**
   * True while the pager animates to a page (state 2), reset when a drag starts (state 1).
   */
  private boolean settling = false;
  /**
   * Index of the dot that is disabled to mark the current page.
   */
  private int mCurrentIndex;
  /**
   * Two entries; the number of pages and dots both come from this length.
   */
  private static final int[] mImageIds = { 2130837587, 2130837586 };
  private TextView skipButton;
  private LinearLayout dotContainer;
  private ImageButton enterButton;
  
  static Context access$3700(GuideActivity guideActivity)
  {
    return guideActivity.context;
  }
  
  private void bindViews()
  {
    this.skipButton = (TextView) findViewById(2131361847);
    this.skipButton.setOnClickListener(new GuideClickListenerA(this));
    this.viewPager = (ViewPager) findViewById(2131361846);
    this.dotContainer = (LinearLayout) findViewById(2131361848);
    this.enterButton = (ImageButton) findViewById(2131361822);
    this.enterButton.setOnClickListener(new GuideClickListenerB(this));
  }
  
  private void goToPage(int paramInt)
  {
    // Out-of-range indices are ignored.
    if ((paramInt >= 0) && (paramInt < mImageIds.length)) {
      this.viewPager.setCurrentItem(paramInt);
    }
  }
  
  private void initDots()
  {
    this.dots = new ImageView[mImageIds.length];
    for (int i = 0; i < mImageIds.length; i++)
    {
      // The dots are existing children of dotContainer, so the layout must hold at least
      // mImageIds.length children or this throws.
      this.dots[i] = (ImageView) this.dotContainer.getChildAt(i);
      this.dots[i].setEnabled(true);
      this.dots[i].setOnClickListener(this);
      // The tag holds the page index that onClick reads.
      this.dots[i].setTag(Integer.valueOf(i));
    }
    this.mCurrentIndex = 0;
    // Page 0 starts selected.
    this.dots[this.mCurrentIndex].setEnabled(false);
  }
  
  private void initPager()
  {
    this.pageViews = new ArrayList<>();
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    for (int i = 0; i < mImageIds.length; i++)
    {
      ImageView imageView = new ImageView(this);
      imageView.setLayoutParams(params);
      imageView.setBackgroundResource(mImageIds[i]);
      this.pageViews.add(imageView);
    }
    this.pagerAdapter = new GuidePagerAdapter(this.pageViews);
    this.viewPager.setAdapter(this.pagerAdapter);
    this.viewPager.setOnPageChangeListener(this);
    // Called last because the pager and its listener must exist first.
    initDots();
  }
  
  private void selectDot(int paramInt)
  {
    // From current 0, selecting 1 disables dot 1, enables dot 0 and records 1; selecting 1 again
    // changes nothing.
    if ((paramInt >= 0) && (paramInt < mImageIds.length) && (this.mCurrentIndex != paramInt))
    {
      this.dots[paramInt].setEnabled(false);
      this.dots[this.mCurrentIndex].setEnabled(true);
      this.mCurrentIndex = paramInt;
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    // In this class only the dots are given this listener, and each carries an Integer tag.
    int i = ((Integer)paramView.getTag()).intValue();
    goToPage(i);
    // onPageSelected will call selectDot again, but the index check makes that second call a
    // no-op.
    selectDot(i);
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.context = this;
    setContentView(2130903048);
    bindViews();
    initPager();
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.viewPager.removeAllViews();
    this.pagerAdapter = null;
    this.viewPager = null;
  }
  
  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
    switch (paramInt)
    {
      // Swiping from page 0 to 1 goes through states 1, 2 and 0, so settling is true at idle and
      // nothing launches. Dragging on the last page goes 1 then 0 with no 2, so settling is false
      // and the guide ends.
      case 0:
        // Idle on the last page without a settle animation: the user swiped past the end
        if ((this.viewPager.getCurrentItem() == mImageIds.length - 1) && (!this.settling))
        {
          myStartActvity(new Intent(this.context, MobilePay.class), false, 0);
          // Finishing means back does not return to the guide.
          finish();
        }
        break;
      case 1:
        this.settling = false;
        break;
      case 2:
        this.settling = true;
        break;
      default:
        break;
    }
  }
  
  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {}
  
  @Override
  public void onPageSelected(int paramInt)
  {
    // Keeps the dots in step when the user swipes.
    selectDot(paramInt);
    // The skip button is hidden on the last page and shown on every other page.
    this.skipButton.setVisibility(paramInt == mImageIds.length - 1 ? View.GONE : View.VISIBLE);
  }
}
