/*
 * Stand-in for Anko's AnkoInternals (org.jetbrains.anko is not served): an Intent for a class
 * with the pairs as extras, and starting it.
 */
package org.jetbrains.anko.internals;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    private AnkoInternals() {
    }

    public static Intent createIntent(Context context, Class<?> clazz, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, clazz);
        // Only null, Integer and String extras are accepted in this stub; Anko also takes Long,
        // Boolean, Serializable, Parcelable and more.
        for (Pair<String, ?> param : params) {
            Object value = param.getSecond();
            if (value == null) {
                intent.putExtra(param.getFirst(), (Serializable) null);
            } else if (value instanceof Integer) {
                intent.putExtra(param.getFirst(), (int) (Integer) value);
            } else if (value instanceof String) {
                intent.putExtra(param.getFirst(), (String) value);
            } else {
                throw new IllegalArgumentException("Intent extra " + param.getFirst() + " has wrong type " + value.getClass().getName());
            }
        }
        return intent;
    }

    public static void internalStartActivity(Context context, Class<?> activity, Pair<String, ?>[] params) {
        context.startActivity(createIntent(context, activity, params));
    }
}
