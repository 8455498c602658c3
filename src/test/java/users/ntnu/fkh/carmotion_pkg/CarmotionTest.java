/*
 * Tests run the carmotion program through its real Swing view: each test builds a model with
 * start() (or through the applet), acts on the view's components on the event thread via edt(),
 * and checks the model's variables and the view's elements. frames() advances the simulation by
 * calling the loop body directly, so paused tests get exact, repeatable times. closeAll() ends the
 * model's loop and disposes every window after each test, so window counts start from zero.
 * closeWindow() traps System.exit so a closing test can check the exit status without ending the
 * JVM.
 */
package users.ntnu.fkh.carmotion_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.security.Permission;
import java.util.Arrays;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.RK4;

/** The program's jobs, run through carmotion as main joins it, under a real display. */
public class CarmotionTest {
  /**
   * Set by start() or by the applet test. The closing test sets model back to null so closeAll()
   * does not call _onExit a second time on a model whose memory was already freed.
   */
  private carmotion model;
  private carmotionView view;

  /** The program as main starts it (playing), or as new carmotion() makes it (paused). */
  private void start(boolean playing) {
    model = playing ? new carmotion(new String[0]) : new carmotion();
    view = model._view;
  }

  /**
   * Runs even after a failed test. _onExit pauses the simulation's timer before the windows are
   * disposed, so no timer tick updates a disposed view.
   */
  @After
  public void closeAll() throws Exception {
    if (model != null) edt(model::_onExit);
    edt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
  }

  /**
   * invokeAndWait returns only after the job has finished on the event thread, so the asserts that
   * follow see its result. An exception thrown by the job comes back wrapped in
   * InvocationTargetException. It must not be called from the event thread itself.
   */
  static void edt(Runnable job) throws Exception { SwingUtilities.invokeAndWait(job); }

  /** Runs n frames of the loop: a step, then the update of model and view. */
  private void frames(int n) throws Exception {
    // The whole loop is one event-thread job, so no timer tick can run between these frames. Each
    // pass matches one timer tick with one step per display.
    edt(() -> {
      for (int i = 0; i < n; i++) {
        model.step();
        model._simulation.update();
      }
    });
  }

  private void drag(Point from, Point to) throws Exception {
    DrawingPanel2D panel = view.DrawingPanel;
    edt(() -> {
      // The press and the drag carry BUTTON1_DOWN_MASK, while the release carries no modifiers
      // because the button is already up. All three events use pixel coordinates.
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, from.x, from.y, 1, false, MouseEvent.BUTTON1));
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, to.x, to.y, 1, false, MouseEvent.BUTTON1));
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, to.x, to.y, 1, false, MouseEvent.BUTTON1));
    });
  }

  private Point pixel(double x, double y) {
    // The result is rounded to whole pixels, so mapping it back with xWorld/yWorld gives the world
    // point only to within a pixel. That is why the drag tests compare against xWorld(pixel(...))
    // and not against the raw numbers.
    return new Point((int) Math.round(view.DrawingPanel.xPix(x)), (int) Math.round(view.DrawingPanel.yPix(y)));
  }

  /**
   * The slider shows its label as the title of its TitledBorder.
   */
  private static String sliderLabel(carmotionView view) { return ((TitledBorder) view.Slideromega.getBorder()).getTitle(); }

  private static JFrame showingFrame(String title) {
    // Returns null when no showing JFrame has the title.
    return (JFrame) Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JFrame && title.equals(((JFrame) w).getTitle())).findFirst().orElse(null);
  }

  /**
   * Depth-first search that checks the root itself first and returns the first match in component
   * order, or null.
   */
  private static <T> T find(Component root, Class<T> type) {
    if (type.isInstance(root)) return type.cast(root);
    if (root instanceof java.awt.Container) for (Component child : ((java.awt.Container) root).getComponents()) {
      T found = find(child, type);
      if (found != null) return found;
    }
    return null;
  }

  /** Closes the window as its close button does; returns the status System.exit was called with. */
  private static int closeWindow(Window window) {
    // Held in an array so that the anonymous SecurityManager can write it. The value -1 means
    // System.exit was never called.
    int[] status = { -1 };
    // checkPermission allows everything, including removing this manager later. checkExit records
    // the code and throws, so the JVM keeps running. The exception leaves the window listener and
    // reaches the catch below wrapped by invokeAndWait.
    System.setSecurityManager(new SecurityManager() {
      @Override public void checkPermission(Permission permission) { }
      @Override public void checkExit(int code) {
        status[0] = code;
        throw new SecurityException("exit trapped");
      }
    });
    try {
      edt(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
    } catch (Exception exc) {
      // the trapped exit
    } finally {
      // Removed in every case so later tests, and JUnit itself, can exit normally.
      System.setSecurityManager(null);
    }
    return status[0];
  }

  @Test
  public void startsWithOneWindowShowingTheCarAndItsControls() throws Exception {
    start(true);
    JFrame frame = (JFrame) view.Frame;
    assertEquals("Frame", frame.getTitle());
    assertEquals(new java.awt.Rectangle(24, 122, 621, 369), frame.getBounds());
    assertEquals(1, Arrays.stream(Window.getWindows()).filter(Window::isShowing).count());
    assertTrue(SwingUtilities.isDescendingFrom(view.DrawingPanel, frame) && SwingUtilities.isDescendingFrom(view.showT, frame));
    assertEquals("engine power=2.1", sliderLabel(view));
    assertEquals(Arrays.asList("reset", "initialize", "pause", "rear tire force", "front tire force", "power on", "Normal force"),
        Arrays.asList(view.reset.getText(), view.initialize.getText(), view.playpause.getText(), view.showf2.getText(),
            view.showf1.getText(), view.power.getText(), view.showT.getText()));
    assertTrue(view.showf2.isSelected() && view.showf1.isSelected() && !view.power.isSelected() && !view.showT.isSelected());
    assertTrue(view.ArrowFrA.visible && view.ArrowFrB.visible && !view.ArrowNA.visible && view.grid.visible);
    assertEquals(-40, view.base.y, 1e-9);
    assertEquals(80, view.car2.x, 1e-9);
  }

  @Test
  public void playsFromTheStartAtOneTimeUnitASecond() throws Exception {
    start(true);
    // Expect about 1.5 time units after 1.5 s. The wide bounds allow for the timer's start-up
    // delay and for jitter.
    Thread.sleep(1500);
    assertTrue(model._simulation.isPlaying());
    assertTrue("t = " + model.t, model.t > 0.4 && model.t < 1.7);
  }

  @Test
  public void powerOnDrivesTheCarTowardsItsTopSpeed() throws Exception {
    start(false);
    edt(view.power::doClick);
    assertTrue(model.power);
    // The test expects the velocity to approach this top speed exponentially at rate 0.2: gvx =
    // top·(1 − e^(−0.2t)). Since top = −50·omega0, the expected arrow length of 104.72 matches
    // omega0 ≈ 2.094, which the slider labels as 2.1.
    double topSpeed = -10 * model.omega0 / 0.2;
    frames(40);
    assertEquals(topSpeed * (1 - Math.exp(-0.2 * model.t)), model.gvx, 1e-6);
    double cta = model.cta, cta2 = model.cta2;
    // To come within 0.01 of 104.72, e^(−0.2t) must fall below about 1e-4, which takes t > 46.
    // These 1000 frames are expected to get there.
    frames(1000);
    assertEquals(topSpeed, model.gvx, 0.01);
    // checkgrid keeps gx within one cell of width 40, so gx stays in [0, 40] however far the car
    // goes.
    assertTrue(model.gx >= 0 && model.gx <= 40 && model.cta != cta && model.cta2 != cta2);
    assertEquals(104.72, view.ArrowVX.sizex, 0.01);
    assertEquals(model.fr, view.ArrowFrA.sizex, 1e-9);
    assertEquals(10 * model.omega0, model.fr, 1e-9);
  }

  @Test
  public void rk4MatchesTheExactSolutionOfAnOscillator() {
    double[] state = { 1, 0 };
    ODE oscillator = new ODE() {
      public double[] getState() { return state; }
      public void getRate(double[] s, double[] rate) {
        rate[0] = s[1];
        rate[1] = -s[0];
      }
    };
    RK4 solver = new RK4(oscillator);
    solver.initialize(0.1);
    for (int i = 0; i < 100; i++) solver.step();
    assertEquals(Math.cos(10), state[0], 1e-5);
    assertEquals(-Math.sin(10), state[1], 1e-5);
  }

  @Test
  public void engineSliderSetsThePowerAndItsDirection() throws Exception {
    start(false);
    edt(() -> view.Slideromega.setValue(view.Slideromega.getMinimum()));
    // The slider's minimum gives omega0 = −1.2π ≈ −3.77, which the label rounds to −3.8.
    assertEquals(-1.2 * Math.PI, model.omega0, 1e-9);
    assertEquals("engine power=-3.8", sliderLabel(view));
    edt(view.power::doClick);
    frames(20);
    // The test expects the engine's omega to take the opposite sign of omega0, so a negative
    // omega0 gives a positive top speed and the car moves toward +x.
    assertEquals(1.2 * Math.PI, model.omega, 1e-9);
    assertTrue(model.gvx > 0);
  }

  @Test
  public void playPauseIsEnabledWhileDrivingAndToggles() throws Exception {
    start(true);
    assertFalse(view.playpause.isEnabled());
    edt(view.power::doClick);
    assertTrue(view.playpause.isEnabled());
    edt(view.playpause::doClick);
    assertTrue(model._simulation.isPaused());
    assertEquals("play", view.playpause.getText());
    double t = model.t;
    Thread.sleep(300);
    // A delta of 0: once the simulation is paused, its timer is stopped and t cannot change at
    // all.
    assertEquals(t, model.t, 0);
    edt(view.playpause::doClick);
    assertTrue(model._simulation.isPlaying());
    assertEquals("pause", view.playpause.getText());
  }

  @Test
  public void resetRestoresTheStartAndInitializeRelaysTheGrid() throws Exception {
    start(false);
    assertTrue(view.reset.isEnabled() && view.initialize.isEnabled());
    edt(() -> {
      view.power.doClick();
      view.showf2.doClick();
      view.showT.doClick();
    });
    frames(30);
    double t = model.t;
    // The test expects initialize to relay the grid (gx 0, GX[0] −240) while keeping t, the power
    // and the paused state.
    edt(view.initialize::doClick);
    assertEquals(0, model.gx, 0);
    assertEquals(-240, model.GX[0], 0);
    assertEquals(t, model.t, 0);
    assertTrue(model._simulation.isPaused() && model.power);
    // Simulation.reset pauses, resets model and view, initializes, and plays again only if
    // autoplay is set. The asserts below expect the simulation playing afterwards, with power off.
    // The rear-force box is back to selected, while the normal-force box keeps its clicked state.
    edt(view.reset::doClick);
    assertEquals(0, model.gvx, 0);
    assertEquals(0, model.t, 0);
    assertFalse(model.power || view.power.isSelected());
    assertTrue(view.showf2.isSelected() && view.ArrowFrB.visible && view.showT.isSelected());
    assertTrue(model._simulation.isPlaying());
    assertFalse(view.reset.isEnabled());
  }

  @Test
  public void forceCheckboxesShowTheirArrows() throws Exception {
    start(false);
    edt(view.showf2::doClick);
    assertTrue(!view.ArrowFrB.visible && view.ArrowFrA.visible);
    edt(view.showf1::doClick);
    assertFalse(view.ArrowFrA.visible);
    edt(view.showT::doClick);
    assertTrue(view.ArrowNA.visible && view.ArrowNB.visible && view.Arrowmg.visible);
    edt(view.power::doClick);
    frames(10);
    assertEquals(model._method_for_ArrowNB_sizey(), view.ArrowNB.sizey, 1e-9);
    assertEquals(model._method_for_ArrowNA_sizey(), view.ArrowNA.sizey, 1e-9);
    assertTrue(view.ArrowNB.sizey > 100 && view.ArrowNA.sizey < 100);
  }

  @Test
  public void theMouseDragsTheCarAndTheShownWeightOnly() throws Exception {
    start(false);
    // The first drag starts at a point the test expects to move nothing. The second starts on the
    // weight arrow while that arrow is hidden.
    drag(pixel(87.5, -7.5), pixel(150, 50));
    assertEquals(0, model.x, 0);
    drag(pixel(0, -60), pixel(150, 50));
    assertEquals("a hidden weight arrow is not dragged", 0, model.x, 0);
    // Only the drag that starts on the car at (0, 0) moves it, and the front tire follows at x +
    // d.
    drag(pixel(0, 0), pixel(50, 20));
    assertEquals(view.DrawingPanel.xWorld(pixel(50, 20).x), model.x, 1e-9);
    assertEquals(view.DrawingPanel.yWorld(pixel(50, 20).y), model.y, 1e-9);
    assertEquals(model.x + model.d, view.tireA.x, 1e-9);
    edt(view.showT::doClick);
    // With the normal forces shown, the weight arrow sits 60 below the car, and dragging it moves
    // the car.
    drag(pixel(model.x, model.y - 60), pixel(-40, 10));
    assertEquals(view.DrawingPanel.xWorld(pixel(-40, 10).x), model.x, 1e-9);
    assertEquals(model.x, view.Arrowmg.x, 1e-9);
  }

  @Test
  public void closingTheWindowStopsTheLoopAndEnds() throws Exception {
    start(true);
    // Closing the window is expected to exit with status 0 after onExit has paused the loop and
    // freed the grid arrays.
    assertEquals(0, closeWindow((Window) view.Frame));
    assertTrue(model._simulation.isPaused());
    assertNull(model.GX);
    model = null;
  }

  @Test
  public void localeShowsTheChineseLabels() throws Exception {
    start(true);
    // An unknown locale leaves the English labels in place.
    edt(() -> model.locale("xx"));
    assertEquals("reset", view.reset.getText());
    edt(() -> model.locale("zh_tw"));
    assertEquals(Arrays.asList("重設", "初始化", "暫停", "後輪受力", "前輪受力", "開啟引擎", "正向力", "引擎馬力=2.1"),
        Arrays.asList(view.reset.getText(), view.initialize.getText(), view.playpause.getText(), view.showf2.getText(),
            view.showf1.getText(), view.power.getText(), view.showT.getText(), sliderLabel(view)));
    edt(view.power::doClick);
    edt(view.playpause::doClick);
    assertEquals("播放", view.playpause.getText());
    edt(view.playpause::doClick);
    assertEquals("暫停", view.playpause.getText());
  }

  @Test
  public void mainTakesItsOptionsAndTheIntroPageOpensFromTheDrawing() throws Exception {
    System.setProperty("screen", "9");
    try {
      carmotion.main(new String[] { "-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows" });
    } finally {
      // The screen property is cleared even if main throws, so it cannot affect later tests.
      System.clearProperty("screen");
    }
    JFrame frame = showingFrame("Frame");
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertFalse(JFrame.isDefaultLookAndFeelDecorated());
    DrawingPanel2D panel = find(frame, DrawingPanel2D.class);
    JPopupMenu menu = panel.getComponentPopupMenu();
    // The popup menu is rebuilt on each show from the simulation's description pages, so item 0 is
    // the first page.
    edt(() -> menu.show(panel, 20, 20));
    edt(((JMenuItem) menu.getComponent(0))::doClick);
    JFrame page = showingFrame("Intro Page");
    assertEquals(new java.awt.Dimension(563, 381), page.getSize());
    JEditorPane text = find(page, JEditorPane.class);
    // Polls up to 50 × 100 ms, because the editor pane may still be loading the page when it
    // appears.
    for (int i = 0; i < 50 && !text.getText().contains("Controls"); i++) Thread.sleep(100);
    assertTrue(text.getText().contains("Car driven by its engine"));
    assertEquals(0, closeWindow(frame));
    // Restores the cross-platform look and feel so that Nimbus does not carry over into later
    // tests.
    UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
  }

  @Test
  public void theAppletHoldsTheViewAndStopsTheLoop() throws Exception {
    carmotionApplet applet = new carmotionApplet();
    URL base = carmotionApplet.class.getProtectionDomain().getCodeSource().getLocation();
    applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { AppletStub.class },
        (proxy, method, args) -> method.getReturnType() == URL.class ? base : method.getReturnType() == boolean.class ? true : null));
    JFrame host = new JFrame("host");
    edt(() -> {
      host.add(applet);
      host.setSize(640, 400);
      host.setVisible(true);
    });
    applet.init();
    model = (carmotion) applet._model;
    view = model._view;
    assertTrue(SwingUtilities.isDescendingFrom(view.DrawingPanel, applet) && SwingUtilities.isDescendingFrom(view.power, applet));
    // The applet has taken the view's frame content into itself, so only the host window is
    // showing.
    assertEquals(Arrays.asList(host), Arrays.stream(Window.getWindows()).filter(Window::isShowing).collect(java.util.stream.Collectors.toList()));
    assertTrue(applet._simulation.isPlaying());
    // model is set above, so closeAll also calls _onExit for this applet's model.
    applet.stop();
    assertTrue(applet._simulation.isPaused());
  }

  @Test
  public void gridWrapsOneCellBothWaysAndIsLaidOutAsAZigzag() throws Exception {
    start(false);
    model.gridinit();
    // The grid is laid out as a zigzag: x runs −240, −240, …, 200, 200 and then back as 200, −240,
    // −240, 200, while y alternates −120, 100, 100, −120.
    assertEquals(Arrays.asList(-240.0, -240.0, 200.0, 200.0, -120.0, 100.0, 100.0, -120.0),
        Arrays.asList(model.GX[0], model.GX[1], model.GX[22], model.GX[23], model.GY[0], model.GY[1], model.GY[2], model.GY[3]));
    assertEquals(Arrays.asList(200.0, -240.0, -240.0, 200.0, -120.0, 100.0),
        Arrays.asList(model.GX[24], model.GX[25], model.GX[26], model.GX[27], model.GY[24], model.GY[46]));
    // checkgrid wraps gx by 40 and gy by 20. For example, 45 → 5 and −1 → 19 here, then −3 → 37
    // and 25 → 5 below.
    model.gx = 45;
    model.gy = -1;
    model.checkgrid();
    assertEquals(5, model.gx, 1e-9);
    assertEquals(19, model.gy, 1e-9);
    model.gx = -3;
    model.gy = 25;
    model.checkgrid();
    assertEquals(37, model.gx, 1e-9);
    assertEquals(5, model.gy, 1e-9);
  }
}
