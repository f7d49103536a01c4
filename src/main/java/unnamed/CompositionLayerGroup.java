/*
 * Layer that draws a layer model's contents through one container shape group, and can wrap that
 * drawing in an animated drop shadow. The constructor builds the group and, if the model has one,
 * the shadow. Drawing, bounds and key-path lookups are all handed to the group, while shadow
 * property callbacks go to the shadow's own animations.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CompositionLayerGroup extends AnimatedLayer {
    public final ShapeDrawable2 contentGroup;
    public final ParentComposition parentLayer;
    public ShadowAnimation shadowAnimation;

    public CompositionLayerGroup(LayerHostDrawable drawable, LayerModel layerModel, ParentComposition parentComposition, LottieComposition2 lottieComposition2) {
        super(drawable, layerModel);
        this.parentLayer = parentComposition;
        ContainerGroupModel groupModel = new ContainerGroupModel("__container", layerModel.contents, false);
        this.contentGroup = new ShapeDrawable2(drawable, this, groupModel, lottieComposition2);
        // The same empty list is passed for both arguments, so the group starts with no contents
        // ahead of it.
        List emptyList = Collections.emptyList();
        this.contentGroup.setContents(emptyList, emptyList);
        SubtitleCues dropShadow = this.layerModel.dropShadow;
        // Without a drop shadow in the model, shadowAnimation stays null and every shadow branch
        // below is skipped.
        if (dropShadow != null) {
            this.shadowAnimation = new ShadowAnimation(this, this, dropShadow);
        }
    }

    @Override // unnamed.AnimatedLayer
    public final ObjectHolder getBlurEffect() {
        // Falls back to the parent composition's blur effect when this layer's model has none; the
        // result may still be null.
        ObjectHolder holder = this.layerModel.blurEffect;
        return holder != null ? holder : this.parentLayer.layerModel.blurEffect;
    }

    @Override // unnamed.AnimatedLayer
    public final void applyValueCallback(TaggedHolder2 callback, Object property) {
        super.applyValueCallback(callback, property);
        PointF anchorPoint = AnimProperties.anchorPoint;
        // Keys are compared by reference. A boxed 5 is a cached Integer, so it matches a property
        // passed as Integer.valueOf(5). Each shadow branch does nothing when there is no shadow.
        Integer integer = 5;
        ShadowAnimation shadow = this.shadowAnimation;
        if (property == integer && shadow != null) {
            shadow.colorAnimation.setValueCallback(callback);
        } else if (property == AnimProperties.dropShadowOpacity && shadow != null) {
            shadow.setOpacityCallback(callback);
        } else if (property == AnimProperties.dropShadowDirection && shadow != null) {
            shadow.directionAnimation.setValueCallback(callback);
        } else if (property == AnimProperties.dropShadowDistance && shadow != null) {
            shadow.distanceAnimation.setValueCallback(callback);
        } else if (property == AnimProperties.dropShadowRadius && shadow != null) {
            shadow.radiusAnimation.setValueCallback(callback);
        }
    }

    @Override // unnamed.AnimatedLayer
    public final void resolveChildKeyPath(LayerKeyPath keyPath, int i, ArrayList arrayList, LayerKeyPath keyPath2) {
        this.contentGroup.resolveKeyPath(keyPath, i, arrayList, keyPath2);
    }

    @Override // unnamed.AnimatedLayer
    public final void drawLayer(Canvas canvas, Matrix matrix, int i, DrawContext drawContext) {
        ShadowAnimation shadow = this.shadowAnimation;
        // The shadow builds its own draw context from the matrix and alpha and replaces the
        // incoming one; without a shadow the caller's context is passed through.
        DrawContext context = shadow != null ? shadow.resolveShadow(matrix, i) : drawContext;
        this.contentGroup.draw(canvas, matrix, i, context);
    }

    @Override // unnamed.AnimatedLayer
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        // Super runs first; the content group then measures with boundsMatrix, not with the matrix
        // argument.
        super.getBounds(rectF, matrix, z);
        this.contentGroup.getBounds(rectF, this.boundsMatrix, z);
    }
}
