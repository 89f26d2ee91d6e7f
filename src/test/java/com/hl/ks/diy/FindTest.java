/*
 * Tests the launcher's wrong questions and favourites page: the switch between the wrong list and
 * favourites, the subject sub-tabs, paged loading with load more and refresh, and the reload after
 * an opened question returns. Each test seeds errors or favourites straight into QuestionDatabase
 * before launching, then reads the list adapter's row count and the texts shown under the refresh
 * layout.
 */
package com.hl.ks.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.ks.diy.activity.ExamActivity;
import com.hl.ks.diy.db.QuestionDatabase;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wrong questions and favourites page of the launcher. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {
    private static final String KAOYAN = "kaoyan_QUESTION_TABNAME";

    @Before
    public void setUp() {
        AppRun.freshInstall();
    }

    /**
     * Gives questions firstId to firstId + count - 1 one error each; e.g. (KAOYAN, 10101, 2) marks
     * 10101 and 10102.
     */
    private static void wrong(String table, int firstId, int count) {
        for (int i = 0; i < count; i++) QuestionDatabase.incrementError(table, String.valueOf(firstId + i));
    }

    private static Activity openFind() throws Exception {
        return AppRun.showPage(AppRun.launch(), 1);
    }

    private static RecyclerView list(Activity main) {
        return main.findViewById(R.id.iv_fx_list_view);
    }

    private static int rows(Activity main) {
        return list(main).getAdapter().getItemCount();
    }

    private static List<String> shown(Activity main) {
        return AppRun.texts(main.findViewById(R.id.refresh_layout));
    }

    private static void selectSubject(Activity main, int tab) throws InterruptedException {
        ((QMUITabSegment) main.findViewById(R.id.sub_tabs)).selectTab(tab);
        AppRun.settle();
    }

    @Test
    public void wrongQuestionsOfTheSelectedSubject() throws Exception {
        wrong(KAOYAN, 10101, 2);
        // 10101 now has two errors and 10102 one: two rows, one of them showing 错误2次.
        QuestionDatabase.incrementError(KAOYAN, "10101");
        wrong("nurse_QUESTION_TABNAME", 20101, 1);
        Activity main = openFind();
        assertTrue(main.findViewById(R.id.iv_text_ct).isSelected());
        assertEquals(2, rows(main));
        assertTrue(shown(main).contains("错误2次"));
        // Sub-tab 1 shows the nurse table's single wrong question; sub-tab 2 has none.
        selectSubject(main, 1);
        assertEquals(1, rows(main));
        selectSubject(main, 2);
        assertTrue(shown(main).contains("暂无错题"));
    }

    @Test
    public void favouritesToggle() throws Exception {
        QuestionDatabase.updateCollection(KAOYAN, "10105", "1");
        Activity main = openFind();
        selectSubject(main, 3);
        // Switching to favourites resets the sub-tab to 0, which shows the one kaoyan favourite.
        main.findViewById(R.id.iv_text_sc).performClick();
        AppRun.settle();
        assertEquals(0, ((QMUITabSegment) main.findViewById(R.id.sub_tabs)).getSelectedIndex());
        assertEquals(1, rows(main));
        selectSubject(main, 1);
        assertTrue(shown(main).contains("暂无收藏"));
        main.findViewById(R.id.iv_text_ct).performClick();
        AppRun.settle();
        assertTrue(shown(main).contains("暂无错题"));
    }

    @Test
    public void loadMoreAddsPagesUntilAllAreShown() throws Exception {
        // With 25 wrong questions, the first load shows 20, one load more adds the last 5, a
        // second adds nothing and the footer shows its no-more text, and refresh goes back to the
        // first 20.
        wrong(KAOYAN, 10101, 25);
        Activity main = openFind();
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        assertEquals(20, rows(main));
        assertTrue(refresh.autoLoadMore());
        AppRun.settle();
        AppRun.settle();
        assertEquals(25, rows(main));
        assertTrue(refresh.autoLoadMore());
        AppRun.settle();
        AppRun.settle();
        assertEquals(25, rows(main));
        TextView footer = refresh.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        assertEquals(main.getString(R.string.srl_footer_nothing), footer.getText().toString());
        refresh.autoRefresh();
        AppRun.settle();
        assertEquals(20, rows(main));
    }

    @Test
    public void aTapOpensTheQuestionAndTheListReloadsOnReturn() throws Exception {
        wrong(KAOYAN, 10101, 2);
        Activity main = openFind();
        // Row 1 opens the exam at POSITION 1 of the wrong list, with TYPE 13 and TYPE_TITLE 1.
        AppRun.tapRow(list(main), 1);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(13, opened.getIntExtra("TYPE", -1));
        assertEquals(1, opened.getIntExtra("TYPE_TITLE", -1));
        assertEquals(1, opened.getIntExtra("POSITION", -1));
        ExamActivity exam = AppRun.start(opened);
        View question = ((RecyclerView) exam.findViewById(R.id.recyclerExam)).findViewHolderForAdapterPosition(1).itemView;
        // B is a wrong answer here, so on return the tapped question shows 错误2次.
        question.findViewById(R.id.tv_choice_b).performClick();
        question.findViewById(R.id.iv_btn_sure).performClick();
        exam.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        // Delivering the exam's result to the launcher is what reloads the list.
        shadowOf(main).receiveResult(opened, shadowOf(exam).getResultCode(), null);
        AppRun.settle();
        assertTrue(shown(main).contains("错误2次"));

        // A change made with no result shows only after leaving the page and coming back: 3 rows.
        QuestionDatabase.incrementError(KAOYAN, "10110");
        AppRun.showPage(main, 0);
        AppRun.showPage(main, 1);
        assertEquals(3, rows(main));
    }
}
