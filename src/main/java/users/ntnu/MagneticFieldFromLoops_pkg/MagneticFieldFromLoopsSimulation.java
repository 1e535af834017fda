/*
 * Builds the simulation that joins the model to a new view and the EJS engine, then localizes that
 * view and may open a Moodle connection. The constructor stores itself and the view on the model,
 * captures the main window under an applet, sets timing, resets, adds a description page and
 * applies a locale. setViewLocale pushes translated titles, sizes, tooltips and images into named
 * view elements before handing over to the base class. initMoodle builds on the base setup and
 * opens a Moodle connection only when every required applet parameter is present.
 */
package users.ntnu.MagneticFieldFromLoops_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

class MagneticFieldFromLoopsSimulation extends Simulation {
  /**
   * The same view object is stored on the model and passed to setView, and setViewLocale reads its
   * named elements.
   */
  private MagneticFieldFromLoopsView mMainView;

  public MagneticFieldFromLoopsSimulation(MagneticFieldFromLoops _model, String viewName, Frame _frame,
                                          URL _codebase, boolean resetFirst) {

    videoUtil = new VideoUtilClass();

    // Interpret the System "osp_ejs" parameter to see if it runs under EJS
    try {
      // A restricted runtime may refuse to read system properties, so any exception falls back to
      // not running under EJS.
      setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    } catch (Exception _exc) {
      setUnderEjs(false);
    }
    setCodebase(_codebase);
    setModel(_model);
    // The model's simulation and view fields are filled here, before setView and reset run, so
    // that later steps find them already set.
    _model._simulation = this;
    _model._view = (mMainView = new MagneticFieldFromLoopsView(this, viewName, _frame));
    setView(_model._view);
    // The captured name "Frame" matches what getMainWindow returns.
    if (_model._isApplet()) _model._getApplet().captureWindow(_model, "Frame"); // Capture the window
    setFPS(20);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // The two branches differ only in whether autoplay is turned off before or after the reset.
    if (resetFirst) {
      setAutoplay(false);
      reset();
    } else {
      reset();
      setAutoplay(false);
    }
    addDescriptionPage("Magnetic Field From Loops", 679, 297, true);
    recreateDescriptionPanel();
    // A "locale" parameter given to the applet takes precedence; without an applet or that
    // parameter, the current locale item is applied again.
    if ((_model._getApplet() != null) && (_model._getApplet().getParameter("locale") != null)) {
      setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")),false);
    } else setLocaleItem(getLocaleItem(),false);
  }

  /**
   * Returns a List with the names of the available views
   */
  @Override
  public List<String> getWindowsList() {
    List<String> viewList = new ArrayList<String>();
    viewList.add("Frame");
    // This name must match the element name used in setViewLocale, spelling included, or the
    // window cannot be found.
    viewList.add("MagnetciFlux");
    return viewList;
  }

  /**
   * Returns the name of the main view of the simulation
   */
  @Override
  public String getMainWindow() { return "Frame"; }

  @Override
  protected void setViewLocale() {
    // Each translateString call looks up the key and returns the second argument when no
    // translation exists, so these defaults are what shows untranslated.
    mMainView.getConfigurableElement("Frame").
      setProperty("title",translateString("View.Frame.title", "\"Magnetic Field\"")).
      setProperty("size",translateString("View.Frame.size", "\"537,496\""));
    // Elements without translatable properties are only fetched here and left unchanged.
    mMainView.getConfigurableElement("controlPanel");
    mMainView.getConfigurableElement("buttonPanel");
    mMainView.getConfigurableElement("playpause").
      setProperty("tooltip",translateString("View.playpause.tooltip", "\"Starts and stops the simulation.\"")).
      setProperty("imageOn",translateString("View.playpause.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")).
      setProperty("imageOff",translateString("View.playpause.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"));
    mMainView.getConfigurableElement("stepButton").
      setProperty("image",translateString("View.stepButton.image", "\"/org/opensourcephysics/resources/controls/images/stepforward.gif\"")).
      setProperty("tooltip",translateString("View.stepButton.tooltip", "\"Single steps the simulation.\""));
    mMainView.getConfigurableElement("reset").
      setProperty("image",translateString("View.reset.image", "/org/opensourcephysics/resources/controls/images/reset.gif")).
      setProperty("tooltip",translateString("View.reset.tooltip", "\"reset\""));
    mMainView.getConfigurableElement("parameterPanel");
    mMainView.getConfigurableElement("varPanel");
    mMainView.getConfigurableElement("varLabel").
      setProperty("text",translateString("View.varLabel.text", "\"# coils = \""));
    mMainView.getConfigurableElement("varField").
      setProperty("format",translateString("View.varField.format", "\"0\"")).
      setProperty("size",translateString("View.varField.size", "\"40,24\""));
    mMainView.getConfigurableElement("showFluxCheckBox").
      setProperty("text",translateString("View.showFluxCheckBox.text", "\"show flux\""));
    mMainView.getConfigurableElement("upperPanel");
    mMainView.getConfigurableElement("sliceLabel").
      setProperty("text",translateString("View.sliceLabel.text", "\" z slice = \""));
    mMainView.getConfigurableElement("Sliderz").
      setProperty("tooltip",translateString("View.Sliderz.tooltip", "\"controls level of field\""));
    mMainView.getConfigurableElement("drawingPanel3D");
    mMainView.getConfigurableElement("polygon3D");
    mMainView.getConfigurableElement("vectorField3D");
    mMainView.getConfigurableElement("arrow3D");
    mMainView.getConfigurableElement("plane3D");
    mMainView.getConfigurableElement("arrow3D2");
    mMainView.getConfigurableElement("MagnetciFlux").
      setProperty("title",translateString("View.MagnetciFlux.title", "\"Magnetic Flux\"")).
      setProperty("size",translateString("View.MagnetciFlux.size", "\"300,300\""));
    mMainView.getConfigurableElement("DrawingPanel");
    mMainView.getConfigurableElement("scalarField");
    mMainView.getConfigurableElement("Polygon");
    // The base implementation runs last, after all element properties above have been set.
    super.setViewLocale();
  }

  @Override
  public LauncherApplet initMoodle() {
    // The base class may return null, so the result is checked before any parameter is read.
    LauncherApplet lanchApp = super.initMoodle();
    // All six parameters must be non-null; if even one is missing, no new connection is created
    // and the moodle field keeps whatever the base class left.
    if (lanchApp != null &&
            lanchApp.getParameter("moodle_upload_file") != null &&
            lanchApp.getParameter("ejsapp_id") != null &&
            lanchApp.getParameter("user_id") != null &&
            lanchApp.getParameter("context_id") != null &&
            lanchApp.getParameter("language") != null &&
            lanchApp.getParameter("username") != null) {
      // All Moodle parameters are present: open the connection
      moodle = new MoodleConnection(lanchApp, this);
    }
    // The applet is returned whether or not a connection was opened.
    return lanchApp;
  }
}
