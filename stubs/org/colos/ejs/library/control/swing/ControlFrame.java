// Stand-in for the missing runtime library (see README): a window of the view. With
// waitForReset it shows only after the view's first reset; a window captured by an applet never
// shows. Closing it runs onExit, and with exit true ends the program.
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private boolean visible, waitForReset, released, captured, exit;

  public ControlFrame() {
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        if (getProperty("onExit") != null) control.call(getProperty("onExit"));
        if (exit) System.exit(0);
        frame.setVisible(visible = false);
      }
    });
  }

  @Override
  public Object getObject() { return frame; }

  @Override
  protected void setValue(String property, Object value) {
    switch (property) {
      case "exit": exit = toBoolean(value); break;
      case "waitForReset": waitForReset = toBoolean(value); break;
      case "title": frame.setTitle(value.toString()); break;
      case "layout": frame.getContentPane().setLayout(ControlPanel.layout(frame.getContentPane(), value.toString())); break;
      case "location": int[] at = toPair(value); frame.setLocation(EjsControl.onDefaultScreen(at[0], at[1])); break;
      case "size": int[] size = toPair(value); frame.setSize(size[0], size[1]); break;
      case "background": frame.getContentPane().setBackground(toColor(value)); break;
      case "visible": visible = toBoolean(value); show(); break;
      default: break;
    }
  }

  public void show() { frame.setVisible(visible && !captured && (released || !waitForReset)); }

  /** The view has been reset: a window held back for it may show. */
  public void release() {
    released = true;
    show();
  }

  /** Hands the window's content to an applet; the window itself never shows. */
  public Container capture() {
    captured = true;
    show();
    return frame.getContentPane();
  }
}
