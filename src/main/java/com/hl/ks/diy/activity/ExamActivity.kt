/*
 * Shows exam questions one per page in a horizontal, snapping list, read from one of five question
 * tables picked by typeTitle and loaded in pages the code treats as 20 rows. init runs initViews,
 * which reads the intent extras and builds the top bar, list, collection toggle and scroll
 * listener, then observeProgress, which loads the first rows and observes positionLiveData.
 * Settled scrolls post the shown index into positionLiveData, and the observer refreshes the
 * counter, type label and collection icon, and appends a page near the end. For types 11 and 12,
 * onStop saves the 1-based question number, and the next visit offers it back in a dialog.
 */
package com.hl.ks.diy.activity

import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hl.ks.diy.R
import com.hl.ks.diy.ViewIds
import com.hl.ks.diy.adapter.ExamAdapter
import com.hl.ks.diy.base.BaseActivity
import com.hl.ks.diy.db.PrefsStore
import com.hl.ks.diy.db.QuestionDatabase
import com.hl.ks.diy.db.SubjectConstants
import com.hl.ks.diy.entity.HLContent
import com.hl.ks.diy.manager.UserManager
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

class ExamActivity : BaseActivity() {

    /**
     * Index from the intent; only types 13 and 14 use it as the starting question.
     */
    private var position = 0    //当前应该显示的位置
    private var content: HLContent? = null //目录
    private var examType = 0    //题目类型，11快速练习，12真题库，13错题库，14收藏，15能力提升
    private var typeTitle = -1  //考试类型标题，决定题目表：1 kaoyan，2 nurse，3 three，4 nursing，5 snurse
    /**
     * Index of the last page loaded; loadNextPage pre-increments it and loadPage overwrites it.
     */
    private var pageIndex = -1  //页码
    /**
     * 1-based question number stored by onStop; the resume dialog appears only when it is above 1.
     */
    private var savedProgress = 0//保存上次进度
    /**
     * Row count from countQuestions; it stays 0 when typeTitle is outside 1..5, so the observer
     * never appends pages.
     */
    private var totalCount = 0
    /**
     * Non-VIP users outside types 13 and 14 may only reach indices 0 to preloadThreshold - 1, that
     * is 0..2.
     */
    private val preloadThreshold = 3
    /**
     * Index of the question on screen; the observer, the collection button and onStop all read it.
     */
    private val positionLiveData = MutableLiveData<Int>()
    private lateinit var collectionButton: QMUIAlphaImageButton
    private val adapter = ExamAdapter()
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var spHelper: PrefsStore

    private fun initViews() {
        // DATA holds HLContent as JSON; without it content stays null and null is passed as the
        // chapter id to every query.
        val s = intent.getStringExtra("DATA")
        if (s != null) {
            content = Gson().fromJson(s, object : TypeToken<HLContent>() {}.type) as HLContent
        }
        examType = intent.getIntExtra("TYPE", -1)

        //根据标题类型取不同的表中获取数据
        typeTitle = intent.getIntExtra("TYPE_TITLE", -1)

        //根据下标来获取当前数据
        position = intent.getIntExtra("POSITION", 0)
        spHelper = PrefsStore(this, "Exam")
        // Same key as onStop writes, so the value read here is the one saved when the activity
        // last stopped.
        val progressKey = SubjectConstants.SUBJECT_PREFIXES[typeTitle - 1] + examType
        savedProgress = spHelper.getInt(progressKey, 0)
        val topBar = findViewById<QMUITopBarLayout>(ViewIds.topBar)
        if (content != null) {
            topBar.setTitle(content!!.title)
        } else {
            if (examType == 11) topBar.setTitle("快速练习")
            if (examType == 12) topBar.setTitle("真题库")
            if (examType == 15) topBar.setTitle("能力提升")
            if (examType == 13) topBar.setTitle("错题库")
            if (examType == 14) topBar.setTitle("收藏")
        }
        topBar.addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // For 13 and 14 the result code is examType itself, set before leaving.
                if (examType == 13 || examType == 14) {
                    setResult(examType)
                }
                onBackPressed()
            }
        })

        collectionButton = topBar.addRightImageButton(R.mipmap.ic_exam_collection, R.id.right_icon)
        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val rv = findViewById<RecyclerView>(ViewIds.recyclerExam)
        rv.layoutManager = layoutManager
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rv.adapter = adapter
        collectionButton.setOnClickListener {
            // Does nothing until a position has been set.
            val pos = positionLiveData.value ?: return@setOnClickListener
            val e = adapter.getItem(pos)
            // Flips between 0 and 1, writes it to the item's own table, then redraws the icon.
            e.collection = if (e.collection == 1) 0 else 1
            QuestionDatabase.updateCollection(e.sqlTable, e.questionId, e.collection.toString())
            updateCollectionIcon(e.collection == 1)
        }
        rv.addOnScrollListener(createScrollListener())
        // Snapping leaves one question filling the list at rest, so the first visible item at idle
        // is the one shown.
        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(rv)
    }

    private fun restoreProgress() {
        val chapterId = content?.chapterId
        when (typeTitle) {
            1 -> totalCount = QuestionDatabase.countQuestions(chapterId, examType, "kaoyan_QUESTION_TABNAME")
            2 -> totalCount = QuestionDatabase.countQuestions(chapterId, examType, "nurse_QUESTION_TABNAME")
            3 -> totalCount = QuestionDatabase.countQuestions(chapterId, examType, "three_QUESTION_TABNAME")
            4 -> totalCount = QuestionDatabase.countQuestions(chapterId, examType, "nursing_QUESTION_TABNAME")
            5 -> totalCount = QuestionDatabase.countQuestions(chapterId, examType, "snurse_QUESTION_TABNAME")
        }
        // Types 13 and 14 open at the intent position; other types start at 0 and rely on the
        // resume dialog.
        val targetPosition = if (examType == 13 || examType == 14) {
            if (position >= 19) {
                // Used when position is 19 or more: whole pages up to and past it. For position
                // 25 that is 26 / 20 * 20 + 20 = 40 rows.
                loadPage((position + 1) / 20 * 20 + 20)
            } else {
                loadNextPage()
            }
            position
        } else {
            loadNextPage()
            0
        }
        // Also sets positionLiveData, so the observer runs without any scroll event.
        scrollToPosition(targetPosition)
    }

    private fun scrollToPosition(pos: Int) {
        findViewById<RecyclerView>(ViewIds.recyclerExam).scrollToPosition(pos)
        // setValue is synchronous and must run on the main thread, unlike postValue in the scroll
        // listener.
        positionLiveData.setValue(pos)
    }

    private fun observeProgress() {
        restoreProgress()
        // The value set by restoreProgress is delivered when the observer becomes active, once the
        // activity is started.
        positionLiveData.observe(this, Observer { position ->
            val itemCount = adapter.getItemCount()
            // Skips indices with no loaded row, such as any index when the query returned nothing.
            if (position >= 0 && itemCount > position) {
                showProgress(position + 1, totalCount)
                val e = adapter.getItem(position)
                updateCollectionIcon(e.collection == 1)
                val type = e.type
                if (type != null) {
                    showQuestionType(type)
                }
                adapter.notifyItemChanged(position)
                val size = adapter.getItemCount()
                // Appends the next page when on the last or second-to-last loaded row; with 20
                // loaded and 120 total, index 18 loads page 1, giving 40 rows.
                if (position == size - 1 || position == size - 2) {
                    if (size < totalCount) {
                        loadNextPage()
                    }
                }
            }
        })
        // onStop stores 1 both for the first question and for no position, so the dialog only
        // appears from question 2 on.
        if (savedProgress > 1) {
            showResumeDialog(savedProgress)
        }
    }

    private fun loadNextPage() {
        // pageIndex starts at -1, so the first call requests page 0. loadPage sets it to its last
        // page, so a later call continues after that page.
        pageIndex++
        val list = when (typeTitle) {
            1 -> QuestionDatabase.queryPagedQuestions(content?.chapterId, pageIndex, examType, "kaoyan_QUESTION_TABNAME")
            2 -> QuestionDatabase.queryPagedQuestions(content?.chapterId, pageIndex, examType, "nurse_QUESTION_TABNAME")
            3 -> QuestionDatabase.queryPagedQuestions(content?.chapterId, pageIndex, examType, "three_QUESTION_TABNAME")
            4 -> QuestionDatabase.queryPagedQuestions(content?.chapterId, pageIndex, examType, "nursing_QUESTION_TABNAME")
            5 -> QuestionDatabase.queryPagedQuestions(content?.chapterId, pageIndex, examType, "snurse_QUESTION_TABNAME")
            else -> return
        }
        // Appends after the rows already shown, keeping earlier indices valid.
        adapter.addData(list)
    }

    /**
     * Replaces the list with the first offset rows (whole pages), so the page after them comes
     * next.
     */
    private fun loadPage(offset: Int) {
        // For offset 40 this gives 1, so the next loadNextPage asks for page 2, the rows after the
        // 40.
        pageIndex = offset / 20 - 1
        val list = when (typeTitle) {
            1 -> QuestionDatabase.queryLimitedQuestions(content?.chapterId, examType, "kaoyan_QUESTION_TABNAME", offset)
            2 -> QuestionDatabase.queryLimitedQuestions(content?.chapterId, examType, "nurse_QUESTION_TABNAME", offset)
            3 -> QuestionDatabase.queryLimitedQuestions(content?.chapterId, examType, "three_QUESTION_TABNAME", offset)
            4 -> QuestionDatabase.queryLimitedQuestions(content?.chapterId, examType, "nursing_QUESTION_TABNAME", offset)
            5 -> QuestionDatabase.queryLimitedQuestions(content?.chapterId, examType, "snurse_QUESTION_TABNAME", offset)
            else -> return
        }
        // Replaces all rows, so callers scroll afterwards to an index inside the new list.
        adapter.setList(list)
    }

    private fun createScrollListener(): RecyclerView.OnScrollListener =
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Returns -1 when the list has no items.
                        val position = layoutManager.findFirstVisibleItemPosition()
                        if (position == -1) {
                            return
                        }
                        // On reaching index 3 or later, a non-VIP user is sent back to index 2 and
                        // shown the toast; positionLiveData is not updated in that case.
                        if (examType != 13 && examType != 14 && !UserManager.getInstance().isVip) {
                            if (position > preloadThreshold - 1) {
                                recyclerView.scrollToPosition(preloadThreshold - 1)
                                onVipRequired()
                                return
                            }
                        }
                        // postValue delivers on the main thread later, after this callback
                        // returns.
                        positionLiveData.postValue(position)
                    }
                }
            }

    private fun onVipRequired() {
        Toast.makeText(this, "开通VIP后可继续做第" + preloadThreshold + "题之后的题目", Toast.LENGTH_SHORT).show()
    }

    private fun updateCollectionIcon(collected: Boolean) {
        collectionButton.setImageResource(
                if (collected) R.mipmap.ic_exam_collection_sel else R.mipmap.ic_exam_collection
        )
    }

    private fun showQuestionType(type: String) {
        // Codes 1, 2 and 3 map to single choice, multiple choice and true/false; any other code
        // clears the label.
        val str = when (type) {
            "1" -> "单选择题"
            "2" -> "多选择题"
            "3" -> "判断题"
            else -> ""
        }
        findViewById<TextView>(ViewIds.tvType).text = str
    }

    private fun showProgress(curPos: Int, total: Int) {
        // Only the current number is wrapped in black, e.g. 5/120 with 5 in black.
        val html = "<font color='black'>$curPos</font>/$total"
        findViewById<QMUIAlphaTextView>(ViewIds.qtvNum).text = Html.fromHtml(html)
    }

    private fun showResumeDialog(lastPos: Int) {
        QMUIDialog.MessageDialogBuilder(this)
                .setMessage("您上次做到" + lastPos + "题，是否继续做题？")
                .addAction("取消", DismissListener)
                .addAction("确定") { dialog, index ->
                    dialog.dismiss()
                    // lastPos is 1-based, so lastPos - 1 is the adapter index. From 20 on, rows
                    // are loaded first with offset (lastPos / 20 + 1) * 20; for lastPos 45 that is
                    // (2 + 1) * 20 = 60.
                    if (lastPos < 20) {
                        // The first page is already loaded by restoreProgress, so the index can be
                        // reached without reloading.
                        scrollToPosition(lastPos - 1)
                    } else {
                        loadPage(((lastPos) / 20 + 1) * 20)
                        scrollToPosition(lastPos - 1)
                    }
                }.show()
    }

    /**
     * Shared cancel action that only closes the dialog.
     */
    private object DismissListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_tk_lx

    /**
     * initViews must come first: restoreProgress inside observeProgress uses the adapter, the list
     * and the intent fields it sets.
     */
    override fun init() {
        initViews()
        observeProgress()
        bindContainer(findViewById<FrameLayout>(ViewIds.frameContainer))
    }

    override fun onStop() {
        super.onStop()
        // Only types 11 and 12 keep progress; it is stored 1-based, so index 4 saves 5, and 1 when
        // no position was ever set.
        if (examType == 11 || examType == 12) {
            val progressKey = SubjectConstants.SUBJECT_PREFIXES[typeTitle - 1] + examType
            val p = positionLiveData.value
            if (p != null) {
                spHelper.putInt(progressKey, p + 1)
            } else {
                spHelper.putInt(progressKey, 1)
            }
        }
    }  //保存当前进度


}
