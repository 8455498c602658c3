// Stand-in for the missing runtime library (see README): an arrow from (x, y) along
// (sizex * scalex, sizey * scaley), drawn while it is longer than zero. SEGMENT draws no head.
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveArrow extends InteractiveElement {
  private static final double HEAD = 8;
  public String style = "ARROW";
  public double scalex = 1, scaley = 1;

  private Line2D line(DrawingPanel2D panel) {
    return new Line2D.Double(panel.xPix(x), panel.yPix(y), panel.xPix(x + sizex * scalex), panel.yPix(y + sizey * scaley));
  }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    Line2D line = line(panel);
    if (line.getP1().equals(line.getP2())) return;
    g.setColor(secondaryColor);
    g.setStroke(stroke);
    g.draw(line);
    if (style.equals("SEGMENT")) return;
    double a = Math.atan2(line.getY2() - line.getY1(), line.getX2() - line.getX1());
    Path2D head = new Path2D.Double();
    head.moveTo(line.getX2(), line.getY2());
    head.lineTo(line.getX2() - HEAD * Math.cos(a - 0.4), line.getY2() - HEAD * Math.sin(a - 0.4));
    head.lineTo(line.getX2() - HEAD * Math.cos(a + 0.4), line.getY2() - HEAD * Math.sin(a + 0.4));
    head.closePath();
    g.setColor(color);
    g.fill(head);
  }

  @Override
  public boolean isInside(DrawingPanel2D panel, int px, int py) { return line(panel).ptSegDist(px, py) <= 4; }
}
