// Stand-in for AndroidX PathParser's path-data node: one SVG path command with its numbers, and
// the drawing of a node list into a Path.
package paths;

import android.graphics.Path;
import android.graphics.RectF;

public final class PathSegment {
    public char command;
    public float[] params;

    public PathSegment(char command, float[] params) {
        this.command = command;
        this.params = params;
    }

    public PathSegment(PathSegment other) {
        this.command = other.command;
        this.params = other.params.clone();
    }

    /**
     * Draws the commands into path, keeping the pen position and last control point between them.
     */
    public static void appendToPath(PathSegment[] segments, Path path) {
        // x, y, last control x, last control y, subpath start x, subpath start y
        float[] pen = new float[6];
        char previous = 'm';
        for (PathSegment segment : segments) {
            addCommand(path, pen, previous, segment.command, segment.params);
            previous = segment.command;
        }
    }

    private static void addCommand(Path path, float[] pen, char previous, char cmd, float[] val) {
        float x = pen[0], y = pen[1], cx = pen[2], cy = pen[3], sx = pen[4], sy = pen[5];
        int step;
        switch (cmd) {
            case 'z': case 'Z':
                path.close();
                x = sx; y = sy; cx = sx; cy = sy;
                path.moveTo(x, y);
                pen[0] = x; pen[1] = y; pen[2] = cx; pen[3] = cy;
                return;
            case 'm': case 'M': case 'l': case 'L': case 't': case 'T':
                step = 2; break;
            case 'h': case 'H': case 'v': case 'V':
                step = 1; break;
            case 'c': case 'C':
                step = 6; break;
            case 's': case 'S': case 'q': case 'Q':
                step = 4; break;
            case 'a': case 'A':
                step = 7; break;
            default:
                step = 2; break;
        }
        for (int k = 0; k + step <= val.length; k += step) {
            boolean rel = Character.isLowerCase(cmd);
            float ox = rel ? x : 0, oy = rel ? y : 0;
            switch (Character.toLowerCase(cmd)) {
                case 'm':
                    x = val[k] + ox; y = val[k + 1] + oy;
                    if (k > 0) {
                        path.lineTo(x, y);
                    } else {
                        path.moveTo(x, y);
                        sx = x; sy = y;
                    }
                    cx = x; cy = y;
                    break;
                case 'l':
                    x = val[k] + ox; y = val[k + 1] + oy;
                    path.lineTo(x, y);
                    cx = x; cy = y;
                    break;
                case 'h':
                    x = val[k] + ox;
                    path.lineTo(x, y);
                    cx = x; cy = y;
                    break;
                case 'v':
                    y = val[k] + oy;
                    path.lineTo(x, y);
                    cx = x; cy = y;
                    break;
                case 'c':
                    path.cubicTo(val[k] + ox, val[k + 1] + oy, val[k + 2] + ox, val[k + 3] + oy, val[k + 4] + ox, val[k + 5] + oy);
                    cx = val[k + 2] + ox; cy = val[k + 3] + oy;
                    x = val[k + 4] + ox; y = val[k + 5] + oy;
                    break;
                case 's': {
                    char p = k == 0 ? previous : cmd;
                    boolean reflect = "cCsS".indexOf(p) >= 0;
                    float rx = reflect ? 2 * x - cx : x, ry = reflect ? 2 * y - cy : y;
                    path.cubicTo(rx, ry, val[k] + ox, val[k + 1] + oy, val[k + 2] + ox, val[k + 3] + oy);
                    cx = val[k] + ox; cy = val[k + 1] + oy;
                    x = val[k + 2] + ox; y = val[k + 3] + oy;
                    break;
                }
                case 'q':
                    path.quadTo(val[k] + ox, val[k + 1] + oy, val[k + 2] + ox, val[k + 3] + oy);
                    cx = val[k] + ox; cy = val[k + 1] + oy;
                    x = val[k + 2] + ox; y = val[k + 3] + oy;
                    break;
                case 't': {
                    char p = k == 0 ? previous : cmd;
                    boolean reflect = "qQtT".indexOf(p) >= 0;
                    float rx = reflect ? 2 * x - cx : x, ry = reflect ? 2 * y - cy : y;
                    path.quadTo(rx, ry, val[k] + ox, val[k + 1] + oy);
                    cx = rx; cy = ry;
                    x = val[k] + ox; y = val[k + 1] + oy;
                    break;
                }
                case 'a': {
                    float ex = val[k + 5] + ox, ey = val[k + 6] + oy;
                    drawArc(path, x, y, ex, ey, val[k], val[k + 1], val[k + 2], val[k + 3] != 0, val[k + 4] != 0);
                    x = ex; y = ey; cx = x; cy = y;
                    break;
                }
                default:
                    break;
            }
        }
        pen[0] = x; pen[1] = y; pen[2] = cx; pen[3] = cy; pen[4] = sx; pen[5] = sy;
    }

    // SVG elliptical arc from (x0, y0) to (x1, y1), converted to centre form and drawn with arcTo
    private static void drawArc(Path path, float x0, float y0, float x1, float y1, float rx, float ry,
                                float rotation, boolean largeArc, boolean sweep) {
        if (rx == 0 || ry == 0) {
            path.lineTo(x1, y1);
            return;
        }
        double phi = Math.toRadians(rotation);
        double cos = Math.cos(phi), sin = Math.sin(phi);
        double dx = (x0 - x1) / 2.0, dy = (y0 - y1) / 2.0;
        double x1p = cos * dx + sin * dy, y1p = -sin * dx + cos * dy;
        double arx = Math.abs(rx), ary = Math.abs(ry);
        double lambda = (x1p * x1p) / (arx * arx) + (y1p * y1p) / (ary * ary);
        if (lambda > 1) {
            arx *= Math.sqrt(lambda);
            ary *= Math.sqrt(lambda);
        }
        double num = arx * arx * ary * ary - arx * arx * y1p * y1p - ary * ary * x1p * x1p;
        double den = arx * arx * y1p * y1p + ary * ary * x1p * x1p;
        double coef = (largeArc == sweep ? -1 : 1) * Math.sqrt(Math.max(0, num / den));
        double cxp = coef * arx * y1p / ary, cyp = -coef * ary * x1p / arx;
        double centerX = cos * cxp - sin * cyp + (x0 + x1) / 2.0;
        double centerY = sin * cxp + cos * cyp + (y0 + y1) / 2.0;
        double start = Math.atan2((y1p - cyp) / ary, (x1p - cxp) / arx);
        double end = Math.atan2((-y1p - cyp) / ary, (-x1p - cxp) / arx);
        double delta = end - start;
        if (sweep && delta < 0) {
            delta += 2 * Math.PI;
        } else if (!sweep && delta > 0) {
            delta -= 2 * Math.PI;
        }
        RectF oval = new RectF((float) (centerX - arx), (float) (centerY - ary), (float) (centerX + arx), (float) (centerY + ary));
        if (rotation == 0) {
            // Arcs are drawn with Path.arcTo on the centre-form oval, where AndroidX's PathParser
            // approximates each arc with cubic Bézier segments.
            path.arcTo(oval, (float) Math.toDegrees(start), (float) Math.toDegrees(delta));
        } else {
            // A rotated ellipse: draw it unrotated about its centre, then rotate the piece in place
            Path piece = new Path();
            piece.moveTo(x0, y0);
            android.graphics.Matrix unrotate = new android.graphics.Matrix();
            unrotate.setRotate(-rotation, (float) centerX, (float) centerY);
            piece.transform(unrotate);
            piece.arcTo(oval, (float) Math.toDegrees(start), (float) Math.toDegrees(delta));
            android.graphics.Matrix rotate = new android.graphics.Matrix();
            rotate.setRotate(rotation, (float) centerX, (float) centerY);
            piece.transform(rotate);
            // A rotated arc goes in as its own contour through addPath, and the pen then moves to
            // the end point, so that arc is not joined to the contour before or after it, unlike
            // AndroidX, which keeps arc curves in the current contour.
            path.addPath(piece);
            path.moveTo(x1, y1);
        }
    }
}
