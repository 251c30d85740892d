package jp.co.renmeto.quiz_kit.util;

import android.content.res.Resources;

import java.lang.reflect.InvocationTargetException;

/**
 * Builds one object from one parsed CSV row.
 */
public interface CSVObjectFactory<T> {
    T createFromCSVArray(String[] parsedArray, Object param, Resources resources) throws IllegalAccessException, InstantiationException, InvocationTargetException;
}
