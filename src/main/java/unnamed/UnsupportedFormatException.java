/*
 * Checked exception whose message joins a text and the audio format with a space. The one-argument
 * form uses "Unhandled input format:", giving that text followed by the format's toString.
 */
package unnamed;

public final class UnsupportedFormatException extends Exception {
    public UnsupportedFormatException(String message, AudioFormatInfo audioFormat) {
        super(new StringBuilder(message).append(" ").append(audioFormat).toString());
    }

    public UnsupportedFormatException(AudioFormatInfo audioFormat) {
        this("Unhandled input format:", audioFormat);
    }
}
