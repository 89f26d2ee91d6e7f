/*
 * Stand-in for QMUI's arch module (com.qmuiteam:arch is not served): the activity base that
 * BaseActivity extends. The app uses nothing of it beyond AppCompatActivity.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
