/*
 * Fragment base class with a static toast helper that calls ToastUtil.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;

/**
 * 主界面各页的基类
 */
public class BaseFragment extends Fragment {

	public static void showToast(Activity activity, String message) {
		ToastUtil.show(activity, message);
	}
}
