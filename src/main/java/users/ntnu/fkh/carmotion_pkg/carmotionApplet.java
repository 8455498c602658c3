/*
 * Hosts the car simulation in an applet. init registers resource search paths and builds the model
 * with the applet's parent frame when that is a Frame, or with no frame otherwise. It keeps the
 * model's simulation and view, then calls initEmersion; reset, initialize and stop are forwarded
 * to the model.
 */
package users.ntnu.fkh.carmotion_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.tools.ResourceLoader;

public class carmotionApplet extends LauncherApplet {
	@Override
	public void init() {
		super.init();
		ResourceLoader.addSearchPath(getCodeBase() + "users/ntnu/fkh/");
		ResourceLoader.addSearchPath("users/ntnu/fkh/");

		if (getParentFrame() instanceof Frame) {
			_model = new carmotion("Frame",(Frame) getParentFrame(),getCodeBase(),this,null,true);
			_simulation = _model.getSimulation();
			_view = _model.getView();
		} else {
			_model = new carmotion(null,null,getCodeBase(),this,null,true);
			_simulation = _model.getSimulation();
			_view = _model.getView();
		}
		_simulation.initEmersion();
	}

	@Override
	public void _reset() { _model._reset(); }
	@Override
	public void _initialize() { _model._initialize(); }
	@Override
	public void stop() { _model._onExit(); }

}
