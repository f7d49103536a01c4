/*
 * After the superclass resolves children, centres the first child: its anchors are cleared, both
 * biases set to 0.5, and anchors 2 to 5 joined to this widget's matching anchors with margin 0.
 * With no children nothing changes.
 */
package unnamed;

public final class FlowHelperWidget extends GroupWidget {
    @Override
    public final void resolveChildren(RenderContext renderContext, boolean z10) {
        super.resolveChildren(renderContext, z10);
        if (this.widgetCount > 0) {
            LayoutWidget renderWidget = this.widgets[0];
            renderWidget.resetAnchors();
            renderWidget.horizontalBias = 0.5F;
            renderWidget.verticalBias = 0.5F;
            renderWidget.connect(2, this, 2, 0);
            renderWidget.connect(4, this, 4, 0);
            renderWidget.connect(3, this, 3, 0);
            renderWidget.connect(5, this, 5, 0);
        }
    }
}
