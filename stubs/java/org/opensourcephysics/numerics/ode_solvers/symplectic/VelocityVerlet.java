/*
 * Stand-in for the simulation runtime's VelocityVerlet solver: the second-order Velocity Verlet
 * method, which commons-math3 lacks; its nearest fixed-step second-order integrator, the midpoint
 * method of MidpointIntegrator, does the work.
 */
package org.opensourcephysics.numerics.ode_solvers.symplectic;

import org.apache.commons.math3.ode.nonstiff.MidpointIntegrator;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class VelocityVerlet extends SolverEngine {
  /**
   * Unlike Velocity Verlet, the midpoint method is not symplectic, so energy may drift over long
   * runs.
   */
  public VelocityVerlet() { super(MidpointIntegrator::new); }
}
