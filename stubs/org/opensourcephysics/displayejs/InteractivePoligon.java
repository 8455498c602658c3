// Stand-in for the missing runtime library (see README): a line through the first maxPoints
// points (xs[i], ys[i]) moved by (x, y), closed and filled when closed is set.
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractivePoligon extends InteractiveElement {
  public double[] xs = {}, ys = {};
  public int maxPoints;
  public boolean closed;

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    int n = Math.min(maxPoints, Math.min(xs.length, ys.length));
    if (n == 0) return;
    Path2D path = new Path2D.Double();
    path.moveTo(panel.xPix(x + xs[0]), panel.yPix(y + ys[0]));
    for (int i = 1; i < n; i++) path.lineTo(panel.xPix(x + xs[i]), panel.yPix(y + ys[i]));
    if (closed) {
      path.closePath();
      g.setColor(color);
      g.fill(path);
    }
    g.setColor(secondaryColor);
    g.setStroke(stroke);
    g.draw(path);
  }

  /** A polygon is not dragged. */
  @Override
  public boolean isInside(DrawingPanel2D panel, int px, int py) { return false; }
}
