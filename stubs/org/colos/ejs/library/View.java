// Stand-in for the missing runtime library (see README): what a simulation calls on its view.
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  ControlElement getElement(String name);
  void reset();
  void initialize();
  void update();
  /** Copies every view variable into the model. */
  void read();
  /** Copies the named view variable into the model. */
  void read(String variable);
}
