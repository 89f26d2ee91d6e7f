/*
 * Holds five subject prefix strings; the four non-empty ones match QuestionDatabase table
 * prefixes.
 */
package com.hl.ks.diy.db;

public class SubjectConstants {
    public static final String[] SUBJECT_PREFIXES = {"", "nurse", "nursing", "three", "snurse"};
}
