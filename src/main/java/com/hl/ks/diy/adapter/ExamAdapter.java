/*
 * Renders one exam question per row. convert resets the five choice views A–E, trims them to the
 * question's option count, wires the click listeners and then shows any answer already recorded.
 * Taps collect option keys in a list that belongs to that bind. The sure button turns those keys
 * into the item's input answer, locks the choices, colors them right or wrong through showResult
 * and, when the answer is wrong, counts an error in QuestionDatabase. Because the answer is stored
 * on the item, a row bound again after scrolling shows the same result.
 */
package com.hl.ks.diy.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hl.ks.diy.R;
import com.hl.ks.diy.db.QuestionDatabase;
import com.hl.ks.diy.entity.ExamModels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class ExamAdapter extends BaseQuickAdapter<ExamModels, BaseViewHolder> {

    private final int correctColor = Color.parseColor("#38BB23");
    private final int wrongColor = Color.parseColor("#FF5050");
    private final int defaultColor = Color.parseColor("#FF000000");
    /**
     * A fresh list is assigned on every convert. The helpers receive that list as a parameter and
     * the listeners capture it, so a later bind does not change an earlier row's list.
     */
    private ArrayList<TextView> choiceViews;

    public ExamAdapter() {
        super(R.layout.item_exam);
    }

    private void bindAnswer(ArrayList<TextView> choiceViews, BaseViewHolder helper, ExamModels item) {
        // The answer panel shows only once an input answer exists, and the choices stay enabled
        // only while there is none. Type "4" shows the blanks answer where other types show the
        // explanation.
        helper.getView(R.id.cl_answer).setVisibility(item.getInputAnswer() == null ? View.GONE : View.VISIBLE);
        ((TextView) helper.getView(R.id.tv_your_answer)).setText(item.getInputAnswer());
        // 是否可以选择选项
        setChoicesEnabled(choiceViews, item.getInputAnswer() == null, helper);
        // 解析or填空答案
        helper.setText(R.id.tv_analysis, item.getType().equals("4") ? item.getBlanksAnswer() : item.getExplain());
    }

    private void setChoicesEnabled(ArrayList<TextView> choiceViews, boolean isEnable, BaseViewHolder helper) {
        for (TextView choiceView : choiceViews) {
            choiceView.setEnabled(isEnable);
        }
        ImageButton sureBtn = helper.getView(R.id.iv_btn_sure);
        sureBtn.setEnabled(isEnable);
        // The sure button follows the choices, so an answered question can't be confirmed again.
        sureBtn.setImageResource(isEnable ? R.mipmap.ic_btn_sure_y : R.mipmap.ic_btn_sure_n);
    }

    /**
     * Maps a trimmed key "A"–"E" to positions 0–4 in the choice list; for example, " C " gives 2.
     * Any other key gives -1.
     */
    private int answerIndex(String key) {
        int result;
        switch (key.trim()) {
            case "A":
                result = 0;
                break;
            case "B":
                result = 1;
                break;
            case "C":
                result = 2;
                break;
            case "D":
                result = 3;
                break;
            case "E":
                result = 4;
                break;
            default:
                result = -1;
                break;
        }
        return result;
    }

    private void resetChoiceStyles(ArrayList<TextView> choiceViews) {
        for (TextView choiceView : choiceViews) {
            choiceView.setSelected(false);
            // Clears the selection and restores the default icon and color, so a recycled row does
            // not carry the marks of the question it showed before.
            applyChoiceStyle(choiceView, R.mipmap.ic_answer_sheet_other, defaultColor);
        }
    }

    // 根据题目的选项数来绘制选项
    private void bindChoices(ArrayList<TextView> choiceViews, ExamModels item) {
        // The loop runs backwards, so removing index i never shifts a lower index it has not
        // visited yet. With 3 options, E and D are hidden and removed, leaving [A, B, C]. Those
        // positions still match answerIndex.
        for (int i = choiceViews.size() - 1; i >= 0; i--) {
            if (i >= item.getAnswerList().size()) {
                choiceViews.get(i).setVisibility(View.GONE);
                choiceViews.remove(i);
            } else {
                choiceViews.get(i).setVisibility(View.VISIBLE);
                choiceViews.get(i).setText(item.getAnswerList().get(i).getKey() + " " + item.getAnswerList().get(i).getValue());
            }
        }
    }

    // 绑定监听器
    private void bindListeners(ArrayList<TextView> choiceViews, ExamModels item, BaseViewHolder helper) {
        // One key list per bind is shared by every choice listener and the sure button. Binding
        // the row again starts it empty.
        final ArrayList<String> mKeys = new ArrayList<>();
        for (TextView choiceView : choiceViews) {
            choiceView.setOnClickListener(v -> onChoiceClick(item, mKeys, choiceViews, v));
        }
        helper.getView(R.id.iv_btn_sure).setOnClickListener(v -> onSureClick(mKeys, item, choiceViews, helper, v));
    }

    // 选择
    private void onChoiceClick(ExamModels item, ArrayList<String> mKeys, ArrayList<TextView> choiceViews, View v) {
        // Types other than "2" keep only the latest tap, the one option that updateChoiceSelected
        // marks. Type "2" accumulates keys.
        if (!item.getType().equals("2")) {
            mKeys.clear();
        }
        switch (v.getId()) {
            case R.id.tv_choice_a:
                mKeys.add("A");
                break;
            case R.id.tv_choice_b:
                mKeys.add("B");
                break;
            case R.id.tv_choice_c:
                mKeys.add("C");
                break;
            case R.id.tv_choice_d:
                mKeys.add("D");
                break;
            case R.id.tv_choice_e:
                mKeys.add("E");
                break;
            default:
                break;
        }
        // This must run before the deselect check below, because for type "2" it toggles the
        // tapped view's selected state, which that check reads.
        updateChoiceSelected(choiceViews, (TextView) v, item);
        // A type "2" tap that deselects its option takes the key back out: the one just added and
        // the one added when the option was selected.
        if (item.getType().equals("2") && !v.isSelected()) {
            String key = mKeys.remove(mKeys.size() - 1);
            mKeys.remove(key);
        }
    }

    // 点击确定按钮
    private void onSureClick(ArrayList<String> mKeys, ExamModels item, ArrayList<TextView> choiceViews, BaseViewHolder helper, View v) {
        // With no option chosen, the tap only shows a toast, and nothing is stored or locked.
        if (mKeys.size() == 0) {
            Toast.makeText(getContext(), "还未选择选项哦！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The HashSet keeps each key once, and the brackets are stripped from the list text. Keys
        // [C, A] become "A, C" or "C, A", in HashSet iteration order.
        item.setInputAnswer(new ArrayList<>(new HashSet<>(mKeys)).toString().replace("[", "").replace("]", ""));
        // bindAnswer disables the choices and shows the panel before showResult colors them.
        bindAnswer(choiceViews, helper, item);
        showResult(choiceViews, item);
        // A wrong answer is counted once, when it is confirmed, not again on each later bind.
        if (!item.getInputAnswer().equals(item.getAnswer())) {
            QuestionDatabase.incrementError(item.getSqlTable(), item.getQuestionId());
        }
    }

    // 更新
    private void updateChoiceSelected(ArrayList<TextView> choiceViews, TextView selectChoice, ExamModels item) {
        int iconId;
        boolean isSelected;

        // Other types clear every choice and mark only the tapped one, and only its icon shows the
        // mark. Type "2" flips the tapped view's own selected state instead.
        if (!item.getType().equals("2")) {
            resetChoiceStyles(choiceViews);
            isSelected = true;
        } else {
            isSelected = !selectChoice.isSelected();
            selectChoice.setSelected(isSelected);
        }

        if (isSelected) {
            iconId = R.mipmap.ic_answer_sheet_select;
        } else {
            iconId = R.mipmap.ic_answer_sheet_other;
        }
        applyChoiceStyle(selectChoice, iconId, defaultColor);
    }

    // 显示结果
    private void showResult(ArrayList<TextView> choiceViews, ExamModels item) {
        // An unanswered question keeps its neutral styling.
        if (item.getInputAnswer() == null) {
            return;
        }

        ArrayList<String> answers = null;
        ArrayList<String> inputAnswers = new ArrayList<>();

        if (item.getAnswer() != null) {
            // Spaces are removed before splitting on commas, so "A, C" becomes [A, C].
            answers = new ArrayList<>(Arrays.asList(item.getAnswer().replace(" ", "").split(",")));
        }
        if (item.getInputAnswer() != null) {
            inputAnswers = new ArrayList<>(Arrays.asList(item.getInputAnswer().replace(" ", "").split(",")));
        }

        if (item.getInputAnswer().equals(item.getAnswer())) {
            // On a correct answer, every key in the answer is drawn in green.
            for (String choice : answers) {
                TextView tvAnswer = choiceViews.get(answerIndex(choice.trim()));
                applyChoiceStyle(tvAnswer, R.mipmap.ic_exam_correct, correctColor);
            }
        } else {
            if (item.getType().equals("2")) {
                // For a wrong multi-choice answer, this list holds every key that is in the answer
                // or in the input, and all of them are drawn red first. The keys in both lists are
                // then drawn green again. For example, answer "A,C" with input "A,B" ends with A
                // green and both B and C red.
                ArrayList<String> currentAnswers = new ArrayList();
                currentAnswers.addAll(answers);
                currentAnswers.removeAll(inputAnswers);
                currentAnswers.addAll(inputAnswers);
                for (String choice : currentAnswers) {
                    TextView tvAnswer = choiceViews.get(answerIndex(choice.trim()));
                    applyChoiceStyle(tvAnswer, R.mipmap.ic_exam_wrong, wrongColor);
                }

                answers.retainAll(inputAnswers);
                for (String choice : answers) {
                    TextView tvAnswer = choiceViews.get(answerIndex(choice.trim()));
                    applyChoiceStyle(tvAnswer, R.mipmap.ic_exam_correct, correctColor);
                }
            } else {
                // For a single choice, the chosen option is drawn red and the correct one green.
                TextView tvTemp = choiceViews.get(answerIndex(inputAnswers.get(0)));
                applyChoiceStyle(tvTemp, R.mipmap.ic_exam_wrong, wrongColor);

                tvTemp = choiceViews.get(answerIndex(answers.get(0)));
                applyChoiceStyle(tvTemp, R.mipmap.ic_exam_correct, correctColor);
            }
        }
    }

    private void applyChoiceStyle(TextView choice, int iconId, int textColor) {
        choice.setTextColor(textColor);
        // The icon is sized to its minimum dimensions and placed left of the text. If the drawable
        // can't be loaded, only the text color changes.
        Drawable icon = ContextCompat.getDrawable(getContext(), iconId);
        if (null == icon) return;
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        choice.setCompoundDrawables(icon, null, null, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamModels item) {
        // The views go into the list in A–E order, so list positions match answerIndex.
        choiceViews = new ArrayList<>();
        // 题干
        helper.setText(R.id.tv_question, item.getTitle());
        // The stored answer string is written into its own text view before any answer is entered.
        helper.setText(R.id.tv_answer, item.getAnswer());

        TextView tvA = helper.getView(R.id.tv_choice_a); //A
        TextView tvB = helper.getView(R.id.tv_choice_b); //B
        TextView tvC = helper.getView(R.id.tv_choice_c); //C
        TextView tvD = helper.getView(R.id.tv_choice_d); //D
        TextView tvE = helper.getView(R.id.tv_choice_e); //E

        choiceViews.add(tvA);
        choiceViews.add(tvB);
        choiceViews.add(tvC);
        choiceViews.add(tvD);
        choiceViews.add(tvE);

        // Styles are reset while all five views are still in the list, so the views that
        // bindChoices hides are cleared too.
        resetChoiceStyles(choiceViews);
        bindChoices(choiceViews, item);
        bindListeners(choiceViews, item, helper);
        bindAnswer(choiceViews, helper, item);
        // For an item answered earlier, this redraws its result, because bindAnswer has already
        // locked the choices.
        showResult(choiceViews, item);

    }
}
