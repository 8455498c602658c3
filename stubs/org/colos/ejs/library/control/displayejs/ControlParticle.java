// Stand-in for the missing runtime library (see README): a rectangle, ellipse or wheel.
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveParticle;

public class ControlParticle extends ControlDrawable {
  public ControlParticle() { super(new InteractiveParticle()); }

  @Override
  protected void set(String property, Object value) {
    InteractiveParticle particle = (InteractiveParticle) element;
    switch (property) {
      case "style": particle.style = value.toString(); break;
      case "elementposition": particle.position = value.toString(); break;
      case "angle": particle.angle = toDouble(value); break;
      default: break;
    }
  }
}
