/*
 * Opens two developer screens straight from explicit intents through AppHost and checks what each
 * builds. One is the float panel's video view, which has its controller, starts muted and plays
 * after its cover is tapped. The other is the crash screen, whose two buttons throw.
 */
package com.sollavex.jrkq1.app.ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;

import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.sollavex.jrkq1.R;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The developer screens, opened as the manifest declares them. */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * AppHost.
     */
    private final AppHost host = new AppHost();

    private Activity open(Class<? extends Activity> screen) throws Exception {
        // The explicit ComponentName opens the screen directly, with no intent filter needed.
        return host.start(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), screen)));
    }

    @Test
    public void floatPanelPlaysMutedThroughTheNewsController() throws Exception {
        DKVideoView video = open(ColumnFloatPanelActivity.class).findViewById(R.id.w);
        // The controller must be the video view's first child.
        assertTrue(video.getChildAt(0) instanceof NewsVideoController);
        assertTrue(video.isMute());
        // The cover is the parent of view sq, and its second child (index 1) is tapped to start
        // playback.
        ViewGroup cover = (ViewGroup) video.findViewById(R.id.sq).getParent();
        cover.getChildAt(1).performClick();
        assertEquals(DKVideoView.STATE_PLAYING, video.getCurrentPlayState());
        assertTrue(host.texts().contains("叶问4"));
    }

    @Test
    public void crashButtonsThrow() throws Exception {
        Activity screen = open(TestActivity.class);
        assertTrue(host.texts().containsAll(List.of("数组越界崩溃", "空指针崩溃")));
        // assertThrows can catch these because performClick runs the click listener at once on the
        // test thread.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> screen.findViewById(R.id.f).performClick());
        assertThrows(NullPointerException.class, () -> screen.findViewById(R.id.t).performClick());
    }
}
