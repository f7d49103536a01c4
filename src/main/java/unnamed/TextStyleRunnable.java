package unnamed;

import android.widget.TextView;

/** Kind 7: gives a text view of a card (walked by TaggedRunnable kind 6) the card's text colour. */
public final class TextStyleRunnable implements Runnable {
    public final byte kind;
    public final TextView textView;
    public final int color;

    public TextStyleRunnable(TextView textView, int color, byte kind) {
        this.kind = kind;
        this.textView = textView;
        this.color = color;
    }

    @Override
    public void run() {
        textView.setTextColor(color);
    }
}
