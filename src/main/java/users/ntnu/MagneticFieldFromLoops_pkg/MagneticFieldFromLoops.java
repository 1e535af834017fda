package users.ntnu.MagneticFieldFromLoops_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorResourceUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.InterpolatorEventSolver;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;
import org.opensourcephysics.numerics.ode_solvers.StateEvent;
import org.opensourcephysics.numerics.ode_solvers.rk.EulerRichardson;
import org.opensourcephysics.numerics.ode_solvers.symplectic.VelocityVerletSavvy;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

/**
 * The main class for the MagneticFieldFromLoops simulation
 */

public class MagneticFieldFromLoops extends Model {
  public MagneticFieldFromLoopsSimulation _simulation = null;
  public MagneticFieldFromLoopsView _view = null;
  public MagneticFieldFromLoops _model = this;

  private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap;
  
  public static void _addHtmlPageInfo(String pageName, String localeItemId, String path, String urlString) {
    Set<HtmlPageInfo> infoSet =  __htmlPagesMap.get(pageName) ;
    if (infoSet==null) {
      infoSet = new HashSet<HtmlPageInfo>() ;
      __htmlPagesMap.put(pageName, infoSet) ;
    }
    // An unknown locale id adds nothing, though the page's set is still created.
    LocaleItem localeItem = LocaleItem.getLocaleItem(localeItemId);
    if (localeItem!=null) infoSet.add(new HtmlPageInfo(localeItem,path,urlString));
  }
  /**
   * An exact locale match is returned at once. Otherwise the default-locale entry is returned if
   * there is one, and null if the page was never registered or has neither.
   */
  public static HtmlPageInfo _getHtmlPageClassInfo(String pageName, LocaleItem localeItem) {
    Set<HtmlPageInfo> itemSet =  __htmlPagesMap.get(pageName) ;
    if (itemSet==null) return null;
    HtmlPageInfo found = null; 
    for (HtmlPageInfo info : itemSet) {
      if (info.getLocaleItem().isDefaultItem()) found = info; // default is first
      if (info.getLocaleItem().equals(localeItem)) return info; // exact one found
    } 
    return found;
  }

  @Override
  public HtmlPageInfo _getHtmlPageInfo(String pageName, LocaleItem localeItem) {
    return _getHtmlPageClassInfo(pageName, localeItem);
  }

  /**
   * _getEjsModel() static method to obtain the .ejs to run this simulation.
   * 
   * @return String
   */
public static String _getEjsModel() {
    return "/users/ntnu/MagneticFieldFromLoops.xml";
  }

  /**
   * _getModelDirectory() static method to obtain the current local directory of the .ejs file to be run this simulation.
   * 
   * @return String
   */
  public static String _getModelDirectory() {
    return "users/ntnu/";
  }
  
  /**
   * _getEjsAppletDimension() static method to obtain the dimension needed to be applied to applet container of this simulation.
   * 
   * @return Dimension
   */
  public static Dimension _getEjsAppletDimension() {
    return new Dimension(537,518); 
  }

  /**
   * A set, so the repeated page path is stored once.
   */
  public static Set<String> _getEjsResources() {
    Set<String> list = new HashSet<String>();
    list.add("/users/ntnu/MagneticFieldFromLoops/MagneticField.gif");
    list.add("/users/ntnu/MagneticFieldFromLoops/MagneticFieldFromLoops.html");
    list.add("/users/ntnu/MagneticFieldFromLoops/MagneticFieldFromLoops.html");
    return list;
  }

  @SuppressWarnings("unused")
  public static boolean _common_initialization(String[] _theArguments) {
    // initialization common to both main and getModelPane 
    // Look and feel
    boolean _decorateWindows = true;
    String _lookAndFeel = null;
    if (_theArguments!=null) {
      // "-_lookAndFeel" takes the next argument as its value, so it must not be the last argument.
      // The decorate flags take effect only together with a look and feel.
      for (int k=0; k<_theArguments.length; k++) {
        if (_theArguments[k].equals("-_lookAndFeel")) { 
            k++;
            _lookAndFeel = _theArguments[k];
        }
        else if (_theArguments[k].equals("-_decorateWindows")) { 
            _decorateWindows = true;
        }
        else if (_theArguments[k].equals("-_doNotDecorateWindows")) { 
            _decorateWindows = false;
        }
      }
    }
    if (_lookAndFeel!=null) {
      OSPRuntime.setLookAndFeel(_decorateWindows,_lookAndFeel);
    }
    // Organization
    ResourceLoader.addSearchPath("users/ntnu/");
    boolean pathSet = false;  // whether path is set explicitly
    boolean _runningFromOspApplet = false; // whether ospApplet is running
    // To run as LauncherApplet
    try {
      if ("true".equals(System.getProperty("org.osp.launcher"))) {
        OSPRuntime.setLauncherMode(true);
      }
    } catch (Exception e) {}
    try {
      if (System.getProperty("osp_ejs")!=null) {
        _runningFromOspApplet = true;
        Simulation.setPathToLibrary("/Users/exampleuser/Documents/EJS_Workspace/bin/config/");
        pathSet = true;
      }
    } catch (Exception e) {
      pathSet = false;
    }
    // Screen
    try {
      // A missing or non-numeric screen property makes parseInt throw; the exception is ignored
      // and the default screen is kept.
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
    } catch (Exception e) {}
    // Package
  	if (!pathSet) {
      Simulation.setPathToLibrary("/Users/exampleuser/Documents/EJS_Workspace/bin/config/");
    }
    //=============================Locale
    _addHtmlPageInfo("Magnetic Field From Loops","_default_","Magnetic Field From Loops", "/users/ntnu/MagneticFieldFromLoops/MagneticFieldFromLoops.html");
    return true;
  }


  /**
   * The main method
   * 
   * @param _theArguments String[]
   */
  public static void main(String[] _theArguments) {
    // Start of initialization
    if (!_common_initialization(_theArguments)) {  // initialization common to both main and getModelPane 
    	if (OSPRuntime.isLauncherMode()) return;
    	System.exit(-1);
    }
    new MagneticFieldFromLoops(_theArguments);
  }


  /**
   * The main method for the applet or to be used inside an already existing frame
   * 
   * @param _theArguments String[]
   * @param _mainFrame JFrame
   * @return JComponent
   */
  public static JComponent getModelPane(String[] _theArguments, JFrame _mainFrame) {
    // Start of initialization
    if (!_common_initialization(_theArguments)) {  // initialization common to both main and getModelPane 
    	return null;
    }
    MagneticFieldFromLoops ejs_model = new MagneticFieldFromLoops("Frame",_mainFrame,null,null,_theArguments,true);
    return (JComponent) ejs_model._getView().getComponent("Frame");
  }

  /**
   * A general constructor
   */
  public MagneticFieldFromLoops() {
    this(null,null,null,null,null,false);
  }

  /**
   * The constructor called by main
   * 
   * @param _theArguments String[]
   */
  public MagneticFieldFromLoops(String[] _theArguments) {
    this(null,null,null,null,_theArguments,true);
  }

  /**
   * The constructor called from the simulation launcher
   * 
   * @param _name String
   * @param _frame Frame
   * @param _url URL
   * @param _applet LauncherApplet
   * @param _theArguments String[]
   * @param _invokedByMain boolean
   */
  public MagneticFieldFromLoops(String _name, Frame _frame, URL _url, LauncherApplet _applet, String[] _theArguments, boolean _invokedByMain) {
    // Windows stay hidden while the simulation and view are built, then are allowed to appear.
    ControlWindow.setKeepHidden(true); // keep windows hidden until view is completely built
    __theArguments = _theArguments;
    __theApplet = _applet;
    NumberFormat input_format = NumberFormat.getInstance();
    if (input_format instanceof DecimalFormat) ((DecimalFormat) input_format).getDecimalFormatSymbols().setDecimalSeparator('.');
    _simulation = new MagneticFieldFromLoopsSimulation(this,_name,_frame,_url,_invokedByMain);
    _simulation.processArguments(_theArguments);
    ControlWindow.setKeepHidden(false);// allow windows to be set visible
  }

  /**
   * _getClassEjsModel() to allow superclass to access the value
   * 
   * @return String
   */
  public String _getClassEjsModel() {return _getEjsModel();}

  /**
   * _getClassEjsResources() allow superclase to access the value
   * 
   * @return value Set
   */
  public Set<String> _getClassEjsResources() {return _getEjsResources();}

  /**
   * _getClassModelDirectory() allow superclase to access the value
   * 
   * @return value String
   */
  public String _getClassModelDirectory() {return _getModelDirectory();}
  
  /**
   * _getView() Method
   * 
   * @return View 
   */
  public View _getView() {return _view;}

  /**
   * _getSimulation() Method
   * 
   * @return Simulation
   */
  public Simulation _getSimulation() {return _simulation;}

  /**
   * _getPreferredStepsPerDisplay() Method
   * 
   * @return int 
   */
  public int _getPreferredStepsPerDisplay() {
    return 1;
  }


  /**
   * Order matters here. The derived values xmin, size, n2, dc and T2 are computed from range, n, T
   * and nCoils, which are set just before them. The ODE object is created last because its
   * constructor sizes the state from xn, zn and cta.
   */
  public void _resetModel() {
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    _isEnabled_evolution1_Event1 = true;
    _isEnabled_evolution1_Event2 = true;
    _isEnabled_evolution2 = true;
    _isEnabled_constraints1 = true;
    range = 200.0;
      xmin = (-1)*range/2;
      xmax = range/2;
      ymin = (-1)*range/2;
      ymax = range/2;
      zmin = (-1)*range/2;
      zmax = range/2;
      t = 0.0;
      dt = 0.05;
      size = range/40;
      n = 360;
      n2 = n/2;
    xn = new double[n];
    for (int _i0 = 0; _i0<n; _i0++)
      xn[_i0]=0.0;
    yn = new double[n];
    for (int _i0 = 0; _i0<n; _i0++)
      yn[_i0]=0.0;
    zn = new double[n];
    for (int _i0 = 0; _i0<n; _i0++)
      zn[_i0]=0.0;
    polygon = new double[n][3];
    for (int _i0 = 0; _i0<n; _i0++)
      for (int _i1 = 0; _i1<3; _i1++)
        polygon[_i0][_i1] = 0.0;
    cta = new double[n];
    for (int _i0 = 0; _i0<n; _i0++)
      cta[_i0]=0.0;
      omega = 0.0;
      // Makes index 0 and index n-1 a full turn apart; about 0.0175 rad for n = 360.
      dc = 2*Math.PI/(n-1);
      np = 28;
    // The last dimension of 1 holds a single layer of vectors at height z.
    bX = new double[np][np][1];
    bY = new double[np][np][1];
    bZ = new double[np][np][1];
    bColor = new double[np][np][1];
      z = 0.002;
    vx = new double[n];
    for (int _i0 = 0; _i0<n; _i0++)
      vx[_i0]=0.0;
    vz = new double[n];
    for (int _i0 = 0; _i0<n; _i0++)
      vz[_i0]=0.0;
      T = 2;
      nCoils = 5;
      T2 = T*nCoils;
      R = 50;
    psi = new double[np][np];
    for (int _i0 = 0; _i0<np; _i0++)
      for (int _i1 = 0; _i1<np; _i1++)
        psi[_i0][_i1] = 0.0;
      scale = 0.7;
      stroke = 2.0;
    _ODEi_evolution1 = new _ODE_evolution1();
  }

  public void _initializeSolvers() {
    for (EjsS_ODE ode : _privateOdesList.values()) {
      ode.initializeSolver();
    }
  }
  public void _initializeModel() {
    __shouldBreak = false;
    if (_isEnabled_initialization1) _initialization1();
    if (__shouldBreak) return;
    _initializeSolvers();
  }

  public void _automaticResetSolvers() {
    _ODEi_evolution1.automaticResetSolver();
  }

  public void _resetSolvers() {
    _ODEi_evolution1.resetSolver();
  }


  /**
   * The ODE step runs first, so _evolution2 reshapes the wire and recomputes the field with the
   * new t. A __shouldBreak set by either stage stops the rest of the step.
   */
  public void _stepModel() {
    __shouldBreak = false;
  boolean _doStep_evolution1 = _isEnabled_evolution1;
  boolean _doStep_evolution2 = _isEnabled_evolution2;
  if (_doStep_evolution1) {
    _ODEi_evolution1.step();
  }
    if (__shouldBreak) return;
  if (_doStep_evolution2) {
      _evolution2();
  }
    if (__shouldBreak) return;
  }

  public void _updateModel() {
    __shouldBreak = false;
    if (_isEnabled_constraints1) _constraints1();
    if (__shouldBreak) return;
  }


  public void _freeMemory() {
    // The animation thread is stopped before the arrays are dropped, so no step runs against null
    // arrays.
    getSimulation().setEnded(); // stops the animation thread
    xn = null;
    yn = null;
    zn = null;
    polygon = null;
    cta = null;
    bX = null;
    bY = null;
    bZ = null;
    bColor = null;
    vx = null;
    vz = null;
    psi = null;
    _ODEi_evolution1 = null;
    System.gc(); // call the garbage collector
  }


  /**
   * An auxiliary array of all the ODEs 
   */
  protected Hashtable<String, EjsS_ODE> _privateOdesList = new Hashtable<String, EjsS_ODE>();

  /**
   * Gets an ODE solver by name
   * 
   * @return org.opensourcephysics.numerics.EjsS_ODE
   */
  public EjsS_ODE _getODE(final String _name) {
    try {
      return _privateOdesList.get(_name);
    } catch (Exception e) {
      return null;
    }
  }
  /**
   * Gets an ODE InterpolatorEventSolver by name
   *
   * @return org.opensourcephysics.numerics.InterpolatorEventSolver
   */
  public InterpolatorEventSolver _getEventSolver(final String _name) {
    try {
      return (_privateOdesList.get(_name)).getEventSolver();
    } catch (Exception e) {
      return null;
    }
  }
  /**
   * Sets the desired method
   * 
   * @param _odeName String
   * @param _methodName String
   */
  public void _setSolverClass(final String _odeName, final Class<?> _methodName) {
    try {
      (_privateOdesList.get(_odeName)).setSolverClass(_methodName);
    } catch (Exception e) {
      System.err.println("There is no ODE with this name "+_odeName); //$NON-NLS-1$
    }
  }
  /**
   * Sets the desired method
   *
   * @return String which is the name of the actual solver
   * @param _odeName String
   * @param _methodName String
   */
  public String _setSolverClass(final String _odeName, final String _methodName) {
    if (_methodName==null) {
      System.err.println("Null solver class name!"); //$NON-NLS-1$
      return null;
    }
    try {
      return (_privateOdesList.get(_odeName)).setSolverClass(_methodName);
    } catch (Exception e) {
      System.err.println("There is no ODE with this name "+_odeName); //$NON-NLS-1$
      return null;
    }
  }


  public double range = 200.0;

  public double xmin = (-1)*range/2;

  public double xmax = range/2;

  public double ymin = (-1)*range/2;

  public double ymax = range/2;

  public double zmin = (-1)*range/2;

  public double zmax = range/2;

  public double t = 0.0;

  public double dt = 0.05;

  public double size = range/40;

  public int n = 360;

  public int n2 = n/2;

  public double[] xn;

  public double[] yn;

  public double[] zn;

  public double[][] polygon;

  public double[] cta;

  public double omega = 0.0;

  public double dc = 2*Math.PI/(n-1);

  public int np = 28;

  public double[][][] bX;

  public double[][][] bY;

  public double[][][] bZ;

  public double[][][] bColor;

  public double z = 0.002;

  public double[] vx;

  public double[] vz;

  public double T = 2;

  public double nCoils = 5;

  public double T2 = T*nCoils;

  public double R = 50;

  public double[][] psi;

  public double scale = 0.7;

  public boolean showFlux;

  public double stroke = 2.0;


  private boolean _isEnabled_initialization1 = true;
  private boolean _isEnabled_evolution1 = true;
  private boolean _isEnabled_evolution1_Event1 = true;
  private boolean _isEnabled_evolution1_Event2 = true;
  private boolean _isEnabled_evolution2 = true;
  private boolean _isEnabled_constraints1 = true;

  static {
    ToolForData.setTool(new ToolForDataFull());
    __translatorUtil = new TranslatorResourceUtil("users.ntnu.MagneticFieldFromLoops_pkg.MagneticFieldFromLoops");
    __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();
  }

  /**
  * An implementation class of EjsS_ODE for "evolution1"
  */
  private class _ODE_evolution1 implements EjsS_ODE,VelocityVerletSavvy {

    @Override
    public boolean isAccelerationIndependentOfVelocity() {
      return false;
    }

    /**
    * The implementation class of the event "First Coil"
    */
    private class _ODE_evolution1_Event1 implements StateEvent {

      /**
       * Changes sign only while omega is still 0. Below T it returns 1; at or past T it returns
       * T-t, which is zero or negative. After the action sets omega, it returns 1 again, so the
       * event fires once per run until initialization resets omega. The t here is a local read
       * from the trial state, not the model field.
       */
      @Override
      public double evaluate(double[] _state) {
        // Event condition evaluated on the given state
        int _shift_in = 0;
        System.arraycopy(_state,_shift_in,_xn,0,_xn.length);
        _shift_in += _xn.length;
        System.arraycopy(_state,_shift_in,_zn,0,_zn.length);
        _shift_in += _zn.length;
        System.arraycopy(_state,_shift_in,_cta,0,_cta.length);
        _shift_in += _cta.length;
        double t = _state[_shift_in++]; 
        return (omega==0 && t>=T ? T-t : 1);
      }

      /**
       * Copies the located state into the model variables, runs the user action, then writes the
       * variables back, so whatever the action changes becomes the solver's state.
       */
      @Override
      public boolean action() {
        // This is what happens when the event condition occurs
        int _shift_in = 0;
        System.arraycopy(__state,_shift_in,xn,0,xn.length);
        _shift_in += xn.length;
        System.arraycopy(__state,_shift_in,zn,0,zn.length);
        _shift_in += zn.length;
        System.arraycopy(__state,_shift_in,cta,0,cta.length);
        _shift_in += cta.length;
        t = __state[_shift_in++]; 
        boolean _bool = userDefinedAction();
        int _shift_out = 0;
        System.arraycopy(xn,0,__state,_shift_out,xn.length);
        _shift_out += xn.length;
        System.arraycopy(zn,0,__state,_shift_out,zn.length);
        _shift_out += zn.length;
        System.arraycopy(cta,0,__state,_shift_out,cta.length);
        _shift_out += cta.length;
        __state[_shift_out++] = t;
        return _bool;
      }

      @Override
      public int getTypeOfEvent() {return 0;}

      @Override
      public int getRootFindingMethod() {return 0;}

      @Override
      public double getTolerance() {return 0.001;}

      @Override
      public int getMaxIterations() {return 100;}

      /**
       * Ends the straight-to-circle phase. Zeroing vx and vz stops the solver from moving xn and
       * zn, and omega becomes 2π/T, e.g. π for T = 2. From then on _evolution2 uses calShape.
       */
      private boolean userDefinedAction() {
        for(int i = 0;i<n;i++){
        vx[i]=0.0;
        vz[i]=0.0;
        }
        omega = 2*Math.PI/T;
        return true ;
      }

      @Override
      public String toString() {return "First Coil"; } //$NON-NLS-1$
    } // end of _ODE_evolution1_Event1 class

    /**
    * The implementation class of the event "Last Coil"
    */
    private class _ODE_evolution1_Event2 implements StateEvent {

      /**
       * Changes sign when t passes T2 = T*nCoils, e.g. 10 for T = 2 and five coils.
       */
      @Override
      public double evaluate(double[] _state) {
        // Event condition evaluated on the given state
        int _shift_in = 0;
        System.arraycopy(_state,_shift_in,_xn,0,_xn.length);
        _shift_in += _xn.length;
        System.arraycopy(_state,_shift_in,_zn,0,_zn.length);
        _shift_in += _zn.length;
        System.arraycopy(_state,_shift_in,_cta,0,_cta.length);
        _shift_in += _cta.length;
        double t = _state[_shift_in++]; 
        return T2-t;
      }

      @Override
      public boolean action() {
        // This is what happens when the event condition occurs
        int _shift_in = 0;
        System.arraycopy(__state,_shift_in,xn,0,xn.length);
        _shift_in += xn.length;
        System.arraycopy(__state,_shift_in,zn,0,zn.length);
        _shift_in += zn.length;
        System.arraycopy(__state,_shift_in,cta,0,cta.length);
        _shift_in += cta.length;
        t = __state[_shift_in++]; 
        boolean _bool = userDefinedAction();
        int _shift_out = 0;
        System.arraycopy(xn,0,__state,_shift_out,xn.length);
        _shift_out += xn.length;
        System.arraycopy(zn,0,__state,_shift_out,zn.length);
        _shift_out += zn.length;
        System.arraycopy(cta,0,__state,_shift_out,cta.length);
        _shift_out += cta.length;
        __state[_shift_out++] = t;
        return _bool;
      }

      @Override
      public int getTypeOfEvent() {return 0;}

      @Override
      public int getRootFindingMethod() {return 0;}

      @Override
      public double getTolerance() {return 0.001;}

      @Override
      public int getMaxIterations() {return 100;}

      /**
       * Setting t to exactly T2 disables the play and step buttons, which are enabled only while t
       * < T2.
       */
      private boolean userDefinedAction() {
        t = T2;
        _pause() ;
        return true ;
      }

      @Override
      public String toString() {return "Last Coil"; } //$NON-NLS-1$
    } // end of _ODE_evolution1_Event2 class


    private SolverEngine __solver = null;
    private InterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;
    private double[] __state = null;
    private boolean __ignoreErrors = false;
    private boolean __mustInitialize = true;
    private boolean __isEnabled = true;
    private boolean __mustUserReinitialize = false;
    private boolean __mustReinitialize = true;
    private double[] _xn;
    private double[] _zn;
    private double[] _cta;

    /**
     * Registers under "Evolve Field", the name that _getODE and _setSolverClass look up. Requires
     * xn, zn and cta to be allocated already.
     */
    _ODE_evolution1() {
      __solverClass = EulerRichardson.class;
      __instantiateSolver();
      _privateOdesList.put("Evolve Field", this); //$NON-NLS-1$
    }

    public InterpolatorEventSolver getEventSolver() {return __eventSolver;}

    public void setSolverClass(Class<?> _solverClass) {
      __solverClass = _solverClass;
      __instantiateSolver();
    }

    /**
     * Matches by substring on the trimmed, lower-cased name, and the first match wins. For
     * example, "Euler-Richardson" gives rk.EulerRichardson and "Fehlberg 7(8)" gives
     * rk.Fehlberg78. An unmatched name is reported and returns null, leaving the solver unchanged.
     */
    public String setSolverClass(String _solver) {
      String _name = "org.opensourcephysics.numerics.ode_solvers.";
      _solver = _solver.trim().toLowerCase();
      if (_solver.indexOf("euler")>=0) {
        _name +=  (_solver.indexOf("rich")>=0? "rk.EulerRichardson" :"rk.Euler");
      }
      else if (_solver.indexOf("verlet")>=0) _name +=  "symplectic.VelocityVerlet";
      else if (_solver.indexOf("runge")>=0)  _name +=  "rk.RK4";
      else if (_solver.indexOf("rk4")>=0)    _name +=  "rk.RK4";
      else if (_solver.indexOf("boga")>=0)   _name +=  "rk.BogackiShampine23";
      else if (_solver.indexOf("cash")>=0)   _name +=  "rk.CashKarp45";
      else if (_solver.indexOf("fehl")>=0)   _name +=  (_solver.indexOf("7")>=0? "rk.Fehlberg78" :"rk.Fehlberg8");
      else if ((_solver.indexOf("dorm")>=0)||(_solver.indexOf("dopri")>=0))   _name +=  (_solver.indexOf("8")>=0? "rk.Dopri853" :"rk.Dopri5");
      else if (_solver.indexOf("radau")>=0) _name += "rk.Radau5"; else {
        System.err.println("There is no solver with this name "+_solver); //$NON-NLS-1$
        return null;
      }
      try {
        setSolverClass(Class.forName(_name));
      } catch (Exception e) {
        e.printStackTrace();
        }
      return _name;
    }

    /**
     * The state holds xn, zn and cta back to back with t last, so its length is 3n+1, e.g. 1081
     * for n = 360. The scratch arrays take the current lengths, and __arraysChanged later compares
     * against them to detect reallocated model arrays.
     */
    private void __instantiateSolver() {
      __state = new double[ 1+xn.length+zn.length+cta.length];

      _xn = new double[xn.length];
      _zn = new double[zn.length];
      _cta = new double[cta.length];
          __pushState();
          try {
            Class[] argTypes = new Class[] {};
            Object[] initArgs = new Object[] {};
            __solver = (SolverEngine) __solverClass.getDeclaredConstructor(argTypes).newInstance(initArgs);
          } catch (Exception e) {
            e.printStackTrace();
          }
      __eventSolver = new InterpolatorEventSolver(__solver,this);
      __mustInitialize = true;
    }

    @Override
    public void setEnabled(final boolean enabled) {
      __isEnabled = enabled;
    }

    @Override
    public double getIndependentVariableValue() {
      return __eventSolver.getIndependentVariableValue();
    }

    @Override
    public double getInternalStepSize() {
      return __eventSolver.getInternalStepSize();
    }

    @Override
    public void initializeSolver() {
      // If the model arrays were reallocated with new lengths, the solver is rebuilt first. After
      // the rebuild the lengths match, so the recursive call runs through once.
      if (__arraysChanged()) {
        __instantiateSolver();
        initializeSolver();
        return;
      }
      __pushState(); // Here we put model's values into the solver's internal state vector 
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.setMaximumInternalSteps(10000);
      // The event list is rebuilt only here, which is why toggling an event page calls this
      // method.
      __eventSolver.removeAllEvents();
      if (_isEnabled_evolution1_Event1) __eventSolver.addEvent( new _ODE_evolution1_Event1());
      if (_isEnabled_evolution1_Event2) __eventSolver.addEvent( new _ODE_evolution1_Event2());
      __eventSolver.setEstimateFirstStep(false);
      // With exceptions off, solver failures come back through getErrorCode, which __privateStep
      // checks.
      __eventSolver.setEnableExceptions(false);
      __mustReinitialize = true;
      __mustInitialize = false;
    }

    /**
     * Each block compares the model values with the solver's copy before overwriting it. Any
     * difference, including values changed by the view or by calShape, sets __mustReinitialize, so
     * the next step discards the solver's history. Once the flag is set, the remaining comparisons
     * are skipped.
     */
    private void __pushState() { // Here we put model's values into the solver's internal structure
      int _shift_in = 0; // First we put the arrays and then the independent variable
      if (!__mustReinitialize) {
        int _c_k = _shift_in;
        for (int _k0 = 0; _k0<xn.length; _k0++) {
          if (__state[_c_k++]!=xn[_k0]) {
            __mustReinitialize = true;
            break;
          }
        }
      }
      System.arraycopy(xn,0,__state,_shift_in,xn.length);
      _shift_in += xn.length;
      if (!__mustReinitialize) {
        int _c_k = _shift_in;
        for (int _k0 = 0; _k0<zn.length; _k0++) {
          if (__state[_c_k++]!=zn[_k0]) {
            __mustReinitialize = true;
            break;
          }
        }
      }
      System.arraycopy(zn,0,__state,_shift_in,zn.length);
      _shift_in += zn.length;
      if (!__mustReinitialize) {
        int _c_k = _shift_in;
        for (int _k0 = 0; _k0<cta.length; _k0++) {
          if (__state[_c_k++]!=cta[_k0]) {
            __mustReinitialize = true;
            break;
          }
        }
      }
      System.arraycopy(cta,0,__state,_shift_in,cta.length);
      _shift_in += cta.length;
      if (__state[_shift_in]!=t) __mustReinitialize = true;
      __state[_shift_in++] = t;
    }

    private boolean __arraysChanged() { // Here we check whether the sizes of the arrays have changed
      if (xn.length!=_xn.length) return true; // xn
      if (zn.length!=_zn.length) return true; // zn
      if (cta.length!=_cta.length) return true; // cta
      return false;
    }

    public void resetSolver() {
      __mustUserReinitialize = true;
    }

    public void automaticResetSolver() {
      __mustReinitialize = true;
    }

    /**
     * Dialog answers: yes (0) ignores all later errors, cancel (2) pauses, and no (1) just
     * retries. The solver is reinitialized in every case.
     */
    private void __errorAction() {
      if (__ignoreErrors) return; // Ignore errors
      System.err.println(__eventSolver.getErrorMessage());
      int _quest = JOptionPane.showConfirmDialog(_view.getComponent(_simulation.getMainWindow()),  //parent
                            Simulation.getEjsString("ODEError.Continue"), //$NON-NLS-1$ //message
                            Simulation.getEjsString("Error"), //$NON-NLS-1$ //title
                            JOptionPane.YES_NO_CANCEL_OPTION); //optionType
      if (_quest==JOptionPane.YES_OPTION)  __ignoreErrors = true; // Ignore
      else if (_quest==JOptionPane.CANCEL_OPTION) _pause(); // Cancel
      __mustReinitialize = true; // Reinitialize in any case
    }

    @Override
    public double step() {
      return __privateStep(false); // The actual solver step at the current state
    }

    public double solverStep() {
      return __privateStep(true); // The actual solver step at the interaction-ended state
    }

    /**
     * Returns 0 without stepping when the solver is disabled or dt is 0. The state is pushed after
     * the step sizes are set, so external changes are caught before stepping. A pending user reset
     * takes precedence over the automatic reinitialize and clears both flags.
     */
    private double __privateStep(boolean useMaxStep) {
      if (!__isEnabled) return 0; // If this solver is not enabled execution stops here
      if (dt==0) return 0; // If step size is zero execution stops here
      if (__mustInitialize) initializeSolver(); // If needed initialize solver
      if (__arraysChanged()) { // Here we check whether the sizes of the arrays have changed
        __instantiateSolver(); // If yes we call instantiate
        initializeSolver(); // After instantiation we call init
      }
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setMaximumInternalSteps(10000);
      __pushState(); // Here we put model's values into the solver's internal state vector 
      if (__mustUserReinitialize) { // Has the reset button been pressed
        __eventSolver.userReinitialize(); // Call reinitialize
        __mustUserReinitialize = false; // Make everything in order
        __mustReinitialize = false;
        if (__eventSolver.getErrorCode()!= InterpolatorEventSolver.ERROR.NO_ERROR)  __errorAction(); // If unsuccessful, deal with it 
      }
      else if (__mustReinitialize) { // No. Is it a variable change made by the user
        __eventSolver.reinitialize(); // call reinitialize. This clears all history information
        __mustReinitialize = false; // Make everything in order
        if (__eventSolver.getErrorCode()!= InterpolatorEventSolver.ERROR.NO_ERROR)  __errorAction(); // If unsuccessful, deal with it 
      }
      double _time = (useMaxStep? __eventSolver.maxStep() : __eventSolver.step()); // Here we call the step method of the eventSolver
      int _shift_out = 0; // Here we pull out all the state data
      System.arraycopy(__state,_shift_out,xn,0,xn.length);
      _shift_out += xn.length;
      System.arraycopy(__state,_shift_out,zn,0,zn.length);
      _shift_out += zn.length;
      System.arraycopy(__state,_shift_out,cta,0,cta.length);
      _shift_out += cta.length;
      t = __state[_shift_out++]; 
      if (__eventSolver.getErrorCode()!= InterpolatorEventSolver.ERROR.NO_ERROR) __errorAction(); // Here we give some "customized" version of the Solvers error message. Ignore, retry, pause.
      return _time;
    }

    @Override
    public double[] getState() {
      return __state;
    }

    /**
     * The rate vector uses the same layout as the state, [xn, zn, cta, t]. Each xn moves at vx,
     * each zn at vz, every cta at omega, and t at rate 1. The trial state is unpacked into the
     * private scratch arrays, so solver stages never overwrite the model's arrays.
     */
    @Override
    public void getRate(double[] _state, double[] _rate) {
      _rate[_rate.length-1] = 0.0;
      int _shift_in = 0; // First we put the arrays and then the independent variable
      System.arraycopy(_state,_shift_in,_xn,0,_xn.length);
      _shift_in += _xn.length;
      System.arraycopy(_state,_shift_in,_zn,0,_zn.length);
      _shift_in += _zn.length;
      System.arraycopy(_state,_shift_in,_cta,0,_cta.length);
      _shift_in += _cta.length;
      double t = _state[_shift_in++];
      int _shift_out = 0;
      for(int i = 0;i<_xn.length;i++){
        _rate[_shift_out++] = vx[i];
      }
      for(int i = 0;i<_zn.length;i++){
        _rate[_shift_out++] = vz[i];
      }
      for(int cta_ind = 0;cta_ind<_cta.length;cta_ind++){
        _rate[_shift_out++] = omega;
      }
      _rate[_shift_out++] = 1.0;
    }

  } // end of _ODE_evolution1 class

  private _ODE_evolution1 _ODEi_evolution1;


/**
 * _initialization1() Method
 */
        public void _initialization1() {
                  // begin code substitution for initialization1
        setcoil(); // Calling subroutine setcoil()
        t = 0;
        omega = 0;
        updateaction(); // solve for magnetic fields (calling subroutine)
        // end code substitution for initialization1
  }

  /**
   * Page names must match exactly; an unknown name is only reported. Toggling the evolution page
   * flags a reinitialize, and toggling an event page rebuilds the event list.
   */
  public void _setPageEnabled(String _pageName, boolean _enabled) { // notifies model when page is enabled
    boolean _found = false;
    if ("Init Page".equals(_pageName)) { //$NON-NLS-1$
      _found = true;
      _isEnabled_initialization1 = _enabled;
    }
    if ("Evolve Field".equals(_pageName)) { //$NON-NLS-1$
      _found = true;
      _isEnabled_evolution1 = _enabled;
      _automaticResetSolvers();
    }
    if ("First Coil".equals(_pageName)) { //$NON-NLS-1$
      _found = true;
      _isEnabled_evolution1_Event1 = _enabled;
      _ODEi_evolution1.initializeSolver();
    }
    if ("Last Coil".equals(_pageName)) { //$NON-NLS-1$
      _found = true;
      _isEnabled_evolution1_Event2 = _enabled;
      _ODEi_evolution1.initializeSolver();
    }
    if ("Update View".equals(_pageName)) { //$NON-NLS-1$
      _found = true;
      _isEnabled_evolution2 = _enabled;
    }
    if ("Coil Polygon".equals(_pageName)) { //$NON-NLS-1$
      _found = true;
      _isEnabled_constraints1 = _enabled;
    }
    if (!_found) System.out.println("_setPageEnabled() warning. Page not found: "+_pageName); //$NON-NLS-1$
  }

/**
 * _evolution2() Method
 */
        public void _evolution2() {
                  //begin code substitution for evolution2
        if ((omega!=0)&&(t>=T)) {
        calShape(); // calling subroutine calShape()
        } else {
        calcOne(); // Calling subroutine calcOne()
        }
        updateaction();
          //end code substitution for evolution2
  }

/**
 * _constraints1() Method
 */
        public void _constraints1() {
                  //begin code substitution for constraints1
        for(int i=0;i<n;i++){
                polygon[i][0]=xn[i];
                polygon[i][1]=yn[i];
                polygon[i][2]=zn[i];
        } // end for
          //end code substitution for constraints1
  }

    private final double norm(double _x,double _y,double _z) {
                return Math.sqrt(_x*_x+_y*_y+_z*_z);
        }   // end method

/**
         * This updates magnetic field
         */
        public void updateaction() {
                double dx = range/(np-1);  // Distance between nodes
                double dy = range/(np-1);
                for(int x=0; x<np; x++) {
                        double _x = xmin+x*dx;
                        for(int y=0; y<np; y++) {
                                double _y = ymin+y*dy;
						        psi[x][y]=calPsi(_x,_y,z);
		                        computeBfield(x,y, _x, _y,z);
                                double _value = norm(bX[x][y][0], bY[x][y][0], bZ[x][y][0]);
                                double _scale = range/np/_value;    
                                bX[x][y][0] = bX[x][y][0] * _scale;
                                bY[x][y][0] = bY[x][y][0] * _scale;
                                bZ[x][y][0] = bZ[x][y][0] * _scale;
                                bColor[x][y][0] = _value;
                        }   // end for-y
                }   // end for-x
        }   // end method
	/**
	 * Sums the Biot–Savart contribution of each straight segment between neighbouring wire points
	 * as dl × r / |r|^3, where r runs from the segment's start point to the field point. Constant
	 * factors are left out, so the field is in relative units. n points give n-1 segments.
	 */
	void computeBfield(int ix, int iy, double _x, double _y, double _z) {
            double _dbx = 0.;  // delta b at x,y
            double _dby = 0.;
            double _dbz = 0.;

            // loop over n lines
            for (int i=1; i<n; i++) {
                  double  dXn = xn[i] - xn[i-1];
                  double  dYn = yn[i] - yn[i-1];
				  double  dZn = zn[i] - zn[i-1];
                  double  dX = _x - xn[i-1];
                  double  dY = _y - yn[i-1];
				  double  dZ = _z - zn[i-1];
                  double  dR = Math.sqrt(dX*dX + dY*dY + dZ*dZ);
                  double  dR3 = dR*dR*dR;

                  // Components of dl × r: z = dXn*dY - dYn*dX, x = dYn*dZ - dZn*dY, y = dZn*dX -
                  // dXn*dZ.
                  _dbz += (dXn*dY - dYn*dX)/dR3;
                  _dbx += (dYn*dZ - dZn*dY)/dR3;
                  _dby += (dZn*dX - dZ*dXn)/dR3;
            }   // end for-line

            bX[ix][iy][0] = _dbx;
            bY[ix][iy][0] = _dby;
            bZ[ix][iy][0] = _dbz;
      }   // end method


	/**
	 * Sums r/rr over the wire points, where r is a point's distance from the z axis and rr its
	 * distance to (xx, yy, zz). Points within size of the field point are skipped, so the sum
	 * stays finite near the wire. The local psi shadows the field of the same name.
	 */
	public double calPsi(double xx, double yy, double zz) {
	            // variables

		    double psi = 0.;
		    
		    for(int i=1; i<n; i++) {
		    	  double dx = xx - xn[i-1];
		          double dy = yy - yn[i-1];
				  double dz = zz - zn[i-1];
		          double rr = Math.sqrt(dx*dx+dy*dy+dz*dz);
				  double r = Math.sqrt(xn[i-1]*xn[i-1]+yn[i-1]*yn[i-1]);
		          if ((rr)> (size))  psi += (r/rr);
		    }   // end for-initial-line
			
		    return(psi);
	}   // end method

        /**
         * Winds the wire as a helix around y, centred on index n2. Point i has angle
         * (i-n2)*dc*t/T, so the points span about one turn at t = T and nCoils turns at t = T2. y
         * advances by stept = 2*size per turn (10 for range 200); with one coil y stays 0. At t = T
         * this is the circle and the y spread that setcoil and calcOne give, in the same order of
         * points, so the current keeps its direction. These values differ from the solver's copy,
         * so the next step reinitializes it.
         */
        public void calShape() {
                  double stept = 2*size;
                  for(int i=0;i<n;i++){
                          xn[i]=-R*Math.cos((i-n2)*dc*t/T);
                          zn[i]=-R*Math.sin((i-n2)*dc*t/T);
                          yn[i]=nCoils>1 ? -(i-n2)*dc*t/T/Math.PI/2*stept : 0;
                  }
        }


        /**
         * Before the circle closes, only y is set here; x and z come from the solver. The spread
         * along y grows with t/T: at t = T the end points sit about ±5 apart from the centre for
         * range 200.
         */
        public void calcOne() {
                 double stept = 2*size;
                 for(int i=0;i<n;i++){
                         yn[i]= nCoils>1 ? -(i-n2)*dc*t/T/Math.PI/2*stept : 0;
                 } // endfor
   }

        /**
         * Lays the wire straight along z at mid-cell spacing (zmax-zmin)/n. With range 200 and n
         * 360 the spacing is about 0.556, so zn[0] ≈ 99.72. Each velocity is (target - start)/T,
         * where the target is the point at angle i*dc on a circle of radius R in the x-z plane, so
         * every point reaches the circle at t = T. Because dc = 2π/(n-1), the first and last
         * points map to angles 0 and 2π.
         */
        public void setcoil() {
                double stepz=(zmax-zmin)/n;
                for(int i=0;i<n;i++){
                        xn[i]=0;
                        yn[i]=0;
                        zn[i]=zmax-(i+.5)*stepz;
                        vx[i]=(R*Math.cos(i*dc)-xn[i])/T;
                        vz[i]=(R*Math.sin(i*dc)-zn[i])/T;      
                } // end for
        }

  /**
   * Getter method for the playpause InteractivePlayPause 
   * 
   * @return boolean
   */
   public boolean _method_for_playpause_enabled() {
    return t<T2;
  }

  /**
   * Action method for the playpause InteractivePlayPause 
   */
   public void _method_for_playpause_actionOn() {
    _play();
  }

  /**
   * Action method for the playpause InteractivePlayPause 
   */
   public void _method_for_playpause_actionOff() {
    _pause();
  }

  /**
   * Getter method for the stepButton InteractiveAction 
   * 
   * @return boolean
   */
   public boolean _method_for_stepButton_enabled() {
    return t<T2;
  }

  /**
   * Action method for the stepButton InteractiveAction 
   */
   public void _method_for_stepButton_action() {
    _step();
  }

  /**
   * Action method for the reset InteractiveAction 
   */
   public void _method_for_reset_action() {
    _reset();
  }

  /**
   * Getter method for the varField InteractiveTextField 
   * 
   * @return boolean
   */
   public boolean _method_for_varField_editable() {
    // Editable only at t = 0, before the coil starts moving.
    return t==0;
  }

  /**
   * Action method for the varField InteractiveTextField 
   */
   public void _method_for_varField_action() {
      // Clamps to a whole number from 1 to 10 by truncation, e.g. 7.8 becomes 7 and 12 becomes 10.
      // T2 depends on nCoils, so it is recomputed.
      nCoils = (int)Math.max(nCoils, 1);
      nCoils = Math.min(nCoils, 10);
      T2 = T*nCoils;
  }

  /**
   * Action method for the Sliderz InteractiveSlider 
   */
   public void _method_for_Sliderz_dragaction() {
    // Recomputes the field at the new z right away, so the view updates even while paused.
    updateaction();
  }

  /**
   * Getter method for the drawingPanel3D InteractiveDrawingPanel3D 
   * 
   * @return double
   */
   public double _method_for_drawingPanel3D_minimumX() {
    // The panel bounds are 70% of the model range, e.g. ±70 for range 200.
    return xmin*scale;
  }

  /**
   * Getter method for the drawingPanel3D InteractiveDrawingPanel3D 
   * 
   * @return double
   */
   public double _method_for_drawingPanel3D_maximumX() {
    return xmax*scale;
  }

  /**
   * Getter method for the drawingPanel3D InteractiveDrawingPanel3D 
   * 
   * @return double
   */
   public double _method_for_drawingPanel3D_minimumY() {
    return ymin*scale;
  }

  /**
   * Getter method for the drawingPanel3D InteractiveDrawingPanel3D 
   * 
   * @return double
   */
   public double _method_for_drawingPanel3D_maximumY() {
    return ymax*scale;
  }

  /**
   * Getter method for the drawingPanel3D InteractiveDrawingPanel3D 
   * 
   * @return double
   */
   public double _method_for_drawingPanel3D_minimumZ() {
    return zmin*scale;
  }

  /**
   * Getter method for the drawingPanel3D InteractiveDrawingPanel3D 
   * 
   * @return double
   */
   public double _method_for_drawingPanel3D_maximumZ() {
    return zmax*scale;
  }

  /**
   * Getter method for the arrow3D ConnectedArrow3D 
   * 
   * @return double
   */
   public double _method_for_arrow3D_x() {
    // The arrow starts five segment lengths behind the first point and is five segment lengths
    // long, so its tip lands on xn[0] and it points along the wire's starting direction.
    return 6*xn[0]-5*xn[1];
  }

  /**
   * Getter method for the arrow3D ConnectedArrow3D 
   * 
   * @return double
   */
   public double _method_for_arrow3D_y() {
    return 6*yn[0]-5*yn[1];
  }

  /**
   * Getter method for the arrow3D ConnectedArrow3D 
   * 
   * @return double
   */
   public double _method_for_arrow3D_z() {
    return 6*zn[0]-5*zn[1];
  }

  /**
   * Getter method for the arrow3D ConnectedArrow3D 
   * 
   * @return double
   */
   public double _method_for_arrow3D_sizeX() {
    return 5*xn[1]-5*xn[0];
  }

  /**
   * Getter method for the arrow3D ConnectedArrow3D 
   * 
   * @return double
   */
   public double _method_for_arrow3D_sizeY() {
    return 5*yn[1]-5*yn[0];
  }

  /**
   * Getter method for the arrow3D ConnectedArrow3D 
   * 
   * @return double
   */
   public double _method_for_arrow3D_sizeZ() {
    return 5*zn[1]-5*zn[0];
  }

  /**
   * Getter method for the arrow3D ConnectedArrow3D 
   * 
   * @return double
   */
   public double _method_for_arrow3D_lineWidth() {
    return stroke*1.5;
  }

  /**
   * Getter method for the plane3D ObjectConnected3D 
   * 
   * @return double
   */
   public double _method_for_plane3D_z() {
    // Drawn just below the field plane at height z.
    return z*.99;
  }

  /**
   * Getter method for the arrow3D2 ConnectedArrow3D 
   * 
   * @return double
   */
   public double _method_for_arrow3D2_x() {
    // Starts five segment lengths beyond the last point and points back, so its tip lands on the
    // last point. Requires n ≥ 2.
    return 6*xn[n-1]-5*xn[n-2];
  }

  /**
   * Getter method for the arrow3D2 ConnectedArrow3D 
   * 
   * @return double
   */
   public double _method_for_arrow3D2_y() {
    return 6*yn[n-1]-5*yn[n-2];
  }

  /**
   * Getter method for the arrow3D2 ConnectedArrow3D 
   * 
   * @return double
   */
   public double _method_for_arrow3D2_z() {
    return 6*zn[n-1]-5*zn[n-2];
  }

  /**
   * Getter method for the arrow3D2 ConnectedArrow3D 
   * 
   * @return double
   */
   public double _method_for_arrow3D2_sizeX() {
    return -(5*xn[n-1]-5*xn[n-2]);
  }

  /**
   * Getter method for the arrow3D2 ConnectedArrow3D 
   * 
   * @return double
   */
   public double _method_for_arrow3D2_sizeY() {
    return -(5*yn[n-1]-5*yn[n-2]);
  }

  /**
   * Getter method for the arrow3D2 ConnectedArrow3D 
   * 
   * @return double
   */
   public double _method_for_arrow3D2_sizeZ() {
    return -(5*zn[n-1]-5*zn[n-2]);
  }

  /**
   * Getter method for the arrow3D2 ConnectedArrow3D 
   * 
   * @return double
   */
   public double _method_for_arrow3D2_lineWidth() {
    return stroke*1.5;
  }

}
