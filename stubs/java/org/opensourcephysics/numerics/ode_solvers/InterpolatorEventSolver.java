/*
 * Stand-in for the simulation runtime's InterpolatorEventSolver: advances an ODE's own state array
 * in place with its solver engine and handles its state events. An event happens where its
 * evaluate goes from positive to zero or below within a step; the crossing is located by bisection
 * within the event's tolerance in at most its iterations, and every event crossed there runs its
 * action with that state. A true action ends the step at the event.
 */
package org.opensourcephysics.numerics.ode_solvers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.exception.MaxCountExceededException;
import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.AdaptiveStepsizeIntegrator;
import org.apache.commons.math3.ode.sampling.StepHandler;
import org.apache.commons.math3.ode.sampling.StepInterpolator;

public class InterpolatorEventSolver {
  public enum ERROR { NO_ERROR, INTERNAL_SOLVER_ERROR, TOO_MANY_STEPS_ERROR }

  private final SolverEngine engine;
  private final EjsS_ODE ode;
  private final FirstOrderDifferentialEquations equations;
  private final List<StateEvent> events = new ArrayList<>();
  private double stepSize, internalStepSize;
  private int maximumInternalSteps = 10000;
  private boolean estimateFirstStep = true, enableExceptions = true;
  private ERROR errorCode = ERROR.NO_ERROR;
  private String errorMessage = "";

  public InterpolatorEventSolver(SolverEngine _engine, EjsS_ODE _ode) {
    engine = _engine;
    ode = _ode;
    equations = new FirstOrderDifferentialEquations() {
      @Override
      public int getDimension() { return ode.getState().length; }

      @Override
      public void computeDerivatives(double _t, double[] _y, double[] _yDot) { ode.getRate(_y, _yDot); }
    };
  }

  public void initialize(double _stepSize) {
    stepSize = internalStepSize = _stepSize;
    reinitialize();
  }

  /** Events are always located on the integrator's own steps here */
  public void setBestInterpolation(boolean _best) { }

  public void setMaximumInternalSteps(int _steps) { maximumInternalSteps = _steps; }
  public void removeAllEvents() { events.clear(); }
  public void addEvent(StateEvent _event) { events.add(_event); }
  /** When false, an adaptive integrator starts with the internal step size */
  public void setEstimateFirstStep(boolean _estimate) { estimateFirstStep = _estimate; }
  /** When false, a failing integration is told by getErrorCode() instead of an exception */
  public void setEnableExceptions(boolean _enable) { enableExceptions = _enable; }
  public void setStepSize(double _stepSize) { stepSize = _stepSize; }
  public void setInternalStepSize(double _stepSize) { internalStepSize = _stepSize; }

  // Each step starts afresh from the ODE's state, so there is no history to clear but the error
  public void userReinitialize() { reinitialize(); }

  public void reinitialize() {
    errorCode = ERROR.NO_ERROR;
    errorMessage = "";
  }

  public ERROR getErrorCode() { return errorCode; }
  public String getErrorMessage() { return errorMessage; }
  public double getInternalStepSize() { return internalStepSize; }

  public double getIndependentVariableValue() {
    double[] state = ode.getState();
    return state[state.length - 1];
  }

  /** Advances the state by the step size, or less when an event ends the step; gives the advance */
  public double step() { return advance(stepSize); }

  /** Advances the state by one internal step, or less when an event ends it */
  public double maxStep() { return advance(internalStepSize); }

  private double advance(double _interval) {
    reinitialize();
    double[] state = ode.getState();
    int last = state.length - 1;
    double start = state[last], end = start + _interval;
    try {
      while (true) {
        double[] before = state.clone();
        double[] after = integrate(before, end);
        List<StateEvent> crossed = crossed(before, after);
        if (crossed.isEmpty()) {
          System.arraycopy(after, 0, state, 0, state.length);
          break;
        }
        after = locate(before, after, crossed);
        System.arraycopy(after, 0, state, 0, state.length);
        boolean ends = false;
        for (StateEvent event : crossed(before, after)) ends |= event.action(); // those crossed by the located state
        if (ends || state[last] >= end) break;
      }
    } catch (RuntimeException exc) {
      if (enableExceptions) throw exc;
      errorCode = (exc instanceof MaxCountExceededException) ? ERROR.TOO_MANY_STEPS_ERROR : ERROR.INTERNAL_SOLVER_ERROR;
      errorMessage = "The ODE solver failed: " + exc.getMessage();
    }
    return state[last] - start;
  }

  /** The events that go from positive to zero or below between the two states */
  private List<StateEvent> crossed(double[] _before, double[] _after) {
    List<StateEvent> crossed = new ArrayList<>();
    for (StateEvent event : events) {
      if (event.evaluate(_before) > 0 && event.evaluate(_after) <= 0) crossed.add(event);
    }
    return crossed;
  }

  /** The state just past the first crossing, by bisection of the time */
  private double[] locate(double[] _before, double[] _after, List<StateEvent> _crossed) {
    double tolerance = Double.POSITIVE_INFINITY;
    int iterations = 0;
    for (StateEvent event : _crossed) {
      tolerance = Math.min(tolerance, event.getTolerance());
      iterations = Math.max(iterations, event.getMaxIterations());
    }
    int last = _before.length - 1;
    double low = _before[last], high = _after[last];
    double[] located = _after;
    // getRootFindingMethod is never read here: the crossing is always found by bisection,
    // whichever method the event asks for.
    for (int i = 0; i < iterations && high - low > tolerance; i++) {
      double middle = (low + high) / 2;
      double[] state = integrate(_before, middle);
      if (crossed(_before, state).isEmpty()) low = middle;
      else {
        high = middle;
        located = state;
      }
    }
    return located;
  }

  /** The state integrated from the given one to time _to; it fails past the internal steps allowed */
  private double[] integrate(double[] _from, double _to) {
    double[] state = _from.clone();
    double t0 = _from[_from.length - 1];
    if (Math.abs(_to - t0) <= 1000 * Math.ulp(Math.max(Math.abs(t0), Math.abs(_to)))) return state; // too short to integrate
    FirstOrderIntegrator integrator = engine.createIntegrator(internalStepSize);
    if (!estimateFirstStep && integrator instanceof AdaptiveStepsizeIntegrator) {
      ((AdaptiveStepsizeIntegrator) integrator).setInitialStepSize(internalStepSize);
    }
    integrator.addStepHandler(new StepHandler() {
      private int steps;

      @Override
      public void init(double _t0, double[] _y0, double _t) { }

      @Override
      public void handleStep(StepInterpolator _interpolator, boolean _isLast) {
        if (++steps > maximumInternalSteps) throw new MaxCountExceededException(maximumInternalSteps);
      }
    });
    integrator.integrate(equations, t0, _from, _to, state);
    return state;
  }
}
