/*
 * Tests read the shipped question bank through QuestionDatabase's static queries, the same entry
 * points the screens use, after a fresh install before each test. Chapter lookups return child
 * chapter ids under a parent id. Paged queries take a chapter id, a page index, an integer type
 * and a question table name, and return ExamModels with their options. Counts use the same
 * chapter, type and table arguments. Types 13 and 14 follow the error and collection marks written
 * by incrementError and updateCollection.
 */
package com.hl.ks.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hl.ks.diy.db.QuestionDatabase;
import com.hl.ks.diy.entity.ExamModels;
import com.hl.ks.diy.entity.HLContent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shipped question bank, read through QuestionDatabase as the screens read it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDatabaseTest {
    /**
     * Question table passed to every query below; the returned models carry it back through
     * getSqlTable.
     */
    private static final String KAOYAN = "kaoyan_QUESTION_TABNAME";

    /**
     * countsPerExamType expects 0 for types 13 and 14, which holds only if the marks written by
     * errorsAndFavouritesChangeTheirLists are gone before it runs.
     */
    @Before
    public void setUp() {
        AppRun.freshInstall();
    }

    /**
     * Keeps the order of the returned chapters, so the list equality checks below test order as
     * well as membership.
     */
    private static List<String> ids(List<HLContent> chapters) {
        List<String> ids = new ArrayList<>();
        for (HLContent chapter : chapters) ids.add(chapter.getChapterId());
        return ids;
    }

    @Test
    public void chaptersUnderTheTopAndUnderAChapter() {
        // Parent "0" yields the top-level chapters and a chapter id yields its children;
        // queryContents takes the chapter table and its prefix explicitly rather than fixing them.
        assertEquals(List.of("100", "118"), ids(QuestionDatabase.queryKaoyanChapters("0")));
        assertEquals(List.of("101", "102"), ids(QuestionDatabase.queryKaoyanChapters("100")));
        assertEquals(List.of("200", "210"), ids(QuestionDatabase.queryNurseChapters("0")));
        assertEquals(List.of("311", "312"), ids(QuestionDatabase.queryContents("three_CHAPTER_TABNAME", "310", "three")));
    }

    @Test
    public void aPageOfTwentyQuestionsWithTheirOptions() {
        // Chapter "101" has 45 questions of type 10 (see countsPerExamType), served 20 per page:
        // pages 0 and 1 hold 20 each and page 2 holds the remaining 5.
        ArrayList<ExamModels> page = QuestionDatabase.queryPagedQuestions("101", 0, 10, KAOYAN);
        assertEquals(20, page.size());
        assertEquals("1", page.get(0).getType());
        assertEquals(4, page.get(0).getAnswerList().size());
        // A multi-answer question keeps its letters joined by ", ", and option counts vary (4, 5,
        // then 2), so readers of getAnswerList must not assume four options.
        assertEquals("A, C", page.get(1).getAnswer());
        assertEquals(5, page.get(1).getAnswerList().size());
        assertEquals(2, page.get(2).getAnswerList().size());
        assertEquals(KAOYAN, page.get(0).getSqlTable());
        assertEquals(5, QuestionDatabase.queryPagedQuestions("101", 2, 10, KAOYAN).size());
        // Each subject's questions take their options from its own answer table.
        assertEquals(4, QuestionDatabase.queryPagedQuestions("", 0, 11, "snurse_QUESTION_TABNAME").get(0).getAnswerList().size());
    }

    @Test
    public void countsPerExamType() {
        // With an empty chapter id, types 11 and 12 count 105 and 25 rows; types 13 and 14 count
        // nothing until an error or collection is recorded.
        assertEquals(45, QuestionDatabase.countQuestions("101", 10, KAOYAN));
        assertEquals(105, QuestionDatabase.countQuestions("", 11, KAOYAN));
        assertEquals(25, QuestionDatabase.countQuestions("", 12, KAOYAN));
        assertEquals(0, QuestionDatabase.countQuestions("", 13, KAOYAN));
        assertEquals(0, QuestionDatabase.countQuestions("", 14, KAOYAN));
        // Type 15 is checked by the size of its first page, which holds 100 rows rather than the
        // 20 that type 10 pages hold.
        assertEquals(100, QuestionDatabase.queryPagedQuestions("", 0, 15, KAOYAN).size());
        assertEquals(4, QuestionDatabase.queryPagedQuestions("", 0, 12, "nursing_QUESTION_TABNAME").size());
    }

    @Test
    public void errorsAndFavouritesChangeTheirLists() {
        // Two increments on one id give a single row with an error count of 2, so repeated errors
        // add up on one record instead of adding rows.
        QuestionDatabase.incrementError(KAOYAN, "10102");
        QuestionDatabase.incrementError(KAOYAN, "10102");
        ArrayList<ExamModels> wrong = QuestionDatabase.queryPagedQuestions("", 0, 13, KAOYAN);
        assertEquals(1, wrong.size());
        assertEquals(2, wrong.get(0).getError());
        assertEquals(1, QuestionDatabase.countQuestions("", 13, KAOYAN));

        // A flag of "1" puts the question into the type 14 list and count, and "0" takes it out
        // again; both directions are checked.
        QuestionDatabase.updateCollection(KAOYAN, "10103", "1");
        assertEquals("10103", QuestionDatabase.queryPagedQuestions("", 0, 14, KAOYAN).get(0).getQuestionId());
        assertEquals(1, QuestionDatabase.countQuestions("", 14, KAOYAN));
        QuestionDatabase.updateCollection(KAOYAN, "10103", "0");
        assertTrue(QuestionDatabase.queryPagedQuestions("", 0, 14, KAOYAN).isEmpty());
    }
}
