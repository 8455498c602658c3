// Stand-in for the missing runtime library (see README): an arrow or, with style SEGMENT, a line.
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveArrow;

public class ControlArrow extends ControlDrawable {
  public ControlArrow() { super(new InteractiveArrow()); }

  @Override
  protected void set(String property, Object value) {
    InteractiveArrow arrow = (InteractiveArrow) element;
    switch (property) {
      case "style": arrow.style = value.toString(); break;
      case "scalex": arrow.scalex = toDouble(value); break;
      case "scaley": arrow.scaley = toDouble(value); break;
      default: break;
    }
  }
}
