// Stand-in for the missing runtime library (see README): a slider over [minimum, maximum] bound
// to a double variable. Its title shows the value through the format, a DecimalFormat pattern
// such as "engine power=0.0", with the sign next to the number.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

public class ControlSlider extends ControlSwingElement {
  private static final int TICKS = 1000;
  private final JSlider slider = new JSlider(0, TICKS, 0);
  private final TitledBorder title = BorderFactory.createTitledBorder("");
  private DecimalFormat format;
  private double minimum = 0, maximum = 1, value;
  private boolean placing;

  public ControlSlider() {
    slider.setBorder(title);
    slider.addChangeListener(event -> {
      if (placing) return;
      value = minimum + (maximum - minimum) * slider.getValue() / TICKS;
      showValue();
      control.interacted(this, null, getProperty("variable"), value);
    });
  }

  @Override
  public Object getObject() { return slider; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "variable": this.value = toDouble(value); break;
      case "minimum": minimum = toDouble(value); break;
      case "maximum": maximum = toDouble(value); break;
      case "format":
        format = new DecimalFormat(value.toString());
        format.setNegativePrefix(format.getPositivePrefix() + "-");
        break;
      default: return;
    }
    placing = true;
    slider.setValue((int) Math.round((this.value - minimum) / (maximum - minimum) * TICKS));
    placing = false;
    showValue();
  }

  private void showValue() {
    if (format != null) title.setTitle(format.format(value));
    slider.repaint();
  }
}
