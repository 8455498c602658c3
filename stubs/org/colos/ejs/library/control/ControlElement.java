// Stand-in for the missing runtime library (see README): one element of a view. Each property
// keeps the text it was given; one that names a view variable or a %...% expression is read
// again on every update of the view, a literal is applied once.
package org.colos.ejs.library.control;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ControlElement {
  protected EjsControl control;
  private final Map<String, String> properties = new LinkedHashMap<>();

  public ControlElement setProperty(String property, String value) {
    properties.put(property, value);
    setValue(property, control.resolve(value));
    return this;
  }

  public String getProperty(String property) { return properties.get(property); }

  public abstract Object getObject();

  /** Applies the current value of one property. */
  protected abstract void setValue(String property, Object value);

  void update() {
    properties.forEach((property, text) -> {
      if (!control.isLiteral(text)) setValue(property, control.resolve(text));
    });
  }

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
  }

  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : "true".equals(value.toString().trim());
  }

  /** A color by the name of one of java.awt.Color's constants, such as blue or lightGray. */
  protected static Color toColor(Object value) {
    try {
      return (Color) Color.class.getField(value.toString().trim()).get(null);
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("Unknown color: " + value);
    }
  }

  /** Two numbers written "a,b". */
  protected static int[] toPair(Object value) {
    String[] parts = value.toString().split(",");
    return new int[] { Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) };
  }
}
