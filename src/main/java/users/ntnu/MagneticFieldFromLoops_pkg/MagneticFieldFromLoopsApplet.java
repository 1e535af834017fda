package users.ntnu.MagneticFieldFromLoops_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Applet entry point. The model is built with a parent frame when embedded, or with none when run
 * as a plain applet.
 */
public class MagneticFieldFromLoopsApplet extends LauncherApplet {

  static { // Do not load the translator and export tools
    // This static block runs before any instance exists, so the flags are already set when init()
    // builds the model.
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadExportTool = false;
  }

  @Override
  public void init() {
    super.init();
    // Search paths
    ResourceLoader.addAppletSearchPath("/users/ntnu/");
    ResourceLoader.addSearchPath(this.getCodeBase() + "users/ntnu/");
    ResourceLoader.addSearchPath("users/ntnu/");
    MagneticFieldFromLoops._addHtmlPageInfo("Magnetic Field From Loops", "_default_",
      "Magnetic Field From Loops", "/users/ntnu/MagneticFieldFromLoops/MagneticFieldFromLoops.html");
    // Determine if it runs embedded in a frame or as an applet
    if (this.getParentFrame() != null) { // Running embedded in another frame
      _model = new MagneticFieldFromLoops("Frame", this.getParentFrame(), this.getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    } else { // Running as an applet
      _model = new MagneticFieldFromLoops(null, null, this.getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    // Both branches assign _simulation first, so this call never runs on a null simulation.
    _simulation.initMoodle();
  }

  @Override
  public void _reset() { _model._reset(); }
  @Override
  public void _initialize() { _model._initialize(); }
  @Override
  public void stop() { _model.getSimulation().onExit(); }
}
