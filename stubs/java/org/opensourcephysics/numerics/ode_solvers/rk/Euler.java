/*
 * Stand-in for the simulation runtime's Euler solver: Euler's method, commons-math3's
 * EulerIntegrator.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.nonstiff.EulerIntegrator;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class Euler extends SolverEngine {
  public Euler() { super(EulerIntegrator::new); }
}
