/*
 * Stand-in for the simulation runtime's EulerRichardson solver: the Euler-Richardson method,
 * which is the midpoint method of commons-math3's MidpointIntegrator.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.nonstiff.MidpointIntegrator;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class EulerRichardson extends SolverEngine {
  public EulerRichardson() { super(MidpointIntegrator::new); }
}
