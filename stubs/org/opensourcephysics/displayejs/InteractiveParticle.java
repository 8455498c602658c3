// Stand-in for the missing runtime library (see README): a RECTANGLE, an ellipse or a WHEEL (a
// circle with spokes turned by angle) of sizex by sizey, placed with (x, y) at its centre, or at
// its top middle (NORTH) or top left corner (NORTH_WEST).
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveParticle extends InteractiveElement {
  public String style = "ELLIPSE", position = "CENTERED";
  public double angle;

  private Rectangle2D box(DrawingPanel2D panel) {
    double width = sizex * panel.scaleX(), height = sizey * panel.scaleY();
    double left = panel.xPix(x), top = panel.yPix(y);
    if (!position.equals("NORTH_WEST")) left -= width / 2;
    if (!position.startsWith("NORTH")) top -= height / 2;
    return new Rectangle2D.Double(left, top, width, height);
  }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    Rectangle2D box = box(panel);
    Shape shape = style.equals("RECTANGLE") ? box : new Ellipse2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight());
    g.setColor(color);
    g.fill(shape);
    g.setColor(secondaryColor);
    g.setStroke(stroke);
    g.draw(shape);
    if (!style.equals("WHEEL")) return;
    for (int spoke = 0; spoke < 4; spoke++) {
      double a = angle + spoke * Math.PI / 4, dx = box.getWidth() / 2 * Math.cos(a), dy = box.getHeight() / 2 * Math.sin(a);
      g.draw(new Line2D.Double(box.getCenterX() - dx, box.getCenterY() + dy, box.getCenterX() + dx, box.getCenterY() - dy));
    }
  }

  @Override
  public boolean isInside(DrawingPanel2D panel, int px, int py) { return box(panel).contains(px, py); }
}
