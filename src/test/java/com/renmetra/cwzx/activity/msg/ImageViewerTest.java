/*
 * Starts each of the two image viewers directly with the same list of two picture paths and checks
 * what they show. One test asks LookBigPictureActivity for the second picture and reads its title
 * and pager position; the other gives LookBigImagesActivity only the list and reads its pager's
 * page count and starting page.
 */
package com.renmetra.cwzx.activity.msg;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.common.LookBigImagesActivity;
import com.renmetra.cwzx.activity.msg.chat.LookBigPictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The image viewers that nothing opens show the pictures they are started with. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    /**
     * Shared by both tests; its size of two is the count in the title and the number of pages the
     * pager reports.
     */
    private static final ArrayList<String> PICTURES = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));

    @Test
    public void bigPictureShowsTheChosenOneOfTheList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookBigPictureActivity.class)
                .putStringArrayListExtra(LookBigPictureActivity.EXTRA_PIC_PATH_LIST, PICTURES)
                .putExtra(LookBigPictureActivity.EXTRA_EDIT_POSITION, 1);
        LookBigPictureActivity screen = Robolectric.buildActivity(LookBigPictureActivity.class, intent).setup().get();
        assertEquals("图片浏览(2/2)", ((TextView) screen.findViewById(R.id.title_textview)).getText().toString());
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void bigImagesPagesThroughTheList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookBigImagesActivity.class)
                .putStringArrayListExtra(LookBigImagesActivity.Companion.getPIC_PATH_LIST(), PICTURES);
        LookBigImagesActivity screen = Robolectric.buildActivity(LookBigImagesActivity.class, intent).setup().get();
        // This screen does not look the pager up by id; the test takes it as the first child of
        // the content view.
        ViewPager shown = (ViewPager) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, shown.getAdapter().getCount());
        assertEquals(0, shown.getCurrentItem());
    }
}
