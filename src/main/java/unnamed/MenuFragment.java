/*
 * Shows the main menu list and opens a screen for each tapped entry. The layout is inflated in
 * onCreateView, but listeners are attached only in onActivityCreated, where the host activity is
 * stored as the Intent context. Each click maps the view id to an activity class and starts it
 * through the host, which must be a BaseActivity, passing false and 0. Ids without a case are
 * ignored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.edog.ELibrary;
import com.symetor.mobilepay.Account;
import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.Describe;
import com.symetor.mobilepay.HuaFeiChongZhi;
import com.symetor.mobilepay.MyCard;
import com.symetor.mobilepay.Setting;
import com.symetor.mobilepay.XinLifeActivity;
import com.symetor.mobilepay.ZhuanZhang;
import com.symetor.nfc_activity.NFCMenu;
import com.symetor.nfc_activity.TradeRecord;

@SuppressLint("NewApi")
public class MenuFragment extends Fragment implements View.OnClickListener {
    static { ELibrary.getLibrary().i1("Mjk5OQ=="); }
    /**
     * Kept from onCreateView so that initViews can look up the entries later.
     */
    private View rootView;
    private RelativeLayout cardLayout;
    private RelativeLayout transferLayout;
    private RelativeLayout balanceLayout;
    private RelativeLayout historyLayout;
    private RelativeLayout nfcLayout;
    private RelativeLayout settingsLayout;
    private RelativeLayout helpLayout;
    /**
     * The host activity, set in onActivityCreated; it is null before then.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.menu_list, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored for building Intents in onClick.
        context = getActivity();
        initViews();
    }

    /**
     * Looks up the seven stored entries and makes this fragment their click listener; if an id is
     * missing from menu_list, findViewById returns null and the setOnClickListener call throws.
     */
    private void initViews() {
        cardLayout = (RelativeLayout) rootView.findViewById(R.id.menu_card);
        transferLayout = (RelativeLayout) rootView.findViewById(R.id.menu_transfer);
        balanceLayout = (RelativeLayout) rootView.findViewById(R.id.menu_balance);
        historyLayout = (RelativeLayout) rootView.findViewById(R.id.menu_history);
        nfcLayout = (RelativeLayout) rootView.findViewById(R.id.menu_nfc);
        settingsLayout = (RelativeLayout) rootView.findViewById(R.id.menu_settings);
        helpLayout = (RelativeLayout) rootView.findViewById(R.id.menu_help);
        cardLayout.setOnClickListener(this);
        transferLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        nfcLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        // These two entries get the same listener but are not kept in fields.
        rootView.findViewById(R.id.menu_huafei).setOnClickListener(this);
        rootView.findViewById(R.id.menu_xinlife).setOnClickListener(this);
    }

    /**
     * Clicks on all nine entries arrive here; the chosen class is launched through the host's
     * myStartActvity, so the cast fails unless the host extends BaseActivity.
     */
    @Override
    public void onClick(View v) {
        Class<?> target;
        switch (v.getId()) {
        case R.id.menu_card:
            // 我的卡片
            target = MyCard.class;
            break;
        case R.id.menu_transfer:
            // 转账
            target = ZhuanZhang.class;
            break;
        case R.id.menu_huafei:
            // 话费充值
            target = HuaFeiChongZhi.class;
            break;
        case R.id.menu_xinlife:
            // 信生活
            target = XinLifeActivity.class;
            break;
        case R.id.menu_balance:
            // 账户余额
            target = Account.class;
            break;
        case R.id.menu_history:
            // 交易记录
            target = TradeRecord.class;
            break;
        case R.id.menu_nfc:
            // NFC手机银行
            target = NFCMenu.class;
            break;
        case R.id.menu_settings:
            // 设置
            target = Setting.class;
            break;
        case R.id.menu_help:
            // 帮助
            target = Describe.class;
            break;
        // Any other id starts nothing.
        default:
            return;
        }
        ((BaseActivity) getActivity()).myStartActvity(new Intent(context, target), false, 0);
    }
}
