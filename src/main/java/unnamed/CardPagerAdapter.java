/*
 * Swaps the fragment shown in one container by index, using FragmentManager replace transactions.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;

/**
 * Shows one of a screen's fragments at a time in a container view.
 */
public class CardPagerAdapter {
    private final FragmentManager manager;
    private final int containerId;
    private final Fragment[] fragments;

    public CardPagerAdapter(FragmentManager manager, int containerId, Fragment[] fragments) {
        this.manager = manager;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    public void show(int index) {
        // Indexes out of range and null slots are ignored, which leaves the current fragment in
        // place.
        if (index >= 0 && index < fragments.length && fragments[index] != null) {
            // commit only schedules the change; it is applied later on the main thread, not inside
            // show.
            manager.beginTransaction().replace(containerId, fragments[index]).commit();
        }
    }
}
