/*
 * Tests drive the app as a user would, through AppRun. Each test starts from a fresh install,
 * launches MainActivity and switches its ViewPager pages by index: 0 is the question bank, 1 the
 * wrong-question page and 2 the mine page. Tapping a row of the mine page's list starts another
 * activity, which AppRun.next returns so the test can inspect and close it.
 */
package com.hl.ks.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hl.ks.diy.activity.AboutUsActivity;
import com.hl.ks.diy.activity.FeedbackActivity;
import com.hl.ks.diy.activity.MainActivity;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppRun.freshInstall();
    }

    /** Opens About us (0) or Feedback (1) from the mine page's icons. */
    private static <T extends Activity> T openFromMine(int icon) throws Exception {
        // Each call launches its own MainActivity, so both calls in one test start from the main
        // screen rather than from the previously opened page.
        Activity main = AppRun.showPage(AppRun.launch(), 2);
        AppRun.tapRow(main.findViewById(R.id.rv_mine), icon);
        return AppRun.next(main);
    }

    @Test
    public void launcherStartsOnTheQuestionBankAndReachesEveryPage() throws Exception {
        Activity main = AppRun.launch();
        // Passes only if App.getInstance returns the very application object Robolectric created
        // for the run.
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertTrue(main instanceof MainActivity);
        List<String> shown = AppRun.texts(main.getWindow().getDecorView());
        // The list is the failure message, so a failing run prints every text found on the screen.
        assertTrue(shown.toString(), shown.contains("护士资格考试报名须知"));
        assertTrue(main.findViewById(R.id.iv_hl_ky).isShown());
        // App's default header creator is used by the refresh layouts.
        assertTrue(((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).getRefreshHeader() instanceof MaterialHeader);

        AppRun.showPage(main, 1);
        // Page 1 shows its empty-list text here because a fresh install has no wrong answers
        // recorded.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("暂无错题"));
        AppRun.showPage(main, 2);
        // Exactly two rows, matching the two indexes that openFromMine uses: 0 for About us and 1
        // for Feedback.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_mine)).getAdapter().getItemCount());
        AppRun.showPage(main, 0);
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("护士资格考试报名须知"));
    }

    @Test
    public void mineIconsOpenAboutUsAndFeedback() throws Exception {
        assertTrue(openFromMine(0) instanceof AboutUsActivity);
        assertTrue(openFromMine(1) instanceof FeedbackActivity);
    }

    @Test
    public void aboutUsShowsVersionServiceQqAndHours() throws Exception {
        AboutUsActivity about = openFromMine(0);
        assertEquals("关于我们", AppRun.title(about, R.id.topbar));
        List<String> shown = AppRun.texts(about.getWindow().getDecorView());
        assertTrue(shown.contains("V1.4"));
        // The expected text is built from ContactInfo.serviceQq, so changing that value does not
        // break this test.
        assertTrue(shown.contains("客服QQ: " + com.hl.ks.diy.config.ContactInfo.serviceQq));
        // Relies on the hours line being the third text that AppRun.texts finds; only its start is
        // compared, so the rest of the line may change.
        assertTrue(shown.get(2).startsWith("客服工作时间：工作日9:00-12:00,14:00-18:00。"));
        // The QMUI topbar back button must finish the activity.
        about.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackSubmitThanksAndCloses() throws Exception {
        FeedbackActivity feedback = openFromMine(1);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("多出些真题");
        // Submitting non-empty text must both show the thank-you toast and finish the activity.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("谢谢您的宝贵建议~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        // A second Feedback screen checks that the back button closes it without submitting.
        feedback = openFromMine(1);
        feedback.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(feedback.isFinishing());
    }
}
