/*
 * Serves question-bank data from a bundled SQLite file: openDatabase copies it out of the app
 * assets when it is absent and opens it, and each static query opens its own connection, runs one
 * statement, maps rows through the private read helpers and closes the connection again. Question
 * queries choose rows by an examType code (10 one chapter, 11 all, 12 non-empty unit, 13 error
 * above zero, 14 collection equal to 1, 15 random draw) and then attach each question's answers by
 * mapping its question table to the matching answer table and calling queryAnswers. The two update
 * methods change the error and collection columns that the codes 13 and 14 filter on.
 */
package com.hl.ks.diy.db;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.hl.ks.diy.App;
import com.hl.ks.diy.entity.ExamModelAnswer;
import com.hl.ks.diy.entity.ExamModels;
import com.hl.ks.diy.entity.HLContent;
import com.hl.ks.diy.entity.ListModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class QuestionDatabase {
    private static final String TAG = "";
    private static void log(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * A table name cannot be a bound parameter, so it is joined into the statement text while
     * collection and questionId are bound; storing "1" makes the question match examType 14 in the
     * count and list queries.
     */
    public static void updateCollection(String tableName, String questionId, String collection) {
        SQLiteDatabase db = new QuestionDatabase().openDatabase();
        db.execSQL("UPDATE "+tableName+" SET collection=? WHERE question_id=?", new String[]{collection, questionId});
        db.close();
    }

    /**
     * The increment happens inside SQL, so no prior read is needed; after the first call the
     * question has error above zero and is picked up by examType 13.
     */
    public static void incrementError(String tableName, String questionId) {
        SQLiteDatabase db = new QuestionDatabase().openDatabase();
        db.execSQL("UPDATE "+tableName+" SET error=error+1 WHERE question_id=?", new String[]{questionId});
        db.close();
    }

    /**
     * Returns every row of the given answer table whose question_id matches, in SQLite's row
     * order, or an empty list when none match; queryPagedQuestions and queryLimitedQuestions call
     * it once per question.
     */
    public static ArrayList<ExamModelAnswer> queryAnswers(String questionId, String tableName){
        ArrayList<ExamModelAnswer> list = new ArrayList<>();
        SQLiteDatabase db = new QuestionDatabase().openDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + tableName+" where question_id=?", new String[]{questionId});
        // moveToFirst is false for an empty result, which skips the do-while, so the loop body
        // never reads from a cursor with no row.
        if (cursor.moveToFirst()) {
            do {
                list.add(readAnswer(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Same mapping as queryContents with the table fixed to the kaoyan chapter table and type
     * fixed to 'kaoyan', so only parentId varies.
     */
    public static ArrayList<HLContent> queryKaoyanChapters(String parentId){
        ArrayList<HLContent> list = new ArrayList<>();
        SQLiteDatabase db = new QuestionDatabase().openDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM 'kaoyan_CHAPTER_TABNAME' where parent_id=? and type='kaoyan'", new String[]{parentId});
        if (cursor.moveToFirst()) {
            do {
                list.add(readContent(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns the size of the set each examType selects in the list queries; code 15 returns 100
     * without running a query, the same number of rows the random draw in queryPagedQuestions asks
     * for, and a code outside 10 to 15 leaves the cursor null and returns 0.
     */
    public static int countQuestions(String chapterId, int examType, String tableName){
        int count = 0;
        SQLiteDatabase db = new QuestionDatabase().openDatabase();
        Cursor cursor = null;
        if(examType == 10)
            cursor = db.rawQuery("SELECT count(*) FROM "+tableName+" where chapter_id=?", new String[]{chapterId});
        else if(examType == 11)
            cursor = db.rawQuery("SELECT count(*) FROM "+tableName, new String[]{});
        else if(examType == 12)
            cursor = db.rawQuery("SELECT count(*) FROM "+tableName+" WHERE unit IS not NULL and unit<> ''", new String[]{});
        else if(examType == 13)
            cursor = db.rawQuery("SELECT count(*) FROM "+tableName+" WHERE error>0", new String[]{});
        else if(examType == 14)
            cursor = db.rawQuery("SELECT count(*) FROM "+tableName+" WHERE collection=1", new String[]{});
        else if(examType == 15)
            return 100;
        // count(*) always yields exactly one row, so this check only guards against an examType
        // that ran no query.
        if(null!=cursor && cursor.moveToFirst()){
            count = cursor.getInt(0);
            cursor.close();
        }
        db.close();
        return count;
    }

    /**
     * Loads every news row whose type equals the given string; readListModel reads the same type
     * column back as an int.
     */
    public static ArrayList<ListModel> queryNews(String type){
        ArrayList<ListModel> list = new ArrayList<>();
        SQLiteDatabase db = new QuestionDatabase().openDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM 'hushi_NEWS' WHERE type=?", new String[]{type});
        if (cursor.moveToFirst()) {
            do {
                list.add(readListModel(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Same mapping as queryContents with the nurse chapter table and type 'nurse' fixed.
     */
    public static ArrayList<HLContent> queryNurseChapters(String parentId){
        ArrayList<HLContent> list = new ArrayList<>();
        SQLiteDatabase db = new QuestionDatabase().openDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM 'nurse_CHAPTER_TABNAME' where parent_id=? and type='nurse'", new String[]{parentId});
        if (cursor.moveToFirst()) {
            do {
                list.add(readContent(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns up to 20 questions with their answers attached; the offset is 20*pageNo, so pageNo
     * counts from 0, for example page 0 yields rows 0 to 19 and page 3 starts at row 60. Code 15
     * ignores chapterId and pageNo and draws 100 random rows, so every call gives a new set.
     */
    public static ArrayList<ExamModels> queryPagedQuestions(String chapterId, int pageNo, int examType, String tableName){
        ArrayList<ExamModels> list = new ArrayList<>();
        SQLiteDatabase db = new QuestionDatabase().openDatabase();
        Cursor cursor = null;
        if(examType == 10)
            cursor = db.rawQuery("SELECT * FROM " + tableName +" where chapter_id=? limit 20 offset ?", new String[]{chapterId, 20*pageNo+""});
        else if(examType == 11)
            cursor = db.rawQuery("SELECT * FROM "+ tableName +" limit 20 offset ?", new String[]{20*pageNo+""});
        else if(12 == examType)
            cursor = db.rawQuery("SELECT * FROM "+ tableName +" where unit IS not NULL and unit<> '' limit 20 offset ?", new String[]{20*pageNo+""});
        else if(13 == examType)
            cursor = db.rawQuery("SELECT * FROM "+ tableName +" where error>0  limit 20 offset ?", new String[]{20*pageNo+""});
        else if(14 == examType)
            cursor = db.rawQuery("SELECT * FROM "+ tableName +" where collection=1  limit 20 offset ?", new String[]{20*pageNo+""});
        else if(15 == examType)
            cursor = db.rawQuery("SELECT * FROM "+ tableName +" ORDER BY RANDOM() LIMIT 100", new String[]{});
        // An examType outside 10 to 15 runs no query and the method ends here with an empty list.
        if(null ==cursor ){
            return new ArrayList<>();
        }
        if (cursor.moveToFirst()) {
            do {
                ExamModels model = readExamModel(cursor);
                // falls back to the kaoyan answer table for unknown question tables
                String answerTable = "kaoyan_NEWANSER_TABLENAME";
                // Each known question table maps to the answer table with the same prefix, for
                // example three_QUESTION_TABNAME to three_NEWANSER_TABLENAME.
                if("kaoyan_QUESTION_TABNAME".equals(tableName)){
                    answerTable = "kaoyan_NEWANSER_TABLENAME";
                }else if("three_QUESTION_TABNAME".equals(tableName)){
                    answerTable = "three_NEWANSER_TABLENAME";
                }else if("nursing_QUESTION_TABNAME".equals(tableName)){
                    answerTable = "nursing_NEWANSER_TABLENAME";
                }else if("nurse_QUESTION_TABNAME".equals(tableName)){
                    answerTable = "nurse_NEWANSER_TABLENAME";
                }else  if("snurse_QUESTION_TABNAME".equals(tableName)){
                    answerTable = "snurse_NEWANSER_TABLENAME";
                }
                // queryAnswers opens and closes its own connection for every question while this
                // cursor stays open, so a full page of 20 questions makes 20 nested open and close
                // rounds.
                model.setAnswerList(queryAnswers(model.getQuestionId(), answerTable));
                model.setSqlTable(tableName);
                list.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Like queryPagedQuestions but always from row 0 with a caller-chosen row count, for example
     * limit 50 with examType 13 returns the first 50 questions whose error is above zero; examType
     * 15 has no branch here and yields an empty list.
     */
    public static ArrayList<ExamModels> queryLimitedQuestions(String chapterId, int examType, String tableName, int limit){
        ArrayList<ExamModels> list = new ArrayList<>();
        SQLiteDatabase db = new QuestionDatabase().openDatabase();
        Cursor cursor = null;
        if(examType == 10)
            cursor = db.rawQuery("SELECT * FROM " + tableName +" where chapter_id=? limit ? offset 0", new String[]{chapterId, limit+""});
        else if(examType == 11)
            cursor = db.rawQuery("SELECT * FROM "+ tableName +" limit ? offset 0", new String[]{limit+""});
        else if(12 == examType)
            cursor = db.rawQuery("SELECT * FROM "+ tableName +" where unit IS not NULL and unit<> '' limit ? offset 0", new String[]{limit+""});
        else if(13 == examType)
            cursor = db.rawQuery("SELECT * FROM "+ tableName +" where error>0  limit ? offset 0", new String[]{limit+""});
        else if(14 == examType)
            cursor = db.rawQuery("SELECT * FROM "+ tableName +" where collection=1  limit ? offset 0", new String[]{limit+""});
        if(null ==cursor ){
            return new ArrayList<>();
        }
        if (cursor.moveToFirst()) {
            do {
                ExamModels model = readExamModel(cursor);
                // falls back to the kaoyan answer table for unknown question tables
                String answerTable = "kaoyan_NEWANSER_TABLENAME";
                if("kaoyan_QUESTION_TABNAME".equals(tableName)){
                    answerTable = "kaoyan_NEWANSER_TABLENAME";
                }else if("three_QUESTION_TABNAME".equals(tableName)){
                    answerTable = "three_NEWANSER_TABLENAME";
                }else if("nursing_QUESTION_TABNAME".equals(tableName)){
                    answerTable = "nursing_NEWANSER_TABLENAME";
                }else if("nurse_QUESTION_TABNAME".equals(tableName)){
                    answerTable = "nurse_NEWANSER_TABLENAME";
                }else  if("snurse_QUESTION_TABNAME".equals(tableName)){
                    answerTable = "snurse_NEWANSER_TABLENAME";
                }
                model.setAnswerList(queryAnswers(model.getQuestionId(), answerTable));
                model.setSqlTable(tableName);
                list.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    public static ArrayList<HLContent> queryContents(String tableName, String parentId, String type) {
        ArrayList<HLContent> list = new ArrayList<>();
        SQLiteDatabase db = new QuestionDatabase().openDatabase();
        // parentId and type are both bound values; only the table name is joined into the
        // statement text.
        Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " where parent_id=? and type=?", new String[]{parentId, type});
        if (cursor.moveToFirst()) {
            do {
                list.add(readContent(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter, but every query
     * feeding this helper must return all of these columns, as SELECT * does.
     */
    private static ExamModels readExamModel(Cursor cursor){
        ExamModels model = new ExamModels();
        model.setChapterParentId(cursor.getString(cursor.getColumnIndex("chapter_parent_id")));
        model.setQuestionId(cursor.getString(cursor.getColumnIndex("question_id")));
        model.setNumberNumber(cursor.getString(cursor.getColumnIndex("number_number")));
        model.setSNum(cursor.getString(cursor.getColumnIndex("s_num")));
        model.setChapterId(cursor.getString(cursor.getColumnIndex("chapter_id")));
        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        model.setChapterTitle(cursor.getString(cursor.getColumnIndex("chapter_title")));
        model.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
        model.setBlanksAnswer(cursor.getString(cursor.getColumnIndex("blanks_answer")));
        model.setType(cursor.getString(cursor.getColumnIndex("type")));
        model.setExplain(cursor.getString(cursor.getColumnIndex("explain")));
        // error and collection are read as ints; they are the columns that incrementError and
        // updateCollection change and that examType 13 and 14 filter on.
        model.setError(cursor.getInt(cursor.getColumnIndex("error")));
        model.setCollection(cursor.getInt(cursor.getColumnIndex("collection")));
        return model;
    }

    /**
     * Copies question_id, key and value of one answer row into a new ExamModelAnswer.
     */
    private static ExamModelAnswer readAnswer(Cursor cursor){
        ExamModelAnswer model = new ExamModelAnswer();
        model.setQuestionId(cursor.getString(cursor.getColumnIndex("question_id")));
        model.setKey(cursor.getString(cursor.getColumnIndex("key")));
        model.setValue(cursor.getString(cursor.getColumnIndex("value")));
        return model;
    }

    /**
     * Every chapter field, sort, is_del and year included, is read as a string, so callers that
     * need numbers must convert them.
     */
    private static HLContent readContent(Cursor cursor){
        HLContent model = new HLContent();
        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        model.setChapterId(cursor.getString(cursor.getColumnIndex("chapter_id")));
        model.setParentId(cursor.getString(cursor.getColumnIndex("parent_id")));
        model.setSort(cursor.getString(cursor.getColumnIndex("sort")));
        model.setDel(cursor.getString(cursor.getColumnIndex("is_del")));
        model.setCtime(cursor.getString(cursor.getColumnIndex("ctime")));
        model.setType(cursor.getString(cursor.getColumnIndex("type")));
        model.setUnit(cursor.getString(cursor.getColumnIndex("unit")));
        model.setYear(cursor.getString(cursor.getColumnIndex("year")));
        model.setChapterType(cursor.getString(cursor.getColumnIndex("chapter_type")));
        return model;
    }

    /**
     * type is read as an int here although queryNews binds it as a string in its WHERE clause.
     */
    private static ListModel readListModel(Cursor cursor){
        ListModel model = new ListModel();
        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        model.setImg(cursor.getString(cursor.getColumnIndex("img")));
        model.setContent(cursor.getString(cursor.getColumnIndex("content")));
        model.setType(cursor.getInt(cursor.getColumnIndex("type")));
        return model;
    }

    /**
     * Returns a new open handle to nurse_tiku.sqlite in the app's databases folder, which the
     * caller must close, copying the file out of the assets first when it is absent; the path is
     * built from the package name, which is what the suppressed SdCardPath lint check reports.
     */
    @SuppressLint("SdCardPath")
    public SQLiteDatabase openDatabase() {
        //db in database folder
        String dbDir = "/data/data/"+ App.getInstance().getPackageName()+"/databases";
        String dbPath = dbDir + "/nurse_tiku.sqlite";
        File file = new File(dbPath);
        // An existing file is opened as it is, so changes made by the update methods survive later
        // runs and the asset is copied only once.
        if (file.exists()){
            log("");
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        // first run: copy the bundled database out of the assets
        File dirFile = new File(dbDir);
        log(""+dirFile);
        // mkdir returns false when the folder already exists; the result is only logged, and a
        // folder that really cannot be made shows up as an exception from FileOutputStream below.
        boolean result = dirFile.mkdir();
        log(result?"":"");
        // both streams are closed whether the copy ends or fails
        try (InputStream in = App.getInstance().getAssets().open("nurse_tiku.sqlite");
             FileOutputStream out = new FileOutputStream(file)) {
            log(""+in);
            // The copy moves 1024 bytes at a time until read returns -1 at the end of the stream.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.flush();
        }catch (Exception e){
            // a partial copy is removed, so that the next open copies again instead of opening it
            file.delete();
            // The cause is kept, so the underlying I/O error stays visible to the caller.
            throw new IllegalStateException("copying the bundled database failed", e);
        }
        // The second call finds the copied file and takes the exists branch; a failed copy has
        // already thrown, so the recursion never repeats the copy.
        return openDatabase();
    }
}
