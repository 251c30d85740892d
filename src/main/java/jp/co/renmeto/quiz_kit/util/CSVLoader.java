package jp.co.renmeto.quiz_kit.util;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a raw CSV resource in UTF-8. The first line names the columns and is skipped, as are
 * blank lines. Fields are split at every comma; quoted fields are not supported.
 */
public class CSVLoader {

    /**
     * Returns one object per row, in file order. param is handed to the factory unchanged.
     */
    public static <T> List<T> load(Object param, Resources resources, int rawResId, CSVObjectFactory<T> factory) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
        List<T> objects = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(resources.openRawResource(rawResId), StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) continue;
                objects.add(factory.createFromCSVArray(line.split(",", -1), param, resources));
            }
        }
        return objects;
    }
}
