/*
 * Stand-in for the simulation runtime's Dopri853 solver: the adaptive Dormand-Prince 8(5,3)
 * method, commons-math3's DormandPrince853Integrator.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class Dopri853 extends SolverEngine {
  public Dopri853() { super(SolverEngine::dormandPrince853); }
}
