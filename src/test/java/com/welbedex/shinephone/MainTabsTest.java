package com.welbedex.shinephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.fragment.Fragment1V3;
import com.welbedex.shinephone.server.fragment.ServiceFragment;

import org.junit.Test;

/** The main screen opens on the plant of the login and switches its bottom tabs. */
public class MainTabsTest extends JobTest {

    @Test
    public void mainScreenSwitchesTabs() {
        logInFromLauncher("solaruser", "Sun12345", MainActivity.class);

        Fragment shown = shownFragment();
        assertTrue(shown instanceof Fragment1V3);
        assertEquals("1001", shown.getArguments().getString("plantId"));
        run.tap(R.id.radio_button3);
        assertTrue(shownFragment() instanceof ServiceFragment);
        run.tap(R.id.radio_button1);
        assertSame(shown, shownFragment());
    }

    private Fragment shownFragment() {
        for (Fragment f : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            // The tab fragments sit in flContent; ImmersionBar and Glide add headless fragments too.
            if (f.getId() == R.id.flContent && f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }
}
