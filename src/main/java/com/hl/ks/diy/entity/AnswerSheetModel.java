/*
 * Holds one numbered answer-sheet cell with a numeric status, and its Companion builds a fresh
 * list of such cells for a given question count, each starting with status TYPE_NONE.
 */
package com.hl.ks.diy.entity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AnswerSheetModel {


    /**
     * Status codes for getType; a new cell's type field is 0, so it starts as TYPE_NONE until
     * setType changes it.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_CORRECT = 1;
    public static final int TYPE_WRONG = 2;

    /**
     * The only Companion instance, since the Companion constructor is private.
     */
    public static final Companion Companion = new Companion();


    /**
     * Kept as text; setPosition throws on null, so it is never null.
     */
    private String position = "1";
    private int type;

    public final String getPosition() {
        return position;
    }

    public final void setPosition(String position) {
        Intrinsics.checkNotNullParameter(position, "<set-?>");
        this.position = position;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public static final class Companion  {
        private Companion() {
        }

        // Builds answer sheet entries numbered 1..count.
        public final ArrayList<AnswerSheetModel> loadData(int count) {
            ArrayList<AnswerSheetModel> arrayList = new ArrayList<>();
            int index = 1;
            // A count of zero or less skips the loop and returns an empty list; index is checked
            // against count before it is incremented, so count=3 gives "1","2","3".
            if (1 <= count) {
                while (true) {
                    AnswerSheetModel answerSheetModel = new AnswerSheetModel();
                    answerSheetModel.setPosition(String.valueOf(index));
                    arrayList.add(answerSheetModel);
                    if (index == count) {
                        break;
                    } else {
                        index++;
                    }
                }
            }
            return arrayList;
        }
    }
}
