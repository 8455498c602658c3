// Stand-in for the missing runtime library (see README): what every drawn element of the view
// takes. Dragging an enabled element with the mouse writes the variables its x and y follow.
package org.colos.ejs.library.control.displayejs;

import java.awt.BasicStroke;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public abstract class ControlDrawable extends ControlElement {
  protected final InteractiveElement element;
  private DrawingPanel2D panel;

  protected ControlDrawable(InteractiveElement element) {
    this.element = element;
    element.dragListener = (x, y) -> {
      List<Object> changed = new ArrayList<>();
      if (control.hasVariable(getProperty("x"))) changed.addAll(List.of(getProperty("x"), x));
      if (control.hasVariable(getProperty("y"))) changed.addAll(List.of(getProperty("y"), y));
      control.interacted(this, null, changed.toArray());
    };
  }

  /** Applies a property that only this kind of element takes. */
  protected abstract void set(String property, Object value);

  @Override
  public Object getObject() { return element; }

  @Override
  protected void setValue(String property, Object value) {
    switch (property) {
      case "parent":
        panel = (DrawingPanel2D) control.getElement(value.toString()).getObject();
        panel.addDrawable(element);
        break;
      case "x": element.x = toDouble(value); break;
      case "y": element.y = toDouble(value); break;
      case "sizex": element.sizex = toDouble(value); break;
      case "sizey": element.sizey = toDouble(value); break;
      case "visible": element.visible = toBoolean(value); break;
      case "enabled": element.enabled = toBoolean(value); break;
      case "color": element.color = toColor(value); break;
      case "secondaryColor": element.secondaryColor = toColor(value); break;
      case "stroke": element.stroke = new BasicStroke((float) toDouble(value)); break;
      default: set(property, value);
    }
    if (panel != null) panel.repaint();
  }
}
