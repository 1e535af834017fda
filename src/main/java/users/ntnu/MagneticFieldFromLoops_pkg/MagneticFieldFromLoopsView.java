/*
 * Connects the fields of a MagneticFieldFromLoops model to named view variables and builds the
 * window, 3D scene and flux dialog that display them. The constructor first wires the simulation
 * and model, resets the model and builds the controls on the Swing event thread, then registers a
 * listener for each variable. After that, values move both ways. When the user edits a control,
 * read(String) copies the value into the matching model field. propagateValues pushes model fields
 * back to the controls, one per-variable flag at a time. blockVariable and reset clear and restore
 * those shared flags.
 */
package users.ntnu.MagneticFieldFromLoops_pkg;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlPoligon;
import org.colos.ejs.library.control.drawables.ControlScalarField;
import org.colos.ejs.library.control.drawing3d.ControlArrow3D;
import org.colos.ejs.library.control.drawing3d.ControlDrawingPanel3D;
import org.colos.ejs.library.control.drawing3d.ControlPlane3D;
import org.colos.ejs.library.control.drawing3d.ControlPolygon3D;
import org.colos.ejs.library.control.drawing3d.ControlVectorField3D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDialog;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;

/**
 * The view side of the simulation: it extends EjsControl for the control tree and implements View
 * so the simulation can call read, propagateValues, blockVariable and reset on it by variable
 * name.
 */
class MagneticFieldFromLoopsView extends EjsControl
               implements View
{
// ----------------------------
// Implementation-dependent code
// ----------------------------
  private MagneticFieldFromLoopsSimulation           _simulation  = null;
  /**
   * Typed handle on the simulation's model, whose public fields are read and written directly by
   * every transfer method below; it is set once in the constructor and is also the target named
   * "_model" in action strings.
   */
  private MagneticFieldFromLoops        _model  = null;

  /**
   * The order of steps matters: the model must be reset and the targets registered before any
   * control is created, and the listeners are added only after the controls exist and a first
   * update has run with simulation updates switched off.
   */
  public MagneticFieldFromLoopsView(MagneticFieldFromLoopsSimulation _simulation, String _string, Frame _frame)
  {
    super(_simulation, _string, _frame);
    this._simulation = _simulation;
    // The cast requires getModel to return a MagneticFieldFromLoops; any other model type fails
    // here with a ClassCastException before any control is built.
    this._model = (MagneticFieldFromLoops) _simulation.getModel();
    // Gives the model a back-reference to this view, so model code can reach the controls.
    _model._view = this; 
    // The names registered here are the prefixes used in the action and property strings of
    // createControl, for example "_model._method_for_reset_action()", so they must match those
    // strings exactly.
    addTarget ("_simulation", this._simulation); 
    addTarget ("_model", this._model); 
    // Resetting the model before initialize gives every field its starting value, so the first
    // update and propagateValues have real values to push into the controls.
    _model._resetModel(); 
    initialize();
    setUpdateSimulation(false);  // do not update model when variable changes
    // If the jnlp.codebase system property is absent, the URL constructor throws, the empty catch
    // swallows it and no user codebase is set; the view works the same otherwise.
    try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } 
    catch(Exception exc) {};
    // This first update runs before createControl, while setUpdateSimulation is false, so pushing
    // values cannot trigger model actions.
    update();
    // Swing components must be created on the event dispatch thread. When the constructor is
    // already there, createControl runs directly; otherwise invokeAndWait blocks until it
    // finishes, so addElementsMenuEntries below always sees the built elements.
    if (SwingUtilities.isEventDispatchThread()) {
      this.createControl();
    } 
    else { // executes in _main_ thread 
      // If the creation is interrupted or createControl throws, the stack trace is printed and
      // construction continues, possibly with some elements missing.
      try {
        SwingUtilities.invokeAndWait(new Runnable () {
          @Override
          public void run () { 
            MagneticFieldFromLoopsView.this.createControl();
          }
        });
      } 
      catch(InvocationTargetException exc) {exc.printStackTrace();}
      catch(InterruptedException exc) {exc.printStackTrace();}
    }
    // Runs after createControl so the menu can list the elements just added.
    addElementsMenuEntries();
    update();
    setUpdateSimulation(true);
    // Each name listened to here has a matching branch in read(String) and a flag in
    // blockVariable, propagateValues and reset; adding a model variable means adding it in all
    // five places with the same spelling.
    addListener ("range");
    addListener ("xmin");
    addListener ("xmax");
    addListener ("ymin");
    addListener ("ymax");
    addListener ("zmin");
    addListener ("zmax");
    addListener ("t");
    addListener ("dt");
    addListener ("size");
    addListener ("n");
    addListener ("n2");
    addListener ("xn");
    addListener ("yn");
    addListener ("zn");
    addListener ("polygon");
    addListener ("cta");
    addListener ("omega");
    addListener ("dc");
    addListener ("np");
    addListener ("bX");
    addListener ("bY");
    addListener ("bZ");
    addListener ("bColor");
    addListener ("z");
    addListener ("vx");
    addListener ("vz");
    addListener ("T");
    addListener ("nCoils");
    addListener ("T2");
    addListener ("R");
    addListener ("psi");
    addListener ("scale");
    addListener ("showFlux");
    addListener ("stroke");
  }   

  /**
   * Left empty; per-variable transfers go through read(String).
   */
  @Override
  public void read() { // sets or gets a data value (not variable): user must implement
  } 

  /**
   * Called with the name of a variable the user changed in a control. The branches are independent
   * if statements, so an unknown name matches none and changes nothing. Each branch copies the
   * view value into the model field and sets that variable's flag back to true, undoing any
   * earlier blockVariable, so the next propagateValues pushes the stored value back to every
   * control bound to it.
   */
  @Override
  public void read(String _name) {
    if ("range".equals(_name)) {
      // Scalar doubles are copied straight from the view variable into the model field.
      _model.range = getDouble("range");
      __range_canBeChanged__ = true; 
    }
    if ("xmin".equals(_name)) {
      _model.xmin = getDouble("xmin");
      __xmin_canBeChanged__ = true; 
    }
    if ("xmax".equals(_name)) {
      _model.xmax = getDouble("xmax");
      __xmax_canBeChanged__ = true; 
    }
    if ("ymin".equals(_name)) {
      _model.ymin = getDouble("ymin");
      __ymin_canBeChanged__ = true; 
    }
    if ("ymax".equals(_name)) {
      _model.ymax = getDouble("ymax");
      __ymax_canBeChanged__ = true; 
    }
    if ("zmin".equals(_name)) {
      _model.zmin = getDouble("zmin");
      __zmin_canBeChanged__ = true; 
    }
    if ("zmax".equals(_name)) {
      _model.zmax = getDouble("zmax");
      __zmax_canBeChanged__ = true; 
    }
    if ("t".equals(_name)) {
      _model.t = getDouble("t");
      __t_canBeChanged__ = true; 
    }
    if ("dt".equals(_name)) {
      _model.dt = getDouble("dt");
      __dt_canBeChanged__ = true; 
    }
    if ("size".equals(_name)) {
      _model.size = getDouble("size");
      __size_canBeChanged__ = true; 
    }
    if ("n".equals(_name)) {
      // Integer variables such as n, n2 and np are read with getInt to match their int fields in
      // the model.
      _model.n = getInt("n");
      __n_canBeChanged__ = true; 
    }
    if ("n2".equals(_name)) {
      _model.n2 = getInt("n2");
      __n2_canBeChanged__ = true; 
    }
    if ("xn".equals(_name)) {
      // Array variables are copied element by element into the model's existing array rather than
      // replacing it, so the model keeps its own array object. The cast assumes the view holds a
      // double[] here.
      double[] array = (double[]) getValue("xn").getObject(); 
      // The copy length is the shorter of the two lengths: a view array of 10 into a model array
      // of 8 copies 8 values, and a view array of 5 into a model array of 8 copies 5 and leaves
      // indexes 5 to 7 as they were.
      int last = array.length;
      if (last>_model.xn.length) last = _model.xn.length; // do not get too many points (cannot change vector array size)
      for (int i=0; i<last; i++) {
        _model.xn[i] = array[i];
      }
      __xn_canBeChanged__ = true; 
    }
    if ("yn".equals(_name)) {
      double[] array = (double[]) getValue("yn").getObject(); 
      int last = array.length;
      if (last>_model.yn.length) last = _model.yn.length; // do not get too many points (cannot change vector array size)
      for (int i=0; i<last; i++) {
        _model.yn[i] = array[i];
      }
      __yn_canBeChanged__ = true; 
    }
    if ("zn".equals(_name)) {
      double[] array = (double[]) getValue("zn").getObject(); 
      int last = array.length;
      if (last>_model.zn.length) last = _model.zn.length; // do not get too many points (cannot change vector array size)
      for (int i=0; i<last; i++) {
        _model.zn[i] = array[i];
      }
      __zn_canBeChanged__ = true; 
    }
    if ("polygon".equals(_name)) {
      // Two-dimensional arrays are clamped row by row: the row count is limited to the model's
      // rows, then each row length to that model row's length, so ragged rows copy only their
      // overlap.
      double[][] array = (double[][]) getValue("polygon").getObject(); 
      int last = array.length;
      if (last>_model.polygon.length) last = _model.polygon.length; // do not get too many points (cannot change vector array size)
      for (int i=0; i<last; i++) {
        int last2 = array[i].length;
        if (last2>_model.polygon[i].length) last2 = _model.polygon[i].length; // do not get too many points (cannot change vector array size)
        for (int j=0; j<last2; j++) {
          _model.polygon[i][j] = array[i][j];
        }
      }
      __polygon_canBeChanged__ = true; 
    }
    if ("cta".equals(_name)) {
      double[] array = (double[]) getValue("cta").getObject(); 
      int last = array.length;
      if (last>_model.cta.length) last = _model.cta.length; // do not get too many points (cannot change vector array size)
      for (int i=0; i<last; i++) {
        _model.cta[i] = array[i];
      }
      __cta_canBeChanged__ = true; 
    }
    if ("omega".equals(_name)) {
      _model.omega = getDouble("omega");
      __omega_canBeChanged__ = true; 
    }
    if ("dc".equals(_name)) {
      _model.dc = getDouble("dc");
      __dc_canBeChanged__ = true; 
    }
    if ("np".equals(_name)) {
      _model.np = getInt("np");
      __np_canBeChanged__ = true; 
    }
    if ("bX".equals(_name)) {
      // Three-dimensional field components are clamped on all three axes in turn, so a view grid
      // larger than the model grid is cut to the model's size, and a smaller grid overwrites only
      // its own corner of the model array.
      double[][][] array = (double[][][]) getValue("bX").getObject(); 
      int last = array.length;
      if (last>_model.bX.length) last = _model.bX.length; // do not get too many points (cannot change vector array size)
      for (int i=0; i<last; i++) {
        int last2 = array[i].length;
        if (last2>_model.bX[i].length) last2 = _model.bX[i].length; // do not get too many points (cannot change vector array size)
        for (int j=0; j<last2; j++) {
          int last3 = array[i][j].length;
          if (last3>_model.bX[i][j].length) last3 = _model.bX[i][j].length; // do not get too many points (cannot change vector array size)
          for (int k=0; k<last3; k++) {
            _model.bX[i][j][k] = array[i][j][k];
          }
        }
      }
      __bX_canBeChanged__ = true; 
    }
    if ("bY".equals(_name)) {
      double[][][] array = (double[][][]) getValue("bY").getObject(); 
      int last = array.length;
      if (last>_model.bY.length) last = _model.bY.length; // do not get too many points (cannot change vector array size)
      for (int i=0; i<last; i++) {
        int last2 = array[i].length;
        if (last2>_model.bY[i].length) last2 = _model.bY[i].length; // do not get too many points (cannot change vector array size)
        for (int j=0; j<last2; j++) {
          int last3 = array[i][j].length;
          if (last3>_model.bY[i][j].length) last3 = _model.bY[i][j].length; // do not get too many points (cannot change vector array size)
          for (int k=0; k<last3; k++) {
            _model.bY[i][j][k] = array[i][j][k];
          }
        }
      }
      __bY_canBeChanged__ = true; 
    }
    if ("bZ".equals(_name)) {
      double[][][] array = (double[][][]) getValue("bZ").getObject(); 
      int last = array.length;
      if (last>_model.bZ.length) last = _model.bZ.length; // do not get too many points (cannot change vector array size)
      for (int i=0; i<last; i++) {
        int last2 = array[i].length;
        if (last2>_model.bZ[i].length) last2 = _model.bZ[i].length; // do not get too many points (cannot change vector array size)
        for (int j=0; j<last2; j++) {
          int last3 = array[i][j].length;
          if (last3>_model.bZ[i][j].length) last3 = _model.bZ[i][j].length; // do not get too many points (cannot change vector array size)
          for (int k=0; k<last3; k++) {
            _model.bZ[i][j][k] = array[i][j][k];
          }
        }
      }
      __bZ_canBeChanged__ = true; 
    }
    if ("bColor".equals(_name)) {
      // The same three-level clamped copy is used for the magnitude array that colors the vector
      // field.
      double[][][] array = (double[][][]) getValue("bColor").getObject(); 
      int last = array.length;
      if (last>_model.bColor.length) last = _model.bColor.length; // do not get too many points (cannot change vector array size)
      for (int i=0; i<last; i++) {
        int last2 = array[i].length;
        if (last2>_model.bColor[i].length) last2 = _model.bColor[i].length; // do not get too many points (cannot change vector array size)
        for (int j=0; j<last2; j++) {
          int last3 = array[i][j].length;
          if (last3>_model.bColor[i][j].length) last3 = _model.bColor[i][j].length; // do not get too many points (cannot change vector array size)
          for (int k=0; k<last3; k++) {
            _model.bColor[i][j][k] = array[i][j][k];
          }
        }
      }
      __bColor_canBeChanged__ = true; 
    }
    if ("z".equals(_name)) {
      _model.z = getDouble("z");
      __z_canBeChanged__ = true; 
    }
    if ("vx".equals(_name)) {
      double[] array = (double[]) getValue("vx").getObject(); 
      int last = array.length;
      if (last>_model.vx.length) last = _model.vx.length; // do not get too many points (cannot change vector array size)
      for (int i=0; i<last; i++) {
        _model.vx[i] = array[i];
      }
      __vx_canBeChanged__ = true; 
    }
    if ("vz".equals(_name)) {
      double[] array = (double[]) getValue("vz").getObject(); 
      int last = array.length;
      if (last>_model.vz.length) last = _model.vz.length; // do not get too many points (cannot change vector array size)
      for (int i=0; i<last; i++) {
        _model.vz[i] = array[i];
      }
      __vz_canBeChanged__ = true; 
    }
    if ("T".equals(_name)) {
      _model.T = getDouble("T");
      __T_canBeChanged__ = true; 
    }
    if ("nCoils".equals(_name)) {
      // nCoils is read as a double even though its text field shows it with the "0" format, so a
      // typed fractional value is stored unrounded.
      _model.nCoils = getDouble("nCoils");
      __nCoils_canBeChanged__ = true; 
    }
    if ("T2".equals(_name)) {
      _model.T2 = getDouble("T2");
      __T2_canBeChanged__ = true; 
    }
    if ("R".equals(_name)) {
      _model.R = getDouble("R");
      __R_canBeChanged__ = true; 
    }
    if ("psi".equals(_name)) {
      // psi, the grid drawn by the scalar field in the flux dialog, is copied with the same
      // two-level clamp as polygon.
      double[][] array = (double[][]) getValue("psi").getObject(); 
      int last = array.length;
      if (last>_model.psi.length) last = _model.psi.length; // do not get too many points (cannot change vector array size)
      for (int i=0; i<last; i++) {
        int last2 = array[i].length;
        if (last2>_model.psi[i].length) last2 = _model.psi[i].length; // do not get too many points (cannot change vector array size)
        for (int j=0; j<last2; j++) {
          _model.psi[i][j] = array[i][j];
        }
      }
      __psi_canBeChanged__ = true; 
    }
    if ("scale".equals(_name)) {
      _model.scale = getDouble("scale");
      __scale_canBeChanged__ = true; 
    }
    if ("showFlux".equals(_name)) {
      // The boolean is the checkbox state; it also controls whether the flux dialog is visible.
      _model.showFlux = getBoolean("showFlux");
      __showFlux_canBeChanged__ = true; 
    }
    if ("stroke".equals(_name)) {
      _model.stroke = getDouble("stroke");
      __stroke_canBeChanged__ = true; 
    }
  } // end of read(String _name)

  /**
   * Pushes model values to the controls. The play and pause states are always sent first, because
   * the reset button and the z slider use "_isPaused" for their enabled property. Each other
   * variable is sent only while its flag is true, so a variable blocked by blockVariable keeps the
   * value the user is editing.
   */
  @Override
  public void propagateValues() {
    // These two names are not model fields, so they have no flags and are refreshed on every call.
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());

    // The flag is true at start, after reset, and after the user edits the value; it is false only
    // after blockVariable names the variable.
    if (__range_canBeChanged__) { // value changed in model or has never been set 
      setValue("range", _model.range);
    }
    if (__xmin_canBeChanged__) { // value changed in model or has never been set 
      setValue("xmin", _model.xmin);
    }
    if (__xmax_canBeChanged__) { // value changed in model or has never been set 
      setValue("xmax", _model.xmax);
    }
    if (__ymin_canBeChanged__) { // value changed in model or has never been set 
      setValue("ymin", _model.ymin);
    }
    if (__ymax_canBeChanged__) { // value changed in model or has never been set 
      setValue("ymax", _model.ymax);
    }
    if (__zmin_canBeChanged__) { // value changed in model or has never been set 
      setValue("zmin", _model.zmin);
    }
    if (__zmax_canBeChanged__) { // value changed in model or has never been set 
      setValue("zmax", _model.zmax);
    }
    if (__t_canBeChanged__) { // value changed in model or has never been set 
      setValue("t", _model.t);
    }
    if (__dt_canBeChanged__) { // value changed in model or has never been set 
      setValue("dt", _model.dt);
    }
    if (__size_canBeChanged__) { // value changed in model or has never been set 
      setValue("size", _model.size);
    }
    if (__n_canBeChanged__) { // value changed in model or has never been set 
      setValue("n", _model.n);
    }
    if (__n2_canBeChanged__) { // value changed in model or has never been set 
      setValue("n2", _model.n2);
    }
    if (__xn_canBeChanged__ ) { // value changed in model or has never been set 
      // Array fields are handed to setValue as they are, one call per array, whatever their size.
      setValue("xn", _model.xn);
    }
    if (__yn_canBeChanged__ ) { // value changed in model or has never been set 
      setValue("yn", _model.yn);
    }
    if (__zn_canBeChanged__ ) { // value changed in model or has never been set 
      setValue("zn", _model.zn);
    }
    if (__polygon_canBeChanged__ ) { // value changed in model or has never been set 
      setValue("polygon", _model.polygon);
    }
    if (__cta_canBeChanged__ ) { // value changed in model or has never been set 
      setValue("cta", _model.cta);
    }
    if (__omega_canBeChanged__) { // value changed in model or has never been set 
      setValue("omega", _model.omega);
    }
    if (__dc_canBeChanged__) { // value changed in model or has never been set 
      setValue("dc", _model.dc);
    }
    if (__np_canBeChanged__) { // value changed in model or has never been set 
      setValue("np", _model.np);
    }
    // The three field-component arrays and bColor are sent separately, so a block on one of them
    // does not stop the others from updating.
    if (__bX_canBeChanged__ ) { // value changed in model or has never been set 
      setValue("bX", _model.bX);
    }
    if (__bY_canBeChanged__ ) { // value changed in model or has never been set 
      setValue("bY", _model.bY);
    }
    if (__bZ_canBeChanged__ ) { // value changed in model or has never been set 
      setValue("bZ", _model.bZ);
    }
    if (__bColor_canBeChanged__ ) { // value changed in model or has never been set 
      setValue("bColor", _model.bColor);
    }
    if (__z_canBeChanged__) { // value changed in model or has never been set 
      setValue("z", _model.z);
    }
    if (__vx_canBeChanged__ ) { // value changed in model or has never been set 
      setValue("vx", _model.vx);
    }
    if (__vz_canBeChanged__ ) { // value changed in model or has never been set 
      setValue("vz", _model.vz);
    }
    if (__T_canBeChanged__) { // value changed in model or has never been set 
      setValue("T", _model.T);
    }
    if (__nCoils_canBeChanged__) { // value changed in model or has never been set 
      setValue("nCoils", _model.nCoils);
    }
    if (__T2_canBeChanged__) { // value changed in model or has never been set 
      setValue("T2", _model.T2);
    }
    if (__R_canBeChanged__) { // value changed in model or has never been set 
      setValue("R", _model.R);
    }
    if (__psi_canBeChanged__ ) { // value changed in model or has never been set 
      setValue("psi", _model.psi);
    }
    if (__scale_canBeChanged__) { // value changed in model or has never been set 
      setValue("scale", _model.scale);
    }
    if (__showFlux_canBeChanged__) { // value changed in model or has never been set 
      setValue("showFlux", _model.showFlux);
    }
    if (__stroke_canBeChanged__) { // value changed in model or has never been set 
      setValue("stroke", _model.stroke);
    }
  }

  /**
   * Sets one variable's flag to false so propagateValues stops sending that model value; a name
   * not in the list is ignored. The flag stays false until read(String) handles the same name or
   * reset sets all flags true again.
   */
  @Override
  public void blockVariable(String _varName) {
    if ("range".equals(_varName)) __range_canBeChanged__ = false;
    if ("xmin".equals(_varName)) __xmin_canBeChanged__ = false;
    if ("xmax".equals(_varName)) __xmax_canBeChanged__ = false;
    if ("ymin".equals(_varName)) __ymin_canBeChanged__ = false;
    if ("ymax".equals(_varName)) __ymax_canBeChanged__ = false;
    if ("zmin".equals(_varName)) __zmin_canBeChanged__ = false;
    if ("zmax".equals(_varName)) __zmax_canBeChanged__ = false;
    if ("t".equals(_varName)) __t_canBeChanged__ = false;
    if ("dt".equals(_varName)) __dt_canBeChanged__ = false;
    if ("size".equals(_varName)) __size_canBeChanged__ = false;
    if ("n".equals(_varName)) __n_canBeChanged__ = false;
    if ("n2".equals(_varName)) __n2_canBeChanged__ = false;
    if ("xn".equals(_varName)) __xn_canBeChanged__ = false;
    if ("yn".equals(_varName)) __yn_canBeChanged__ = false;
    if ("zn".equals(_varName)) __zn_canBeChanged__ = false;
    if ("polygon".equals(_varName)) __polygon_canBeChanged__ = false;
    if ("cta".equals(_varName)) __cta_canBeChanged__ = false;
    if ("omega".equals(_varName)) __omega_canBeChanged__ = false;
    if ("dc".equals(_varName)) __dc_canBeChanged__ = false;
    if ("np".equals(_varName)) __np_canBeChanged__ = false;
    if ("bX".equals(_varName)) __bX_canBeChanged__ = false;
    if ("bY".equals(_varName)) __bY_canBeChanged__ = false;
    if ("bZ".equals(_varName)) __bZ_canBeChanged__ = false;
    if ("bColor".equals(_varName)) __bColor_canBeChanged__ = false;
    if ("z".equals(_varName)) __z_canBeChanged__ = false;
    if ("vx".equals(_varName)) __vx_canBeChanged__ = false;
    if ("vz".equals(_varName)) __vz_canBeChanged__ = false;
    if ("T".equals(_varName)) __T_canBeChanged__ = false;
    if ("nCoils".equals(_varName)) __nCoils_canBeChanged__ = false;
    if ("T2".equals(_varName)) __T2_canBeChanged__ = false;
    if ("R".equals(_varName)) __R_canBeChanged__ = false;
    if ("psi".equals(_varName)) __psi_canBeChanged__ = false;
    if ("scale".equals(_varName)) __scale_canBeChanged__ = false;
    if ("showFlux".equals(_varName)) __showFlux_canBeChanged__ = false;
    if ("stroke".equals(_varName)) __stroke_canBeChanged__ = false;
  }

// -----------------------------------------------
// Model variables and information
// -----------------------------------------------
  private boolean __range_canBeChanged__ = true;
  /**
   * One flag per bound variable, all starting true, so the first propagateValues after
   * construction sends every model value to the controls.
   */
  private boolean __xmin_canBeChanged__ = true;
  private boolean __xmax_canBeChanged__ = true;
  private boolean __ymin_canBeChanged__ = true;
  private boolean __ymax_canBeChanged__ = true;
  private boolean __zmin_canBeChanged__ = true;
  private boolean __zmax_canBeChanged__ = true;
  private boolean __t_canBeChanged__ = true;
  private boolean __dt_canBeChanged__ = true;
  private boolean __size_canBeChanged__ = true;
  private boolean __n_canBeChanged__ = true;
  private boolean __n2_canBeChanged__ = true;
  private boolean __xn_canBeChanged__ = true;
  private boolean __yn_canBeChanged__ = true;
  private boolean __zn_canBeChanged__ = true;
  private boolean __polygon_canBeChanged__ = true;
  private boolean __cta_canBeChanged__ = true;
  private boolean __omega_canBeChanged__ = true;
  private boolean __dc_canBeChanged__ = true;
  private boolean __np_canBeChanged__ = true;
  private boolean __bX_canBeChanged__ = true;
  private boolean __bY_canBeChanged__ = true;
  private boolean __bZ_canBeChanged__ = true;
  private boolean __bColor_canBeChanged__ = true;
  private boolean __z_canBeChanged__ = true;
  private boolean __vx_canBeChanged__ = true;
  private boolean __vz_canBeChanged__ = true;
  private boolean __T_canBeChanged__ = true;
  private boolean __nCoils_canBeChanged__ = true;
  private boolean __T2_canBeChanged__ = true;
  private boolean __R_canBeChanged__ = true;
  private boolean __psi_canBeChanged__ = true;
  private boolean __scale_canBeChanged__ = true;
  private boolean __showFlux_canBeChanged__ = true;
  private boolean __stroke_canBeChanged__ = true;

// -----------------------------------------------
// Automatically generated code: do not modify it
// -----------------------------------------------
  public java.awt.Component Frame;
  /**
   * The public component fields are filled from getObject in createControl and stay null until it
   * has run.
   */
  public javax.swing.JPanel controlPanel, buttonPanel, parameterPanel, varPanel, upperPanel;
  public javax.swing.JButton playpause, stepButton, reset;
  public javax.swing.JLabel varLabel, sliceLabel;
  public javax.swing.JTextField varField;
  public javax.swing.JCheckBox showFluxCheckBox;
  /**
   * The z slider is a JSliderDouble, so it works directly on the double model variable z.
   */
  public org.colos.ejs.library.control.swing.JSliderDouble Sliderz;
  public org.opensourcephysics.drawing3d.DrawingPanel3D drawingPanel3D;
  public org.opensourcephysics.drawing3d.ElementPolygon polygon3D;
  /**
   * The 3D vector field, and the arrows and plane below, are live drawables, so property changes
   * made through the control elements show up in the scene.
   */
  public org.opensourcephysics.drawing3d.VectorField vectorField3D;
  public org.opensourcephysics.drawing3d.ElementArrow arrow3D, arrow3D2;
  public org.opensourcephysics.drawing3d.ElementPlane plane3D;
  /**
   * The dialog field keeps the spelling of its element name, which getElement in reset must match.
   */
  public javax.swing.JDialog MagnetciFlux;
  public org.opensourcephysics.drawing2d.DrawingPanel2D DrawingPanel;
  public org.colos.ejs.library.control.drawables.Plot2DWrapper scalarField;
  public org.opensourcephysics.displayejs.InteractivePoligon Polygon;

  /**
   * Builds the whole control tree. Each addElement gets a unique name; "parent" must name an
   * element added earlier, so containers come before their children. In property values, a bare
   * model name such as "zmin" binds the property to that variable, "%...%" evaluates a model
   * method each time, and action strings call methods on the "_model" target. Displayed text goes
   * through translateString with a key and a default.
   */
  private void createControl() {
    // An invisible frame of size 100 by 100 is added before the main frame under the element name
    // "_TOP_SECRET_"; nothing in this class reads it again.
    addElement (new ControlFrame (), "_TOP_SECRET_").setProperty("waitForReset","true").setProperty("visible","false").setProperty("background","green").setProperty("size","100,100");
    // Closing this main frame exits the program ("exit" is true). Its border layout holds the
    // control panel at the south, the slider row at the north and the 3D panel at the center.
    Frame = (java.awt.Component) addElement (new ControlFrame (),"Frame").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("exit","true").setProperty("waitForReset","true").setProperty("title",_simulation.translateString("View.Frame.title","\"Magnetic Field\"")).setProperty("layout","border").setProperty("visible","true").setProperty("location","8,8").setProperty("size",_simulation.translateString("View.Frame.size","\"537,496\"")).getObject();
    controlPanel = (javax.swing.JPanel) addElement (new ControlPanel(),"controlPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","south").setProperty("parent","Frame").setProperty("layout","BORDER:0,0").setProperty("borderType","LOWERED_ETCHED").getObject();
    buttonPanel = (javax.swing.JPanel) addElement (new ControlPanel(),"buttonPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","west").setProperty("parent","controlPanel").setProperty("layout","FLOW:left,0,0").getObject();
    // The two-state button shows the play or pause image and calls a different model action in
    // each state; its enabled state comes from a model method evaluated at update time.
    playpause = (javax.swing.JButton) addElement (new ControlTwoStateButton(),"playpause").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","buttonPanel").setProperty("variable","true").setProperty("enabled","%_model._method_for_playpause_enabled()%").setProperty("tooltip",_simulation.translateString("View.playpause.tooltip","\"Starts and stops the simulation.\"")).setProperty("imageOn",_simulation.translateString("View.playpause.imageOn","/org/opensourcephysics/resources/controls/images/play.gif")).setProperty("actionOn","_model._method_for_playpause_actionOn()").setProperty("imageOff",_simulation.translateString("View.playpause.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif")).setProperty("actionOff","_model._method_for_playpause_actionOff()").getObject();
    stepButton = (javax.swing.JButton) addElement (new ControlButton(),"stepButton").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","buttonPanel").setProperty("image",_simulation.translateString("View.stepButton.image","\"/org/opensourcephysics/resources/controls/images/stepforward.gif\"")).setProperty("enabled","%_model._method_for_stepButton_enabled()%").setProperty("action","_model._method_for_stepButton_action()").setProperty("tooltip",_simulation.translateString("View.stepButton.tooltip","\"Single steps the simulation.\"")).getObject();
    // The reset button is enabled only while the simulation is paused, through the "_isPaused"
    // value set in propagateValues.
    reset = (javax.swing.JButton) addElement (new ControlButton(),"reset").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","buttonPanel").setProperty("image",_simulation.translateString("View.reset.image","/org/opensourcephysics/resources/controls/images/reset.gif")).setProperty("alignment","RIGHT").setProperty("enabled","_isPaused").setProperty("action","_model._method_for_reset_action()").setProperty("tooltip",_simulation.translateString("View.reset.tooltip","\"reset\"")).getObject();
    parameterPanel = (javax.swing.JPanel) addElement (new ControlPanel(),"parameterPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","controlPanel").setProperty("layout","FLOW:right,0,0").getObject();
    varPanel = (javax.swing.JPanel) addElement (new ControlPanel(),"varPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","parameterPanel").setProperty("layout","border").getObject();
    varLabel = (javax.swing.JLabel) addElement (new ControlLabel(),"varLabel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","west").setProperty("parent","varPanel").setProperty("text",_simulation.translateString("View.varLabel.text","\"# coils = \"")).getObject();
    // The text field is bound to nCoils and shows it with no decimals. Both whether it can be
    // edited and the action after a change come from model methods.
    varField = (javax.swing.JTextField) addElement (new ControlParsedNumberField(),"varField").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","varPanel").setProperty("variable","nCoils").setProperty("format",_simulation.translateString("View.varField.format","\"0\"")).setProperty("editable","%_model._method_for_varField_editable()%").setProperty("action","_model._method_for_varField_action()").setProperty("size",_simulation.translateString("View.varField.size","\"40,24\"")).getObject();
    // Toggling this checkbox writes showFlux, which is also the "visible" property of the flux
    // dialog, so it opens and closes that dialog.
    showFluxCheckBox = (javax.swing.JCheckBox) addElement (new ControlCheckBox(),"showFluxCheckBox").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","parameterPanel").setProperty("variable","showFlux").setProperty("text",_simulation.translateString("View.showFluxCheckBox.text","\"show flux\"")).getObject();
    upperPanel = (javax.swing.JPanel) addElement (new ControlPanel(),"upperPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","north").setProperty("parent","Frame").setProperty("layout","border").getObject();
    sliceLabel = (javax.swing.JLabel) addElement (new ControlLabel(),"sliceLabel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","west").setProperty("parent","upperPanel").setProperty("text",_simulation.translateString("View.sliceLabel.text","\" z slice = \"")).getObject();
    // The slider is bound to z and ranges over the model's zmin to zmax. "closest" snaps it to the
    // nearest allowed value, it is enabled only while paused, and dragging calls a model method as
    // the knob moves.
    Sliderz = (org.colos.ejs.library.control.swing.JSliderDouble) addElement (new ControlSlider(),"Sliderz").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","upperPanel").setProperty("variable","z").setProperty("minimum","zmin").setProperty("maximum","zmax").setProperty("orientation","HORIZONTAL").setProperty("closest","true").setProperty("enabled","_isPaused").setProperty("dragaction","_model._method_for_Sliderz_dragaction()").setProperty("tooltip",_simulation.translateString("View.Sliderz.tooltip","\"controls level of field\"")).getObject();
    // The 3D bounds come from model methods at each update, while the camera position, angles and
    // screen distance are fixed literals that reset sets again.
    drawingPanel3D = (org.opensourcephysics.drawing3d.DrawingPanel3D) addElement (new ControlDrawingPanel3D(),"drawingPanel3D").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Frame").setProperty("minimumX","%_model._method_for_drawingPanel3D_minimumX()%").setProperty("maximumX","%_model._method_for_drawingPanel3D_maximumX()%").setProperty("minimumY","%_model._method_for_drawingPanel3D_minimumY()%").setProperty("maximumY","%_model._method_for_drawingPanel3D_maximumY()%").setProperty("minimumZ","%_model._method_for_drawingPanel3D_minimumZ()%").setProperty("maximumZ","%_model._method_for_drawingPanel3D_maximumZ()%").setProperty("cameraX","209.23332890834448").setProperty("cameraY","-23.10894754132739").setProperty("cameraZ","184.62770815201256").setProperty("cameraAzimuth","-1.69").setProperty("cameraAltitude","0.74").setProperty("cameraFocusX","0.0").setProperty("cameraFocusY","0.0").setProperty("cameraFocusZ","0.0").setProperty("cameraRotation","0.0").setProperty("cameraDistanceToScreen","350.0").getObject();
    // The open polyline drawn from the polygon array uses the shared stroke variable as its line
    // width, the same as the 2D Polygon in the flux dialog.
    polygon3D = (org.opensourcephysics.drawing3d.ElementPolygon) addElement (new ControlPolygon3D(),"polygon3D").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel3D").setProperty("data","polygon").setProperty("closed","false").setProperty("lineWidth","stroke").getObject();
    // minimumZ and maximumZ are both bound to z, so the field is drawn on the single horizontal
    // slice the slider selects. Colors come from bColor on a fixed scale from 0 to 0.2 in 32
    // levels with autoscale off, so magnitudes above 0.2 do not rescale the colors.
    vectorField3D = (org.opensourcephysics.drawing3d.VectorField) addElement (new ControlVectorField3D(),"vectorField3D").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel3D").setProperty("minimumX","xmin").setProperty("maximumX","xmax").setProperty("minimumY","ymin").setProperty("maximumY","ymax").setProperty("minimumZ","z").setProperty("maximumZ","z").setProperty("xcomponent","bX").setProperty("ycomponent","bY").setProperty("zcomponent","bZ").setProperty("visible","true").setProperty("magnitude","bColor").setProperty("autoscale","false").setProperty("minimum","0").setProperty("maximum","0.2").setProperty("levels","32").getObject();
    // The red arrow's position, size and line width come entirely from model methods, evaluated
    // again at every update.
    arrow3D = (org.opensourcephysics.drawing3d.ElementArrow) addElement (new ControlArrow3D(),"arrow3D").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel3D").setProperty("x","%_model._method_for_arrow3D_x()%").setProperty("y","%_model._method_for_arrow3D_y()%").setProperty("z","%_model._method_for_arrow3D_z()%").setProperty("sizeX","%_model._method_for_arrow3D_sizeX()%").setProperty("sizeY","%_model._method_for_arrow3D_sizeY()%").setProperty("sizeZ","%_model._method_for_arrow3D_sizeZ()%").setProperty("visible","true").setProperty("lineColor","RED").setProperty("fillColor","RED").setProperty("lineWidth","%_model._method_for_arrow3D_lineWidth()%").getObject();
    // The plane is centered at x=0 and y=0, with its side length bound to range and its height
    // given by a model method. It cannot be dragged, and its fill color ends in an alpha of 128,
    // so it is half transparent.
    plane3D = (org.opensourcephysics.drawing3d.ElementPlane) addElement (new ControlPlane3D(),"plane3D").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel3D").setProperty("x","0").setProperty("y","0").setProperty("z","%_model._method_for_plane3D_z()%").setProperty("sizeX","range").setProperty("sizeY","range").setProperty("enabledPosition","false").setProperty("fillColor","192,192,192,128").getObject();
    // The blue arrow is driven by its own set of model methods, in the same way as the red arrow.
    arrow3D2 = (org.opensourcephysics.drawing3d.ElementArrow) addElement (new ControlArrow3D(),"arrow3D2").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel3D").setProperty("x","%_model._method_for_arrow3D2_x()%").setProperty("y","%_model._method_for_arrow3D2_y()%").setProperty("z","%_model._method_for_arrow3D2_z()%").setProperty("sizeX","%_model._method_for_arrow3D2_sizeX()%").setProperty("sizeY","%_model._method_for_arrow3D2_sizeY()%").setProperty("sizeZ","%_model._method_for_arrow3D2_sizeZ()%").setProperty("visible","true").setProperty("lineColor","BLUE").setProperty("fillColor","BLUE").setProperty("lineWidth","%_model._method_for_arrow3D2_lineWidth()%").getObject();
    // The flux dialog's visibility follows showFlux, and "waitForReset" holds it back until the
    // first reset.
    MagnetciFlux = (javax.swing.JDialog) addElement (new ControlDialog(),"MagnetciFlux").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("waitForReset","true").setProperty("title",_simulation.translateString("View.MagnetciFlux.title","\"Magnetic Flux\"")).setProperty("layout","border").setProperty("visible","showFlux").setProperty("location","52,497").setProperty("size",_simulation.translateString("View.MagnetciFlux.size","\"300,300\"")).getObject();
    // Autoscale is off, so the 2D panel always shows the xmin to xmax and ymin to ymax window, the
    // same bounds as the scalar field and the vector field.
    DrawingPanel = (org.opensourcephysics.drawing2d.DrawingPanel2D) addElement (new ControlDrawingPanel(),"DrawingPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","MagnetciFlux").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("minimumX","xmin").setProperty("maximumX","xmax").setProperty("minimumY","ymin").setProperty("maximumY","ymax").getObject();
    // psi is drawn as an interpolated color map over the same window, with no grid lines;
    // "expandedZ" is set to "1".
    scalarField = (org.colos.ejs.library.control.drawables.Plot2DWrapper) addElement (new ControlScalarField(),"scalarField").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("z","psi").setProperty("expandedZ","1").setProperty("minimumX","xmin").setProperty("maximumX","xmax").setProperty("minimumY","ymin").setProperty("maximumY","ymax").setProperty("plotType","INTERPOLATED").setProperty("showgrid","false").getObject();
    // The 2D polyline is limited to n points, with coordinates taken from the xn and yn arrays; it
    // is open and its secondary interaction is off.
    Polygon = (org.opensourcephysics.displayejs.InteractivePoligon) addElement (new ControlPoligon(),"Polygon").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("maxpoints","n").setProperty("x","xn").setProperty("y","yn").setProperty("enabledSecondary","false").setProperty("closed","false").setProperty("stroke","stroke").getObject();
  }

  /**
   * Restores only the fixed literal and translated properties of each element. Properties bound to
   * model variables or model methods are left alone, because propagateValues and update set those
   * again. After that it sets every flag true, so no block survives a reset, and finally calls
   * super.reset.
   */
  @Override
  public void reset() {
    getElement("Frame").setProperty("title",_simulation.translateString("View.Frame.title","\"Magnetic Field\"")).setProperty("visible","true");
    getElement("controlPanel").setProperty("borderType","LOWERED_ETCHED");
    // Elements with no constant properties are still looked up, so every element is visited in
    // creation order.
    getElement("buttonPanel");
    getElement("playpause").setProperty("variable","true").setProperty("tooltip",_simulation.translateString("View.playpause.tooltip","\"Starts and stops the simulation.\"")).setProperty("imageOn",_simulation.translateString("View.playpause.imageOn","/org/opensourcephysics/resources/controls/images/play.gif")).setProperty("imageOff",_simulation.translateString("View.playpause.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
    getElement("stepButton").setProperty("image",_simulation.translateString("View.stepButton.image","\"/org/opensourcephysics/resources/controls/images/stepforward.gif\"")).setProperty("tooltip",_simulation.translateString("View.stepButton.tooltip","\"Single steps the simulation.\""));
    getElement("reset").setProperty("image",_simulation.translateString("View.reset.image","/org/opensourcephysics/resources/controls/images/reset.gif")).setProperty("alignment","RIGHT").setProperty("tooltip",_simulation.translateString("View.reset.tooltip","\"reset\""));
    getElement("parameterPanel");
    getElement("varPanel");
    getElement("varLabel").setProperty("text",_simulation.translateString("View.varLabel.text","\"# coils = \""));
    getElement("varField").setProperty("format",_simulation.translateString("View.varField.format","\"0\"")).setProperty("size",_simulation.translateString("View.varField.size","\"40,24\""));
    getElement("showFluxCheckBox").setProperty("text",_simulation.translateString("View.showFluxCheckBox.text","\"show flux\""));
    getElement("upperPanel");
    getElement("sliceLabel").setProperty("text",_simulation.translateString("View.sliceLabel.text","\" z slice = \""));
    getElement("Sliderz").setProperty("orientation","HORIZONTAL").setProperty("closest","true").setProperty("tooltip",_simulation.translateString("View.Sliderz.tooltip","\"controls level of field\""));
    // These camera values are the same literals as in createControl, so a reset also returns the
    // user's rotated or zoomed view to its starting position.
    getElement("drawingPanel3D").setProperty("cameraX","209.23332890834448").setProperty("cameraY","-23.10894754132739").setProperty("cameraZ","184.62770815201256").setProperty("cameraAzimuth","-1.69").setProperty("cameraAltitude","0.74").setProperty("cameraFocusX","0.0").setProperty("cameraFocusY","0.0").setProperty("cameraFocusZ","0.0").setProperty("cameraRotation","0.0").setProperty("cameraDistanceToScreen","350.0");
    getElement("polygon3D").setProperty("closed","false");
    // The fixed color scale is applied again, so the slice colors after a reset match those after
    // construction.
    getElement("vectorField3D").setProperty("visible","true").setProperty("autoscale","false").setProperty("minimum","0").setProperty("maximum","0.2").setProperty("levels","32");
    getElement("arrow3D").setProperty("visible","true").setProperty("lineColor","RED").setProperty("fillColor","RED");
    getElement("plane3D").setProperty("x","0").setProperty("y","0").setProperty("enabledPosition","false").setProperty("fillColor","192,192,192,128");
    getElement("arrow3D2").setProperty("visible","true").setProperty("lineColor","BLUE").setProperty("fillColor","BLUE");
    getElement("MagnetciFlux").setProperty("title",_simulation.translateString("View.MagnetciFlux.title","\"Magnetic Flux\""));
    getElement("DrawingPanel").setProperty("autoscaleX","false").setProperty("autoscaleY","false");
    getElement("scalarField").setProperty("expandedZ","1").setProperty("plotType","INTERPOLATED").setProperty("showgrid","false");
    getElement("Polygon").setProperty("enabledSecondary","false").setProperty("closed","false");
    // Clearing all blocks here means the next propagateValues overwrites every control with the
    // model's reset values, including any the user was editing.
    __range_canBeChanged__ = true;
    __xmin_canBeChanged__ = true;
    __xmax_canBeChanged__ = true;
    __ymin_canBeChanged__ = true;
    __ymax_canBeChanged__ = true;
    __zmin_canBeChanged__ = true;
    __zmax_canBeChanged__ = true;
    __t_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __size_canBeChanged__ = true;
    __n_canBeChanged__ = true;
    __n2_canBeChanged__ = true;
    __xn_canBeChanged__ = true;
    __yn_canBeChanged__ = true;
    __zn_canBeChanged__ = true;
    __polygon_canBeChanged__ = true;
    __cta_canBeChanged__ = true;
    __omega_canBeChanged__ = true;
    __dc_canBeChanged__ = true;
    __np_canBeChanged__ = true;
    __bX_canBeChanged__ = true;
    __bY_canBeChanged__ = true;
    __bZ_canBeChanged__ = true;
    __bColor_canBeChanged__ = true;
    __z_canBeChanged__ = true;
    __vx_canBeChanged__ = true;
    __vz_canBeChanged__ = true;
    __T_canBeChanged__ = true;
    __nCoils_canBeChanged__ = true;
    __T2_canBeChanged__ = true;
    __R_canBeChanged__ = true;
    __psi_canBeChanged__ = true;
    __scale_canBeChanged__ = true;
    __showFlux_canBeChanged__ = true;
    __stroke_canBeChanged__ = true;
    // The superclass reset runs last, after the local properties and flags are already restored.
    super.reset();
  }
}
