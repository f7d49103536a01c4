/*
 * Builds and maintains the background drawable of a MaterialButton from stored shape, inset,
 * color, corner and elevation settings. buildBackground assembles a RippleDrawable around an
 * InsetDrawable that wraps a two-layer LayerDrawable: a surface fill at index 0 under the main
 * colored shape at index 1. A white-tinted shape serves as the ripple mask, and the result is
 * installed on the button. getRippleContent finds the two layers again, so updateShapes and
 * updateColors can change shape or colors in place without rebuilding. setInsets rebuilds unless
 * buildDeferred is set, then moves the button's padding by the inset change.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.focus.FocusRingDrawable;
import com.ixveza.R;

import java.lang.ref.WeakReference;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    /**
     * Shape model applied to both layers and to the ripple mask; updateShapes reapplies it after
     * it changes.
     */
    public ScalableItems shapeAppearance;
    public ShapeOverlay overlay;

    /**
     * Attached only to the main colored layer, not to the fill layer or the mask.
     */
    public ListenerAdapter shapeListener;
    /**
     * Wrap the layered background in buildBackground; setInsets also shifts padding by their
     * change.
     */
    public int insetLeft, insetTop, insetRight, insetBottom;
    /**
     * cornerRadius is widened to float and used as the corner size of both content layers.
     */
    public int cornerRadius, strokeWidth;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundColor;
    public ColorStateList tintList;
    public ColorStateList rippleColor;

    public int elevation;
    /**
     * Null until buildBackground runs; until then getRippleContent returns null and the update
     * methods change nothing.
     */
    public RippleDrawable rippleDrawable;
    public ButtonShapeDrawable rippleMask;

    /**
     * When buildDeferred is true, setInsets stores insets and adjusts padding but leaves the
     * current background in place.
     */
    public boolean toggleable = false, rippleEnabled = true, buildDeferred = false;
    public boolean strokeEnabled;
    /**
     * When true the fill layer uses the theme's colorSurface; otherwise it is transparent.
     */
    public boolean useSurfaceColor = false;

    public MaterialButtonHelper(MaterialButton button, ScalableItems shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Each call creates three new ButtonShapeDrawable instances and a new RippleDrawable,
     * replacing the previous background and rippleMask.
     */
    public void buildBackground() {
        ButtonShapeDrawable shapeConditions = new ButtonShapeDrawable(shapeAppearance);

        ShapeOverlay overlayRef = overlay;
        if (overlayRef != null) {
            shapeConditions.applyOverlay(overlayRef);
        }

        ListenerAdapter listenerRef = shapeListener;
        if (listenerRef != null) {
            shapeConditions.shapeListener = listenerRef;
        }

        MaterialButton button = this.button;
        Context context = button.getContext();
        shapeConditions.attachContext(context);
        shapeConditions.setTintList(tintList);
        PorterDuff.Mode tintModeRef = tintMode;
        if (tintModeRef != null) {
            shapeConditions.setTintMode(tintModeRef);
        }
        float cornerRadiusF = cornerRadius;
        ColorStateList backgroundColorRef = backgroundColor;
        shapeConditions.setCornerSize(cornerRadiusF);
        shapeConditions.setFillColor(backgroundColorRef);

        // 创建填充背景
        ButtonShapeDrawable fillShapeDrawableConditions = new ButtonShapeDrawable(shapeAppearance);

        overlayRef = overlay;
        if (overlayRef != null) {
            fillShapeDrawableConditions.applyOverlay(overlayRef);
        }

        // The fill layer is tinted transparent and filled with surfaceColor, which stays
        // transparent unless useSurfaceColor is set.
        fillShapeDrawableConditions.setTint(Color.TRANSPARENT);
        cornerRadiusF = cornerRadius;
        int surfaceColor = Color.TRANSPARENT;
        if (useSurfaceColor) {
            surfaceColor = AppUtils2.resolveThemeColor(button.getContext(), Sink.resolveColorAttr(button, R.attr.colorSurface));
        }
        int fillColorRef = surfaceColor;

        fillShapeDrawableConditions.setCornerSize(cornerRadiusF);
        fillShapeDrawableConditions.setFillColor(ColorStateList.valueOf(fillColorRef));

        rippleMask = new ButtonShapeDrawable(shapeAppearance);
        ButtonShapeDrawable rippleMaskRef = rippleMask;
        overlayRef = overlay;
        if (overlayRef != null) {
            rippleMaskRef.applyOverlay(overlayRef);
        }
        // RippleDrawable uses the mask only to bound where the ripple is drawn, so the white tint
        // limits the ripple to the button shape.
        rippleMask.setTint(Color.WHITE);

        // 创建wave动画
        ColorStateList rippleColorList = RippleColors.sanitize(rippleColor);
        // Order matters: getRippleContent reads index 0 as the fill layer and index 1 as the main
        // colored layer.
        Drawable[] backgroundDrawables = {fillShapeDrawableConditions, shapeConditions};

        LayerDrawable backgroundLayer = new LayerDrawable(backgroundDrawables);

        // One InsetDrawable wraps both layers, so the insets move fill and colored shape together.
        InsetDrawable backgroundLayerRef = new InsetDrawable(backgroundLayer, insetLeft, insetTop, insetRight, insetBottom);

        ButtonShapeDrawable maskRef = rippleMask;

        // The field must be assigned before getRippleContent is called below, because that method
        // reads it.
        rippleDrawable = new RippleDrawable(rippleColorList, backgroundLayerRef, maskRef);
        FocusRingDrawable.Y(context, rippleDrawable, null);

        button.setInternalBackground(rippleDrawable);

        // The main colored shape receives the elevation and the button's current drawable state,
        // so a rebuild during a press shows the pressed state at once.
        ButtonShapeDrawable shapedrawable = getRippleContent(false);

        if (shapedrawable != null) {
            shapedrawable.setElevation(elevation);
            int[] currentState = button.getDrawableState();
            shapedrawable.setState(currentState);
        }

        // The weak reference to the colored shape is stored only when FocusRingDrawable.E returns
        // a drawable for the installed background.
        Drawable buttonBackground = button.getBackground();
        FocusRingDrawable touchActionDrawableRef = FocusRingDrawable.E(buttonBackground);
        if (touchActionDrawableRef != null) {
            touchActionDrawableRef.K = new WeakReference<>(shapedrawable);
        }
    }

    /**
     * Walks ripple layer 0, cast to the InsetDrawable, then its wrapped LayerDrawable. True
     * returns the fill layer at index 0, false the main colored layer at index 1. The casts rely
     * on the layout built by buildBackground.
     */
    public ButtonShapeDrawable getRippleContent(boolean isContentBackground) {
        LayerDrawable drawable1 = this.rippleDrawable;
        if (drawable1 != null && drawable1.getNumberOfLayers() > 0) {
            LayerDrawable layerDrawableObj = rippleDrawable;
            InsetDrawable layerInsetDrawable = (InsetDrawable) layerDrawableObj.getDrawable(0);
            LayerDrawable layerDrawableInstance = (LayerDrawable) layerInsetDrawable.getDrawable();
            int targetDrawableIdx = isContentBackground ? 0 : 1;
            // 取内层LayerDrawable中的指定图层
            Drawable drawable = layerDrawableInstance.getDrawable(targetDrawableIdx);

            return (ButtonShapeDrawable) drawable;
        }
        return null;
    }

    // 更新波纹形状
    public void updateShapes() {
        // Reapplies shapeAppearance, then the overlay if set, to the colored layer, the fill layer
        // and the mask, so a changed shape takes effect without a rebuild. With no built
        // background, each step is skipped.
        ButtonShapeDrawable rippleContentDrawable = getRippleContent(false);

        if (rippleContentDrawable != null) {
            ButtonShapeDrawable xl2Instance = rippleContentDrawable;
            ScalableItems appearanceModel = shapeAppearance;
            ButtonShapeDrawable rippleContentDrawableRef = xl2Instance;
            ButtonShapeDrawable contentRef = rippleContentDrawableRef;
            contentRef.setShapeAppearance(appearanceModel);
            ShapeOverlay overlayRef = overlay;
            if (overlayRef != null) {
                rippleContentDrawableRef.applyOverlay(overlayRef);
            }
        }

        ButtonShapeDrawable contentDrawable = getRippleContent(true);
        if (contentDrawable != null) {
            ButtonShapeDrawable appearanceModelInstance = contentDrawable;
            ScalableItems appearanceModel = shapeAppearance;
            ButtonShapeDrawable contentDrawableInstance = appearanceModelInstance;
            ButtonShapeDrawable fillShapeDrawableRef = contentDrawableInstance;
            fillShapeDrawableRef.setShapeAppearance(appearanceModel);
            ShapeOverlay overlayRef = overlay;
            if (overlayRef != null) {
                contentDrawableInstance.applyOverlay(overlayRef);
            }
        }

        Drawable drawableResult = null;
        if (rippleDrawable != null) {
            LayerDrawable rippleDrawableInstance = rippleDrawable;
            // The mask is looked up by the platform id android.R.id.mask that RippleDrawable
            // assigns to its mask layer.
            int maskIndex = android.R.id.mask;
            Drawable drawableObj = rippleDrawableInstance.findDrawableByLayerId(maskIndex);
            drawableResult = drawableObj;
        }

        Drawable maskDrawable = null;
        // A mask that is not a ShapeAppearanceHolder is left unchanged. A ButtonShapeDrawable mask
        // is treated like the layers. Any other holder receives only the model from getShapeModel,
        // without the overlay.
        if (drawableResult instanceof ShapeAppearanceHolder) {
            maskDrawable = drawableResult;
        }

        if (maskDrawable != null) {
            if (maskDrawable instanceof ButtonShapeDrawable) {

                ButtonShapeDrawable xl2Instance = (ButtonShapeDrawable) maskDrawable;
                ScalableItems appearanceModel = shapeAppearance;
                ButtonShapeDrawable drawableInstance = xl2Instance;
                ButtonShapeDrawable maskDrawableRef = drawableInstance;
                maskDrawableRef.setShapeAppearance(appearanceModel);
                ShapeOverlay overlayRef = overlay;
                if (overlayRef != null) {
                    drawableInstance.applyOverlay(overlayRef);
                }
            } else {
                ShapeModel appearanceModel = shapeAppearance.getShapeModel();
                ShapeAppearanceHolder xl2DrawableRef = (ShapeAppearanceHolder) maskDrawable;
                xl2DrawableRef.setShapeAppearanceModel(appearanceModel);
            }
        }
    }

    /**
     * Refreshes corner size and fill colors of both layers in place. Nothing changes unless the
     * colored layer exists. The fill color is recomputed from useSurfaceColor as in
     * buildBackground, while tint, tint mode and ripple color stay as built.
     */
    public void updateColors() {
        ButtonShapeDrawable rippleContentShapeDrawable = getRippleContent(false);
        ButtonShapeDrawable fillShapeDrawable = getRippleContent(true);

        if (rippleContentShapeDrawable != null) {
            float cornerRadiusF = cornerRadius;
            ColorStateList backgroundColorRef = backgroundColor;
            rippleContentShapeDrawable.setCornerSize(cornerRadiusF);
            rippleContentShapeDrawable.setFillColor(backgroundColorRef);
            if (fillShapeDrawable != null) {
                float fillCornerF = cornerRadius;

                int surfaceColor = Color.TRANSPARENT;
                if (useSurfaceColor) {
                    View rippleView = button;
                    surfaceColor = AppUtils2.resolveThemeColor(rippleView.getContext(), Sink.resolveColorAttr(rippleView, R.attr.colorSurface));
                }
                int fillColorRef = surfaceColor;
                ButtonShapeDrawable fillShapeDrawableRef = fillShapeDrawable;
                fillShapeDrawableRef.setCornerSize(fillCornerF);
                fillShapeDrawableRef.setFillColor(ColorStateList.valueOf(fillColorRef));
            }
        }
    }

    /**
     * Padding is shifted by the difference between new and old insets, so content keeps its place
     * inside the drawn background. For example, start padding 24 with insetLeft going from 4 to 6
     * becomes 24 + 6 - 4 = 26.
     */
    public void setInsets(int left, int top, int right, int bottom) {
        MaterialButtonHelper helper = this;
        View buttonView = helper.button;
        // Padding and old insets are read before the fields change, since both enter the
        // difference below.
        int opStart = buttonView.getPaddingStart();
        int opTop = buttonView.getPaddingTop();
        int opEnd = buttonView.getPaddingEnd();
        int opBottom = buttonView.getPaddingBottom();
        int prevInsetLeft = helper.insetLeft;
        int prevInsetTop = helper.insetTop;
        int prevInsetRight = helper.insetRight;
        int prevInsetBottom = helper.insetBottom;

        helper.insetLeft = left;
        helper.insetTop = top;
        helper.insetRight = right;
        helper.insetBottom = bottom;

        // With buildDeferred set, the new insets are only stored and take effect at the next
        // buildBackground call.
        if (!helper.buildDeferred) {
            helper.buildBackground();
        }

        int paddingLeft = opStart + left - prevInsetLeft;
        View buttonViewRef = buttonView;
        buttonViewRef.setPaddingRelative(paddingLeft, opTop + top - prevInsetTop, opEnd + right - prevInsetRight, opBottom + bottom - prevInsetBottom);
    }
}
