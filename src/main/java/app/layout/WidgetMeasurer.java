package app.layout;

import app.constraint.LayoutWidget;
import app.measure.Measurement;

/**
 * Measures a widget's view as the Measurement asks and writes the result back into it.
 */
public interface WidgetMeasurer {
    void measure(LayoutWidget widget, Measurement measurement);
}
