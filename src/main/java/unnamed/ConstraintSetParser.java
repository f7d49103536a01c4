/*
 * Reads a layout description XML resource once, in the constructor, into two id-keyed tables:
 * constraint sets and states. Each ConstraintSet tag goes to parseConstraintSet, which stores at
 * most one loaded builder per tag. Each State tag becomes the current state, and later Variant
 * tags attach to it.
 */
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class ConstraintSetParser {
    /**
     * Maps a resolved constraint-set id to its builder; a later tag with the same id replaces the
     * earlier entry.
     */
    public final SparseArray constraintSets;
    public int currentStateId;
    public int defaultStateId;
    public final ConstraintLayout layout;
    public final SparseArray states;
    public ConstraintSetParser(Context context, ConstraintLayout layout, int resId) {
        this.currentStateId = -1;
        this.defaultStateId = -1;
        this.states = new SparseArray();
        this.constraintSets = new SparseArray();
        this.layout = layout;
        XmlResourceParser parser = context.getResources().getXml(resId);

        // An XmlPullParserException or IOException ends parsing quietly and keeps whatever was
        // read so far; the finally block closes the parser in every case.
        try {
            ConstraintState currentState = null;
            int eventType = parser.getEventType();

            // In XmlPullParser, 1 is END_DOCUMENT and 2 is START_TAG, so only opening tags are
            // examined until the document ends.
            while (eventType != 1) {
                if (eventType == 2) {
                    String tag = parser.getName();
                    switch (tag.hashCode()) {
                        case -1349929691:
                            if (tag.equals("ConstraintSet")) {
                                this.parseConstraintSet(context, parser);
                            }
                            break;
                        case 80204913:
                            if (tag.equals("State")) {
                                // Remembering the latest State lets the Variant tags that follow
                                // join it; a Variant seen before any State is parsed but dropped.
                                currentState = new ConstraintState(context, parser);
                                this.states.put(currentState.id, currentState);
                            }
                            break;
                        case 1382829617:
                            tag.equals("StateSet");
                            break;
                        case 1657696882:
                            tag.equals("layoutDescription");
                            break;
                        case 1901439077:
                            if (tag.equals("Variant")) {
                                ConstraintVariant variant = new ConstraintVariant(context, parser);
                                if (currentState != null) {
                                    currentState.variants.add(variant);
                                }
                            }
                    }
                }

                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException ignored) {
        } finally {
            parser.close();
        }
    }

    /**
     * Only the id attribute matters here: a tag without one is skipped, and nothing is loaded or
     * stored for it.
     */
    public final void parseConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintSetBuilder constraintSetBuilder = new ConstraintSetBuilder();

        for (int i = 0; i < parser.getAttributeCount(); ++i) {
            String attr = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            if (attr != null && value != null) {
                if ("id".equals(attr)) {
                    int id = -1;
                    // For a value such as "@+id/header", the name after the first slash is looked
                    // up as an id resource of the app package.
                    if (value.contains("/")) {
                        String idName = value.substring(value.indexOf(47) + 1);
                        id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
                    }
                    // A value without a slash keeps id at -1 and is read as the number after its
                    // first character, so "@12" gives 12.
                    if (id == -1 && value.length() > 1) {
                        id = Integer.parseInt(value.substring(1));
                    }
                    // The builder reads the tag from the parser's current position; returning
                    // right after storing it stops the attribute scan.
                    constraintSetBuilder.load(context, parser);
                    this.constraintSets.put(id, constraintSetBuilder);
                    return;
                }
            }
        }
    }
}
