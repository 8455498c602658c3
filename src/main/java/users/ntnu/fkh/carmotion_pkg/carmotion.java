/*
 * Runs a side-view simulation of a powered car: the car is drawn at a fixed spot (x and y are only
 * ever set to 0) while a background grid scrolls past it. reset() sets every variable, allocates
 * the grid arrays and builds the RK4 integrator. initialize() lays out the grid and seeds the
 * solver. step() advances the grid offset, its velocity, two angles and time, and update() applies
 * the power switch and wraps the offset back into one grid cell. The _method_for_ methods derive
 * drawn positions, sizes and the tire load split from these shared fields, and the action methods
 * let the controls reset, reinitialize or toggle play.
 */
package users.ntnu.fkh.carmotion_pkg;

import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.RK4;
import org.opensourcephysics.tools.ResourceLoader;

//------------------------------------------------------------------------------
public class carmotion extends AbstractModel {
	public carmotionSimulation _simulation = null;
	public carmotionView _view = null;
	public carmotion _model = this; // For direct access to model from the _simulation

	//------------------------------------------------------------------------------
	// Model methods
	//------------------------------------------------------------------------------

	public static String _getEjsModel() { return "users/ntnu/fkh/carmotion.xml"; }
	public static String _getModelDirectory() { return "users/ntnu/fkh/"; }
	public static Set<String> _getEjsResources() { return new HashSet<String>(); }
	public View getView() { return _view; }
	public Simulation getSimulation() { return _simulation; }
	/**
	 * Rebuilds the integrator from the current field values, so any edits to gx, gvx, gy, cta,
	 * cta2 or t made before this call become the new initial condition.
	 */
	public void _resetSolvers() {
		evolution.resetSolver();
		_external.resetIC();
	}
	public String _externalInitCommand(String _name) { return ""; }

	//------------------------------------------------------------------------------
	// External data saving implementation
	//------------------------------------------------------------------------------

	public synchronized void _externalSetValues(boolean start,ExternalApp external) {
	}
	public synchronized void _externalGetValues(boolean start,ExternalApp external) {
	}
 
	//------------------------------------------------------------------------------
	// Model Variables 
	//------------------------------------------------------------------------------

	public double range = 200.0, xmin = -range, xmax = range, ymin = -range/2, ymax = range/2, t = 0, dt = 0.05;
	/**
	 * Drawn sizes scale from size=range/10, so the defaults give size 20, size2 10 and a car body
	 * of w 160 by h 60.
	 */
	public double size = range/10, size2 = size/2.0, stroke = 2.0, w = 8*size, h = 3*size, g = 10, m = 20, fcst = 0.4;
	/**
	 * omega0 = 2π/T ≈ 2.094 for T=3 is the magnitude used while power is on; omega itself is
	 * overwritten by _constraints1 on every update.
	 */
	public double zero = 0.0, x = 0, y = 0, vx = 0, vy = 0, cta = 0, T = 3.0, omega0 = 2*Math.PI/T, omega = 0, pi = Math.PI;
	public double NA = 0.0, NB = 0.0;
	/**
	 * GX and GY hold two endpoints per line for both directions, so they need ng4 = 48 entries
	 * when ng = 12.
	 */
	public int ng = 12,ng2 = ng*2,ng4 = ng*4;
	public double[] GX,GY;
	public boolean bgmove = true;
	/**
	 * gx and gvx are integrated by Evolution; gy is integrated from gvy, which this code only ever
	 * sets to 0.
	 */
	public double gvx = 0.0,gvy = 0.0,gx = 0.0,gy = 0.0;
	/**
	 * label must hold the very l_play or l_pause object, because playpause compares by reference.
	 */
	public String l_play = "play", l_pause = "pause", l_reset="reset",l_init = "initialize",label = l_pause;
	public String l_step = "step",l_engine = "engine power=0.0",l_power = "power on";
	public String l_showF2 = "rear tire force";
	public String l_showF1 = "front tire force";
	public String l_showN = "Normal force";
	public double d = w/2.5; // 車輪到車身中心的水平距離
	/**
	 * k turns omega into a driving acceleration and b is the linear drag coefficient; a is
	 * overwritten on every getRate call.
	 */
	public double k = 10, b = 0.2, a = 0;
	public boolean power = false;
	public double fr = 0, cta2 = 0;

	//------------------------------------------------------------------------------
	// Constructor
	//------------------------------------------------------------------------------

	public carmotion() { this(null,null,null,null,null,false); }
	public carmotion(String[] _arguments) { this(null,null,null,null,_arguments,true); }
	/**
	 * The simulation constructor creates the view and stores it on this model, so _view can only
	 * be read after it; arguments are processed last, once model and view both exist.
	 */
	public carmotion(String _simulationName,Frame _frame,URL _codebase,LauncherApplet _applet,String[] _arguments,boolean _ejsApplication) {
		__theArguments = _arguments;
		__theApplet = _applet;
		NumberFormat format = NumberFormat.getInstance();
		if (format instanceof DecimalFormat) {
			((DecimalFormat)format).getDecimalFormatSymbols().setDecimalSeparator('.');
		}
		_simulation = new carmotionSimulation(this,_simulationName,_frame,_codebase,_ejsApplication);
		_view = (carmotionView)_simulation.getView();
		_simulation.processArguments(_arguments);
	}
	public static void main(String[] _arguments) {

		String _lookAndFeel = null;
		boolean _decorateWindows = true;
		if (_arguments != null) for (int i = 0; i < _arguments.length; i++) {
			// -_lookAndFeel consumes the following argument as its value by advancing i.
			if (_arguments[i].equals("-_lookAndFeel")) _lookAndFeel = _arguments[++i];
			else if (_arguments[i].equals("-_decorateWindows")) _decorateWindows = true;
			else if (_arguments[i].equals("-_doNotDecorateWindows")) _decorateWindows = false;
		}
		if (_lookAndFeel != null) OSPRuntime.setLookAndFeel(_decorateWindows,_lookAndFeel);
		ResourceLoader.addSearchPath("users/ntnu/fkh/");

		boolean ejs = false;
		try {
			if (System.getProperty("osp_ejs")!=null) {
				Simulation.setPathToLibrary("D:/EJS_4.1/bin/config/");
				ejs = true;
			}
		} catch (Exception exc) { }
		try {
			// A missing or non-numeric screen property throws, and the exception is ignored,
			// leaving the default screen.
			EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
		} catch (Exception exc) { }

		if (!ejs) Simulation.setPathToLibrary("D:/EJS_4.1/bin/config/");
		new carmotion(_arguments);
	}

	//------------------------------------------------------------------------------
	// Evolution ODE Methods
	//------------------------------------------------------------------------------

	private class Evolution implements ODE {
		private RK4 __solver = null;
		private double[] __state = null;
		Evolution() {
			initArrays();
			resetSolver();
		}
		private void initArrays() {
			__state = new double[6];
		}
		void resetSolver() {
			int i = 0;
			__state[i++] = gx;
			__state[i++] = gvx;
			__state[i++] = gy;
			__state[i++] = cta;
			__state[i++] = cta2;
			__state[i++] = t;
			__solver = new RK4(this);
			__solver.initialize(dt);
		}
		void step() {
			// Picks up a changed dt without rebuilding the solver.
			if (dt != __solver.getStepSize()) __solver.setStepSize(dt);
			int i = 0;
			// Fields are copied in before every step because update() may change them between
			// steps, for example when checkgrid wraps gx; without this copy the wrap would be
			// lost.
			__state[i++] = gx;
			__state[i++] = gvx;
			__state[i++] = gy;
			__state[i++] = cta;
			__state[i++] = cta2;
			__state[i++] = t;
			__solver.step();
			// Get the state back from the ODE solver
			i = 0;
			gx = __state[i++];
			gvx = __state[i++];
			gy = __state[i++];
			cta = __state[i++];
			cta2 = __state[i++];
			t = __state[i++];
		}
		public double[] getState() { return __state; }

		/**
		 * Inside getRate the locals shadow the fields of the same name, while omega, gvy, k, b and
		 * size2 are read from the fields.
		 */
		public void getRate(double[] _state,double[] _rate) {
			int i = 0;
			double gx = _state[i++];
			double gvx = _state[i++];
			double gy = _state[i++];
			double cta = _state[i++];
			double cta2 = _state[i++];
			double t = _state[i++];
			// These are the given ordinary differential equations
			i = 0;
			_rate[i++] = gvx;
			// Also stores the acceleration in the field a, so after a step a holds the value from
			// the solver's latest evaluation, which _constraints1 and the normal-force methods
			// read. Example: with power on, omega=-2.094 and gvx=0 give a=-20.94, and a falls to 0
			// at gvx=k*omega/b≈-104.7.
			_rate[i++] = a = k*omega-b*gvx;
			_rate[i++] = gvy;
			// cta turns at five times omega.
			_rate[i++] = omega*5;
			// Example: gvx=-104.7 with size2=10 turns cta2 at about -10.5 per unit time.
			_rate[i++] = gvx/size2;
			_rate[i++] = 1;

		}
	}
	private Evolution evolution;
	public void _initialization1() {

		gridinit();

	}

	//------------------------------------------------------------------------------
	// Constraints methods
	//------------------------------------------------------------------------------
	public void _constraints1() {

		// checkgrid runs first, so the wrapped offset is what the next step copies into the
		// solver.
		checkgrid();
		// Power on drives the grid with omega=-omega0 and sets fr=-k*omega≈20.94; power off
		// removes the drive, so a holds only drag (-b*gvx) and fr takes that value.
		if (power) {
			omega = -omega0;
			fr = -k*omega;
		} else {
			omega = 0;
			fr = a;
		}

	}

	public void zh_tw() {
		l_play = "播放";
		l_init = "初始化";
		l_reset = "重設";
		l_pause = "暫停";
		l_step = "前進一格";
		l_engine = "引擎馬力=0.0";
		l_power = "開啟引擎";
		l_showF1 = "前輪受力";
		l_showF2 = "後輪受力";
		l_showN = "正向力";
		// label is pointed at the new pause string because the old one no longer matches by
		// reference; reset() itself writes the English strings back.
		label = l_pause;
		_initialize();
	}
	public void locale(String country) {
		if (country.equals("zh_tw")) {
			zh_tw();
		}
	}
	double gdx,gdy;
	public void gridinit() {
		// ng-2 cells span the view: 400/10 = 40 wide and 200/10 = 20 high.
		gdx = (xmax-xmin)/(ng-2);
		gdy = (ymax-ymin)/(ng-2);
		for (int i = 0; i < ng2; i+=2) {
			// Entries 0..ng2-1 are vertical lines at x = xmin-gdx+j*gdx (j=0 gives -440, j=1 gives
			// -400). Entries ng2..ng4-1 are horizontal lines at y = ymin-gdy+j*gdy (-120, -100,
			// ...).
			GX[i] = GX[i+1] = xmin-gdx+(i/2)*gdx;
			GY[ng2+i] = GY[ng2+i+1] = ymin-gdy+(i/2)*gdy;
			// Endpoint order alternates with j, so each line starts at the edge where the previous
			// one ended and the points form one serpentine path joined only along the border.
			if ((i/2)%2 == 0) {
				GY[i] = ymin-gdy;
				GY[i+1] = ymax;
				GX[ng2+i] = xmax;
				GX[ng2+i+1] = xmin-gdx;
			} else {
				GY[i] = ymax;
				GY[i+1] = ymin-gdy;
				GX[ng2+i] = xmin-gdx;
				GX[ng2+i+1] = xmax;
			}
		}
		// Offsets restart at 0, inside the [0,gdx] and [0,gdy] range that checkgrid keeps.
		gy = 0;
		gx = 0;
	}
	public void checkgrid() {
		// Shifts the offset by one cell so the periodic grid looks unchanged: with gdx=40, gx=43
		// becomes 3 and gx=-5 becomes 35. Only one cell is removed per call.
		if (gx>gdx) {
			gx = gx-gdx;
		} else if (gx<0) {
			gx = gdx+gx;
		}
		if (gy>gdy) {
			gy = gy-gdy;
		} else if (gy<0) {
			gy = gdy+gy;
		}
	}
	public void playpause() {
		// label names the action the button performs next, so showing play means the simulation is
		// paused.
		if (label == l_play) {
			label = l_pause;
			_play();
		} else {
			label = l_play;
			_pause();
		}
	}
	//------------------------------------------------------------------------------
	// Other methods invoked by EjsControl (Controls)
	//------------------------------------------------------------------------------
	// Initial value methods
	public double _method_for_base_y() {
		// Top of the base sits just below the tires: y-h/2-size2 = -40 with the defaults, and
		// base_sizey spans from there down to ymin, a height of 60.
		return y-h/2-size2;
	}

	public double _method_for_base_sizex() {
		return xmax-xmin;
	}

	public double _method_for_base_sizey() {
		return y-h/2-size2-ymin;
	}

	public double _method_for_car2_x() {
		return x+w/2;
	}

	public double _method_for_car2_sizex() {
		return h/2;
	}

	public double _method_for_car2_sizey() {
		return h/2;
	}

	public double _method_for_engine_x() {
		return x+w/2+h/4;
	}

	public double _method_for_engine_y() {
		return y-h/4;
	}

	public double _method_for_ArrowVX_sizex() {
		// Negating the grid velocity gives the car's motion relative to the scrolling grid.
		return -gvx;
	}

	public double _method_for_ArrowL_x() {
		return x+w/2+h/4;
	}

	public double _method_for_ArrowL_y() {
		return y-h/4+size/4;
	}

	public double _method_for_ArrowL_sizex() {
		return -size2/2-h/2;
	}

	public double _method_for_ArrowL_sizey() {
		return -h/4+size/8;
	}

	public double _method_for_ArrowR_x() {
		return x+w/2+h/4;
	}

	public double _method_for_ArrowR_y() {
		return y-h/4-size/4;
	}

	public double _method_for_ArrowR_sizex() {
		return size2/2-h/2;
	}

	public double _method_for_ArrowR_sizey() {
		return -h/4;
	}

	public double _method_for_tireA_x() {
		return x+d;
	}

	public double _method_for_tireA_y() {
		return y-h/2;
	}

	public double _method_for_tireB_x() {
		return x-d;
	}

	public double _method_for_tireB_y() {
		return y-h/2;
	}

	public double _method_for_ArrowFrA_x() {
		return x+d;
	}

	public double _method_for_ArrowFrA_y() {
		return y-h/2-size2/1.2;
	}

	public double _method_for_ArrowFrB_x() {
		return x-d;
	}

	public double _method_for_ArrowFrB_y() {
		return y-h/2-size2/1.2;
	}

	public double _method_for_ArrowFrB_sizex() {
		// Drawn at a third of fr and reversed: fr=20.94 gives -6.98.
		return -fr/3;
	}

	public double _method_for_ArrowNB_x() {
		return x-d;
	}

	public double _method_for_ArrowNB_y() {
		return y-h/2-size2;
	}

	public double _method_for_ArrowNB_sizey() {
		// Load shifts between the two tires in proportion to a, and the two values always sum to
		// m*g=200. With a=5, (h/4+size2)/(2d)=25/128, so NB≈80.5 and NA≈119.5.
		return m*(g/2-a*(h/4+size2)/(2*d)); // 左輪的法向力
	}

	public double _method_for_Arrowmg_sizey() {
		return -m*g;
	}

	public double _method_for_ArrowNA_x() {
		return x+d;
	}

	public double _method_for_ArrowNA_y() {
		return y-h/2-size2;
	}

	public double _method_for_ArrowNA_sizey() {
		return m*(g/2+a*(h/4+size2)/(2*d)); // 右輪的法向力
	}

	/**
	 * The slider range is ±1.2π, about ±3.77.
	 */
	public double _method_for_Slideromega_minimum() {
		return -1.2*pi;
	}

	public double _method_for_Slideromega_maximum() {
		return 1.2*pi;
	}

	// Action methods
	public void _method_for_reset_action() {
		// The loop is disabled around the reset so no step runs while the state is being rebuilt.
		_simulation.disableLoop();
		_reset();
		_simulation.enableLoop();
	}

	public void _method_for_initialize_action() {
		_simulation.disableLoop();
		_initialize();
		_simulation.enableLoop();
	}

	// Enabled methods
	public boolean _method_for_playpause_enabled() {
		// Play/pause is offered only while the grid is moving or the power is on.
		return (gvx != 0 || power);
	}

	// Action methods
	public void _method_for_playpause_action() {
		_simulation.disableLoop();
		playpause();
		_simulation.enableLoop();
	}

	/**
	 * Assigns fields in declaration order, so derived values such as d=w/2.5=64 and omega0 are
	 * recomputed from the new bases. It also allocates the GX/GY arrays that gridinit fills and
	 * builds a fresh Evolution from the reset fields.
	 */
	public synchronized void reset() {
		range = 200.0; xmin = -range; xmax = range; ymin = -range/2; ymax = range/2; t = 0; dt = 0.05;
		size = range/10; size2 = size/2.0; stroke = 2.0; w = 8*size; h = 3*size; g = 10; m = 20; fcst = 0.4;
		zero = 0.0; x = 0; y = 0; vx = 0; vy = 0; cta = 0; T = 3.0; omega0 = 2*Math.PI/T; omega = 0; pi = Math.PI;
		NA = 0.0; NB = 0.0;
		ng = 12; ng2 = ng*2; ng4 = ng*4;
		GX = new double[ng4];
		for (int i = 0; i < ng4; i++) GX[i] = 0.0;
		GY = new double[ng4];
		for (int i = 0; i < ng4; i++) GY[i] = 0.0;
		bgmove = true;
		gvx = 0.0; gvy = 0.0; gx = 0.0; gy = 0.0;
		l_play = "play"; l_pause = "pause"; l_reset="reset"; l_init = "initialize"; label = l_pause;
		l_step = "step"; l_engine = "engine power=0.0"; l_power = "power on";
		l_showF2 = "rear tire force";
		l_showF1 = "front tire force";
		l_showN = "Normal force";
		d = w/2.5;
		k = 10; b = 0.2; a = 0;
		power = false;
		fr = 0; cta2 = 0;
		evolution = new Evolution();
	}

	/**
	 * gridinit zeroes gx and gy before the solvers are reset, so the integrator restarts from a
	 * zero offset.
	 */
	public synchronized void initialize() {
		_initialization1();
		// Call the ODE resetSolvers
		_resetSolvers();
	}

	public synchronized void step() {
		evolution.step();
	}

	public synchronized void update() {
		_constraints1();
	}

	public void _freeMemory() {
		// After this, step and gridinit fail until reset() reallocates the arrays and the solver.
		GX = null;
		GY = null;
		evolution = null;
		
		System.gc();
	}
}

//------------------------------------------------------------------------------

//------------------------------------------------------------------------------
// End of carmotion code
//------------------------------------------------------------------------------
