/*
 * Stand-in for the simulation runtime's CashKarp45 solver: the adaptive Cash-Karp 4(5) method,
 * which commons-math3 lacks; the nearest adaptive integrator it has, Dormand-Prince 5(4), does the
 * work.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class CashKarp45 extends SolverEngine {
  public CashKarp45() { super(SolverEngine::dormandPrince54); }
}
