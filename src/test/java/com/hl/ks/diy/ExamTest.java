/*
 * Drives ExamActivity through Robolectric on a fresh install's database: question display,
 * answering and checking, favourites, the VIP limit, saved progress and opening at a given
 * position. Most tests reach the exam the way a user does, through HlKyActivity's chapter list,
 * and then read the bound pages of its horizontal RecyclerView. Database effects are checked with
 * QuestionDatabase counts on the kaoyan table, where type 13 selects wrong questions and 14
 * collected ones.
 */
package com.hl.ks.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.ks.diy.activity.ExamActivity;
import com.hl.ks.diy.activity.HlKyActivity;
import com.hl.ks.diy.adapter.ExamAdapter;
import com.hl.ks.diy.entity.AnswerSheetModel;
import com.hl.ks.diy.entity.ExamModels;
import com.hl.ks.diy.db.QuestionDatabase;
import com.hl.ks.diy.manager.UserManager;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.jetbrains.anko.internals.AnkoInternals;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @Before
    public void setUp() {
        // Each test starts without a copied database, so counts from earlier tests do not carry
        // over.
        AppRun.freshInstall();
    }

    @After
    public void tearDown() {
        // UserManager is a shared instance, so a test that turns VIP on would otherwise leave it
        // on for the next test.
        UserManager.getInstance().setVip(false);
    }

    /** Opens the first sub-chapter of 护理考研 (45 questions) as the chapter screen does. */
    private ExamActivity openChapter() throws Exception {
        HlKyActivity chapters = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), HlKyActivity.class));
        RecyclerView list = chapters.findViewById(R.id.iv_hl_ky_list_view);
        // The first tap opens the first top-level chapter and the second starts the exam from its
        // first child; next then starts the intent the chapter screen sent.
        AppRun.tapRow(list, 0);
        AppRun.tapRow(list, 0);
        return AppRun.next(chapters);
    }

    private static View page(Activity exam, int position) {
        RecyclerView pages = exam.findViewById(R.id.recyclerExam);
        // Only positions that are laid out have a view holder; any other position gives null here.
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void firstQuestionShowsWithCountTypeAndOptions() throws Exception {
        ExamActivity exam = openChapter();
        assertEquals("1/45", text(exam.getWindow().getDecorView(), R.id.qtvNum));
        assertEquals("单选择题", text(exam.getWindow().getDecorView(), R.id.tvType));
        View first = page(exam, 0);
        assertTrue(text(first, R.id.tv_question).contains("第1题"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_choice_d).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tv_choice_e).getVisibility());
    }

    @Test
    public void answerAndCheck() throws Exception {
        ExamActivity exam = openChapter();
        View first = page(exam, 0);
        first.findViewById(R.id.iv_btn_sure).performClick();
        // Checking with nothing selected only shows a toast; the answer panel stays hidden.
        assertEquals("还未选择选项哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, first.findViewById(R.id.cl_answer).getVisibility());

        first.findViewById(R.id.tv_choice_a).performClick();
        first.findViewById(R.id.iv_btn_sure).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.cl_answer).getVisibility());
        // A is the wrong choice here: A turns red, the correct B turns green, C is disabled, and
        // the question is counted once among the wrong ones.
        assertEquals(Color.parseColor("#FF5050"), ((TextView) first.findViewById(R.id.tv_choice_a)).getCurrentTextColor());
        assertEquals(Color.parseColor("#38BB23"), ((TextView) first.findViewById(R.id.tv_choice_b)).getCurrentTextColor());
        assertFalse(first.findViewById(R.id.tv_choice_c).isEnabled());
        assertEquals(1, QuestionDatabase.countQuestions("", 13, "kaoyan_QUESTION_TABNAME"));

        // Leaving the answered question and coming back binds it again; its error stays counted once.
        swipeTo(exam, 1);
        swipeTo(exam, 0);
        assertEquals(1, QuestionDatabase.queryPagedQuestions("", 0, 13, "kaoyan_QUESTION_TABNAME").get(0).getError());
    }

    @Test
    public void onlyTheOptionsLeftSelectedAreSubmitted() throws Exception {
        ExamActivity exam = openChapter();
        // A is picked and left unsubmitted, so the later bind must start clean.
        swipeTo(exam, 1);
        page(exam, 1).findViewById(R.id.tv_choice_a).performClick();
        swipeTo(exam, 2);
        swipeTo(exam, 1);
        // The multiple-choice question (answer "A, C") is bound again: A starts unselected.
        View multi = page(exam, 1);
        TextView a = multi.findViewById(R.id.tv_choice_a);
        assertFalse(a.isSelected());
        a.performClick();
        assertTrue(a.isSelected());
        multi.findViewById(R.id.tv_choice_b).performClick();
        multi.findViewById(R.id.tv_choice_b).performClick();
        // B tapped twice ends unselected, so only A and C are submitted.
        multi.findViewById(R.id.tv_choice_c).performClick();
        multi.findViewById(R.id.iv_btn_sure).performClick();
        assertEquals("A, C", text(multi, R.id.tv_your_answer));

        // The true-or-false question (answer "A"): a changed choice replaces the first one.
        swipeTo(exam, 2);
        View judge = page(exam, 2);
        judge.findViewById(R.id.tv_choice_b).performClick();
        judge.findViewById(R.id.tv_choice_a).performClick();
        judge.findViewById(R.id.iv_btn_sure).performClick();
        assertEquals("A", text(judge, R.id.tv_your_answer));
        // Both answers match, so no question is counted wrong.
        assertEquals(0, QuestionDatabase.countQuestions("", 13, "kaoyan_QUESTION_TABNAME"));
    }

    /** Swipes the pages to the given position, as a fling that comes to rest there. */
    private static void swipeTo(Activity exam, int position) throws InterruptedException {
        RecyclerView pages = exam.findViewById(R.id.recyclerExam);
        pages.scrollToPosition(position);
        AppRun.settle();
        // scrollToPosition alone jumps without a gesture; the one-pixel smooth scroll stopped at
        // once makes the list come to rest on that page, as after a real swipe.
        pages.smoothScrollBy(1, 0);
        pages.stopScroll();
        AppRun.settle();
    }

    private static String progress(Activity exam) {
        return text(exam.getWindow().getDecorView(), R.id.qtvNum);
    }

    @Test
    public void favouriteTogglesCollection() throws Exception {
        ExamActivity exam = openChapter();
        QMUIAlphaImageButton star = exam.findViewById(R.id.right_icon);
        star.performClick();
        assertEquals(1, QuestionDatabase.countQuestions("", 14, "kaoyan_QUESTION_TABNAME"));
        assertEquals(R.mipmap.ic_exam_collection_sel, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertEquals(0, QuestionDatabase.countQuestions("", 14, "kaoyan_QUESTION_TABNAME"));
        assertEquals(R.mipmap.ic_exam_collection, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void notVipStopsAtTheThirdQuestion() throws Exception {
        ExamActivity exam = openChapter();
        // Without VIP the swipe to the fourth question is refused: the count stays at 1/45 and a
        // toast mentions VIP.
        swipeTo(exam, 3);
        assertEquals("1/45", progress(exam));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("VIP"));

        // With VIP on, the same swipe goes through.
        UserManager.getInstance().setVip(true);
        swipeTo(exam, 3);
        assertEquals("4/45", progress(exam));
    }

    @Test
    public void progressIsSavedAndResumedPastTheFirstPage() throws Exception {
        UserManager.getInstance().setVip(true);
        HlKyActivity chapters = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), HlKyActivity.class));
        // The first exam button opens a set of 105 questions.
        chapters.findViewById(R.id.btn_exam_one).performClick();
        ExamActivity exam = AppRun.next(chapters);
        // Progress follows the page at rest, here index 24, shown as 25/105.
        swipeTo(exam, 18);
        swipeTo(exam, 24);
        assertEquals("25/105", progress(exam));
        // Leaving destroys the activity, so the next open must take its position from what was
        // saved.
        AppRun.leave(exam);

        chapters.findViewById(R.id.btn_exam_one).performClick();
        exam = AppRun.next(chapters);
        QMUIDialog dialog = (QMUIDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("您上次做到25题，是否继续做题？"));
        // Confirming the dialog resumes at question 25, and the pages loaded to reach it hold no
        // question twice.
        AppRun.click(dialog.getWindow().getDecorView(), "确定");
        assertEquals("25/105", progress(exam));
        assertTrue(text(page(exam, 24), R.id.tv_question).contains("第25题"));
        assertNoQuestionTwice(exam);
    }

    @Test
    public void wrongQuestionListOpensAtItsPositionPastTheFirstPage() throws Exception {
        // Gives every kaoyan question, ids 10101 to 10145, one error, so the wrong list holds all
        // 45.
        for (int i = 1; i <= 45; i++) QuestionDatabase.incrementError("kaoyan_QUESTION_TABNAME", String.valueOf(10100 + i));
        // POSITION is zero-based: 39 opens at 40/45.
        ExamActivity exam = AppRun.start(AnkoInternals.createIntent(RuntimeEnvironment.getApplication(), ExamActivity.class,
                new Pair[]{TuplesKt.to("DATA", null), TuplesKt.to("TYPE", 13), TuplesKt.to("TYPE_TITLE", 1), TuplesKt.to("POSITION", 39)}));
        assertEquals("40/45", progress(exam));
        assertTrue(text(page(exam, 39), R.id.tv_question).contains("第40题"));
        assertNoQuestionTwice(exam);

        exam.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        // Leaving by the top-bar back sets result code 13, which the wrong-question list reloads
        // on.
        assertEquals(13, shadowOf(exam).getResultCode());
        assertTrue(exam.isFinishing());
    }

    private static void assertNoQuestionTwice(Activity exam) {
        RecyclerView pages = exam.findViewById(R.id.recyclerExam);
        Set<String> ids = new HashSet<>();
        for (ExamModels question : ((ExamAdapter) pages.getAdapter()).getData()) {
            // The question id is the failure message, naming the repeated one.
            assertTrue(question.getQuestionId(), ids.add(question.getQuestionId()));
        }
    }

    @Test
    public void answerSheetEntriesAreNumbered() {
        // loadData(n) numbers its entries 1 to n as strings; 0 gives an empty list.
        List<AnswerSheetModel> entries = AnswerSheetModel.Companion.loadData(3);
        assertEquals(3, entries.size());
        assertEquals("1", entries.get(0).getPosition());
        assertEquals("3", entries.get(2).getPosition());
        assertTrue(AnswerSheetModel.Companion.loadData(0).isEmpty());
    }
}
