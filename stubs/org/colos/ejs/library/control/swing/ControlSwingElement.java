// Stand-in for the missing runtime library (see README): what every Swing element of the view
// takes: its parent (a window or a panel), its position in a border layout, and enabled.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JFrame;

import org.colos.ejs.library.control.ControlElement;

public abstract class ControlSwingElement extends ControlElement {
  private String position = "center";

  /** Applies a property that only this kind of element takes. */
  protected abstract void set(String property, Object value);

  @Override
  protected void setValue(String property, Object value) {
    Component component = (Component) getObject();
    switch (property) {
      case "position": position = value.toString(); break;
      case "enabled": component.setEnabled(toBoolean(value)); break;
      case "parent":
        Object parent = control.getElement(value.toString()).getObject();
        Container container = parent instanceof JFrame ? ((JFrame) parent).getContentPane() : (Container) parent;
        boolean border = container.getLayout() instanceof BorderLayout;
        container.add(component, border ? Character.toUpperCase(position.charAt(0)) + position.substring(1) : null);
        container.revalidate();
        break;
      default: set(property, value);
    }
  }
}
