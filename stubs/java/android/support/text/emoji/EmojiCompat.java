package android.support.text.emoji;

/**
 * Plain stand-in for support-emoji's EmojiCompat (not served): no emoji font is loaded, so
 * process(..) hands the text back as it is and the system font draws what it can.
 */
public class EmojiCompat {
    private static final EmojiCompat INSTANCE = new EmojiCompat();

    public static EmojiCompat get() {
        return INSTANCE;
    }

    public CharSequence process(CharSequence text) {
        return text;
    }
}
