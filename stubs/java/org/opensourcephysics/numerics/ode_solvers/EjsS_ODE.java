/*
 * Stand-in for the simulation runtime's EjsS_ODE: an ODE of a model, whose state array holds the
 * independent variable last.
 */
package org.opensourcephysics.numerics.ode_solvers;

public interface EjsS_ODE {
  void initializeSolver();
  double step();
  void setEnabled(boolean _enabled);
  double getIndependentVariableValue();
  double getInternalStepSize();
  double[] getState();
  void getRate(double[] _state, double[] _rate);
  InterpolatorEventSolver getEventSolver();
  void setSolverClass(Class<?> _solverClass);
  /** The name of the solver class chosen by that name, or null when no solver has it */
  String setSolverClass(String _solverName);
}
