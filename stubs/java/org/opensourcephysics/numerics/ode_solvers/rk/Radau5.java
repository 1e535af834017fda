/*
 * Stand-in for the simulation runtime's Radau5 solver: the implicit adaptive Radau IIA 5 method,
 * which commons-math3 lacks; the adaptive Dormand-Prince 5(4) integrator does the work.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class Radau5 extends SolverEngine {
  /**
   * Explicit, unlike Radau5, so stiff equations may need far smaller steps here.
   */
  public Radau5() { super(SolverEngine::dormandPrince54); }
}
