/*
 * Stand-in for the simulation runtime's StateEvent: an event of an ODE, which happens where
 * evaluate goes from positive to zero or below.
 */
package org.opensourcephysics.numerics.ode_solvers;

public interface StateEvent {
  double evaluate(double[] _state);
  /** Runs with the located state in the ODE's getState(); true ends the step there */
  boolean action();
  int getTypeOfEvent();
  int getRootFindingMethod();
  double getTolerance();
  int getMaxIterations();
}
