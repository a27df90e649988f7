/*
 * Checks that tapping an image in a topic post opens the image viewer on that image and that the
 * viewer closes. The topic detail answer gets three image URLs, then the post page is started and
 * its middle image is tapped. The viewer must show all three pages, open on index 1, and finish
 * when its close view is clicked. AppHost runs the looper and launches each activity the app
 * starts, so the viewer only appears inside waitUntil.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.jrkq1.ui.community.view.GoodQuestionTempletePage;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The image viewer the app's image taps open (route /INFORMATION/IntentActivity): the images paged from the tapped one; ✕ closes it. */
@RunWith(RobolectricTestRunner.class)
public class AlbumAutoPurchaseActivityTest {

    @Test
    public void aPostsTappedImageOpensTheViewerOnItAndItCloses() throws Exception {
        AppHost host = new AppHost();
        String topic = new String(Files.readAllBytes(Paths.get("src/test/resources/server/api/community/topic/detail.json")), StandardCharsets.UTF_8);
        // The replace only changes the answer if the fixture contains exactly "\"sonNum\": 2}".
        // Otherwise the answer carries no image list, and the wait below fails at its timeout.
        AppHost.server().answer("/api/community/topic/detail", 200, topic.replace("\"sonNum\": 2}",
                "\"sonNum\": 2, \"postImgLists\": [\"https://img.example/a.png\", \"https://img.example/b.png\", \"https://img.example/c.png\"]}"));
        Activity post = host.start(new Intent(RuntimeEnvironment.getApplication(), GoodQuestionTempletePage.class).putExtra("topicId", "101"));
        // The images are laid out only after the detail answer arrives, so the test waits for the
        // container to hold one child per URL before tapping.
        assertTrue(host.waitUntil(() -> post.findViewById(com.sollavex.jrkq.jrkq1.R.id.topic_images) != null
                && ((ViewGroup) post.findViewById(com.sollavex.jrkq.jrkq1.R.id.topic_images)).getChildCount() == 3));
        ((ViewGroup) post.findViewById(com.sollavex.jrkq.jrkq1.R.id.topic_images)).getChildAt(1).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof AlbumAutoPurchaseActivity));
        Activity viewer = host.top();
        ViewPager pager = viewer.findViewById(R.id.cy);
        assertEquals(3, pager.getAdapter().getCount());
        // Child 1 was tapped, so the pager must open on it rather than on page 0, while the
        // adapter still holds all three images.
        assertEquals(1, pager.getCurrentItem());
        viewer.findViewById(R.id.ct).performClick();
        assertTrue(viewer.isFinishing());
    }
}
