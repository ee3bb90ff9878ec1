/*
 * Static helper that joins three strings in order; a null argument appends as null, so concat("a",
 * null, "b") gives anullb.
 */
package common.text.util.helper;

/**
 * Joins strings.
 */
public final class TextConcat {

    private TextConcat() {
    }

    /**
     * @return the three strings joined in order
     */
    public static String concat(final String first, final String second, final String third) {
        return new StringBuilder().append(first).append(second).append(third).toString();
    }
}
