/*
 * Stand-in for the simulation runtime's Fehlberg78 solver: the adaptive Fehlberg 7(8) method,
 * which commons-math3 lacks; the nearest high-order adaptive integrator it has, Dormand-Prince
 * 8(5,3), does the work.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class Fehlberg78 extends SolverEngine {
  public Fehlberg78() { super(SolverEngine::dormandPrince853); }
}
