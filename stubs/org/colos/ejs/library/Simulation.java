// Stand-in for the missing runtime library (see README): runs a model and its view. A Swing
// timer plays the loop on the event thread: each frame steps the model stepsPerDisplay times,
// then updates model and view.
package org.colos.ejs.library;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  protected TranslatorUtilClass translatorUtil;
  protected VideoUtilClass videoUtil;
  private AbstractModel model;
  private View view;
  private boolean autoplay, playing, loopEnabled = true;
  private int stepsPerDisplay = 1;
  private final List<DescriptionPage> descriptionPages = new ArrayList<>();
  private final Timer timer = new Timer(50, event -> {
    if (!playing || !loopEnabled) return;
    for (int i = 0; i < stepsPerDisplay; i++) model.step();
    update();
  });

  /** A page that describes the simulation, opened from the drawing panel's popup menu. */
  public record DescriptionPage(String title, String file, int width, int height) {
    public void open() {
      JEditorPane pane = new JEditorPane();
      pane.setEditable(false);
      try {
        pane.setPage(ResourceLoader.getResource(file));
      } catch (IOException exc) {
        pane.setText("Page not found: " + file);
      }
      JFrame window = new JFrame(title);
      window.add(new JScrollPane(pane));
      window.setSize(width, height);
      window.setVisible(true);
    }
  }

  /** The stand-in has no library folder of its own to find. */
  public static void setPathToLibrary(String path) { }

  /** The stand-in behaves the same inside and outside the authoring tool. */
  public void setUnderEjs(boolean underEjs) { }

  /** Resources are found through ResourceLoader's search paths, not through this code base. */
  public void setCodebase(URL codebase) { }

  /** No option is read here: main reads its own. */
  public void processArguments(String[] arguments) { }

  public void setModel(AbstractModel model) { this.model = model; }
  public AbstractModel getModel() { return model; }

  public void setView(View view) {
    this.view = view;
    setViewLocale();
  }
  public View getView() { return view; }

  /** Applies the translated texts to the view; the subclass names them. */
  protected void setViewLocale() { }

  public String translateString(String key, String defaultValue) {
    return translatorUtil.translate(key, defaultValue);
  }

  public void setFPS(int fps) { timer.setDelay(1000 / fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  public void play() {
    playing = true;
    timer.start();
  }
  public void pause() {
    playing = false;
    timer.stop();
  }
  public boolean isPlaying() { return playing; }
  public boolean isPaused() { return !playing; }
  public void disableLoop() { loopEnabled = false; }
  public void enableLoop() { loopEnabled = true; }

  public void reset() {
    pause();
    model.reset();
    view.reset();
    initialize();
    if (autoplay) play();
  }
  public void initialize() {
    model.initialize();
    view.initialize();
    update();
  }
  public void update() {
    model.update();
    view.update();
  }
  public void updateAfterModelAction() { update(); }

  /** Stops the loop for good and lets the model free its memory. */
  public void onExit() {
    pause();
    model._freeMemory();
  }

  public void addDescriptionPage(String title, String file, int width, int height) {
    descriptionPages.add(new DescriptionPage(title, file, width, height));
  }
  public List<DescriptionPage> getDescriptionPages() { return descriptionPages; }

  /** Shows the view's windows that are set visible, once the applet has captured its own. */
  public void initEmersion() { ((EjsControl) view).showWindows(); }
}
