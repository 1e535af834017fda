/*
 * Drives the model directly, without any widgets, to test its solver and page switches. Each test
 * builds a fresh model after _common_initialization with no options. The tests then pick the
 * solver of the "Evolve Field" ODE by display name or by class, switch the "Update View" or "Last
 * Coil" page off, or plant a solver that always throws in order to reach the error dialog. close()
 * then disposes every window, including that dialog.
 */
package users.ntnu.MagneticFieldFromLoops_pkg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.ntnu.MagneticFieldFromLoops_pkg.MagneticFieldFromLoopsTest.onEdt;
import static users.ntnu.MagneticFieldFromLoops_pkg.MagneticFieldFromLoopsTest.waitFor;

import java.awt.Window;
import java.time.Duration;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.colos.ejs.library.Simulation;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.numerics.ode_solvers.InterpolatorEventSolver;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

/**
 * The model's solver by name, its page switches and its solver error dialog, on the running
 * simulation.
 */
class MagneticFieldFromLoopsSolverTest {
  /**
   * The name under which the model's ODE is looked up, both for setting its solver and for reading
   * it back.
   */
  private static final String ODE = "Evolve Field";
  private MagneticFieldFromLoops model;

  /** A solver whose integration always fails */
  public static class Failing extends SolverEngine {
    /**
     * The lambda handed to SolverEngine throws each time it is called, so every step of the ODE
     * fails.
     */
    public Failing() { super(_stepSize -> { throw new IllegalStateException("no integrator"); }); }
  }

  @BeforeEach
  void start() {
    MagneticFieldFromLoops._common_initialization(new String[0]);
    model = new MagneticFieldFromLoops(new String[0]);
  }

  @AfterEach
  void close() {
    onEdt(() -> { for (Window window : Window.getWindows()) window.dispose(); });
  }

  @Test
  void aSolverChosenByNameRunsToTheCircleAndTheEnd() {
    // The display name "Dormand-Prince 5" must map to the Dopri5 class, whose name _setSolverClass
    // returns.
    assertEquals("org.opensourcephysics.numerics.ode_solvers.rk.Dopri5", model._setSolverClass(ODE, "Dormand-Prince 5"));
    while (model.omega == 0) model._step();
    // omega first becomes nonzero when the first circle closes, expected at t = T within 0.001.
    assertEquals(model.T, model.t, 0.001);
    while (model.t < model.T2) model._step();
    // The last step is expected to land exactly on T2, not to overshoot it.
    assertEquals(model.T2, model.t);
  }

  @Test
  void unknownNamesChangeNothing() {
    InterpolatorEventSolver solver = model._getEventSolver(ODE);
    assertNull(model._setSolverClass(ODE, "Leapfrog"));
    assertNull(model._setSolverClass("No ODE", "RK4"));
    // After two rejected calls, one with an unknown solver name and one with an unknown ODE name,
    // the ODE must still hold the very same solver object.
    assertSame(solver, model._getEventSolver(ODE));
    assertNull(model._getODE("No ODE"));
  }

  @Test
  void updateViewOffMovesTheWireButNotTheField() {
    model._setPageEnabled("Update View", false);
    // Copies are taken before the step, so the comparison is with the old values.
    double[] field = model.bColor[4][7].clone(), x = model.xn.clone();
    model._step();
    assertNotEquals(x[0], model.xn[0]);
    assertArrayEquals(field, model.bColor[4][7]);
  }

  @Test
  void lastCoilOffRunsPastTheEnd() {
    model._setPageEnabled("Last Coil", false);
    while (model.t < model.T2 + 1) model._step();
    // With the Last Coil page off, nothing stops time at T2, so t runs past it.
    assertTrue(model.t > model.T2);
  }

  @Test
  void aFailingSolverAsksWhetherToGoOn() throws InterruptedException {
    model._setSolverClass(ODE, Failing.class);
    // The error dialog blocks the stepping call until it is answered, so the step runs on its own
    // thread while this thread finds and answers the dialog.
    Thread stepping = new Thread(model::_step);
    stepping.start();
    JOptionPane[] pane = new JOptionPane[1];
    // Polls for a showing dialog with the runtime's "Error" title; the assignment inside the
    // condition keeps that dialog's JOptionPane, the first component of its content pane, so the
    // test can answer it.
    waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(_window -> _window.isShowing() && _window instanceof JDialog
      && Simulation.getEjsString("Error").equals(((JDialog) _window).getTitle())
      && (pane[0] = (JOptionPane) ((JDialog) _window).getContentPane().getComponent(0)) != null), 5000);
    assertEquals(Simulation.getEjsString("ODEError.Continue"), pane[0].getMessage());
    double t = model.t;
    Thread.sleep(300); // the dialog clears its answer once it is shown: answer after that
    onEdt(() -> pane[0].setValue(JOptionPane.YES_OPTION)); // go on, ignoring further errors
    stepping.join(5000);
    assertFalse(stepping.isAlive());
    assertEquals(t, model.t, "a failed step leaves the state");
    // After "go on", further errors are ignored, so a second failing step must return within 5 s
    // without opening another dialog.
    assertTimeoutPreemptively(Duration.ofSeconds(5), model::_step, "no second dialog");
  }
}
