// Stand-in for the app's own server (test/dev only): a minimal JSON reader/writer, JDK only.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads JSON into LinkedHashMap / ArrayList / String / Long / Double / Boolean / null, and writes that back. */
final class Json {
    private final String s;
    private int i;

    private Json(String s) { this.s = s; }

    static Object parse(String text) {
        Json p = new Json(text);
        Object v = p.value();
        if (p.ws() != 0) throw p.err("trailing characters");
        return v;
    }

    private IllegalArgumentException err(String why) { return new IllegalArgumentException("bad JSON at " + i + ": " + why); }

    /** Skips white space; answers the next character, or 0 at the end. */
    private char ws() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i < s.length() ? s.charAt(i) : 0;
    }

    private void expect(char c) {
        if (ws() != c) throw err("expected '" + c + "'");
        i++;
    }

    private Object value() {
        char c = ws();
        if (c == '{' || c == '[') {
            i++;
            boolean obj = c == '{';
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> l = new ArrayList<>();
            if (ws() == (obj ? '}' : ']')) { i++; return obj ? m : l; }
            while (true) {
                if (obj) { String k = string(); expect(':'); m.put(k, value()); } else l.add(value());
                if (ws() != ',') break;
                i++;
            }
            expect(obj ? '}' : ']');
            return obj ? m : l;
        }
        if (c == '"') return string();
        for (Object w : new Object[] {true, false, null}) {
            if (s.startsWith(String.valueOf(w), i)) { i += String.valueOf(w).length(); return w; }
        }
        int start = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        String num = s.substring(start, i);
        try {
            return num.matches("-?\\d{1,18}") ? (Object) Long.parseLong(num) : (Object) Double.parseDouble(num);
        } catch (NumberFormatException e) {
            throw err(c == 0 ? "unexpected end" : "unexpected '" + c + "'");
        }
    }

    private String string() {
        expect('"');
        StringBuilder b = new StringBuilder();
        while (true) {
            if (i >= s.length()) throw err("unterminated string");
            char c = s.charAt(i++);
            if (c == '"') return b.toString();
            if (c != '\\') { b.append(c); continue; }
            if (i >= s.length()) throw err("unterminated string");
            char e = s.charAt(i++);
            int k = "nrtbf".indexOf(e);
            if (k >= 0) b.append("\n\r\t\b\f".charAt(k));
            else if (e != 'u') b.append(e); // '"', '\\', '/'
            else if (i + 4 > s.length()) throw err("bad \\u escape");
            else { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
        }
    }

    static String write(Object v) {
        StringBuilder b = new StringBuilder();
        write(b, v);
        return b.toString();
    }

    private static void write(StringBuilder b, Object v) {
        if (v instanceof Map || v instanceof List) {
            boolean obj = v instanceof Map;
            b.append(obj ? '{' : '[');
            String sep = "";
            for (Object o : obj ? ((Map<?, ?>) v).entrySet() : (List<?>) v) {
                b.append(sep);
                sep = ",";
                if (obj) { quote(b, String.valueOf(((Map.Entry<?, ?>) o).getKey())); b.append(':'); o = ((Map.Entry<?, ?>) o).getValue(); }
                write(b, o);
            }
            b.append(obj ? '}' : ']');
        } else if (v == null || v instanceof Number || v instanceof Boolean) {
            b.append(v);
        } else {
            quote(b, v.toString());
        }
    }

    private static void quote(StringBuilder b, String s) {
        b.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        b.append('"');
    }
}
