// Stand-in for the missing runtime library (see README): a panel that draws its elements in world
// coordinates, y up, and lets the mouse drag the enabled ones. With square, one unit is equally
// long on both axes and the world range is centred.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.opensourcephysics.displayejs.InteractiveElement;

public class DrawingPanel2D extends JPanel {
  public double xmin = -1, xmax = 1, ymin = -1, ymax = 1;
  public boolean square;
  private final List<InteractiveElement> drawables = new ArrayList<>();
  private InteractiveElement dragged;

  public DrawingPanel2D() {
    setBackground(Color.white);
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) {
        dragged = null;
        if (!SwingUtilities.isLeftMouseButton(event)) return;
        for (InteractiveElement drawable : drawables) {
          if (drawable.visible && drawable.enabled && drawable.isInside(DrawingPanel2D.this, event.getX(), event.getY())) dragged = drawable;
        }
      }

      @Override
      public void mouseDragged(MouseEvent event) {
        if (dragged == null) return;
        dragged.x = xWorld(event.getX());
        dragged.y = yWorld(event.getY());
        dragged.dragListener.accept(dragged.x, dragged.y);
        repaint();
      }

      @Override
      public void mouseReleased(MouseEvent event) { dragged = null; }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void addDrawable(InteractiveElement drawable) {
    drawables.add(drawable);
    repaint();
  }

  public double scaleX() {
    double scale = getWidth() / (xmax - xmin);
    return square ? Math.min(scale, getHeight() / (ymax - ymin)) : scale;
  }

  public double scaleY() {
    double scale = getHeight() / (ymax - ymin);
    return square ? Math.min(scale, getWidth() / (xmax - xmin)) : scale;
  }

  public double xPix(double x) { return getWidth() / 2.0 + (x - (xmin + xmax) / 2) * scaleX(); }
  public double yPix(double y) { return getHeight() / 2.0 - (y - (ymin + ymax) / 2) * scaleY(); }
  public double xWorld(int px) { return (xmin + xmax) / 2 + (px - getWidth() / 2.0) / scaleX(); }
  public double yWorld(int py) { return (ymin + ymax) / 2 - (py - getHeight() / 2.0) / scaleY(); }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (InteractiveElement drawable : drawables) {
      if (drawable.visible) drawable.draw(this, g2);
    }
    g2.dispose();
  }
}
