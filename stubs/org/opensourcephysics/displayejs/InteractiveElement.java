// Stand-in for the missing runtime library (see README): what every drawn element holds. color
// fills the shape, secondaryColor draws its lines.
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.util.function.BiConsumer;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public abstract class InteractiveElement {
  public double x, y, sizex = 1, sizey = 1;
  public boolean visible = true, enabled;
  public Color color = Color.black, secondaryColor = Color.black;
  public Stroke stroke = new BasicStroke(1);
  /** Told the new world position after the mouse dragged the element. */
  public BiConsumer<Double, Double> dragListener;

  public abstract void draw(DrawingPanel2D panel, Graphics2D g);

  /** Whether the pixel (px, py) of the panel lies on the element. */
  public abstract boolean isInside(DrawingPanel2D panel, int px, int py);
}
