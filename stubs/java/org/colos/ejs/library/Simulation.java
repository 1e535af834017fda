/*
 * Stand-in for the simulation runtime's Simulation: it joins a model to its view, runs the model
 * (reset, initialize, step, and play on a thread of its own), shows the description pages and
 * translates the view's texts for the current locale.
 */
package org.colos.ejs.library;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

public abstract class Simulation {
  private static final ResourceBundle EJS_STRINGS = ResourceBundle.getBundle("org.colos.ejs.library.resources.ejs_res");

  public VideoUtilClass videoUtil;
  public MoodleConnection moodle;

  private Model model;
  private View view;
  private boolean ended;
  private int fps = 20, stepsPerDisplay = 1;
  private volatile Thread animation;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private final List<Object[]> pages = new ArrayList<>(); // title, width, height, visible
  private final List<JFrame> pageWindows = new ArrayList<>();

  public static String getEjsString(String _key) { return EJS_STRINGS.getString(_key); }

  // This stand-in needs none of these: it runs neither under the authoring tool nor from a library
  // folder, finds its resources on the class path, and never starts playing by itself.
  public static void setPathToLibrary(String _path) { }
  public void setUnderEjs(boolean _underEjs) { }
  public void setCodebase(URL _codebase) { }
  public void setAutoplay(boolean _autoplay) { }
  public void setModel(Model _model) { model = _model; }
  public Model getModel() { return model; }
  public void setView(View _view) { view = _view; }
  public void setFPS(int _fps) { fps = _fps; }
  public void setStepsPerDisplay(int _steps) { stepsPerDisplay = _steps; }

  /** Nothing to take: the program's own options are read by its _common_initialization. */
  public void processArguments(String[] _args) { }

  public boolean isPlaying() { return animation != null; }
  public boolean isPaused() { return animation == null; }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    model._initializeModel();
    model._updateModel();
    view.update();
  }

  public void initialize() {
    model._initializeModel();
    model._updateModel();
    view.update();
  }

  public void step() {
    model._stepModel();
    model._updateModel();
    view.update();
  }

  /** What every view element runs after its action */
  public void updateAfterModelAction() {
    model._updateModel();
    view.update();
  }

  /** Runs stepsPerDisplay steps a frame, fps frames a second, until paused */
  public void play() {
    if (animation != null || ended) return;
    Thread thread = new Thread(this::animate, "Simulation");
    thread.setDaemon(true);
    animation = thread;
    thread.start();
  }

  private void animate() {
    Thread me = Thread.currentThread();
    while (animation == me) {
      long next = System.currentTimeMillis() + 1000 / fps;
      try {
        SwingUtilities.invokeAndWait(() -> { // steps run on the event thread, with the widgets' actions
          for (int i = 0; i < stepsPerDisplay && animation == me; i++) {
            model._stepModel();
            model._updateModel();
          }
          view.update();
        });
        Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
      } catch (InterruptedException exc) {
        return;
      } catch (InvocationTargetException exc) {
        exc.getCause().printStackTrace();
        if (animation == me) animation = null;
      }
    }
  }

  public void pause() { animation = null; }

  public void setEnded() {
    ended = true;
    pause();
  }

  /** The applet stops: the animation ends and the model lets go of its memory */
  public void onExit() {
    pause();
    model._freeMemory();
  }

  public LauncherApplet initMoodle() { return model._getApplet(); }

  public List<String> getWindowsList() { return new ArrayList<String>(); }
  public String getMainWindow() { return null; }

  public void addDescriptionPage(String _title, int _width, int _height, boolean _visible) {
    pages.add(new Object[] { _title, _width, _height, _visible });
  }

  /** A window for each description page, showing the page registered for the current locale */
  public void recreateDescriptionPanel() {
    for (JFrame window : pageWindows) window.dispose();
    pageWindows.clear();
    for (Object[] page : pages) {
      HtmlPageInfo info = model._getHtmlPageInfo((String) page[0], localeItem);
      URL url = (info == null) ? null : Simulation.class.getResource(info.getLink());
      if (url == null) continue;
      JEditorPane pane = new JEditorPane();
      pane.setEditable(false);
      try {
        pane.setPage(url);
      } catch (java.io.IOException exc) {
        exc.printStackTrace();
        continue;
      }
      JFrame window = new JFrame(info.getTitle());
      window.add(new JScrollPane(pane));
      window.setSize((Integer) page[1], (Integer) page[2]);
      window.setVisible((Boolean) page[3]);
      pageWindows.add(window);
    }
  }

  public void setLocaleItem(LocaleItem _item, boolean _recreate) {
    localeItem = _item;
    setViewLocale();
  }

  public LocaleItem getLocaleItem() { return localeItem; }

  /** The model's translations set their texts in an override; nothing more to do here */
  protected void setViewLocale() { }

  /** The key's text in the current locale, else the default given */
  public String translateString(String _key, String _default) {
    String text = (localeItem == null) ? null : Model.__translatorUtil.getString(_key, localeItem);
    return (text == null) ? _default : text;
  }
}
