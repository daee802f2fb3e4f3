// Backend stand-in: the company server's data, held in memory, seeded from seed.json beside this file.
package com.pridezo.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The seed file is one JSON object of named collections (users, companies, customers, workOrders, ...)
 * and the base-data tables (basedata, meterReadingData: table name to rows, camelCase keys); the files
 * seed-*.json beside it add to it.
 * A text value "today+N HH:mm" (N days, may be negative or left out) or "month+N HH:mm" (the first day
 * of the month N months on) is a time relative to the day the store is loaded, kept as epoch
 * milliseconds, so the seed stays current on any day.
 */
public class Store {

    static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private static final Pattern RELATIVE = Pattern.compile("(today|month)([+-]\\d+)?(?: (\\d{1,2}):(\\d{2}))?");

    private final Map<String, Object> data;

    Store(Path seed) throws IOException {
        data = read(seed);
        // each job's own seed beside it (seed-*.json): its collections' rows added, its objects' keys merged
        Path dir = seed.toAbsolutePath().getParent();
        try (Stream<Path> parts = Files.list(dir)) {
            for (Path part : (Iterable<Path>) parts.filter(f -> f.getFileName().toString().matches("seed-.+\\.json")).sorted()::iterator) {
                merge(data, read(part));
            }
        }
        resolveTimes(data);
    }

    private static Map<String, Object> read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, new TypeToken<LinkedHashMap<String, Object>>() {
            }.getType());
        }
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> into, Map<String, Object> from) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            Object have = into.get(e.getKey());
            if (have instanceof List && e.getValue() instanceof List) {
                ((List<Object>) have).addAll((List<Object>) e.getValue());
            } else if (have instanceof Map && e.getValue() instanceof Map) {
                merge((Map<String, Object>) have, (Map<String, Object>) e.getValue());
            } else {
                into.put(e.getKey(), e.getValue());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object resolveTimes(Object value) {
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                e.setValue(resolveTimes(e.getValue()));
            }
        } else if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) {
                list.set(i, resolveTimes(list.get(i)));
            }
        } else if (value instanceof String) {
            Matcher m = RELATIVE.matcher((String) value);
            if (m.matches()) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
                c.set(Calendar.MINUTE, m.group(4) == null ? 0 : Integer.parseInt(m.group(4)));
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                boolean month = m.group(1).equals("month");
                if (month) {
                    c.set(Calendar.DAY_OF_MONTH, 1);
                }
                if (m.group(2) != null) {
                    c.add(month ? Calendar.MONTH : Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(2)));
                }
                return c.getTimeInMillis();
            }
        }
        return value;
    }

    /** A named collection; created empty when the seed has none, so posts can be kept in it. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> list(String name) {
        Object v = data.get(name);
        if (!(v instanceof List)) {
            v = new ArrayList<Map<String, Object>>();
            data.put(name, v);
        }
        return (List<Map<String, Object>>) v;
    }

    /** A named object of the seed (settings, table groups); empty when absent. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> map(String name) {
        Object v = data.get(name);
        if (!(v instanceof Map)) {
            v = new LinkedHashMap<String, Object>();
            data.put(name, v);
        }
        return (Map<String, Object>) v;
    }

    /** The rows of a collection whose field equals the value (compared as text). */
    public synchronized List<Map<String, Object>> where(String name, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : list(name)) {
            if (same(row.get(field), value)) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized Map<String, Object> first(String name, String field, Object value) {
        List<Map<String, Object>> rows = where(name, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    synchronized void add(String name, Map<String, Object> row) {
        list(name).add(row);
    }

    /** Text of a value as the app sends it: whole numbers without a fraction, null as "". */
    static String str(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o) && !((Double) o).isInfinite()) {
            return String.valueOf(((Double) o).longValue());
        }
        return String.valueOf(o);
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && str(a).equals(str(b));
    }

    static double num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long millis(Object o) {
        return (long) num(o);
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** A deep copy, so an answer can be shaped without touching what the store holds. */
    @SuppressWarnings("unchecked")
    static <T> T copy(T value) {
        return (T) GSON.fromJson(GSON.toJson(value), value instanceof List ? List.class : Object.class);
    }
}
