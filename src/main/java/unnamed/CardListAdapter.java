/*
 * Adapter over CardViewEntity rows that reuses the platform single-text row layout and replaces
 * the row text with the card's label.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 卡片列表的适配器：每行显示卡号、昵称，当前卡标“默认”
 */
public class CardListAdapter extends ArrayAdapter<CardViewEntity> {

	public CardListAdapter(Context context, List<CardViewEntity> cards) {
		super(context, android.R.layout.simple_list_item_1, cards);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base adapter inflates or reuses the row TextView; only its text is replaced here.
		TextView view = (TextView) super.getView(position, convertView, parent);
		CardViewEntity card = getItem(position);
		String text = card.getCardNo();
		// A null or empty nickname adds nothing; otherwise the label reads like "6222(Salary)",
		// and the default marker follows only when getSelected is 1.
		if (!TextUtils.isEmpty(card.getNickname())) {
			text += "(" + card.getNickname() + ")";
		}
		if (card.getSelected() == 1) {
			text += " 默认";
		}
		view.setText(text);
		return view;
	}
}
