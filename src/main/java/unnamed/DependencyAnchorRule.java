/*
 * Wires a guide widget's start node into the dependency graph. apply attaches the node to the
 * parent run chosen by orientation and offsets, and makes the widget's own run nodes depend on it.
 * update later resolves the node from its first target's value scaled by the widget's percent.
 */
package unnamed;

/*
 * Anchors a guide widget's node to the start or end node of its parent's run,
 * or resolves it from a fraction of the parent's size.
 */
public final class DependencyAnchorRule extends DependencyRule {

    /**
     * Links both ways: the given node becomes a dependent of the start node, and the start node
     * becomes one of its targets.
     */
    public final void addDependency(TaskBase dependency) {
        TaskBase constraintAnchor = startNode;
        constraintAnchor.dependents.add(dependency);
        dependency.targets.add(constraintAnchor);
    }

    @Override
    public final void update(Linkable dimensionDependency) {
        TaskBase constraintAnchor = startNode;
        // Acts only when the node is ready and not yet resolved, so repeated updates leave a
        // resolved value alone.
        if (constraintAnchor.readyToSolve && !constraintAnchor.resolved) {

            // Place the node at the widget's fraction of the target's value.
            TaskBase target = (TaskBase) constraintAnchor.targets.get(0);
            // Rounds to the nearest pixel by adding 0.5 before truncating. A target of 1000 with
            // percent 0.25 gives 250.75, stored as 250, and percent 0.2505 gives 250.5 + 0.5 =
            // 251.
            int i = (int) ((target.value * ((GuideWidget) widget).percent) + 0.5f);
            constraintAnchor.resolve(i);
        }
    }

    @Override
    public final void apply() {
        LayoutWidget source = widget;
        GuideWidget ratioWidget = (GuideWidget) source;
        int ratioSide = ratioWidget.beginOffset;
        int ratioSide2 = ratioWidget.endOffset;
        int ratioStyle = ratioWidget.orientation;
        TaskBase node = startNode;
        // Orientation 1 uses the horizontal runs and any other value the vertical ones. A begin
        // offset other than -1 wins over the end offset, and the end offset is stored negated
        // because it counts back from the parent's end.
        if (ratioStyle == 1) {
            if (ratioSide != -1) {
                node.targets.add(widget.parent.horizontalRun.startNode);
                widget.parent.horizontalRun.startNode.dependents.add(node);
                node.margin = ratioSide;
            } else if (ratioSide2 != -1) {
                node.targets.add(widget.parent.horizontalRun.endNode);
                widget.parent.horizontalRun.endNode.dependents.add(node);
                node.margin = -ratioSide2;
            } else {
                // With neither offset set, the node is flagged and targets the parent's end node,
                // whose value update then scales by the percent.
                node.delegateToRun = true;
                node.targets.add(widget.parent.horizontalRun.endNode);
                widget.parent.horizontalRun.endNode.dependents.add(node);
            }
            addDependency(widget.horizontalRun.startNode);
            addDependency(widget.horizontalRun.endNode);
        } else {
            if (ratioSide != -1) {
                node.targets.add(widget.parent.verticalRun.startNode);
                widget.parent.verticalRun.startNode.dependents.add(node);
                node.margin = ratioSide;
            } else if (ratioSide2 != -1) {
                node.targets.add(widget.parent.verticalRun.endNode);
                widget.parent.verticalRun.endNode.dependents.add(node);
                node.margin = -ratioSide2;
            } else {
                node.delegateToRun = true;
                node.targets.add(widget.parent.verticalRun.endNode);
                widget.parent.verticalRun.endNode.dependents.add(node);
            }
            addDependency(widget.verticalRun.startNode);
            addDependency(widget.verticalRun.endNode);
        }
    }

    public DependencyAnchorRule(LayoutWidget widget) {
        super(widget);
    }
}
