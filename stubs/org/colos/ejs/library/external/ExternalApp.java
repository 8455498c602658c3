// Stand-in for the missing runtime library (see README): no external application exists here,
// so there are no initial conditions to send to one.
package org.colos.ejs.library.external;

public class ExternalApp {
  public void resetIC() { }
}
