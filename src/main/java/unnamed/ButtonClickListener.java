/*
 * Click listener for the fragment's scan button; it calls refreshCardList, which only toggles the
 * host activity's sliding menu.
 */
package unnamed;

import android.view.View;

import com.edog.ELibrary;

class ButtonClickListener implements android.view.View.OnClickListener {
    final CardHomeFragment owner;
    
    static {
        ELibrary.getLibrary().i1("Mjk5MQ==");
    }
    
    ButtonClickListener(CardHomeFragment fragment) {
        super();
        owner = fragment;
    }
     
    @Override
    public void onClick(View v) {
        // 顶部按钮：打开或关闭侧滑菜单
        owner.refreshCardList();
    }
}
