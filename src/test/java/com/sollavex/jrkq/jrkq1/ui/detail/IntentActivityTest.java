package com.sollavex.jrkq.jrkq1.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The image viewer opened by its callers: the handed images from the handed index, sharing only when asked. */
@RunWith(RobolectricTestRunner.class)
public class IntentActivityTest {

    @Test
    public void showsTheImagesFromTheIndexAndTheShareButtonOnlyWhenAsked() throws Exception {
        AppHost host = new AppHost();
        Context app = RuntimeEnvironment.getApplication();
        List<String> images = Arrays.asList("file:///a.png", "file:///b.png", "file:///c.png");
        NavigateToDetailUtil.openImagePreview(app, images, 1, "标题", "https://h5.example.test/n/1", "正文", "", "1", "1");
        assertTrue(host.waitUntil(() -> host.top() instanceof IntentActivity));
        Activity preview = host.top();
        ViewPager2 pager = preview.findViewById(R.id.image_preview_pager);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", ((TextView) preview.findViewById(R.id.image_preview_index)).getText().toString());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.image_preview_share).getVisibility());
        preview.finish();
        NavigateToDetailUtil.openImagePreview(app, images, 0);
        assertTrue(host.waitUntil(() -> host.top() instanceof IntentActivity));
        assertEquals(View.GONE, host.top().findViewById(R.id.image_preview_share).getVisibility());
    }
}
