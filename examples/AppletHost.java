// A minimal applet host for carmotionApplet, since no applet viewer exists for Java 17:
//   java -cp target/carmotion.jar examples/AppletHost.java
// It shows the applet in a window, gives it its code base (the folder of the jar or of the
// classes), calls init() and start(), and on closing the window stop() and destroy().
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import users.ntnu.fkh.carmotion_pkg.carmotionApplet;

public class AppletHost {
  public static void main(String[] args) throws Exception {
    URL classes = carmotionApplet.class.getProtectionDomain().getCodeSource().getLocation();
    // The code source of a jar is the jar file itself, so the jar's folder becomes the code base;
    // a classes folder is used as it is. For example, .../target/carmotion.jar gives .../target/.
    URL codeBase = classes.getPath().endsWith(".jar") ? new URL(classes, ".") : classes;
    carmotionApplet applet = new carmotionApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codeBase; }
      public URL getCodeBase() { return codeBase; }
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    JFrame window = new JFrame("carmotion applet");
    SwingUtilities.invokeAndWait(() -> {
      window.add(applet);
      window.setSize(640, 400);
      // Swing does not hide the frame on its own; windowClosing below calls stop and destroy, then
      // disposes the frame and exits, in that order.
      window.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      window.addWindowListener(new WindowAdapter() {
        @Override
        public void windowClosing(WindowEvent event) {
          applet.stop();
          applet.destroy();
          window.dispose();
          System.exit(0);
        }
      });
      window.setVisible(true);
    });
    // These run on the main thread after the window is showing, not on the event thread.
    applet.init();
    applet.start();
    // Queued on the event thread so the components that init added get laid out.
    SwingUtilities.invokeLater(window::validate);
  }
}
