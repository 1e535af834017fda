/*
 * Stand-in for the simulation runtime's solver engines: the base of each. The integration itself
 * is commons-math3's: each solver names the integrator that does its work.
 */
package org.opensourcephysics.numerics.ode_solvers;

import java.util.function.DoubleFunction;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince54Integrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince853Integrator;

public abstract class SolverEngine {
  /** Absolute and relative tolerance of the adaptive integrators */
  protected static final double TOLERANCE = 1.0e-6;
  private final DoubleFunction<FirstOrderIntegrator> integrator;

  protected SolverEngine(DoubleFunction<FirstOrderIntegrator> _integrator) { integrator = _integrator; }

  /** A new integrator of this solver, for internal steps of that size */
  public FirstOrderIntegrator createIntegrator(double _stepSize) { return integrator.apply(_stepSize); }

  // The adaptive integrators take no step longer than the internal step size
  protected static FirstOrderIntegrator dormandPrince54(double _stepSize) {
    return new DormandPrince54Integrator(_stepSize * 1.0e-8, _stepSize, TOLERANCE, TOLERANCE);
  }

  protected static FirstOrderIntegrator dormandPrince853(double _stepSize) {
    return new DormandPrince853Integrator(_stepSize * 1.0e-8, _stepSize, TOLERANCE, TOLERANCE);
  }
}
