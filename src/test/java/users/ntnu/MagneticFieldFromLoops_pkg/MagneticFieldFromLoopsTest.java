/*
 * Starts the desktop program the way main does, _common_initialization and then the model
 * constructor with no arguments. It then works the program through the view's widgets: play/pause,
 * step, reset, the coil-count field, the flux check box and the z slider. Widget calls go through
 * onEdt so they run on the Swing event thread, where the simulation's animation also runs its
 * steps. waitFor polls for states that the animation reaches. close() pauses first, which ends the
 * animation loop, and only then disposes the windows. The other two test classes import onEdt and
 * waitFor from here.
 */
package users.ntnu.MagneticFieldFromLoops_pkg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The desktop program's jobs, started as main starts it and driven through the view's widgets.
 */
class MagneticFieldFromLoopsTest {
  private MagneticFieldFromLoops model;
  private MagneticFieldFromLoopsView view;

  @BeforeEach
  void start() {
    String[] args = new String[0];
    assertTrue(MagneticFieldFromLoops._common_initialization(args));
    model = new MagneticFieldFromLoops(args);
    view = model._view;
  }

  @AfterEach
  void close() {
    model._pause();
    onEdt(() -> { for (Window window : Window.getWindows()) window.dispose(); });
  }

  /**
   * Runs the action on the event thread and waits for it; an exception thrown by the action, or an
   * interruption, becomes an AssertionError, so the test fails at that point.
   */
  static void onEdt(Runnable _action) {
    try {
      SwingUtilities.invokeAndWait(_action);
    } catch (Exception exc) {
      throw new AssertionError(exc);
    }
  }

  /**
   * Polls every 20 ms until the condition holds or the time is up. It then checks once more, so a
   * late success still passes, and a timeout fails with the limit in its message.
   */
  static void waitFor(BooleanSupplier _condition, long _millis) throws InterruptedException {
    long end = System.currentTimeMillis() + _millis;
    while (!_condition.getAsBoolean() && System.currentTimeMillis() < end) Thread.sleep(20);
    assertTrue(_condition.getAsBoolean(), "not reached in " + _millis + " ms");
  }

  /**
   * Types the text and fires the field's action event, as pressing Enter does.
   */
  private void enterCoils(String _text) {
    onEdt(() -> {
      view.varField.setText(_text);
      view.varField.postActionEvent();
    });
  }

  private void click(javax.swing.AbstractButton _button) { onEdt(_button::doClick); }

  /**
   * The description of the play/pause icon, which ends in play.gif or pause.gif, tells which state
   * the button shows.
   */
  private String icon() { return ((ImageIcon) view.playpause.getIcon()).getDescription(); }

  @Test
  void startShowsTheStraightWireAndItsField() {
    Frame frame = (Frame) view.Frame;
    assertEquals("Magnetic Field", frame.getTitle());
    assertEquals(537, frame.getWidth());
    assertEquals(496, frame.getHeight());
    assertTrue(frame.isShowing());
    assertTrue(Arrays.stream(Window.getWindows()).anyMatch(_window -> _window.isShowing()
      && _window instanceof Frame && "Magnetic Field From Loops".equals(((Frame) _window).getTitle())), "the description page");
    assertEquals("5", view.varField.getText());
    assertEquals("show flux", view.showFluxCheckBox.getText());
    assertFalse(view.showFluxCheckBox.isSelected());
    assertEquals(" z slice = ", view.sliceLabel.getText());
    assertTrue(view.playpause.isEnabled() && view.stepButton.isEnabled() && view.reset.isEnabled());
    assertEquals(0.0, model.t);
    assertEquals(0.002, model.z);
    // At t = 0 the wire is straight along z: every point has x = y = 0, and the polygon's z equals
    // zn.
    for (int i = 0; i < model.n; i++) {
      assertEquals(0.0, model.xn[i]);
      assertEquals(0.0, model.yn[i]);
      assertEquals(model.zn[i], model.polygon[i][2]);
    }
    // zn falls from the first point to the last.
    assertTrue(model.zn[0] > model.zn[model.n - 1]);
    assertTrue(model.bColor[0][0][0] > 0, "field computed at start");
  }

  @Test
  void playRunsToTheLastCoilAndStops() throws InterruptedException {
    enterCoils("1");
    // With one coil, T2 = T × 1 = 2.0, so T is 2; the π asserted for omega at the end equals 2π /
    // T.
    assertEquals(2.0, model.T2);
    click(view.playpause);
    assertTrue(model._getSimulation().isPlaying());
    assertTrue(icon().endsWith("pause.gif"));
    assertFalse(view.reset.isEnabled() || view.Sliderz.isEnabled());
    waitFor(() -> model._getSimulation().isPaused(), 10000);
    // An empty task on the event thread returns only after the steps and widget updates already
    // queued there have run, so the checks below see their results.
    onEdt(() -> { });
    assertEquals(model.T2, model.t);
    assertEquals(Math.PI, model.omega);
    assertFalse(view.playpause.isEnabled() || view.stepButton.isEnabled());
    assertTrue(view.reset.isEnabled());
  }

  @Test
  void pauseStopsARunMidwayAndPlayGoesOn() throws InterruptedException {
    click(view.playpause);
    // Lets the animation pass t = 0.2 before pausing, so the pause lands in the middle of a run.
    waitFor(() -> model.t > 0.2, 5000);
    click(view.playpause);
    assertTrue(model._getSimulation().isPaused());
    assertTrue(icon().endsWith("play.gif"));
    double paused = model.t;
    assertTrue(paused < model.T2);
    // While paused, t must not change during these 200 ms.
    Thread.sleep(200);
    assertEquals(paused, model.t);
    click(view.playpause);
    waitFor(() -> model.t > paused, 5000);
  }

  @Test
  void stepAdvancesOneTimeStep() {
    double[] zBefore = model.zn.clone();
    click(view.stepButton);
    assertEquals(model.dt, model.t, 1e-12);
    assertNotEquals(zBefore[0], model.zn[0]);
    // After one step, the first wire point has moved off the z axis towards positive x.
    assertTrue(model.xn[0] > 0, "the wire bends towards its circle");
    assertTrue(model._getSimulation().isPaused());
  }

  @Test
  void resetBringsBackTheStraightWire() {
    for (int i = 0; i < 5; i++) click(view.stepButton);
    // A field value after five steps, kept to show that reset computes the field again.
    double fieldMoved = model.bX[3][4][0];
    click(view.reset);
    assertEquals(0.0, model.t);
    assertArrayEquals(new double[model.n], model.xn);
    assertNotEquals(fieldMoved, model.bX[3][4][0]);
    assertTrue(icon().endsWith("play.gif"));
    click(view.playpause);
    assertFalse(view.reset.isEnabled(), "reset is disabled while playing");
  }

  @Test
  void coilsAreClampedAndSetTheEnd() {
    // Entered text and the expected count: 0 is raised to 1, 12 is lowered to 10, and 7.8 is cut
    // to 7. T2 must follow as T × nCoils, and the field must show the clamped count.
    String[][] cases = { { "0", "1" }, { "12", "10" }, { "7.8", "7" } };
    for (String[] entry : cases) {
      enterCoils(entry[0]);
      assertEquals(Double.parseDouble(entry[1]), model.nCoils);
      assertEquals(model.T * model.nCoils, model.T2);
      assertEquals(entry[1], view.varField.getText());
    }
    // Text that is not a number keeps the previous count, 7, in both the model and the field.
    enterCoils("many");
    assertEquals(7.0, model.nCoils);
    assertEquals("7", view.varField.getText());
  }

  @Test
  void coilsAreEditableOnlyAtTheStart() {
    assertTrue(view.varField.isEditable());
    click(view.stepButton);
    assertFalse(view.varField.isEditable());
    // After the step the field is no longer editable, so this entry must leave nCoils at its start
    // value of 5 until reset.
    enterCoils("3");
    assertEquals(5.0, model.nCoils);
    click(view.reset);
    assertTrue(view.varField.isEditable());
  }

  @Test
  void showFluxOpensAndClosesTheFluxDialog() {
    click(view.showFluxCheckBox);
    assertTrue(model.showFlux);
    assertTrue(view.MagnetciFlux.isShowing());
    assertEquals("Magnetic Flux", view.MagnetciFlux.getTitle());
    assertEquals(300, view.MagnetciFlux.getWidth());
    click(view.showFluxCheckBox);
    assertFalse(model.showFlux || view.MagnetciFlux.isShowing());
    click(view.showFluxCheckBox);
    // Closing the dialog through its window event, and not through the check box, must also clear
    // showFlux and untick the box.
    onEdt(() -> view.MagnetciFlux.dispatchEvent(new WindowEvent(view.MagnetciFlux, WindowEvent.WINDOW_CLOSING)));
    assertFalse(model.showFlux || view.MagnetciFlux.isShowing() || view.showFluxCheckBox.isSelected());
  }

  @Test
  void zSliceMovesTheSliceAndRecomputesTheField() {
    double before = model.bColor[5][5][0];
    // With the slider at its maximum, z must equal zmax and the field at [5][5] must be computed
    // again.
    onEdt(() -> view.Sliderz.setValue(view.Sliderz.getMaximum()));
    assertEquals(model.zmax, model.z);
    assertNotEquals(before, model.bColor[5][5][0]);
    click(view.playpause);
    assertFalse(view.Sliderz.isEnabled());
  }

  @Test
  void firstCoilClosesTheCircleAtTAndLastCoilStopsAtT2() {
    double[] field = null;
    while (model.omega == 0) {
      // Keeps the field vector at [14][14] from the step before omega turns nonzero, for
      // comparison with the field once the circle is closed.
      field = new double[] { model.bX[14][14][0], model.bY[14][14][0], model.bZ[14][14][0] };
      click(view.stepButton);
    }
    assertEquals(model.T, model.t, 0.001);
    // A positive dot product means the field at that point has not reversed.
    assertTrue(field[0] * model.bX[14][14][0] + field[1] * model.bY[14][14][0] + field[2] * model.bZ[14][14][0] > 0,
      "the closed circle keeps the current's direction, and so the field's");
    assertEquals(Math.PI, model.omega);
    assertArrayEquals(new double[model.n], model.vx);
    // Every 45th wire point must lie within 0.5 of radius R in the x–z plane.
    for (int i = 0; i < model.n; i += 45) assertEquals(model.R, Math.hypot(model.xn[i], model.zn[i]), 0.5);
    while (view.stepButton.isEnabled()) click(view.stepButton);
    // Stepping until the step button disables must stop exactly at T2.
    assertEquals(model.T2, model.t);
  }
}
