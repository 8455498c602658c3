// Stand-in for the missing runtime library (see README): a checkbox bound to a boolean variable.
// A variable the view does not hold yet is created by the checkbox.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

public class ControlCheckBox extends ControlSwingElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox() {
    box.addActionListener(event -> control.interacted(this, null, getProperty("variable"), box.isSelected()));
  }

  @Override
  public Object getObject() { return box; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "text": box.setText(value.toString()); break;
      case "selected":
        box.setSelected(toBoolean(value));
        if (getProperty("variable") != null) control.setValue(getProperty("variable"), box.isSelected());
        break;
      case "variable":
        if (value instanceof Boolean) box.setSelected((Boolean) value);
        else control.setValue(getProperty("variable"), box.isSelected());
        break;
      default: break;
    }
  }
}
