// Stand-in for the missing runtime library (see README): a panel of the view, laid out as
// border, hbox or grid:rows,columns,hgap,vgap.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class ControlPanel extends ControlSwingElement {
  private final JPanel panel = new JPanel();

  static LayoutManager layout(Container container, String layout) {
    if (layout.equals("border")) return new BorderLayout();
    if (layout.equals("hbox")) return new BoxLayout(container, BoxLayout.X_AXIS);
    if (!layout.startsWith("grid:")) return new FlowLayout();
    String[] n = layout.substring(5).split(",");
    return new GridLayout(Integer.parseInt(n[0]), Integer.parseInt(n[1]), Integer.parseInt(n[2]), Integer.parseInt(n[3]));
  }

  @Override
  public Object getObject() { return panel; }

  @Override
  protected void set(String property, Object value) {
    if (property.equals("layout")) panel.setLayout(layout(panel, value.toString()));
  }
}
