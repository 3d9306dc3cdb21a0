package unnamed;

import android.graphics.Color;
import android.widget.TextView;

/**
 * The tab labels of a card screen: the selected one is drawn highlighted, the others plain.
 */
public class CardContentAdapter {
    private final TextView[] tabs;

    public CardContentAdapter(TextView... tabs) {
        this.tabs = tabs;
    }

    public void select(int index) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null) {
                tabs[i].setSelected(i == index);
                tabs[i].setTextColor(i == index ? Color.rgb(30, 111, 200) : Color.GRAY);
            }
        }
    }
}
