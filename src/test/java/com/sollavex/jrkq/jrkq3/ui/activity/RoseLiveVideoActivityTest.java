/*
 * Tests the notice settings of RoseLiveVideoActivity: switches, per-game choices picked in
 * dialogs, and the values saved through MatchNoticeManager. views walks a view tree to collect
 * every view of one type, and clickText uses it to press a dialog button by its text. Each dialog
 * is fetched with AppHost.dialog right after clicking the row that opens it. The screen opens
 * after the menu config loads, and starting a second instance checks that saved choices come back.
 */
package com.sollavex.jrkq.jrkq3.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sollavex.jrkq.jrkq3.R;
import com.sollavex.jrkq.manager.MatchNoticeManager;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** E-sports notice settings: the chosen switches and counts are saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class RoseLiveVideoActivityTest {

    private Activity open(AppHost host) throws Exception {
        host.loadMenuConfig();
        return host.start(new Intent(RuntimeEnvironment.getApplication(), RoseLiveVideoActivity.class));
    }

    /**
     * Pre-order recursion: the root is added before its children, so the list follows layout
     * order, and picks by index such as get(3) rely on that order. found is filled in place and
     * also returned.
     */
    static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    static void clickText(Dialog dialog, String text) {
        for (TextView view : views(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            // Checkboxes and radio buttons are skipped, so only a non-checkable view with exactly
            // this text is clicked; if none matches, AssertionError is thrown.
            if (text.contentEquals(view.getText()) && !(view instanceof CompoundButton)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void switchesAndBoChoiceAreSavedAndShownAgain() throws Exception {
        AppHost host = new AppHost();
        Activity screen = open(host);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rhn).getVisibility());
        // rh5 shows chosen over available counts, 4/4 at first.
        assertEquals("4/4", ((TextView) screen.findViewById(R.id.rh5)).getText().toString());
        ((CheckBox) screen.findViewById(R.id.rh3)).performClick();
        // Clicking rh3 turns the second switch off in MatchNoticeManager at once, with no confirm
        // step.
        assertFalse(MatchNoticeManager.isSecondSwitchOn());

        screen.findViewById(R.id.rhy).performClick();
        Dialog dialog = AppHost.dialog();
        List<CheckBox> options = views(dialog.getWindow().getDecorView(), CheckBox.class, new ArrayList<>());
        // The dialog holds four options, all ticked. Unticking the fourth and confirming gives 3/4
        // once idle runs.
        assertEquals(4, options.size());
        options.get(3).performClick();
        clickText(dialog, "确定");
        AppHost.idle();
        assertEquals("3/4", ((TextView) screen.findViewById(R.id.rh5)).getText().toString());

        // A fresh instance reads the saved values: 3/4, rh3 off and rhx still on.
        Activity again = host.start(new Intent(RuntimeEnvironment.getApplication(), RoseLiveVideoActivity.class));
        assertEquals("3/4", ((TextView) again.findViewById(R.id.rh5)).getText().toString());
        assertFalse(((CheckBox) again.findViewById(R.id.rh3)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.rhx)).isChecked());
    }

    @Test
    public void reminderPushAndLayoutChoicesUpdateTheirRows() throws Exception {
        AppHost host = new AppHost();
        Activity screen = open(host);
        screen.findViewById(R.id.rhv).performClick();
        Dialog remain = AppHost.dialog();
        // The first option of the reminder dialog sets the row to 不提醒 and saves a reminder value
        // of 0.
        views(remain.getWindow().getDecorView(), CompoundButton.class, new ArrayList<>()).get(0).performClick();
        clickText(remain, "确定");
        assertEquals("不提醒", ((TextView) screen.findViewById(R.id.rhz)).getText().toString());
        assertEquals(0, MatchNoticeManager.getMatchRemainValue());

        screen.findViewById(R.id.rhc).performClick();
        Dialog push = AppHost.dialog();
        // Unticking the second of two push options leaves 1/2.
        views(push.getWindow().getDecorView(), CheckBox.class, new ArrayList<>()).get(1).performClick();
        clickText(push, "确定");
        AppHost.idle();
        assertEquals("1/2", ((TextView) screen.findViewById(R.id.rhm)).getText().toString());

        screen.findViewById(R.id.rh1).performClick();
        Dialog layout = AppHost.dialog();
        // The second layout option sets rhf to 传统横版 and turns isProfessionalLayout off.
        views(layout.getWindow().getDecorView(), CompoundButton.class, new ArrayList<>()).get(1).performClick();
        clickText(layout, "确定");
        AppHost.idle();
        assertEquals("传统横版", ((TextView) screen.findViewById(R.id.rhf)).getText().toString());
        assertFalse(MatchNoticeManager.isProfessionalLayout());
    }

    @Test
    public void gamesSwitchedOffInTheConfigAreHidden() throws Exception {
        AppHost host = new AppHost();
        // A config holding only esport_lol_enabled hides rows rhn and rh7 while rhs stays visible.
        AppHost.server().answer("/api/menu/config", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"esport_lol_enabled\":1}}");
        host.loadMenuConfig();
        Activity screen = host.start(new Intent(RuntimeEnvironment.getApplication(), RoseLiveVideoActivity.class));
        assertEquals(View.GONE, screen.findViewById(R.id.rhn).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rh7).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rhs).getVisibility());
    }

    @Test
    public void helpRowsOpenTheExplanationScreens() throws Exception {
        AppHost host = new AppHost();
        Activity screen = open(host);
        // Each help row opens its own explanation screen, recognised by its title text.
        screen.findViewById(R.id.rh2).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof UserAvatarActivity));
        assertTrue(host.texts().contains("比赛推送"));
        screen.findViewById(R.id.rh0).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof ComplaintsAndFeedbackActivity));
        assertTrue(host.texts().contains("APP内比赛信息设置"));
    }
}
