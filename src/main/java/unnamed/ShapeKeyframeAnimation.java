/*
 * Blends two shape keyframes into a reused ShapeData, may round its sharp corners through
 * TrimPathModifier entries, and turns the result into a Path. getValueInternal blends the initial
 * point and each curve's in point, vertex and out point by elapsed. The result has as many curves
 * as the shorter of the two shapes. Each modifier with a nonzero amount swaps in its own cached
 * shape, where every counted corner becomes two curves joined by an arc. Without a value callback
 * the same tempPath object is returned on every call. With one, the callback's result is returned
 * instead.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeKeyframeAnimation extends KeyframeAnimation {

    /**
     * Scratch shape rewritten on every call. Its curve list is grown or shrunk to match the
     * keyframes, so CurveData objects are reused between frames.
     */
    public final ShapeData tempShape = new ShapeData();
    public final Path tempPath = new Path();

    /**
     * Created lazily on the first call that has a value callback. Both are created together, so
     * endPath is non-null whenever startPath is.
     */
    public Path startPath;
    public Path endPath;

    /**
     * When non-null and non-empty, hasDynamicValue reports true. Each entry may then rewrite the
     * shape's corners on every frame.
     */
    public ArrayList trimModifiers;

    public ShapeKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public final boolean hasDynamicValue() {
        return trimModifiers != null && !trimModifiers.isEmpty();
    }

    @Override
    public final Object getValueInternal(Keyframe state, float elapsed) {
        ShapeData startShape = (ShapeData) state.startValue;
        ShapeData endShape = (ShapeData) state.endValue;
        // A keyframe without an end value holds its start shape, so both sides of every blend come
        // from startShape.
        ShapeData targetShape = endShape == null ? startShape : endShape;
        ShapeData tempShape = this.tempShape;
        ArrayList curves = tempShape.curves;
        if (tempShape.initialPoint == null) {
            tempShape.initialPoint = new PointF();
        }
        // The result is closed if either keyframe shape is closed.
        tempShape.closed = startShape.closed || targetShape.closed;
        ArrayList startCurves = startShape.curves;
        ArrayList endCurves = targetShape.curves;
        // A count mismatch only passes a message to registerKeyOnce and carries on. For example,
        // start shapes with 5 curves and end shapes with 4 give 4 curves, and the fifth start
        // curve is ignored.
        if (startCurves.size() != endCurves.size()) {
            KeywordRegistry.registerKeyOnce("Curves must have the same number of control points. Shape 1: " + startCurves.size() + "\tShape 2: " + endCurves.size());
        }
        int stateCount = Math.min(startCurves.size(), endCurves.size());
        // Resizes the scratch list to stateCount in place. For example, 6 cached curves and
        // stateCount 4 drop the last two, while 2 cached curves get two new ones appended.
        if (curves.size() < stateCount) {
            for (int i = curves.size(); i < stateCount; i++) {
                curves.add(new CurveData());
            }
        } else if (curves.size() > stateCount) {
            for (int i = curves.size() - 1; i >= stateCount; i--) {
                curves.remove(curves.size() - 1);
            }
        }
        PointF initialPoint = startShape.initialPoint;
        PointF targetInitialPoint = targetShape.initialPoint;
        float initialX = MiscUtils.lerp(initialPoint.x, targetInitialPoint.x, elapsed);
        float initialY = MiscUtils.lerp(initialPoint.y, targetInitialPoint.y, elapsed);
        PointF resultInitialPoint = tempShape.initialPoint;
        if (resultInitialPoint == null) {
            resultInitialPoint = new PointF();
            tempShape.initialPoint = resultInitialPoint;
        }
        resultInitialPoint.set(initialX, initialY);
        // Each scratch curve is rebuilt from the curve at the same index in both keyframes, with
        // the three points blended separately.
        for (int i = curves.size() - 1; i >= 0; i--) {
            CurveData curveData0 = (CurveData) startCurves.get(i);
            CurveData curveData1 = (CurveData) endCurves.get(i);
            PointF cp0 = curveData0.controlPointIn;
            PointF v0 = curveData0.vertex;
            PointF cp1 = curveData0.controlPointOut;
            PointF cp2 = curveData1.controlPointIn;
            PointF v1 = curveData1.vertex;
            PointF cp3 = curveData1.controlPointOut;
            CurveData newCurveData = (CurveData) curves.get(i);
            float cpX = MiscUtils.lerp(cp0.x, cp2.x, elapsed);
            float cpY = MiscUtils.lerp(cp0.y, cp2.y, elapsed);
            newCurveData.controlPointIn.set(cpX, cpY);
            newCurveData = (CurveData) curves.get(i);
            float vX = MiscUtils.lerp(v0.x, v1.x, elapsed);
            float vY = MiscUtils.lerp(v0.y, v1.y, elapsed);
            newCurveData.vertex.set(vX, vY);
            newCurveData = (CurveData) curves.get(i);
            cpX = MiscUtils.lerp(cp1.x, cp3.x, elapsed);
            cpY = MiscUtils.lerp(cp1.y, cp3.y, elapsed);
            newCurveData.controlPointOut.set(cpX, cpY);
        }
        // Modifiers run last to first. Each one that acts replaces the local tempShape with its
        // cached shape, so the next modifier and the final path work on the previous output.
        if (trimModifiers != null) {
            for (int i = trimModifiers.size() - 1; i >= 0; i--) {
                TrimPathModifier trimTrimPathModifier = (TrimPathModifier) trimModifiers.get(i);
                trimTrimPathModifier.getClass();
                ShapeData contentsShape = tempShape;
                ArrayList contentsCurves = contentsShape.curves;
                // Shapes with two or fewer curves, and a modifier amount of exactly 0, pass
                // through untouched.
                if (contentsCurves.size() > 2) {
                    float trim = ((Float) trimTrimPathModifier.animation.getValue()).floatValue();
                    if (trim != 0.0f) {
                        ShapeData trimShapeData = trimTrimPathModifier.cachedShape;
                        boolean closed = contentsShape.closed;
                        int shapeCount = 0;
                        // The first pass counts output curves. A corner, where the previous
                        // vertex, previous out point and this curve's in point all coincide, needs
                        // two; anything else needs one. The first and last curves of an open shape
                        // never count as corners. A closed shape with four such corners therefore
                        // needs 8.
                        for (int curveIndex = contentsCurves.size() - 1; curveIndex >= 0; curveIndex--) {
                            CurveData contentsCurve = (CurveData) contentsCurves.get(curveIndex);
                            // For index 0 of an open shape, the initial point stands in for the
                            // previous curve's out point and vertex.
                            CurveData prevContentsCurve = (CurveData) contentsCurves.get(TrimPathModifier.wrapIndex(curveIndex - 1, contentsCurves.size()));
                            PointF prevControlPointOut;
                            if (curveIndex == 0 && !closed) {
                                prevControlPointOut = contentsShape.initialPoint;
                            } else {
                                prevControlPointOut = prevContentsCurve.controlPointOut;
                            }
                            PointF prevVertex;
                            if (curveIndex == 0 && !closed) {
                                prevVertex = prevControlPointOut;
                            } else {
                                prevVertex = prevContentsCurve.vertex;
                            }
                            PointF vertx = contentsCurve.controlPointIn;
                            boolean curveIsEmpty = !contentsShape.closed && (curveIndex == 0 || curveIndex == contentsCurves.size() - 1);
                            if (prevVertex.equals(prevControlPointOut) && vertx.equals(prevControlPointOut) && !curveIsEmpty) {
                                shapeCount += 2;
                            } else {
                                shapeCount++;
                            }
                        }
                        // The cached shape is reused only when its curve count matches. Otherwise
                        // it is rebuilt with fresh curves and stored on the modifier, so it
                        // persists across frames.
                        if (trimShapeData == null || trimShapeData.curves.size() != shapeCount) {
                            ArrayList shapes = new ArrayList<>(shapeCount);
                            for (int i2 = 0; i2 < shapeCount; i2++) {
                                shapes.add(new CurveData());
                            }
                            trimShapeData = new ShapeData(new PointF(0f, 0f), false, shapes);
                            trimTrimPathModifier.cachedShape = trimShapeData;
                        }
                        // The initial point starts as a copy of the input's. If curve 0 is a
                        // corner, it is moved to the first cut point below.
                        trimShapeData.closed = closed;
                        PointF contentsInitialPoint = contentsShape.initialPoint;
                        float firstPointX = contentsInitialPoint.x;
                        float firstPointY = contentsInitialPoint.y;
                        resultInitialPoint = trimShapeData.initialPoint;
                        if (resultInitialPoint == null) {
                            resultInitialPoint = new PointF();
                            trimShapeData.initialPoint = resultInitialPoint;
                        }
                        resultInitialPoint.set(firstPointX, firstPointY);
                        ArrayList trimShapes = trimShapeData.curves;
                        boolean contentsClosed = contentsShape.closed;
                        int trimCurveIndex = 0;
                        // The second pass writes output curves. trimCurveIndex advances by two per
                        // corner and one otherwise, using the same test as the first pass, so it
                        // ends exactly at shapeCount.
                        for (int curveIndex = 0; curveIndex < contentsCurves.size(); curveIndex++) {
                            CurveData contentsCurve = (CurveData) contentsCurves.get(curveIndex);
                            CurveData prevContentsCurve = (CurveData) contentsCurves.get(TrimPathModifier.wrapIndex(curveIndex - 1, contentsCurves.size()));
                            // The curve two back supplies the out point leading into the corner.
                            // This curve's out point supplies the one leaving it.
                            CurveData nextContentsCurve = (CurveData) contentsCurves.get(TrimPathModifier.wrapIndex(curveIndex - 2, contentsCurves.size()));
                            PointF prevControlPoint;
                            if (curveIndex == 0 && !contentsClosed) {
                                prevControlPoint = contentsShape.initialPoint;
                            } else {
                                prevControlPoint = prevContentsCurve.controlPointOut;
                            }
                            PointF prevVertex;
                            if (curveIndex == 0 && !contentsClosed) {
                                prevVertex = prevControlPoint;
                            } else {
                                prevVertex = prevContentsCurve.vertex;
                            }
                            PointF controlPoint = contentsCurve.controlPointIn;
                            PointF previousControlPoint = nextContentsCurve.controlPointOut;
                            PointF nextControlPoint = contentsCurve.controlPointOut;
                            boolean curveIsEmpty = !contentsShape.closed && (curveIndex == 0 || curveIndex == contentsCurves.size() - 1);
                            boolean vertexIsControlPoint = prevVertex.equals(prevControlPoint) && controlPoint.equals(prevControlPoint);
                            // The cut distance is the modifier amount divided by each side's
                            // length, capped at 0.5 so a cut never passes halfway. An amount of 10
                            // on a 40 side gives 0.25, and on a 15 side it is capped to 0.5. A
                            // zero-length side with a positive amount gives infinity, which is
                            // also capped to 0.5.
                            if (vertexIsControlPoint && !curveIsEmpty) {
                                float cornerX = prevControlPoint.x;
                                float dx0 = cornerX - previousControlPoint.x;
                                float cornerY = prevControlPoint.y;
                                float dy0 = cornerY - previousControlPoint.y;
                                float dx1 = nextControlPoint.x - cornerX;
                                float dy1 = nextControlPoint.y - cornerY;
                                float distance0 = (float) Math.hypot(dx0, dy0);
                                float distance1 = (float) Math.hypot(dx1, dy1);
                                float ratio0 = Math.min(trim / distance0, 0.5f);
                                float ratio1 = Math.min(trim / distance1, 0.5f);
                                float v0x = prevControlPoint.x;
                                float newCp0x = FloatOps.moveToward(previousControlPoint.x, v0x, ratio0, v0x);
                                float v0y = prevControlPoint.y;
                                float newCp0y = FloatOps.moveToward(previousControlPoint.y, v0y, ratio0, v0y);
                                float newCp1x = FloatOps.moveToward(nextControlPoint.x, v0x, ratio1, v0x);
                                float newCp1y = FloatOps.moveToward(nextControlPoint.y, v0y, ratio1, v0y);
                                // 0.5519 approximates a circular arc with a cubic bezier
                                float shape1cp0x = newCp0x - (newCp0x - v0x) * 0.5519f;
                                float shape1cp0y = newCp0y - (newCp0y - v0y) * 0.5519f;
                                float shape2cp1x = newCp1x - (newCp1x - v0x) * 0.5519f;
                                float shape2cp1y = newCp1y - (newCp1y - v0y) * 0.5519f;
                                // The previous output curve ends at the first cut point. The
                                // current curve carries the arc handles, and the next curve's in
                                // point becomes the second cut point. That next index is in range
                                // because this corner was counted as two.
                                CurveData prevTrimShapeCurve = (CurveData) trimShapes.get(TrimPathModifier.wrapIndex(trimCurveIndex - 1, trimShapes.size()));
                                CurveData currTrimShapeCurve = (CurveData) trimShapes.get(trimCurveIndex);
                                prevTrimShapeCurve.vertex.set(newCp0x, newCp0y);
                                prevTrimShapeCurve.controlPointOut.set(newCp0x, newCp0y);
                                if (curveIndex == 0) {
                                    PointF trimShapePoint = trimShapeData.initialPoint;
                                    if (trimShapePoint == null) {
                                        trimShapePoint = new PointF();
                                        trimShapeData.initialPoint = trimShapePoint;
                                    }
                                    trimShapePoint.set(newCp0x, newCp0y);
                                }
                                currTrimShapeCurve.controlPointIn.set(shape1cp0x, shape1cp0y);
                                trimCurveIndex++;
                                CurveData prevTrimShapeCurve2 = (CurveData) trimShapes.get(trimCurveIndex);
                                currTrimShapeCurve.vertex.set(shape2cp1x, shape2cp1y);
                                currTrimShapeCurve.controlPointOut.set(newCp1x, newCp1y);
                                prevTrimShapeCurve2.controlPointIn.set(newCp1x, newCp1y);
                                trimCurveIndex++;
                            } else {
                                // Without a corner, the previous vertex and out point and this
                                // curve's in point are copied unchanged, using one output curve.
                                CurveData prevTrimShapeCurve = (CurveData) trimShapes.get(TrimPathModifier.wrapIndex(trimCurveIndex - 1, trimShapes.size()));
                                CurveData currTrimShapeCurve = (CurveData) trimShapes.get(trimCurveIndex);
                                PointF prevVertex2 = prevContentsCurve.vertex;
                                float prevTrimX = prevVertex2.x;
                                float prevTrimY = prevVertex2.y;
                                prevTrimShapeCurve.vertex.set(prevTrimX, prevTrimY);
                                PointF prevControlPoint2 = prevContentsCurve.controlPointOut;
                                float prevCpX = prevControlPoint2.x;
                                float prevCpY = prevControlPoint2.y;
                                prevTrimShapeCurve.controlPointOut.set(prevCpX, prevCpY);
                                PointF currControlPoint = contentsCurve.controlPointIn;
                                float cpX = currControlPoint.x;
                                float cpY = currControlPoint.y;
                                currTrimShapeCurve.controlPointIn.set(cpX, cpY);
                                trimCurveIndex++;
                            }
                        }
                        tempShape = trimShapeData;
                    }
                }
            }
        }
        Path path = tempPath;
        MiscUtils.toPath(tempShape, path);
        if (valueCallback == null) {
            return path;
        }
        if (startPath == null) {
            startPath = new Path();
            endPath = new Path();
        }
        // The raw keyframe shapes are converted, not the blended or rounded result. When endShape
        // is null, endPath is left as it was and startPath is passed for both ends.
        MiscUtils.toPath(startShape, startPath);
        if (endShape != null) {
            MiscUtils.toPath(endShape, endPath);
        }
        TaggedHolder2 rg = valueCallback;
        float startProgress = state.startProgress;
        float endProgress = state.endProgress;
        Path path2 = endShape == null ? startPath : endPath;
        // The callback receives the keyframe's progress range, both paths, elapsed, linear
        // progress and the cached value, and its result is cast to Path.
        return (Path) rg.updateKeyframeState(startProgress, endProgress, startPath, path2, elapsed, getLinearProgress(), cachedValue);
    }
}
