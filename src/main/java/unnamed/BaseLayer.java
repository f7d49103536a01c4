/*
 * Base for one animated layer drawn onto an Android Canvas, holding its transform, optional masks
 * and a discrete visibility animation, all advanced together by setProgress. The constructor
 * builds the transform from the model, subscribes this layer to mask and mask-opacity animations,
 * and seeds visible from the visibility keyframes. draw composes the ancestor transforms, derives
 * alpha, trims bounds by parentLayer, masks and the visible canvas, then draws the subclass's
 * drawLayer into an offscreen layer, applies masks with DST_IN and DST_OUT paints and composites
 * parentLayer through maskPaint. The Path, Matrix and RectF fields are scratch state overwritten
 * on every draw and getBounds call.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseLayer implements KeyPathElement, Releasable, TouchCallback {

    /**
     * Scratch path; each mask path is copied here and moved into canvas space before it is
     * measured or drawn.
     */
    public final Path path = new Path();
    /**
     * Built on each draw as parentMatrix, then each ancestor transform, then this layer's own
     * transform.
     */
    public final Matrix layerMatrix = new Matrix();
    /**
     * Receives the inverse of the canvas matrix so the canvas rectangle can be mapped into the
     * same space as bounds.
     */
    public final Matrix canvasMatrix = new Matrix();
    public final StrokePaint layerPaint = new StrokePaint(1, (byte) 0);
    /**
     * Paint for the offscreen layer that gathers masks; with DST_IN, only content under drawn mask
     * pixels survives when that layer is restored.
     */
    public final StrokePaint dstInPaint = new StrokePaint(PorterDuff.Mode.DST_IN);
    /**
     * Cuts mask paths out of what is already drawn, for inverted and subtracting masks.
     */
    public final StrokePaint dstOutPaint = new StrokePaint(PorterDuff.Mode.DST_OUT);
    /**
     * Its transfer mode is set in the constructor, DST_OUT when matteType is 3 and DST_IN
     * otherwise, and it composites parentLayer over this layer.
     */
    public final StrokePaint maskPaint = new StrokePaint(1, (byte) 0);
    /**
     * CLEAR paint used by drawLayerBounds to wipe pixels in a fresh offscreen layer.
     */
    public final StrokePaint clearPaint;
    /**
     * Area this layer draws into, intersected step by step in draw; an all-zero rectangle means
     * nothing is drawn offscreen.
     */
    public final RectF bounds = new RectF();
    public final RectF canvasRect = new RectF();
    public final RectF contentBounds = new RectF();
    public final RectF parentBounds = new RectF();
    public final RectF pathBounds = new RectF();
    public final Matrix transformMatrix = new Matrix();
    /**
     * Animations advanced at the end of setProgress; the constructor puts the mask opacity
     * animations and the visibility animation here through addContent.
     */
    public final ArrayList contents = new ArrayList();
    public final LottieComposition composition;
    public final LayerModel layerModel;
    public final ViewState2 transform;
    /**
     * When set, this layer is drawn through maskPaint on top, its bounds clip this layer's bounds
     * unless matteType is 3, and its name takes part in key path resolution.
     */
    public BaseLayer parentLayer;
    /**
     * Start of the chain whose transforms are applied before this layer's own; each link is
     * followed through its own ancestor field.
     */
    public BaseLayer ancestor;
    /**
     * Filled once by buildParentLayerList and never rebuilt, so changes to the ancestor chain
     * after the first draw or getBounds are not seen.
     */
    public List parentLayers;
    public StrokePaint debugPaint;
    /**
     * Discrete visibility animation; only a value of exactly 1.0 makes the layer visible.
     */
    public FloatKeyframeAnimation floatAnimation;
    public boolean debugEnabled;
    public boolean visible = true;
    public float progress = 0.0F;
    /**
     * Holds masks, maskAnimations and opacityAnimations, which draw reads by one shared index, so
     * the three lists must keep the same length and order.
     */
    public MultipartBuilder contentGroup;
    public BlurMaskFilter blurMaskFilter;
    /**
     * Created on first need with color -1, opaque white, and reused afterwards.
     */
    public StrokePaint fallbackPaint;

    public BaseLayer(LottieComposition lottieComposition, LayerModel model) {
        StrokePaint clear = new StrokePaint();
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint = clear;
        this.composition = lottieComposition;
        this.layerModel = model;
        List maskProperties = model.masks;

        ConfigHolder3 transformConfig;
        // With matteType 3 the parentLayer's coverage removes pixels from this layer instead of
        // keeping them.
        if (model.matteType == 3) {
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        } else {
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }
        transformConfig = model.transformConfig;
        // Fails here with a NullPointerException if the model carries no transform config.
        transformConfig.getClass();
        ViewState2 viewState2 = new ViewState2(transformConfig);
        transform = viewState2;
        viewState2.addAnimationsTo(this);

        if (maskProperties != null && !maskProperties.isEmpty()) {
            contentGroup = new MultipartBuilder(maskProperties);
            // Mask path animations only notify this layer and are not put in contents, because
            // setProgress advances them in their own loop.
            Iterator it = ((ArrayList) contentGroup.maskAnimations).iterator();
            while (it.hasNext()) {
                KeyframeAnimation animation = (KeyframeAnimation) it.next();
                animation.addUpdateListener(this);
            }
            // Opacity animations are both listened to and added to contents, so setProgress
            // reaches them through the contents loop.
            Iterator it2 = ((ArrayList) contentGroup.opacityAnimations).iterator();
            while (it2.hasNext()) {
                KeyframeAnimation animation2 = (KeyframeAnimation) it2.next();
                addContent(animation2);
                animation2.addUpdateListener(this);
            }
        }
        List effectProperties = model.visibilityKeyframes;
        if (!effectProperties.isEmpty()) {
            floatAnimation = new FloatKeyframeAnimation(effectProperties);
            // Marked discrete before its value is first read below.
            floatAnimation.discrete = true;
            floatAnimation.addUpdateListener(new StateRefresher(this, (byte) 3));
            // Any value other than exactly 1.0, for example 0.5, hides the layer; invalidateSelf
            // runs only when the flag actually flips.
            boolean val = ((Float) floatAnimation.getValue()).floatValue() == 1.0F;
            if (val != visible) {
                visible = val;
                composition.invalidateSelf();
            }
            addContent(floatAnimation);
        } else if (true != visible) {
            visible = true;
            composition.invalidateSelf();
        }
    }

    /**
     * Returns the model's objectHolder, not the transform built in the constructor.
     */
    public ObjectHolder getTransform() {
        return layerModel.objectHolder;
    }

    public final void removeContent(KeyframeAnimation keyframeAnimation) {
        contents.remove(keyframeAnimation);
    }

    @Override
    public void applyValueCallback(LayerValueCallback callback, Object value) {
        // Hands every callback and value straight to the transform.
        transform.applyValueCallback(callback, value);
    }

    /**
     * Empty here; resolve calls it with the depth already advanced past the matched name and with
     * the key list built so far.
     */
    public void resolveChildKeyPath(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2) {

    }

    /**
     * The paint is created on the first enable and kept when disabling, so toggling again reuses
     * it.
     */
    public void setDebugEnabled(boolean z) {
        if (z) {
            StrokePaint paint = debugPaint;
            if (paint == null) {
                paint = new StrokePaint();
            }
            debugPaint = paint;
        }
        debugEnabled = z;
    }

    /**
     * Order is transform properties, mask paths, visibility, then parentLayer with the same value,
     * then contents; transform properties that are null are skipped.
     */
    public void setProgress(float f) {
        ViewState2 viewState2 = transform;

        KeyframeAnimation animation = viewState2.opacity;
        if (animation != null) {
            animation.setProgress(f);
        }
        animation = viewState2.anchorPoint;
        if (animation != null) {
            animation.setProgress(f);
        }
        animation = viewState2.position;
        if (animation != null) {
            animation.setProgress(f);
        }
        animation = viewState2.scale;
        if (animation != null) {
            animation.setProgress(f);
        }
        animation = viewState2.rotation;
        if (animation != null) {
            animation.setProgress(f);
        }
        animation = viewState2.skew;
        if (animation != null) {
            animation.setProgress(f);
        }
        animation = viewState2.skewAngle;
        if (animation != null) {
            animation.setProgress(f);
        }
        animation = viewState2.startOpacity;
        if (animation != null) {
            animation.setProgress(f);
        }
        animation = viewState2.endOpacity;
        if (animation != null) {
            animation.setProgress(f);
        }
        animation = viewState2.rotationX;

        if (animation != null) {
            animation.setProgress(f);
        }
        animation = viewState2.rotationY;
        if (animation != null) {
            animation.setProgress(f);
        }
        animation = viewState2.rotationZ;
        if (animation != null) {
            animation.setProgress(f);
        }
        MultipartBuilder multipartBuilder = contentGroup;
        if (multipartBuilder != null) {
            ArrayList maskAnimations = (ArrayList) multipartBuilder.maskAnimations;
            for (int i = 0; i < maskAnimations.size(); i++) {
                ((KeyframeAnimation) maskAnimations.get(i)).setProgress(f);
            }
        }
        // floatAnimation is also in contents, so the final loop sets the same progress on it a
        // second time.
        if (floatAnimation != null) {
            floatAnimation.setProgress(f);
        }

        // Keeps parentLayer on the same frame as this layer, recursing through its own parentLayer
        // in turn.
        if (parentLayer != null) {
            parentLayer.setProgress(f);
        }
        for (int i2 = 0; i2 < contents.size(); i2++) {
            ((KeyframeAnimation) contents.get(i2)).setProgress(f);
        }
    }

    /**
     * Lists the ancestor chain nearest first: if this.ancestor is B and B.ancestor is C, the list
     * is [B, C]; with no ancestor it is the shared empty list.
     */
    public final void buildParentLayerList() {
        if (parentLayers != null) {
            return;
        }
        if (ancestor == null) {
            parentLayers = Collections.EMPTY_LIST;
            return;
        }
        parentLayers = new ArrayList();
        BaseLayer currentLayer = ancestor;
        while (currentLayer != null) {
            parentLayers.add(currentLayer);
            currentLayer = currentLayer.ancestor;
        }
    }

    /**
     * Clears a rect one pixel larger on each side than the bounds field, whatever rectangle the
     * caller is working with.
     */
    public final void drawLayerBounds(Canvas canvas) {
        canvas.drawRect(bounds.left - 1.0F, bounds.top - 1.0F, bounds.right + 1.0F, bounds.bottom + 1.0F, clearPaint);
    }

    public void drawLayer(Canvas canvas, Matrix matrix, int i, DrawContext drawContext) {

    }


    /**
     * Null is ignored; an animation added twice is advanced twice.
     */
    public final void addContent(KeyframeAnimation keyframeAnimation) {
        if (keyframeAnimation == null) {
            return;
        }
        contents.add(keyframeAnimation);
    }

    @Override
    public final void release() {
        composition.invalidateSelf();
    }

    @Override
    public final void resolve(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2) {
        // parentLayer is matched first under its own name, using copies of keyPath2 so the
        // caller's key list is never changed.
        BaseLayer parentLayer = this.parentLayer;
        LayerModel layerModel = this.layerModel;
        if (parentLayer != null) {
            String out = parentLayer.layerModel.name;
            KeyPath copyKeyPath = new KeyPath(keyPath2);
            copyKeyPath.keys.add(out);
            if (keyPath.fullyResolvesTo(i, parentLayer.layerModel.name)) {
                BaseLayer parentLayer2 = parentLayer;
                KeyPath keyPath3 = new KeyPath(copyKeyPath);
                // Records parentLayer as the element the full path resolves to.
                keyPath3.resolvedElement = parentLayer2;
                arrayList.add(keyPath3);
            }
            if (keyPath.matches(i, parentLayer.layerModel.name) && keyPath.propagateToChildren(i, layerModel.name)) {
                // The depth passed down is i plus whatever the parent's name consumes.
                int depth = keyPath.incrementDepthBy(i, parentLayer.layerModel.name) + i;
                parentLayer.resolveChildKeyPath(keyPath, depth, arrayList, copyKeyPath);
            }
        }
        String out2 = layerModel.name;
        String layerName = layerModel.name;
        if (keyPath.matches(i, out2)) {
            // The root named "__container" adds no key to the path but still lets matching
            // continue into its children.
            if (!"__container".equals(layerName)) {
                KeyPath keyPath4 = new KeyPath(keyPath2);
                keyPath4.keys.add(layerName);
                if (keyPath.fullyResolvesTo(i, layerName)) {
                    KeyPath keyPath5 = new KeyPath(keyPath4);
                    keyPath5.resolvedElement = this;
                    arrayList.add(keyPath5);
                }
                // Children are resolved with this layer's name appended to the prefix.
                keyPath2 = keyPath4;
            }
            if (keyPath.propagateToChildren(i, layerName)) {
                resolveChildKeyPath(keyPath, keyPath.incrementDepthBy(i, layerName) + i, arrayList, keyPath2);
            }
        }
    }

    /**
     * When tracking is enabled, counts renders per layer name; on reaching Integer.MAX_VALUE the
     * count is halved to 1073741823, so the next increment cannot overflow.
     */
    public final void trackLayerUsage() {
        RenderCounter counter;
        RenderTracker tracker = composition.renderState.tracker;
        String out = layerModel.name;
        Map layerTracker = tracker.counters;

        if (tracker.enabled) {
            counter = (RenderCounter) layerTracker.get(out);
            // The first render of a name creates its counter.
            if (counter == null) {
                counter = new RenderCounter();
                layerTracker.put(out, counter);
            }
            counter.count++;
            if (counter.count == Integer.MAX_VALUE) {
                int i2 = counter.count;
                counter.count = i2 / 2;
            }
            // Only the root layer named "__container" triggers dispatch, once per render and only
            // if the listener list yields an entry.
            if (out.equals("__container")) {
                DelegateList delegateList = tracker.listeners;
                WeakDelegateIterator delegateIterator = new WeakDelegateIterator(delegateList);
                if (delegateIterator.hasNext()) {
                    delegateIterator.next().getClass();
                    PlayerAdapter.dispatch();
                }
            }
        }

    }

    @Override
    public void getBounds(RectF rect, Matrix parentMatrix, boolean applyParents) {
        bounds.set(0.0F, 0.0F, 0.0F, 0.0F);
        buildParentLayerList();
        Matrix matrix = transformMatrix;
        matrix.set(parentMatrix);
        if (applyParents) {
            if (parentLayers != null) {
                // For the chain [B, C] the loop preConcats C and then B, giving parentMatrix·C·B
                // before the own transform.
                for (int i = parentLayers.size() - 1; i >= 0; i--) {
                    matrix.preConcat(((BaseLayer) parentLayers.get(i)).transform.getMatrix());
                }
            } else {
                BaseLayer their = ancestor;
                if (their != null) {
                    matrix.preConcat(their.transform.getMatrix());
                }
            }
        }
        matrix.preConcat(transform.getMatrix());
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int i, DrawContext drawContext) {
        // Invisible or hidden layers return at once, without usage tracking.
        if (visible) {
            LayerModel layerModel = this.layerModel;
            if (!layerModel.hidden) {
                buildParentLayerList();
                Matrix matrix = layerMatrix;
                matrix.reset();
                matrix.set(parentMatrix);
                // Same farthest-first order as getBounds, so both agree on the ancestor part of
                // the matrix.
                for (int i2 = parentLayers.size() - 1; i2 >= 0; i2--) {
                    matrix.preConcat(((BaseLayer) parentLayers.get(i2)).transform.getMatrix());
                }
                ViewState2 viewState2 = transform;
                Integer evaluate = null;
                KeyframeAnimation keyframeAnimation = viewState2.opacity;
                if (keyframeAnimation != null) {
                    evaluate = (Integer) keyframeAnimation.getValue();
                }
                // A missing opacity animation or value counts as 100 percent.
                if (evaluate == null) {
                    evaluate = 100;
                }
                // Scales the incoming 0 to 255 alpha by the opacity percent: i of 255 with opacity
                // 50 gives 127.5, truncated to 127.
                int alpha = (int) (((i / 255.0f) * ((float) evaluate)) / 100.0f * 255.0f);
                MultipartBuilder multipartBuilder = contentGroup;

                // Without parentLayer or masks and with blend mode 1, content is drawn straight
                // onto the canvas with no offscreen layer.
                if (parentLayer == null && (multipartBuilder == null || ((ArrayList) multipartBuilder.maskAnimations).isEmpty())) {
                    if (layerModel.blendMode == 1) {
                        matrix.preConcat(viewState2.getMatrix());
                        drawLayer(canvas, matrix, alpha, drawContext);
                        trackLayerUsage();
                        return;
                    }
                }
                RectF rectF = bounds;
                getBounds(rectF, matrix, false);
                BaseLayer multiplied = parentLayer;
                // Except for matteType 3, this layer cannot draw outside parentLayer's bounds,
                // which are computed with all of its ancestors applied.
                if (multiplied != null && layerModel.matteType != 3) {
                    RectF parentRect = parentBounds;
                    parentRect.set(0.0F, 0.0F, 0.0F, 0.0F);
                    parentLayer.getBounds(parentRect, parentMatrix, true);

                    // RectF.intersect leaves the rect unchanged when there is no overlap, so it is
                    // zeroed explicitly.
                    if (!rectF.intersect(parentRect)) {
                        rectF.set(0.0F, 0.0F, 0.0F, 0.0F);
                    }
                }
                // From here matrix also includes this layer's own transform, mapping content
                // coordinates to canvas coordinates.
                matrix.preConcat(viewState2.getMatrix());
                RectF rectF2 = contentBounds;
                rectF2.set(0.0F, 0.0F, 0.0F, 0.0F);
                Path path = this.path;
                // Masks that can reach outside their own path leave the layer bounds unclipped
                maskBounds:
                if (multipartBuilder != null && !((ArrayList) multipartBuilder.maskAnimations).isEmpty()) {
                    // Union of mask path bounds: the first mask seeds it, so [0,0,10,10] then
                    // [5,5,20,8] gives [0,0,20,10]; null mask paths are skipped.
                    int listSize = ((List) multipartBuilder.masks).size();
                    for (int maskIndex = 0; maskIndex < listSize; maskIndex++) {
                        ListMask listMask = (ListMask) ((List) multipartBuilder.masks).get(maskIndex);

                        Path maskPath = (Path) ((KeyframeAnimation) ((ArrayList) multipartBuilder.maskAnimations).get(maskIndex)).getValue();
                        if (maskPath != null) {
                            path.set(maskPath);
                            path.transform(matrix);

                            // Ordinals 1 and 3 always stop the trimming; 0 and 2 stop it only when
                            // the mask is inverted.
                            switch (ListUtils.ordinal(listMask.mode)) {
                                case 0:
                                case 2:
                                    if (listMask.inverted) {
                                        break maskBounds;
                                    }
                                    break;
                                case 1:
                                case 3:
                                    break maskBounds;
                                default:
                                    break;
                            }

                            RectF rectF3 = pathBounds;
                            path.computeBounds(rectF3, false);
                            if (maskIndex == 0) {
                                rectF2.set(rectF3);
                            } else {
                                rectF2.set(Math.min(rectF2.left, rectF3.left), Math.min(rectF2.top, rectF3.top), Math.max(rectF2.right, rectF3.right), Math.max(rectF2.bottom, rectF3.bottom));
                            }
                        }
                    }
                    // The bounds keep only the area covered by the union.
                    if (!rectF.intersect(rectF2)) {
                        rectF.set(0.0F, 0.0F, 0.0F, 0.0F);
                    }
                }
                // The canvas size is mapped back through the inverse canvas matrix so it is in the
                // same space as bounds; an identity matrix needs no mapping.
                float measuredWidth = canvas.getWidth();
                float measuredHeight = canvas.getHeight();
                RectF rectF4 = canvasRect;
                rectF4.set(0.0F, 0.0F, measuredWidth, measuredHeight);
                Matrix matrix2 = canvasMatrix;
                canvas.getMatrix(matrix2);
                if (!matrix2.isIdentity()) {
                    matrix2.invert(matrix2);
                    matrix2.mapRect(rectF4);
                }
                if (!rectF.intersect(rectF4)) {
                    rectF.set(0.0F, 0.0F, 0.0F, 0.0F);
                }
                // Under one pixel in width or height the offscreen pass is skipped, but the debug
                // drawing and tracking below still run.
                if (rectF.width() >= 1.0F && rectF.height() >= 1.0F) {
                    StrokePaint paint = layerPaint;
                    // Mask drawing later changes this paint's alpha, so it is reset to opaque
                    // first.
                    paint.setAlpha(255);
                    int mode = layerModel.blendMode;
                    // Maps the layer's blend mode onto the paint's blend mode id
                    int blend;
                    switch (ListUtils.ordinal(mode)) {
                        case 1:
                            // Ordinal 1 maps to 25 from API 29 on and to 14 before; ordinals not
                            // listed map to 0.
                            blend = Build.VERSION.SDK_INT >= 29 ? 25 : 14;
                            break;
                        case 2:
                            blend = 15;
                            break;
                        case 3:
                            blend = 16;
                            break;
                        case 4:
                            blend = 17;
                            break;
                        case 5:
                            blend = 18;
                            break;
                        case 16:
                            blend = 13;
                            break;
                        default:
                            blend = 0;
                            break;
                    }
                    BlendModes.applyTo(blend, paint);
                    Matrix matrix3 = Utils.SHARED_MATRIX;
                    // Content is drawn offscreen and merged with this paint's blend mode at the
                    // final restore.
                    canvas.saveLayer(rectF, paint);

                    // Blend mode 2 skips the clear; below API 29 it prefills the layer with opaque
                    // white instead, one pixel past the bounds.
                    if (mode != 2) {
                        drawLayerBounds(canvas);
                    } else if (Build.VERSION.SDK_INT < 29) {
                        if (fallbackPaint == null) {
                            StrokePaint paint2 = new StrokePaint();
                            fallbackPaint = paint2;
                            paint2.setColor(-1);
                        }
                        canvas.drawRect(rectF.left - 1.0F, rectF.top - 1.0F, rectF.right + 1.0F, rectF.bottom + 1.0F, fallbackPaint);
                    }
                    // The subclass draws with the composed matrix and the derived alpha.
                    drawLayer(canvas, matrix, alpha, drawContext);
                    // Masks are drawn into a DST_IN layer, so at its restore only content under
                    // mask pixels is kept.
                    if (multipartBuilder != null && !((ArrayList) multipartBuilder.maskAnimations).isEmpty()) {
                        StrokePaint paint3 = dstInPaint;
                        canvas.saveLayer(rectF, paint3);
                        // Below API 28 the mask layer is cleared before masks are drawn into it.
                        if (Build.VERSION.SDK_INT < 28) {
                            drawLayerBounds(canvas);
                        }
                        for (int maskIndex = 0; maskIndex < ((List) multipartBuilder.masks).size(); maskIndex++) {
                            ListMask listMask2 = (ListMask) ((List) multipartBuilder.masks).get(maskIndex);
                            KeyframeAnimation keyframeAnimation2 = (KeyframeAnimation) ((ArrayList) multipartBuilder.maskAnimations).get(maskIndex);
                            KeyframeAnimation keyframeAnimation3 = (KeyframeAnimation) ((ArrayList) multipartBuilder.opacityAnimations).get(maskIndex);
                            switch (ListUtils.ordinal(listMask2.mode)) {
                                case 0:
                                    if (listMask2.inverted) {
                                        Matrix matrix4 = Utils.SHARED_MATRIX;
                                        canvas.saveLayer(rectF, paint);
                                        canvas.drawRect(rectF, paint);
                                        path.set((Path) keyframeAnimation2.getValue());
                                        path.transform(matrix);
                                        // Mask opacity is a percent turned into 0 to 255: 50
                                        // becomes 127 and 100 becomes 255.
                                        paint.setAlpha((int) (((Integer) keyframeAnimation3.getValue()).intValue() * 2.55f));
                                        canvas.drawPath(path, dstOutPaint);
                                        canvas.restore();
                                    } else {
                                        path.set((Path) keyframeAnimation2.getValue());
                                        path.transform(matrix);
                                        paint.setAlpha((int) (((Integer) keyframeAnimation3.getValue()).intValue() * 2.55f));
                                        canvas.drawPath(path, paint);
                                    }
                                    break;
                                case 1:
                                    // Only when this is mask index 0, the layer is first filled
                                    // opaque black so the path can be cut out of it with
                                    // dstOutPaint.
                                    if (maskIndex == 0) {
                                        paint.setColor(-16777216);
                                        paint.setAlpha(255);
                                        canvas.drawRect(rectF, paint);
                                    }
                                    if (listMask2.inverted) {
                                        Matrix matrix6 = Utils.SHARED_MATRIX;
                                        canvas.saveLayer(rectF, dstOutPaint);
                                        canvas.drawRect(rectF, paint);
                                        dstOutPaint.setAlpha((int) (((Integer) keyframeAnimation3.getValue()).intValue() * 2.55f));
                                        path.set((Path) keyframeAnimation2.getValue());
                                        path.transform(matrix);
                                        canvas.drawPath(path, dstOutPaint);
                                        canvas.restore();
                                    } else {
                                        path.set((Path) keyframeAnimation2.getValue());
                                        path.transform(matrix);
                                        canvas.drawPath(path, dstOutPaint);
                                    }
                                    break;
                                case 2:
                                    if (listMask2.inverted) {
                                        Matrix matrix7 = Utils.SHARED_MATRIX;
                                        canvas.saveLayer(rectF, paint3);
                                        canvas.drawRect(rectF, paint);
                                        dstOutPaint.setAlpha((int) (((Integer) keyframeAnimation3.getValue()).intValue() * 2.55f));
                                        path.set((Path) keyframeAnimation2.getValue());
                                        path.transform(matrix);
                                        canvas.drawPath(path, dstOutPaint);
                                        canvas.restore();
                                    } else {
                                        Matrix matrix8 = Utils.SHARED_MATRIX;
                                        canvas.saveLayer(rectF, paint3);
                                        path.set((Path) keyframeAnimation2.getValue());
                                        path.transform(matrix);
                                        paint.setAlpha((int) (((Integer) keyframeAnimation3.getValue()).intValue() * 2.55f));
                                        canvas.drawPath(path, paint);
                                        canvas.restore();
                                    }
                                    break;
                                case 3:
                                    // Fills the whole layer only when every mask has mode 4
                                    if (!((ArrayList) multipartBuilder.maskAnimations).isEmpty()) {
                                        int i12 = 0;
                                        while (true) {
                                            if (i12 < ((List) multipartBuilder.masks).size()) {
                                                if (((ListMask) ((List) multipartBuilder.masks).get(i12)).mode != 4) {
                                                    break;
                                                }
                                                i12++;
                                            } else {
                                                paint.setAlpha(255);
                                                canvas.drawRect(rectF, paint);
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Merges the mask layer into the content layer.
                        canvas.restore();
                    }
                    if (parentLayer != null) {
                        // parentLayer is drawn with the original parentMatrix and the incoming
                        // alpha, through maskPaint, to keep or remove this layer's pixels.
                        canvas.saveLayer(rectF, maskPaint);
                        drawLayerBounds(canvas);
                        parentLayer.draw(canvas, parentMatrix, i, null);
                        canvas.restore();
                    }
                    // Closes the content layer opened with layerPaint.
                    canvas.restore();
                }
                // The debug overlay is drawn after all layers are restored: a stroked outline,
                // then a translucent fill over the same rectangle.
                if (debugEnabled && debugPaint != null) {

                    debugPaint.setStyle(Paint.Style.STROKE);
                    debugPaint.setColor(-251901);
                    debugPaint.setStrokeWidth(4.0F);
                    canvas.drawRect(rectF, debugPaint);
                    debugPaint.setStyle(Paint.Style.FILL);
                    debugPaint.setColor(1357638635);
                    canvas.drawRect(rectF, debugPaint);
                }
                // Runs after every full draw, even when the bounds ended up empty.
                trackLayerUsage();
            }
        }
    }

    @Override
    public final void setContents(List list, List list2) {
    }
}
