/*
 * Tests the home tab and the chapter screens: the two article lists, opening an article, and for
 * each subject the two-level chapter list, its back handling and the exams it starts. The chapter
 * screens are checked through ids they share, the list, back row, add-next mark and exam buttons,
 * which every subject screen tested here reuses.
 */
package com.hl.ks.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.ks.diy.activity.CjHsActivity;
import com.hl.ks.diy.activity.HlKyActivity;
import com.hl.ks.diy.activity.HssJActivity;
import com.hl.ks.diy.activity.WebActivity;
import com.hl.ks.diy.activity.ZgHsActivity;
import com.hl.ks.diy.activity.ZyHsActivity;
import com.hl.ks.diy.adapter.ContentAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeAndChaptersTest {

    @Before
    public void setUp() {
        AppRun.freshInstall();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The chapter titles a chapter screen shows. */
    private static String chapters(Activity screen) {
        StringBuilder titles = new StringBuilder();
        // Joins the adapter's chapter titles with single spaces, e.g. "基础护理学 内科护理学".
        for (Object chapter : ((ContentAdapter) list(screen, R.id.iv_hl_ky_list_view).getAdapter()).getData()) {
            titles.append(((com.hl.ks.diy.entity.HLContent) chapter).getTitle()).append(' ');
        }
        return titles.toString().trim();
    }

    /** The visibility of the add-next mark on the first row of a chapter screen. */
    private static int addNext(Activity screen) {
        // Reads the first row only, which must be laid out.
        return list(screen, R.id.iv_hl_ky_list_view).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_item_add_next).getVisibility();
    }

    private static Intent startedBy(Activity activity) {
        // Takes the next started intent off the shadow, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeListsArticlesByType() throws Exception {
        Activity main = AppRun.launch();
        // Two articles of the first type and three of the second are listed.
        assertEquals(2, list(main, R.id.iv_bb_kt_list_view).getAdapter().getItemCount());
        assertEquals(3, list(main, R.id.iv_hl_zs_list_view).getAdapter().getItemCount());
        assertTrue(AppRun.texts(list(main, R.id.iv_bb_kt_list_view)).contains("按章节复习，每天练习50题。"));
        assertTrue(AppRun.texts(list(main, R.id.iv_hl_zs_list_view)).contains("如何测量血压"));
    }

    @Test
    public void anArticleOpensWithItsTitleAndContentUnlessItHasNone() throws Exception {
        Activity main = AppRun.launch();
        AppRun.tapRow(list(main, R.id.iv_bb_kt_list_view), 0);
        WebActivity article = AppRun.next(main);
        assertEquals("护士资格考试报名须知", AppRun.title(article, R.id.topbar));
        WebView web = article.findViewById(R.id.web_content);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<b>12月</b>"));

        // The third knowledge row has no content, so the tap starts nothing.
        AppRun.tapRow(list(main, R.id.iv_hl_zs_list_view), 2);
        assertNull(startedBy(main));
    }

    @Test
    public void kaoyanChaptersGoDownBackAndStartExams() throws Exception {
        Activity main = AppRun.launch();
        main.findViewById(R.id.iv_hl_ky).performClick();
        HlKyActivity screen = AppRun.next(main);
        View backRow = screen.findViewById(R.id.iv_back_list);
        assertEquals("基础护理学 内科护理学", chapters(screen));
        assertEquals(View.GONE, backRow.getVisibility());
        // At the top level the back row and the add-next mark are hidden.
        assertEquals(View.GONE, addNext(screen));

        // Row 1 descends into 内科护理学: its children show, with the back row and the add-next mark
        // visible.
        AppRun.tapRow(list(screen, R.id.iv_hl_ky_list_view), 1);
        assertEquals("呼吸系统疾病 循环系统疾病", chapters(screen));
        assertEquals(View.VISIBLE, backRow.getVisibility());
        assertEquals(View.VISIBLE, addNext(screen));
        backRow.performClick();
        AppRun.settle();
        assertEquals("基础护理学 内科护理学", chapters(screen));
        assertEquals(View.GONE, backRow.getVisibility());

        AppRun.tapRow(list(screen, R.id.iv_hl_ky_list_view), 0);
        // The top-bar back and the back key both return from a child level to the top without
        // finishing.
        screen.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        AppRun.settle();
        assertEquals("基础护理学 内科护理学", chapters(screen));
        AppRun.tapRow(list(screen, R.id.iv_hl_ky_list_view), 0);
        screen.onBackPressed();
        AppRun.settle();
        assertEquals("基础护理学 内科护理学", chapters(screen));
        assertTrue(!screen.isFinishing());

        AppRun.tapRow(list(screen, R.id.iv_hl_ky_list_view), 0);
        AppRun.tapRow(list(screen, R.id.iv_hl_ky_list_view), 1);
        Intent exam = startedBy(screen);
        // Descending into the first chapter and tapping its second child sends that chapter's
        // JSON, with TYPE 10 and TYPE_TITLE 1.
        assertTrue(exam.getStringExtra("DATA").contains("\"chapterId\":\"102\""));
        assertEquals(10, exam.getIntExtra("TYPE", -1));
        assertEquals(1, exam.getIntExtra("TYPE_TITLE", -1));

        int[] buttons = {R.id.btn_exam_one, R.id.btn_exam_two, R.id.btn_exam_three};
        int[] types = {11, 12, 15};
        // Each exam button sends no DATA and its own TYPE: 11, 12 and 15.
        for (int i = 0; i < 3; i++) {
            screen.findViewById(buttons[i]).performClick();
            exam = startedBy(screen);
            assertNull(exam.getStringExtra("DATA"));
            assertEquals(types[i], exam.getIntExtra("TYPE", -1));
        }
        // Once back at the top level, back finishes the screen.
        backRow.performClick();
        AppRun.settle();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachSubjectButtonOpensItsOwnChapters() throws Exception {
        int[] buttons = {R.id.iv_zy_hs, R.id.iv_hs_sj, R.id.iv_cj_hs, R.id.iv_zg_hs};
        Class<?>[] screens = {ZyHsActivity.class, HssJActivity.class, CjHsActivity.class, ZgHsActivity.class};
        String[] titles = {"执业护士", "护士三基", "初级护士", "主管护师"};
        String[] chapters = {"基础护理知识 外科护理", "基础理论 基本技能", "护理学基础 儿科护理", "护理管理 妇产科护理"};
        // The TYPE_TITLE each subject's exams carry, in the order of the buttons.
        int[] typeTitles = {2, 3, 4, 5};
        Activity main = AppRun.launch();
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Activity screen = AppRun.next(main);
            assertEquals(screens[i], screen.getClass());
            assertEquals(titles[i], AppRun.title(screen, R.id.topbar));
            assertEquals(chapters[i], chapters(screen));
            // Two taps on row 0 descend and then start an exam, whose TYPE_TITLE identifies the
            // subject.
            AppRun.tapRow(list(screen, R.id.iv_hl_ky_list_view), 0);
            AppRun.tapRow(list(screen, R.id.iv_hl_ky_list_view), 0);
            assertEquals(typeTitles[i], startedBy(screen).getIntExtra("TYPE_TITLE", -1));
            // 护士三基 has no exam buttons.
            assertEquals(screen instanceof HssJActivity, !screen.findViewById(R.id.btn_exam_one).isShown());
        }
    }
}
