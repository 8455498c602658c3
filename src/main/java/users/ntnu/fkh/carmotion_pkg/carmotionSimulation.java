/*
 * Connects the car model to its view and the EJS run loop. The constructor installs translation
 * and video helpers, reads the osp_ejs property to decide whether it runs under EJS, attaches the
 * model and creates the view, then sets 20 frames per second with one step per frame.
 * setViewLocale retitles and resizes the main window from translation keys, looks up each named
 * view element and then defers to the base locale handling.
 */
package users.ntnu.fkh.carmotion_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

//------------------------------------------------------------------------------
class carmotionSimulation extends Simulation {
	static {
		ToolForData.setTool(new ToolForDataFull());
	}
	public carmotionSimulation(carmotion _model,String _name,Frame _frame,URL _codebase,boolean _embedded) {
		translatorUtil = new TranslatorUtilClass(this);
		videoUtil = new VideoUtilClass();

		// Any failure while reading the property counts as not running under EJS.
		try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); }
		catch (Exception exc) { setUnderEjs(false); }

		setCodebase(_codebase);
		setModel(_model);
		// These model fields are set here, as well as in carmotion's constructor, so the view
		// exists before setView and before the applet captures the window.
		_model._simulation = this;
		_model._view = new carmotionView(this,_name,_frame);
		setView(_model._view);
		// Transfer control to the Applet
		if (_model._isApplet()) _model._getApplet().captureWindow(_model,"Frame");
		setFPS(20);
		setStepsPerDisplay(1);

		// Embedded runs switch autoplay on before reset; standalone runs reset first.
		if (_embedded) {setAutoplay(true); reset();}
		else { reset(); setAutoplay(true); }
		addDescriptionPage("Intro Page","carmotion_Intro 1.html",563,381);

	}

//------------------------------------------------------------------------------
// Auxiliary Methods
//------------------------------------------------------------------------------

	public ArrayList getWindowsList() {
		// Frame is the only window, matching getMainWindow.
		ArrayList windowsList = new ArrayList();
		windowsList.add("Frame");
		return windowsList;
	}
	public String getMainWindow() { return "Frame"; }

//------------------------------------------------------------------------------
// Methods to update the locale
//------------------------------------------------------------------------------
    protected void setViewLocale() {
		// The fallback size is the quoted string "621,369", used when the key has no translation.
		getView().getElement("Frame")
					.setProperty("title",translateString("View.Frame.title","Frame"))
					.setProperty("size",translateString("View.Frame.size","\"621,369\""));
		getView().getElement("DrawingPanel");
		getView().getElement("grid");
		getView().getElement("base");
		getView().getElement("car");
		getView().getElement("car2");
		getView().getElement("engine");
		getView().getElement("ArrowVX");
		getView().getElement("ArrowL");
		getView().getElement("ArrowR");
		getView().getElement("tireA");
		getView().getElement("tireB");
		getView().getElement("ArrowFrA");
		getView().getElement("ArrowFrB");
		getView().getElement("ArrowNB");
		getView().getElement("Arrowmg");
		getView().getElement("ArrowNA");
		getView().getElement("Panel2");
		getView().getElement("Slideromega");
		getView().getElement("Panel3");
		getView().getElement("Panel");
		getView().getElement("reset");
		getView().getElement("initialize");
		getView().getElement("playpause");
		getView().getElement("Panel4");
		getView().getElement("showf2");
		getView().getElement("showf1");
		getView().getElement("power");
		getView().getElement("showT");
		super.setViewLocale();
	}

}
//------------------------------------------------------------------------------
// End of carmotionSimulation code
//------------------------------------------------------------------------------
