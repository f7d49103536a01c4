/*
 * Vertical half of a constraint widget's layout. resolve reads the widget's vertical behavior and
 * links this run's start, end, center and dimension nodes to nodes of the parent, the anchor
 * targets and the horizontal run. applyConstraints is then called as those nodes get values and
 * computes the height, top and bottom. Fixed heights are set at once and match-parent heights
 * attach to a fixed-height parent. Match-constraint heights wait on the parent's height (percent),
 * the horizontal width (ratio) or the two anchor targets. updateDimension copies the resolved
 * start into the widget, and reset and clear prepare the run for another pass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Resolves the vertical position and size of a widget.
 */
public final class VerticalWidgetRun extends WidgetRun {
  /**
   * Node offset from start by widget.marginValue; it is linked only when hasHelper is set or a
   * baseline target exists.
   */
  public TaskBase center;
  /**
   * Made in resolve only when the widget hasHelper; it is passed to addTarget for center, and for
   * start in the baseline case.
   */
  public RunHelper helper;

  public VerticalWidgetRun(ConstraintWidget widget) {
    super(widget);
  }

  /**
   * A match-constraint height is flexible only when matchConstraintDefault is 0; every other
   * behavior reports flexible.
   */
  @Override public final boolean isFlexible() {
    if (dimensionBehavior == Shape.MATCH_CONSTRAINT) {
      return widget.matchConstraintDefault == 0;
    }
    return true;
  }

  /**
   * Clears resolution on all four nodes. Here dimension only has its resolved flag cleared; clear
   * also resets dimension and drops target.
   */
  public final void reset() {
    dirty = false;
    TaskBase start = this.start;
    start.reset();
    start.resolved = false;
    TaskBase end = this.end;
    end.reset();
    end.resolved = false;
    TaskBase center = this.center;
    center.reset();
    center.resolved = false;
    dimension.resolved = false;
  }

  @Override public final void applyConstraints(Linkable linkable) {
    // For run type 3, both vertical anchors are handed to applyDimensionAnchors and nothing else
    // is computed.
    if (ListUtils.typeOf(runType) == 3) {
      ConstraintWidget widget = this.widget;
      applyDimensionAnchors(widget.top, widget.bottom, 1);
      return;
    }
    CompositeTask dimension = this.dimension;
    boolean ready = dimension.ready;
    Shape matchConstraint = Shape.MATCH_CONSTRAINT;
    // Only an unresolved match-constraint height whose dimension is ready is computed in this
    // block.
    if (ready && !dimension.resolved && dimensionBehavior == matchConstraint) {
      ConstraintWidget widget = this.widget;
      int matchDefault = widget.matchConstraintDefault;
      if (matchDefault != 2) {
        // A ratio height needs the width resolved first. Side 0 multiplies the width by the ratio;
        // sides -1 and 1 divide it; any other side gives 0. With width 200 and ratio 2, side 0
        // gives 400 and side 1 gives 100, and the +0.5 rounds the result.
        if (matchDefault == 3 && widget.horizontalRun.dimension.resolved) {
          int ratioSide = widget.dimensionRatioSide;
          int value;
          if (ratioSide != -1) {
            if (ratioSide != 0) {
              if (ratioSide == 1) {
                value =
                  (int) ((widget.horizontalRun.dimension.value / widget.dimensionRatio) + 0.5f);
              } else {
                value = 0;
              }
            } else {
              value = (int) ((widget.horizontalRun.dimension.value * widget.dimensionRatio) +
                0.5f);
            }
          } else {
            value =
              (int) ((widget.horizontalRun.dimension.value / widget.dimensionRatio) + 0.5f);
          }
          dimension.setValue(value);
        }
      } else {
        // percent height follows the parent's resolved height
        ConstraintWidget parent = widget.parent;
        if (parent != null) {
          TaskBase parentDimension = parent.verticalRun.dimension;
          if (parentDimension.resolved) {
            // A parent height of 600 with matchRatio 0.25 gives 150.5, truncated to 150.
            dimension.setValue((int) ((parentDimension.value * widget.matchRatio) + 0.5f));
          }
        }
      }
    }
    TaskBase start = this.start;
    boolean startReady = start.ready;
    ArrayList<TaskBase> startTargets = start.dependencies;
    // Positions need both ends ready; the method returns if either end is not.
    if (!startReady) return;
    TaskBase end = this.end;
    boolean endReady = end.ready;
    ArrayList<TaskBase> endTargets = end.dependencies;
    if (!endReady) return;
    // If start, end and dimension are all resolved, there is nothing left to compute.
    if (start.resolved && end.resolved && dimension.resolved) {
      return;
    }
    if (!dimension.resolved && dimensionBehavior == matchConstraint) {
      ConstraintWidget widget = this.widget;
      // An unchained match-constraint height with chain style 0 stretches between its targets. A
      // top target of 100 with margin 8 gives 108; a bottom target of 500 with margin -8 gives
      // 492; the height is 384.
      if (widget.verticalChainStyle == 0 && !widget.isChained()) {
        TaskBase startTarget = startTargets.get(0);
        TaskBase endTarget = endTargets.get(0);
        int startValue = startTarget.value + start.margin;
        int endValue = endTarget.value + end.margin;
        start.setValue(startValue);
        end.setValue(endValue);
        dimension.setValue(endValue - startValue);
        return;
      }
    }
    // With matchConstraintsType 1, the height is the smaller of the space between the targets and
    // dimension.depth. For example, 300 of space and depth 120 gives 120.
    if (!dimension.resolved && dimensionBehavior == matchConstraint && matchConstraintsType == 1 && startTargets.size() > 0 && endTargets.size() > 0) {
      TaskBase startTarget = startTargets.get(0);
      TaskBase endTarget = endTargets.get(0);
      int startValue = startTarget.value + start.margin;
      int available = (endTarget.value + end.margin) - startValue;
      int wrapValue = dimension.depth;
      if (available < wrapValue) {
        dimension.setValue(available);
      } else {
        dimension.setValue(wrapValue);
      }
    }
    // Places a known height between the targets: start = startPos + 0.5 + (span - height) * bias.
    // From 108 to 492 with height 184 and bias 0.5, start is 208 and end is 392.
    if (dimension.resolved && startTargets.size() > 0 && endTargets.size() > 0) {
      TaskBase startTarget = startTargets.get(0);
      TaskBase endTarget = endTargets.get(0);
      int startPosition = startTarget.value;
      int startWithMargin = start.margin + startPosition;
      int endPosition = endTarget.value;
      int endWithMargin = end.margin + endPosition;
      float bias = widget.verticalBiasPercent;
      // When both anchors point to the same node, margins are ignored and the bias is forced to
      // 0.5, so the widget is centered on that node.
      if (startTarget == endTarget) {
        bias = 0.5f;
      } else {
        startPosition = startWithMargin;
        endPosition = endWithMargin;
      }
      start.setValue((int) ((startPosition + 0.5f) +
        ((((endPosition - startPosition) - dimension.value) * bias))));
      end.setValue(start.value + dimension.value);
    }
  }

  @Override public final void resolve() {
    // For a widget with needsResolve, the height is seeded from getWrapLength before anything
    // else.
    if (widget.needsResolve) {
      dimension.setValue(widget.getWrapLength());
    }
    boolean resolved = dimension.resolved;
    Collection collection = dimension.dependents;
    ArrayList<TaskBase> dependencies = dimension.dependencies;
    Shape matchParent = Shape.MATCH_PARENT;
    Shape fixed = Shape.FIXED;
    Shape matchConstraint = Shape.MATCH_CONSTRAINT;
    TaskBase endNode = this.end;
    TaskBase startNode = this.start;
    // The first pass takes the vertical behavior from dimensionBehaviors[1] and creates helper if
    // needed.
    if (!resolved) {
      ConstraintWidget widget = this.widget;
      this.dimensionBehavior = widget.dimensionBehaviors[1];
      if (widget.hasHelper) {
        this.helper = new RunHelper(this);
      }
      Shape behavior = this.dimensionBehavior;
      if (behavior != matchConstraint) {
        if (behavior == matchParent) {
          ConstraintWidget parent = widget.parent;
          // Match-parent under a fixed-height parent: the height is the parent length minus both
          // margins (800 - 16 - 24 = 760). Start and end attach to the parent's nodes, and the
          // method returns without the general wiring below.
          if (parent != null && parent.dimensionBehaviors[1] == fixed) {
            int height = (parent.getWrapLength() -
              widget.top.getMargin()) - widget.bottom.getMargin();
            WidgetRun.connect(startNode, parent.verticalRun.start, widget.top.getMargin());
            WidgetRun.connect(endNode, parent.verticalRun.end, -widget.bottom.getMargin());
            dimension.setValue(height);
            return;
          }
        }
        if (behavior == fixed) {
          dimension.setValue(widget.getWrapLength());
        }
      }
    } else if (dimensionBehavior == matchParent) {
      ConstraintWidget widget = this.widget;
      ConstraintWidget parent = widget.parent;
      if (parent != null && parent.dimensionBehaviors[1] == fixed) {
        WidgetRun.connect(startNode, parent.verticalRun.start, widget.top.getMargin());
        WidgetRun.connect(endNode, parent.verticalRun.end, -widget.bottom.getMargin());
        return;
      }
    }
    boolean dimensionResolved = dimension.resolved;
    if (dimensionResolved) {
      ConstraintWidget widget = this.widget;
      // A resolved height on a needsResolve widget links nodes by fixed offsets. The case is
      // picked by which anchors have targets: both, top only, bottom only, baseline, or none.
      if (widget.needsResolve) {
        ConstraintAnchor[] anchors = widget.anchors;
        ConstraintAnchor topAnchor = anchors[2];
        ConstraintAnchor topTarget = topAnchor.target;
        if (topTarget != null && anchors[3].target != null) {
          // In a chain only the margins are stored; the nodes are linked to no targets here.
          if (!widget.isChained()) {
            TaskBase startTarget = WidgetRun.getTarget(widget.anchors[2]);
            if (startTarget != null) {
              WidgetRun.connect(startNode, startTarget, widget.anchors[2].getMargin());
            }
            TaskBase endTarget = WidgetRun.getTarget(widget.anchors[3]);
            if (endTarget != null) {
              WidgetRun.connect(endNode, endTarget, -widget.anchors[3].getMargin());
            }
            startNode.widgetAttached = true;
            endNode.widgetAttached = true;
          } else {
            startNode.margin = widget.anchors[2].getMargin();
            endNode.margin = -widget.anchors[3].getMargin();
          }
          if (widget.hasHelper) {
            WidgetRun.connect(center, startNode, widget.marginValue);
          }
          return;
        } else if (topTarget != null) {
          TaskBase startTarget = WidgetRun.getTarget(topAnchor);
          if (startTarget != null) {
            WidgetRun.connect(startNode, startTarget, widget.anchors[2].getMargin());
            // End follows start by the known height.
            WidgetRun.connect(endNode, startNode, dimension.value);
            if (widget.hasHelper) {
              WidgetRun.connect(center, startNode, widget.marginValue);
            }
          }
          return;
        } else if (anchors[3].target != null) {
          TaskBase endTarget = WidgetRun.getTarget(anchors[3]);
          if (endTarget != null) {
            WidgetRun.connect(endNode, endTarget, -widget.anchors[3].getMargin());
            // Start sits the known height above end.
            WidgetRun.connect(startNode, endNode, -dimension.value);
          }
          if (widget.hasHelper) {
            WidgetRun.connect(center, startNode, widget.marginValue);
          }
          return;
        } else {
          ConstraintAnchor baselineAnchor = anchors[4];
          if (baselineAnchor.target != null) {
            TaskBase baselineTarget = WidgetRun.getTarget(baselineAnchor);
            if (baselineTarget != null) {
              WidgetRun.connect(center, baselineTarget, 0);
              // Center is pinned to the baseline target, start is marginValue above it, and end is
              // the height below start.
              WidgetRun.connect(startNode, center, -widget.marginValue);
              WidgetRun.connect(endNode, startNode, dimension.value);
            }
            return;
          }
          // With no vertical target, a widget that is not a WidgetGroup2 and has a parent, and
          // whose anchor 7 has no target, starts at the parent's start plus getSpacing.
          if (!(widget instanceof WidgetGroup2) && widget.parent != null
            && widget.getAnchor(7).target == null) {
            WidgetRun.connect(startNode, widget.parent.verticalRun.start, widget.getSpacing());
            WidgetRun.connect(endNode, startNode, dimension.value);
            if (widget.hasHelper) {
              WidgetRun.connect(center, startNode, widget.marginValue);
            }
          }
          return;
        }
      }
    }
    // Percent heights (2) depend on the parent's height, and ratio heights (3) on the horizontal
    // width unless chained or chain style is 3. Start and end are added to dimension's dependents
    // in both cases.
    if (!dimensionResolved && dimensionBehavior == matchConstraint) {
      ConstraintWidget widget = this.widget;
      int matchDefault = widget.matchConstraintDefault;
      if (matchDefault == 2) {
        ConstraintWidget parent = widget.parent;
        if (parent != null) {
          TaskBase parentDimension = parent.verticalRun.dimension;
          dependencies.add(parentDimension);
          parentDimension.dependents.add(dimension);
          dimension.widgetAttached = true;
          collection.add(startNode);
          collection.add(endNode);
        }
      } else if (matchDefault == 3 && !widget.isChained() && this.widget.verticalChainStyle != 3) {
        // ratio height waits for the horizontal dimension
        TaskBase horizontalDimension = this.widget.horizontalRun.dimension;
        dependencies.add(horizontalDimension);
        horizontalDimension.dependents.add(dimension);
        dimension.widgetAttached = true;
        collection.add(startNode);
        collection.add(endNode);
      }
    } else {
      dimension.addDependency(this);
    }
    ConstraintWidget widget = this.widget;
    ConstraintAnchor[] anchors = widget.anchors;
    ConstraintAnchor topAnchor = anchors[2];
    ConstraintAnchor topTarget = topAnchor.target;
    // With both targets and no chain, this run is added to both target nodes and runType becomes
    // 4; a chained widget only keeps its margins.
    if (topTarget != null && anchors[3].target != null) {
      if (!widget.isChained()) {
        TaskBase startTarget = WidgetRun.getTarget(this.widget.anchors[2]);
        TaskBase endTarget = WidgetRun.getTarget(this.widget.anchors[3]);
        if (startTarget != null) {
          startTarget.addDependency(this);
        }
        if (endTarget != null) {
          endTarget.addDependency(this);
        }
        runType = 4;
      } else {
        startNode.margin = this.widget.anchors[2].getMargin();
        endNode.margin = -this.widget.anchors[3].getMargin();
      }
      if (this.widget.hasHelper) {
        addTarget(center, startNode, 1, helper);
      }
    } else if (topTarget != null) {
      TaskBase startTarget = WidgetRun.getTarget(topAnchor);
      if (startTarget != null) {
        WidgetRun.connect(startNode, startTarget, this.widget.anchors[2].getMargin());
        // End is linked to start through dimension with factor 1; the bottom-only case below uses
        // factor -1 from end.
        addTarget(endNode, startNode, 1, dimension);
        if (this.widget.hasHelper) {
          addTarget(center, startNode, 1, helper);
        }
        // A match-constraint height with a positive ratio and a match-constraint width depends on
        // the horizontal dimension, with this run as the owner of dimension.
        if (dimensionBehavior == matchConstraint && this.widget.dimensionRatio > 0.0f) {
          WidgetRun horizontalRun = this.widget.horizontalRun;
          if (horizontalRun.dimensionBehavior == matchConstraint) {
            horizontalRun.dimension.dependents.add(dimension);
            dependencies.add(this.widget.horizontalRun.dimension);
            dimension.owner = this;
          }
        }
      }
    } else {
      ConstraintAnchor bottomAnchor = anchors[3];
      if (bottomAnchor.target != null) {
        TaskBase endTarget = WidgetRun.getTarget(bottomAnchor);
        if (endTarget != null) {
          WidgetRun.connect(endNode, endTarget, -this.widget.anchors[3].getMargin());
          addTarget(startNode, endNode, -1, dimension);
          if (this.widget.hasHelper) {
            addTarget(center, startNode, 1, helper);
          }
        }
      } else {
        ConstraintAnchor baselineAnchor = anchors[4];
        if (baselineAnchor.target != null) {
          TaskBase baselineTarget = WidgetRun.getTarget(baselineAnchor);
          if (baselineTarget != null) {
            WidgetRun.connect(center, baselineTarget, 0);
            // Start is linked to center through helper with factor -1, and end to start through
            // dimension.
            addTarget(startNode, center, -1, helper);
            addTarget(endNode, startNode, 1, dimension);
          }
        } else if (!(widget instanceof WidgetGroup2)) {
          ConstraintWidget parent = widget.parent;
          if (parent != null) {
            WidgetRun.connect(startNode, parent.verticalRun.start, widget.getSpacing());
            addTarget(endNode, startNode, 1, dimension);
            if (this.widget.hasHelper) {
              addTarget(center, startNode, 1, helper);
            }
            if (dimensionBehavior == matchConstraint && this.widget.dimensionRatio > 0.0f) {
              WidgetRun horizontalRun = this.widget.horizontalRun;
              if (horizontalRun.dimensionBehavior == matchConstraint) {
                horizontalRun.dimension.dependents.add(dimension);
                dependencies.add(this.widget.horizontalRun.dimension);
                dimension.owner = this;
              }
            }
          }
        }
      }
    }
    // Dimension is marked ready only when nothing above added a dependency to it.
    if (dimension.dependencies.size() != 0) {
      return;
    }
    dimension.ready = true;
  }

  @Override public final void updateDimension() {
    TaskBase start = this.start;
    if (start.resolved) {
      // Writes start.value to resolvedHeight only when start is resolved; otherwise the earlier
      // value stays.
      widget.resolvedHeight = start.value;
    }
  }

  /**
   * Unlike reset, this also drops target and resets dimension, though it leaves the resolved flags
   * to the node resets.
   */
  @Override public final void clear() {
    target = null;
    start.reset();
    end.reset();
    center.reset();
    dimension.reset();
    dirty = false;
  }

  @Override public final String toString() {
    return "VerticalRun " + widget.debugName;
  }
}
