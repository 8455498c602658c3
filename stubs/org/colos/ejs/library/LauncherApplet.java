// Stand-in for the missing runtime library (see README): an applet that takes a view's window
// content into itself. The host that calls init(), start() and stop() is not part of it.
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.swing.ControlFrame;

public class LauncherApplet extends JApplet {
  public AbstractModel _model;
  public Simulation _simulation;
  public View _view;

  /** The window the applet sits in, or null. */
  public Window getParentFrame() { return SwingUtilities.getWindowAncestor(this); }

  /** Moves the content of the named window into the applet; that window never shows. */
  public void captureWindow(AbstractModel model, String windowName) {
    ControlFrame window = (ControlFrame) model.getView().getElement(windowName);
    getContentPane().add(window.capture(), BorderLayout.CENTER);
    validate();
  }

  public void _reset() { _model._reset(); }
  public void _initialize() { _model._initialize(); }
}
