package unnamed;

/**
 * Stand-in for the string protector's runtime decoder (not served by any registry). The protected
 * literals were taken out of the source, so the callers pass "" and nothing is decoded here: the
 * text comes back as given.
 */
public final class EncodedStrings {

    private EncodedStrings() {
    }

    public static String decode(String text) {
        return text;
    }
}
