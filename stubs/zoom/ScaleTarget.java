// Stand-in for PhotoView's zoomable view that reports a scale change.
package zoom;

public interface ScaleTarget {
}
