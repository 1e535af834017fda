/*
 * Stand-in for the simulation runtime's BogackiShampine23 solver: the adaptive Bogacki-Shampine
 * 3(2) method, which commons-math3 lacks; the nearest adaptive integrator it has, Dormand-Prince
 * 5(4), does the work.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class BogackiShampine23 extends SolverEngine {
  public BogackiShampine23() { super(SolverEngine::dormandPrince54); }
}
