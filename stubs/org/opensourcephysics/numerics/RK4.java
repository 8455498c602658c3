// Stand-in for the missing runtime library (see README): the classical fourth-order Runge-Kutta
// method. Each step advances the ODE's state array in place by the step size.
package org.opensourcephysics.numerics;

public class RK4 {
  private final ODE ode;
  private double stepSize = 0.1;
  private double[] k1, k2, k3, k4, between;

  /**
   * Unlike OSP, which initializes on construction, step before initialize throws
   * NullPointerException.
   */
  public RK4(ODE ode) { this.ode = ode; }

  public void initialize(double stepSize) {
    this.stepSize = stepSize;
    int n = ode.getState().length;
    k1 = new double[n];
    k2 = new double[n];
    k3 = new double[n];
    k4 = new double[n];
    between = new double[n];
  }

  public double getStepSize() { return stepSize; }
  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  public double step() {
    double[] state = ode.getState();
    double h = stepSize;
    ode.getRate(state, k1);
    for (int i = 0; i < state.length; i++) between[i] = state[i] + h / 2 * k1[i];
    ode.getRate(between, k2);
    for (int i = 0; i < state.length; i++) between[i] = state[i] + h / 2 * k2[i];
    ode.getRate(between, k3);
    for (int i = 0; i < state.length; i++) between[i] = state[i] + h * k3[i];
    ode.getRate(between, k4);
    for (int i = 0; i < state.length; i++) state[i] += h / 6 * (k1[i] + 2 * k2[i] + 2 * k3[i] + k4[i]);
    return h;
  }
}
