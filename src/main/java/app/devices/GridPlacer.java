package app.devices;

import android.view.ViewGroup;

import L.o_2;

import app.platform.AppHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Finds free spots for the devices shown around the centre of the send screen. placed holds the
 * centres already taken and is guarded by lock.
 */
public final class GridPlacer {
    public final Object lock = new Semaphore(1);
    public final Object placed = new ArrayList();
    public Object bounds = new o_2(0, 0);
    // space kept free at the edges and between devices
    public final int margin = AppHelpers.dpToPx(10.0f);
    // size of one device, as DeviceNode draws it
    public final int cellSize = AppHelpers.dpToPx(DeviceNode.SIZE_DP);

    // takes the current size of the container the devices are placed in
    public final void updateBounds(ViewGroup container) {
        this.bounds = new o_2(container.getWidth(), container.getHeight());
    }

    /**
     * Cuts out of the spans every coordinate closer than a device and a margin to one of the
     * taken points, and returns what is left.
     */
    public final List subtract(List spans, List taken) {
        int reach = this.cellSize + this.margin;
        List left = new ArrayList(spans);
        for (Object pointObj : taken) {
            int point = (Integer) pointObj;
            List next = new ArrayList();
            for (Object spanObj : left) {
                Span span = (Span) spanObj;
                if (point + reach < span.start || point - reach > span.end) {
                    next.add(span);
                    continue;
                }
                if (point - reach > span.start) {
                    next.add(new Span(span.start, point - reach));
                }
                if (point + reach < span.end) {
                    next.add(new Span(point + reach, span.end));
                }
            }
            left = next;
        }
        return left;
    }

    // the middle of the first span that is not empty, or -1 when there is none
    public static int firstFree(List spans) {
        for (Object spanObj : spans) {
            Span span = (Span) spanObj;
            if (span.start <= span.end) {
                return (span.start + span.end) / 2;
            }
        }
        return -1;
    }
}
