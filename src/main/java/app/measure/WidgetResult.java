/*
 * Plain mutable holder; the widget is held weakly, so this record does not keep it alive.
 */
package app.measure;

import java.lang.ref.WeakReference;

/**
 * The solved anchor positions of one widget, kept by WidgetChain.measure.
 */
public final class WidgetResult {
    public WeakReference widgetRef;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int baseline;
}
