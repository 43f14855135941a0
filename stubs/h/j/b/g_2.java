package h.j.b;

/** Stand-in for the Kotlin runtime's intrinsics: equality and null checks. */
public final class g_2 {

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Throws for a non-null parameter that was given null. */
    public static void a(String parameterName) {
        throw new NullPointerException("Parameter specified as non-null is null: " + parameterName);
    }

    /** Checks that a value the caller relies on is not null. */
    public static void a(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
