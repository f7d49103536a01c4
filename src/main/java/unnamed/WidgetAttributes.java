/*
 * Holds one widget's layout constraint parameters as plain public fields: anchor ids, margins,
 * gone margins, biases, chain styles, size bounds, and guideline and barrier settings.
 * loadFromAttributes fills them from XML attributes. It translates each styleable index through a
 * static table into a code that selects the field to write. copyFrom duplicates another instance.
 * Almost every read passes the field's current value as the default. A new instance starts with 0,
 * false and null everywhere, since the fields have no initializers.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import java.util.Arrays;

public final class WidgetAttributes {

    /**
     * Static and shared by all instances. Only the static initializer below writes it, and loading
     * reads it.
     */
    public static final SparseIntArray ATTR_KEY_MAP = new SparseIntArray();

    /**
     * Anchor fields like this hold ids produced by ConstraintSetBuilder.resolveId from the
     * attribute.
     */
    public int rightToLeft;
    /**
     * Biases are stored as read, with no clamping to any range.
     */
    public float horizontalBias;
    public int endToStart;
    public int topToTop;
    /**
     * Sizes come from getLayoutDimension, so they hold either pixels or the negative match_parent
     * and wrap_content constants.
     */
    public int height;
    public int topToBottom;
    public int bottomToTop;
    public int bottomToBottom;
    public boolean guidelineUseRtl;
    public int baselineToBaseline;
    public int baselineToTop;
    public int baselineToBottom;
    /**
     * Kept as the raw attribute string; no parsing happens in this class.
     */
    public String dimensionRatio;
    public float verticalBias;
    public int leftToLeft;
    public int leftToRight;
    /**
     * Never set by loadFromAttributes; only copyFrom changes it.
     */
    public boolean isGuideline;
    public int width;
    public int rightToRight;
    public int guideBegin;
    public float guidePercent;
    public int endToEnd;
    /**
     * Set to true as soon as loadFromAttributes starts, even if no attribute matches.
     */
    public boolean applied;
    public int startToStart;
    public int guideEnd;
    public int startToEnd;
    public int endMargin;
    public int widthMax;
    public int verticalChainStyle;
    public int heightMax;
    public float horizontalWeight;
    public int widthMin;
    public int goneBaselineMargin;
    public int heightMin;
    public float circleAngle;
    public float widthPercent;
    public int goneLeftMargin;
    public float heightPercent;
    public int goneTopMargin;
    /**
     * Kept as the raw int read from the attribute, with no validation here.
     */
    public int barrierDirection;
    public int goneRightMargin;
    public int barrierMargin;
    public int rightMargin;
    public int helperType;
    public int goneBottomMargin;
    /**
     * Filled only by copyFrom, and only when the source has no referenceIdString. Loading stores
     * ids as text in referenceIdString instead.
     */
    public int[] referenceIds;
    public int goneEndMargin;
    public String referenceIdString;
    public int goneStartMargin;
    /**
     * Replaced whole whenever the tag attribute is present.
     */
    public String constraintTag;
    public int heightDefault;
    public boolean constrainedWidth;
    public int widthDefault;
    public boolean constrainedHeight;
    public int topMargin;
    public boolean barrierAllowsGoneWidgets;
    public int bottomMargin;
    public int wrapBehavior;
    public int circleConstraint;
    public int editorAbsoluteX;
    public int startMargin;
    public int editorAbsoluteY;
    public int leftMargin;
    public int horizontalChainStyle;
    public int circleRadius;
    public float verticalWeight;
    public int orientation;
    public int baselineMargin;

    // Maps styleable attribute indices to the attribute codes handled in loadFromAttributes.
    static {
        // Each call maps a styleable index (first argument) to a switch code (second) used by
        // loadFromAttributes.
        ATTR_KEY_MAP.append(39, 24);
        ATTR_KEY_MAP.append(40, 25);
        ATTR_KEY_MAP.append(42, 28);
        ATTR_KEY_MAP.append(43, 29);
        ATTR_KEY_MAP.append(48, 35);
        ATTR_KEY_MAP.append(47, 34);
        ATTR_KEY_MAP.append(21, 4);
        ATTR_KEY_MAP.append(20, 3);
        ATTR_KEY_MAP.append(18, 1);
        ATTR_KEY_MAP.append(56, 6);
        ATTR_KEY_MAP.append(57, 7);
        ATTR_KEY_MAP.append(28, 17);
        ATTR_KEY_MAP.append(29, 18);
        ATTR_KEY_MAP.append(30, 19);
        ATTR_KEY_MAP.append(68, 90);
        ATTR_KEY_MAP.append(0, 26);
        ATTR_KEY_MAP.append(44, 31);
        ATTR_KEY_MAP.append(45, 32);
        ATTR_KEY_MAP.append(27, 10);
        ATTR_KEY_MAP.append(26, 9);
        ATTR_KEY_MAP.append(60, 13);
        ATTR_KEY_MAP.append(63, 16);
        ATTR_KEY_MAP.append(61, 14);
        ATTR_KEY_MAP.append(58, 11);
        ATTR_KEY_MAP.append(62, 15);
        ATTR_KEY_MAP.append(59, 12);
        ATTR_KEY_MAP.append(51, 38);
        ATTR_KEY_MAP.append(37, 37);
        ATTR_KEY_MAP.append(36, 39);
        ATTR_KEY_MAP.append(50, 40);
        ATTR_KEY_MAP.append(35, 20);
        ATTR_KEY_MAP.append(49, 36);
        ATTR_KEY_MAP.append(25, 5);
        // Indices 38, 46, 41, 19 and 17 all map to code 91, so loading reads nothing for them.
        ATTR_KEY_MAP.append(38, 91);
        ATTR_KEY_MAP.append(46, 91);
        ATTR_KEY_MAP.append(41, 91);
        ATTR_KEY_MAP.append(19, 91);
        ATTR_KEY_MAP.append(17, 91);
        ATTR_KEY_MAP.append(3, 23);
        ATTR_KEY_MAP.append(5, 27);
        ATTR_KEY_MAP.append(7, 30);
        ATTR_KEY_MAP.append(8, 8);
        ATTR_KEY_MAP.append(4, 33);
        ATTR_KEY_MAP.append(6, 2);
        ATTR_KEY_MAP.append(1, 22);
        ATTR_KEY_MAP.append(2, 21);
        ATTR_KEY_MAP.append(72, 41);
        ATTR_KEY_MAP.append(71, 42);
        ATTR_KEY_MAP.append(16, 87);
        ATTR_KEY_MAP.append(15, 88);
        ATTR_KEY_MAP.append(75, 76);
        ATTR_KEY_MAP.append(22, 61);
        ATTR_KEY_MAP.append(24, 62);
        ATTR_KEY_MAP.append(23, 63);
        ATTR_KEY_MAP.append(55, 69);
        ATTR_KEY_MAP.append(34, 70);
        ATTR_KEY_MAP.append(12, 71);
        ATTR_KEY_MAP.append(10, 72);
        ATTR_KEY_MAP.append(11, 73);
        ATTR_KEY_MAP.append(13, 74);
        ATTR_KEY_MAP.append(9, 75);
        ATTR_KEY_MAP.append(53, 84);
        ATTR_KEY_MAP.append(54, 86);
        // Index 53 is appended a second time, and SparseIntArray keeps the later value, so 53 ends
        // up as 83 (heightMax). Indices 72 and 71, added again below, likewise end at 87 and 88.
        ATTR_KEY_MAP.append(53, 83);
        ATTR_KEY_MAP.append(33, 85);
        ATTR_KEY_MAP.append(72, 87);
        ATTR_KEY_MAP.append(71, 88);
        ATTR_KEY_MAP.append(82, 89);
        // Index 68 is appended again with the same code 90, so the map does not change.
        ATTR_KEY_MAP.append(68, 90);
    }

    /**
     * Overwrites every field of this instance with the source's values, including applied and
     * isGuideline. Strings are shared by reference, while the id array is duplicated.
     */
    public final void copyFrom(WidgetAttributes ctls) {
        isGuideline = ctls.isGuideline;
        height = ctls.height;
        applied = ctls.applied;
        width = ctls.width;
        guideBegin = ctls.guideBegin;
        guideEnd = ctls.guideEnd;
        guidePercent = ctls.guidePercent;
        guidelineUseRtl = ctls.guidelineUseRtl;
        leftToLeft = ctls.leftToLeft;
        leftToRight = ctls.leftToRight;
        rightToLeft = ctls.rightToLeft;
        rightToRight = ctls.rightToRight;
        topToTop = ctls.topToTop;
        topToBottom = ctls.topToBottom;
        bottomToTop = ctls.bottomToTop;
        bottomToBottom = ctls.bottomToBottom;
        baselineToBaseline = ctls.baselineToBaseline;
        baselineToTop = ctls.baselineToTop;
        baselineToBottom = ctls.baselineToBottom;
        startToEnd = ctls.startToEnd;
        startToStart = ctls.startToStart;
        endToStart = ctls.endToStart;
        endToEnd = ctls.endToEnd;
        horizontalBias = ctls.horizontalBias;
        verticalBias = ctls.verticalBias;
        dimensionRatio = ctls.dimensionRatio;
        circleConstraint = ctls.circleConstraint;
        circleRadius = ctls.circleRadius;
        circleAngle = ctls.circleAngle;
        editorAbsoluteX = ctls.editorAbsoluteX;
        editorAbsoluteY = ctls.editorAbsoluteY;
        orientation = ctls.orientation;
        leftMargin = ctls.leftMargin;
        rightMargin = ctls.rightMargin;
        topMargin = ctls.topMargin;
        bottomMargin = ctls.bottomMargin;
        endMargin = ctls.endMargin;
        startMargin = ctls.startMargin;
        goneBaselineMargin = ctls.goneBaselineMargin;
        goneLeftMargin = ctls.goneLeftMargin;
        goneTopMargin = ctls.goneTopMargin;
        goneRightMargin = ctls.goneRightMargin;
        goneBottomMargin = ctls.goneBottomMargin;
        goneEndMargin = ctls.goneEndMargin;
        goneStartMargin = ctls.goneStartMargin;
        baselineMargin = ctls.baselineMargin;
        verticalWeight = ctls.verticalWeight;
        horizontalWeight = ctls.horizontalWeight;
        horizontalChainStyle = ctls.horizontalChainStyle;
        verticalChainStyle = ctls.verticalChainStyle;
        widthDefault = ctls.widthDefault;
        heightDefault = ctls.heightDefault;
        widthMax = ctls.widthMax;
        heightMax = ctls.heightMax;
        widthMin = ctls.widthMin;
        heightMin = ctls.heightMin;
        widthPercent = ctls.widthPercent;
        heightPercent = ctls.heightPercent;
        barrierDirection = ctls.barrierDirection;
        barrierMargin = ctls.barrierMargin;
        helperType = ctls.helperType;
        constraintTag = ctls.constraintTag;
        // The array is read before the branch because whether it is copied depends on the source's
        // string as well.
        int[] ids = ctls.referenceIds;
        // The id array is only copied when it was not given as a string.
        if (ids != null && ctls.referenceIdString == null) {
            int length = ids.length;
            // A fresh array of the same length, so later edits to either instance's ids do not
            // reach the other.
            referenceIds = Arrays.copyOf(ids, length);
        } else {
            // If the source has text ids or no array, any array this instance held is dropped. For
            // example, a source with ids {3,5} and a non-null referenceIdString gives null here.
            referenceIds = null;
        }
        // The string itself is always copied, null or not.
        String idString = ctls.referenceIdString;
        referenceIdString = idString;
        constrainedWidth = ctls.constrainedWidth;
        constrainedHeight = ctls.constrainedHeight;
        barrierAllowsGoneWidgets = ctls.barrierAllowsGoneWidgets;
        wrapBehavior = ctls.wrapBehavior;
    }

    /**
     * Resolves the attributes against the layout styleable and walks the indices the typed array
     * reports. Each index is translated through ATTR_KEY_MAP, and the value is stored into the
     * matching field. The typed array is recycled at the end.
     */
    public final void loadFromAttributes(Context context2, AttributeSet attributeSet3) {
        TypedArray attributes = context2.obtainStyledAttributes(attributeSet3, Styleables.LAYOUT);
        applied = true;
        // getIndexCount covers only attributes present in the set, so absent attributes leave
        // their fields unchanged.
        int field = attributes.getIndexCount();

        for (int attribute = 0; attribute < field; ++attribute) {
            final int lastAttribute = attributes.getIndex(attribute);
            // An index with no table entry yields 0, which matches no case and falls through to
            // the innermost default.
            int field1 = ATTR_KEY_MAP.get(lastAttribute);

            // Codes 1 to 42 are handled here and end with break. The nested switches for 61 to 63
            // and 69 to 91 use continue, which moves on to the next index in the same way.
            switch (field1) {
                case 1:
                    // Anchor codes pass the field's current value to
                    // ConstraintSetBuilder.resolveId as its fallback.
                    baselineToBaseline = ConstraintSetBuilder.resolveId(attributes, lastAttribute, this.baselineToBaseline);
                    break;
                case 2:
                    // Margins use getDimensionPixelSize, which rounds to whole pixels and keeps a
                    // nonzero size at least one pixel.
                    bottomMargin = attributes.getDimensionPixelSize(lastAttribute, this.bottomMargin);
                    break;
                case 3:
                    bottomToBottom = ConstraintSetBuilder.resolveId(attributes, lastAttribute, bottomToBottom);
                    break;
                case 4:
                    bottomToTop = ConstraintSetBuilder.resolveId(attributes, lastAttribute, bottomToTop);
                    break;
                case 5:
                    // Stored as given, replacing any earlier ratio.
                    dimensionRatio = attributes.getString(lastAttribute);
                    break;
                case 6:
                    // Positions and guide offsets use getDimensionPixelOffset, which truncates, so
                    // 10.7px is stored as 10.
                    editorAbsoluteX = attributes.getDimensionPixelOffset(lastAttribute, editorAbsoluteX);
                    break;
                case 7:
                    editorAbsoluteY = attributes.getDimensionPixelOffset(lastAttribute, editorAbsoluteY);
                    break;
                case 8:
                    endMargin = attributes.getDimensionPixelSize(lastAttribute, endMargin);
                    break;
                case 9:
                    endToEnd = ConstraintSetBuilder.resolveId(attributes, lastAttribute, endToEnd);
                    break;
                case 10:
                    endToStart = ConstraintSetBuilder.resolveId(attributes, lastAttribute, endToStart);
                    break;
                case 11:
                    goneBottomMargin = attributes.getDimensionPixelSize(lastAttribute, this.goneBottomMargin);
                    break;
                case 12:
                    goneEndMargin = attributes.getDimensionPixelSize(lastAttribute, goneEndMargin);
                    break;
                case 13:
                    goneLeftMargin = attributes.getDimensionPixelSize(lastAttribute, goneLeftMargin);
                    break;
                case 14:
                    goneRightMargin = attributes.getDimensionPixelSize(lastAttribute, goneRightMargin);
                    break;
                case 15:
                    goneStartMargin = attributes.getDimensionPixelSize(lastAttribute, goneStartMargin);
                    break;
                case 16:
                    goneTopMargin = attributes.getDimensionPixelSize(lastAttribute, goneTopMargin);
                    break;
                case 17:
                    guideBegin = attributes.getDimensionPixelOffset(lastAttribute, guideBegin);
                    break;
                case 18:
                    guideEnd = attributes.getDimensionPixelOffset(lastAttribute, guideEnd);
                    break;
                case 19:
                    // The percent is stored as read, with no range check.
                    float percent = attributes.getFloat(lastAttribute, guidePercent);
                    guidePercent = percent;
                    break;
                case 20:
                    float bias = attributes.getFloat(lastAttribute, horizontalBias);
                    horizontalBias = bias;
                    break;
                case 21:
                    width = attributes.getLayoutDimension(lastAttribute, width);
                    break;
                case 22:
                    height = attributes.getLayoutDimension(lastAttribute, height);
                    break;
                case 23:
                    leftMargin = attributes.getDimensionPixelSize(lastAttribute, this.leftMargin);
                    break;
                case 24:
                    leftToLeft = ConstraintSetBuilder.resolveId(attributes, lastAttribute, leftToLeft);
                    break;
                case 25:
                    leftToRight = ConstraintSetBuilder.resolveId(attributes, lastAttribute, leftToRight);
                    break;
                case 26:
                    // The orientation is kept as a raw int, with no check on its value.
                    orientation = attributes.getInt(lastAttribute, orientation);
                    break;
                case 27:
                    rightMargin = attributes.getDimensionPixelSize(lastAttribute, rightMargin);
                    break;
                case 28:
                    rightToLeft = ConstraintSetBuilder.resolveId(attributes, lastAttribute, rightToLeft);
                    break;
                case 29:
                    rightToRight = ConstraintSetBuilder.resolveId(attributes, lastAttribute, rightToRight);
                    break;
                case 30:
                    startMargin = attributes.getDimensionPixelSize(lastAttribute, startMargin);
                    break;
                case 31:
                    startToEnd = ConstraintSetBuilder.resolveId(attributes, lastAttribute, startToEnd);
                    break;
                case 32:
                    startToStart = ConstraintSetBuilder.resolveId(attributes, lastAttribute, startToStart);
                    break;
                case 33:
                    topMargin = attributes.getDimensionPixelSize(lastAttribute, topMargin);
                    break;
                case 34:
                    topToBottom = ConstraintSetBuilder.resolveId(attributes, lastAttribute, topToBottom);
                    break;
                case 35:
                    topToTop = ConstraintSetBuilder.resolveId(attributes, lastAttribute, topToTop);
                    break;
                case 36:
                    verticalBias = attributes.getFloat(lastAttribute, verticalBias);
                    break;
                case 37:
                    horizontalWeight = attributes.getFloat(lastAttribute, horizontalWeight);
                    break;
                case 38:
                    verticalWeight = attributes.getFloat(lastAttribute, verticalWeight);
                    break;
                case 39:
                    // Chain styles are raw ints; this class does not interpret them.
                    horizontalChainStyle = attributes.getInt(lastAttribute, horizontalChainStyle);
                    break;
                case 40:
                    verticalChainStyle = attributes.getInt(lastAttribute, verticalChainStyle);
                    break;
                case 41:
                    // Codes 41 and 42 hand parsing to
                    // ConstraintSetBuilder.parseDimensionConstraint, passing 0 and 1 respectively;
                    // that call decides which fields it writes.
                    ConstraintSetBuilder.parseDimensionConstraint(this, attributes, lastAttribute, 0);
                    break;
                case 42:
                    ConstraintSetBuilder.parseDimensionConstraint(this, attributes, lastAttribute, 1);
                    break;

                default:
                    // Codes 61 to 63 fill the circular constraint: an anchor id through resolveId,
                    // a radius in pixels and an angle as a float.
                    switch (field1) {
                        case 61:
                            circleConstraint = ConstraintSetBuilder.resolveId(attributes, lastAttribute, circleConstraint);
                            continue;
                        case 62:
                            circleRadius = attributes.getDimensionPixelSize(lastAttribute, circleRadius);
                            continue;
                        case 63:
                            circleAngle = attributes.getFloat(lastAttribute, circleAngle);
                            continue;
                        default:
                            switch (field1) {
                                case 69:
                                    // Unlike the other reads, both percents fall back to a fixed
                                    // 1.0 rather than to the field's current value.
                                    widthPercent = attributes.getFloat(lastAttribute, 1.0F);
                                    continue;
                                case 70:
                                    heightPercent = attributes.getFloat(lastAttribute, 1.0F);
                                    continue;
                                case 71:
                                    // Read elsewhere; nothing to store here.
                                    continue;
                                case 72:
                                    barrierDirection = attributes.getInt(lastAttribute, barrierDirection);
                                    continue;
                                case 73:
                                    barrierMargin = attributes.getDimensionPixelSize(lastAttribute, barrierMargin);
                                    continue;
                                case 74:
                                    // Only the id text is kept. referenceIds is not touched, so an
                                    // array set earlier by copyFrom stays alongside the new text.
                                    referenceIdString = attributes.getString(lastAttribute);
                                    continue;
                                case 75:
                                    barrierAllowsGoneWidgets = attributes.getBoolean(lastAttribute, barrierAllowsGoneWidgets);
                                    continue;
                                case 76:
                                    wrapBehavior = attributes.getInt(lastAttribute, wrapBehavior);
                                    continue;
                                case 77:
                                    baselineToTop = ConstraintSetBuilder.resolveId(attributes, lastAttribute, baselineToTop);
                                    continue;
                                case 78:
                                    baselineToBottom = ConstraintSetBuilder.resolveId(attributes, lastAttribute, baselineToBottom);
                                    continue;
                                case 79:
                                    baselineMargin = attributes.getDimensionPixelSize(lastAttribute, baselineMargin);
                                    continue;
                                case 80:
                                    goneBaselineMargin = attributes.getDimensionPixelSize(lastAttribute, goneBaselineMargin);
                                    continue;
                                case 81:
                                    // The default size behaviours are raw ints, as read.
                                    widthDefault = attributes.getInt(lastAttribute, widthDefault);
                                    continue;
                                case 82:
                                    heightDefault = attributes.getInt(lastAttribute, heightDefault);
                                    continue;
                                case 83:
                                    heightMax = attributes.getDimensionPixelSize(lastAttribute, heightMax);
                                    continue;
                                case 84:
                                    widthMax = attributes.getDimensionPixelSize(lastAttribute, widthMax);
                                    continue;
                                case 85:
                                    heightMin = attributes.getDimensionPixelSize(lastAttribute, heightMin);
                                    continue;
                                case 86:
                                    widthMin = attributes.getDimensionPixelSize(lastAttribute, widthMin);
                                    continue;
                                case 87:
                                    // The boolean flags default to the field's current value when
                                    // read.
                                    constrainedWidth = attributes.getBoolean(lastAttribute, constrainedWidth);
                                    continue;
                                case 88:
                                    constrainedHeight = attributes.getBoolean(lastAttribute, constrainedHeight);
                                    continue;
                                case 89:
                                    constraintTag = attributes.getString(lastAttribute);
                                    continue;
                                case 90:
                                    guidelineUseRtl = attributes.getBoolean(lastAttribute, guidelineUseRtl);
                                    continue;
                                case 91:
                                    {
                                        // Unused attribute; nothing is stored.
                                        Integer.toHexString(lastAttribute);
                                        ATTR_KEY_MAP.get(lastAttribute);
                                        continue;
                                    }
                                default:
                                    {
                                        // Unknown codes, including 0 from an unmapped index, are
                                        // skipped like code 91 and leave every field unchanged.
                                        Integer.toHexString(lastAttribute);
                                        ATTR_KEY_MAP.get(lastAttribute);
                                        continue;
                                    }
                            }
                    }
            }
        }

        // The typed array is handed back for reuse here, so it must not be read after this call.
        attributes.recycle();
    }

}
