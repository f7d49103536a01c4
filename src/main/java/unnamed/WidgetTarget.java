/*
 * Three targets with no data: none, the widget content, or a tag widget.
 */
package unnamed;

public enum WidgetTarget
{
    NONE,
    WIDGET_CONTENT,
    TAG_WIDGET;

    private WidgetTarget()
    {
    }
}
