// Stand-in for the missing runtime library (see README): a polygon through the points of two
// arrays, moved by positionx and positiony. It is not dragged (enabledSecondary is not used).
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractivePoligon;

public class ControlPoligon extends ControlDrawable {
  public ControlPoligon() { super(new InteractivePoligon()); }

  @Override
  protected void setValue(String property, Object value) {
    InteractivePoligon poligon = (InteractivePoligon) element;
    switch (property) {
      case "x": poligon.xs = (double[]) value; break;
      case "y": poligon.ys = (double[]) value; break;
      default: super.setValue(property, value);
    }
  }

  @Override
  protected void set(String property, Object value) {
    InteractivePoligon poligon = (InteractivePoligon) element;
    switch (property) {
      case "maxpoints": poligon.maxPoints = (int) toDouble(value); break;
      case "positionx": element.x = toDouble(value); break;
      case "positiony": element.y = toDouble(value); break;
      case "closed": poligon.closed = toBoolean(value); break;
      default: break;
    }
  }
}
