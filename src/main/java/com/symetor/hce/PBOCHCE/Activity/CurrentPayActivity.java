/*
 * Shows the default payment card's number and expiry, with links to choose a default card, its
 * tap-transaction record, QR pay and light pay. onCreate sets up the title bar in initNewView and
 * the card area in initView. The card itself is loaded in onResume, which runs after both. Because
 * initData rereads SetDefaultCardActivity.getHceCardList each time, a new default picked on the
 * settings screen shows on return. onClick relies on dcb, which initData sets, to decide whether
 * the record link does anything.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.symetor.mobilepay.R;
import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.util.UtilTool;

public class CurrentPayActivity extends BaseActivity implements View.OnClickListener

{

    private TextView title;
    private ImageButton bacButton;
    private LinearLayout subtitle_area;
    private TextView subtitle;
    private Button backButton, setButton;
    private TextView cardView_vallidthru, cardView_month_year, cardNum,

             validate;
    private ImageView cardView_bg;
    /**
     * dcb is the card chosen in initData, or null when no card is marked default; while it is null
     * the record link is ignored.
     */
    private SetDefaultCardActivity.DefaultCardBean dcb;
    static { ELibrary.getLibrary().i1("MTAxMg=="); }

    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hce_current_pay);
        initNewView();
        initView();
    }

    private void initNewView()

    {
        title = (TextView) findViewById(R.id.title);
        bacButton = (ImageButton) findViewById(R.id.bacButton);
        subtitle_area = (LinearLayout) findViewById(R.id.subtitle_area);
        subtitle = (TextView) findViewById(R.id.subtitle);
        title.setText("云闪付");
        subtitle.setText("交易记录");
        bacButton.setOnClickListener(this);
        subtitle_area.setOnClickListener(this);
    }

    // 取默认支付卡显示卡面：卡号与有效期
    private void initData()

    {
        // dcb is reset first so a card that stopped being default does not linger from the
        // previous resume. If several beans are marked default, the last one in the list wins.
        dcb = null;
        for (SetDefaultCardActivity.DefaultCardBean bean : SetDefaultCardActivity.getHceCardList(this)) {
            if (bean.bDefaultCard) {
                dcb = bean;
            }
        }
        // With no default card, a placeholder is shown and the expiry is cleared, so stale text
        // from an earlier resume is not left on screen.
        if (dcb == null) {
            cardNum.setText("暂无默认支付卡");
            validate.setText("");
            return;
        }
        cardNum.setText(appendSpace(dcb.cardNo));
        validate.setText(handleValidate(dcb.mobileCard.getValidTime()));
    }

    /**
     * 初始化view
     */
    private void initView()

    {
        backButton = (Button) findViewById(R.id.backButton);
        setButton = (Button) findViewById(R.id.setButton);
        cardView_vallidthru = (TextView) findViewById(R.id.cardView_vallidthru);
        cardView_month_year = (TextView) findViewById(R.id.cardView_month_year);
        cardNum = (TextView) findViewById(R.id.cardNum);
        validate = (TextView) findViewById(R.id.validate);
        cardView_bg = (ImageView) findViewById(R.id.cardView_bg);
        backButton.setOnClickListener(this);
        setButton.setOnClickListener(this);
        findViewById(R.id.qrPayButton).setOnClickListener(this);
        findViewById(R.id.lightPayButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)

    {
        // Both the title-bar back button and the page's back button just finish this screen.
        if (v == bacButton || v == backButton) {
            finish();
        } else if (v == setButton) {
            // 设置默认支付卡
            startActivity(new Intent(this, SetDefaultCardActivity.class));
        } else if (v == subtitle_area && dcb != null) {
            // 默认卡的贴卡交易记录
            Intent intent = new Intent(this, HceTradeRecord.class);
            intent.putExtra(HceTradeRecord.CARDNUM, dcb.cardNo);
            startActivity(intent);
        } else if (v.getId() == R.id.qrPayButton) {
            // 二维码支付与光支付：默认卡之外的另两种付款方式
            startActivity(new Intent(this, TwoDimensionalBarCodeActivity.class));
        } else if (v.getId() == R.id.lightPayButton) {
            startActivity(new Intent(this, GuangPayActivity.class));
        }
    }

    // 每4位加一个空格
    public String appendSpace(String month){
        return UtilTool.FormatCardno(month);
    }
    
    /**
     * 有效期YYMMDD转为MM/YY
     */
    private String handleValidate(String hexstr){
        // Takes the first four characters as YYMM. For "271231", substring(2,4) is "12" and
        // substring(0,2) is "27", giving "12/27". A null value or one shorter than four characters
        // gives an empty string.
        if (hexstr == null || hexstr.length() < 4) {
            return "";
        }
        return hexstr.substring(2, 4) + "/" + hexstr.substring(0, 2);
    }
    
    @Override
    protected void onResume()

    {
        super.onResume();
        // 从设置默认卡回来时重新显示
        initData();
    }
    
    @Override
    protected void onPause(){ super.onPause(); }
    
}
