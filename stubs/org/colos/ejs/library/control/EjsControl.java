// Stand-in for the missing runtime library (see README): holds a view's elements, its variables,
// the targets that actions call, and the listeners that pass the user's changes to the model.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.tools.ResourceLoader;

public class EjsControl {
  private static GraphicsDevice defaultScreen;
  private final Object target;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, Object> values = new HashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private boolean updateSimulation = true;

  /** The target is the simulation that runs this view. */
  public EjsControl(Object target, String name, Frame frame) { this.target = target; }

  /** Windows open on this screen from now on; a screen that does not exist throws. */
  public static void setDefaultScreen(int screen) {
    defaultScreen = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[screen];
  }

  /** The point (x, y) of the default screen, in desktop coordinates. */
  public static Point onDefaultScreen(int x, int y) {
    Rectangle bounds = defaultScreen == null ? new Rectangle() : defaultScreen.getDefaultConfiguration().getBounds();
    return new Point(bounds.x + x, bounds.y + y);
  }

  public void addTarget(String name, Object object) { targets.put(name, object); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, key -> new ArrayList<>()).add(action);
  }

  /** While false, the user's changes are stored in the view only. */
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  public void setUserCodebase(URL codebase) { ResourceLoader.addSearchPath(codebase.toString()); }

  public Value getValue(String name) { return new Value(values.get(name)); }
  public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }
  public int getInt(String name) { return ((Number) values.get(name)).intValue(); }
  public boolean getBoolean(String name) { return (Boolean) values.get(name); }
  public String getString(String name) { return (String) values.get(name); }
  public void setValue(String name, Object value) { values.put(name, value); }
  public boolean hasVariable(String name) { return values.containsKey(name); }

  /** Copies the model's variables into the view; the view overrides it. */
  public void propagateValues() { }

  /** Copies one view variable into the model; the view overrides it. */
  public void read(String variable) { }

  /** The action that addListener registers for a variable. */
  public void apply(String variable) { read(variable); }

  /** The elements keep their state; the update that follows refreshes their variables. */
  public void initialize() { }

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  /** Shows the windows held back until the first reset. */
  public void reset() {
    for (ControlElement element : elements.values()) {
      if (element instanceof ControlFrame) ((ControlFrame) element).release();
    }
  }

  public void showWindows() {
    for (ControlElement element : elements.values()) {
      if (element instanceof ControlFrame) ((ControlFrame) element).show();
    }
  }

  public void updateAfterModelAction() { ((Simulation) target).updateAfterModelAction(); }

  /** Gives each drawing panel a popup menu that opens the simulation's description pages. */
  public void addElementsMenuEntries() {
    for (ControlElement element : elements.values()) {
      if (!(element.getObject() instanceof DrawingPanel2D)) continue;
      ((JComponent) element.getObject()).setComponentPopupMenu(new JPopupMenu() {
        @Override
        public void show(Component invoker, int x, int y) {
          removeAll();
          for (Simulation.DescriptionPage page : ((Simulation) target).getDescriptionPages()) {
            add(page.title()).addActionListener(event -> page.open());
          }
          super.show(invoker, x, y);
        }
      });
    }
  }

  /**
   * The user changed an element: stores the variables given as name, value pairs, then, while
   * the simulation is updated, runs the element's action, the variables' listeners and the
   * element's second action.
   */
  public void interacted(ControlElement element, String action, Object... variablesAndValues) {
    for (int i = 0; i < variablesAndValues.length; i += 2) values.put((String) variablesAndValues[i], variablesAndValues[i + 1]);
    if (!updateSimulation) return;
    if (action != null) call(action);
    for (int i = 0; i < variablesAndValues.length; i += 2) {
      for (String listener : listeners.getOrDefault(variablesAndValues[i], List.of())) call(listener);
    }
    String secondAction = element.getProperty("_ejs_SecondAction_");
    if (secondAction != null) call(secondAction);
  }

  boolean isLiteral(String text) { return !text.startsWith("%") && !values.containsKey(text); }

  /** The current value of a property's text: a %call()%, a %variable%, a variable or a literal. */
  Object resolve(String text) {
    if (text.length() > 1 && text.startsWith("%") && text.endsWith("%")) {
      String inner = text.substring(1, text.length() - 1);
      return inner.endsWith(")") ? call(inner) : values.get(inner);
    }
    if (values.containsKey(text)) return values.get(text);
    if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) return text.substring(1, text.length() - 1);
    return text;
  }

  /** Calls target.method(), or method() / method("argument") on this view. */
  public Object call(String expression) {
    int open = expression.indexOf('(');
    int dot = expression.lastIndexOf('.', open);
    Object object = dot < 0 ? this : targets.get(expression.substring(0, dot).trim());
    String name = expression.substring(dot + 1, open).trim();
    String argument = expression.substring(open + 1, expression.lastIndexOf(')')).trim();
    Object[] arguments = argument.isEmpty() ? new Object[0] : new Object[] { argument.replaceAll("^\"|\"$", "") };
    for (Method method : object.getClass().getMethods()) {
      if (!method.getName().equals(name) || method.getParameterCount() != arguments.length) continue;
      try {
        method.setAccessible(true);
        return method.invoke(object, arguments);
      } catch (InvocationTargetException exc) {
        if (exc.getCause() instanceof RuntimeException) throw (RuntimeException) exc.getCause();
        if (exc.getCause() instanceof Error) throw (Error) exc.getCause();
        throw new IllegalStateException(exc.getCause());
      } catch (IllegalAccessException exc) {
        throw new IllegalStateException(exc);
      }
    }
    throw new IllegalArgumentException("No method for " + expression);
  }
}
