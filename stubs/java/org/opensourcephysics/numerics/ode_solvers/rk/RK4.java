/*
 * Stand-in for the simulation runtime's RK4 solver: the classical fourth-order Runge-Kutta
 * method, commons-math3's ClassicalRungeKuttaIntegrator.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.nonstiff.ClassicalRungeKuttaIntegrator;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class RK4 extends SolverEngine {
  public RK4() { super(ClassicalRungeKuttaIntegrator::new); }
}
