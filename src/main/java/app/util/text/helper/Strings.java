package app.util.text.helper;

public final class Strings {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
