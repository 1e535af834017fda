/*
 * Stand-in for the simulation runtime's Dopri5 solver: the adaptive Dormand-Prince 5(4) method,
 * commons-math3's DormandPrince54Integrator.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class Dopri5 extends SolverEngine {
  public Dopri5() { super(SolverEngine::dormandPrince54); }
}
