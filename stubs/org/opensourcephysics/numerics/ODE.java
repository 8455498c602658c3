// Stand-in for the missing runtime library (see README): an ordinary differential equation
// dstate/dt = rate(state).
package org.opensourcephysics.numerics;

public interface ODE {
  double[] getState();

  void getRate(double[] state, double[] rate);
}
