package h.g;

/** Stand-in for the Kotlin runtime's base of the collection extensions. */
public class e_2 {
}
