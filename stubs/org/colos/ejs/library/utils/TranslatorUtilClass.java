// Stand-in for the missing runtime library (see README): no translations ship, so every key
// gives its default text.
package org.colos.ejs.library.utils;

import org.colos.ejs.library.Simulation;

public class TranslatorUtilClass {
  public TranslatorUtilClass(Simulation simulation) { }

  public String translate(String key, String defaultValue) { return defaultValue; }
}
