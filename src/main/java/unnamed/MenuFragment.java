package unnamed;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.edog.ELibrary;

/**
 * Lint's NewApi check is silenced for the whole class, so nothing warns about a call above the
 * app's minimum API level.
 */
@SuppressLint("NewApi")
public class MenuFragment extends Fragment implements View.OnClickListener {
    static { ELibrary.getLibrary().i1("Mjk5OQ=="); }
    /**
     * Root view of the menu, with one layout per menu entry below it.
     */
    private View rootView;
    private RelativeLayout cardLayout;
    private RelativeLayout transferLayout;
    private RelativeLayout balanceLayout;
    private RelativeLayout historyLayout;
    private RelativeLayout settingsLayout;
    private RelativeLayout helpLayout;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

    }

    private void initViews() {

    }

    @Override
    public void onClick(View v) {

    }
}
