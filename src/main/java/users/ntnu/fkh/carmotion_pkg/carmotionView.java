/*
 * Connects a carmotion model to an EJS view. Model fields are mirrored as named view variables,
 * and the drawing and Swing elements built in createControl take their positions, sizes,
 * visibility and labels from those variables or from %_model._method_for_...()% calls.
 * propagateValues copies every mirrored model field, plus the simulation's playing and paused
 * flags, into the view. read(String) copies one named variable back into its model field. The
 * constructor fixes the setup order: reset the model, build the controls on the event dispatch
 * thread, update, then register one listener per mirrored name. reset() reapplies constant element
 * properties before the inherited reset runs.
 */
package users.ntnu.fkh.carmotion_pkg;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.InteractivePoligon;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * carmotionView defines the view elements of the carmotion simulation
 */
class carmotionView extends EjsControl implements View {
                /**
                 * Owning simulation. propagateValues queries it for the play and pause state, and
                 * createControl uses it to translate titles and labels.
                 */
                private carmotionSimulation _simulation;
                /**
                 * Model whose public fields are read and written by name in read(String) and
                 * propagateValues. It is obtained from the simulation once, in the constructor,
                 * and is not reassigned in this class.
                 */
                private carmotion _model;

                /**
                 * Top-level window, taken from the "Frame" element. It holds the drawing panel in
                 * the center and the control strip in the south, and its exit action runs
                 * _model._onExit().
                 */
                public Component Frame;
                /**
                 * Plot area whose axis limits come from xmin, xmax, ymin and ymax, with autoscale
                 * off and a square aspect, so changing those variables moves the visible window.
                 */
                public DrawingPanel2D DrawingPanel;
                /**
                 * Open polygon drawn from the GX and GY arrays using at most ng4 points. It is
                 * shifted by gx and gy and shown only while bgmove is true.
                 */
                public InteractivePoligon grid;
                /**
                 * Non-interactive rectangle placed at x = zero and anchored by its north edge; its
                 * y position and both sizes are computed by model methods.
                 */
                public InteractiveParticle base;
                /**
                 * Car body: a rectangle at (x, y) sized w by h. It is one of only two drawables
                 * created with enabled set to true, the other being Arrowmg.
                 */
                public InteractiveParticle car;
                public InteractiveParticle car2;
                /**
                 * Wheel-style particle whose drawn angle follows cta, while tireA and tireB follow
                 * cta2.
                 */
                public InteractiveParticle engine;
                /**
                 * Red arrow starting at (zero, zero), with a horizontal length computed by a model
                 * method and a vertical length of zero.
                 */
                public InteractiveArrow ArrowVX;
                /**
                 * ArrowL and ArrowR are drawn as plain segments whose line width comes from
                 * stroke; their start points and extents both come from model methods.
                 */
                public InteractiveArrow ArrowL;
                public InteractiveArrow ArrowR;
                /**
                 * tireA and tireB share the diameter size and the angle cta2, and each gets its
                 * position from its own pair of model methods.
                 */
                public InteractiveParticle tireA;
                public InteractiveParticle tireB;
                /**
                 * ArrowFrA and ArrowFrB are horizontal blue arrows. ArrowFrA's length is fr
                 * directly, while ArrowFrB's comes from a model method. Their visibility follows
                 * showfra and showfrb, which only the showf1 and showf2 check boxes set.
                 */
                public InteractiveArrow ArrowFrA;
                public InteractiveArrow ArrowFrB;
                /**
                 * ArrowNB, Arrowmg and ArrowNA are vertical blue arrows scaled on y by fcst, and
                 * all three are shown or hidden together through showN.
                 */
                public InteractiveArrow ArrowNB;
                /**
                 * Arrowmg starts at the car's own position (x, y) and has a constant horizontal
                 * size of 0.
                 */
                public InteractiveArrow Arrowmg;
                public InteractiveArrow ArrowNA;
                /**
                 * Panel2 is the southern control strip, laid out horizontally. It holds the slider
                 * and Panel3, which is a one-column grid stacking Panel (the three buttons) and
                 * Panel4 (the check boxes).
                 */
                public JPanel Panel2;
                /**
                 * Slider bound to omega0. Its range comes from two model methods and its label
                 * format from the translated l_engine text.
                 */
                public JSlider Slideromega;
                public JPanel Panel3;
                public JPanel Panel;
                /**
                 * reset and initialize are enabled only while _isPaused is true; propagateValues
                 * refreshes that flag from the simulation.
                 */
                public JButton reset;
                public JButton initialize;
                /**
                 * Play/pause button whose text is the label variable and whose enabled state comes
                 * from a model method.
                 */
                public JButton playpause;
                public JPanel Panel4;
                /**
                 * showf2 and showf1 drive the view-only variables showfrb and showfra. These names
                 * have no listener and no entry in read(String) or propagateValues, so this class
                 * never copies them into the model.
                 */
                public JCheckBox showf2;
                public JCheckBox showf1;
                /**
                 * Check box bound to power, which is also a mirrored model field with its own
                 * listener and read branch.
                 */
                public JCheckBox power;
                /**
                 * Check box bound to showN, which is view-only like showfra and showfrb.
                 */
                public JCheckBox showT;

    /**
     * carmotionView constructor
     */
    public carmotionView(carmotionSimulation _simulation, String _name, Frame _frame) {
                // The inherited constructor receives the simulation, the view name and the parent
                // frame.
                super(_simulation,_name,_frame);
                this._simulation = _simulation;
                // The cast throws ClassCastException unless the simulation's model is a carmotion.
                _model = (carmotion) _simulation.getModel();
                // Registering these targets lets property strings refer to them by name. Examples
                // are the onExit action _model._onExit() and the %_model._method_for_...()%
                // expressions used throughout createControl.
                addTarget("_simulation",_simulation);
                addTarget("_model",_model);
                // The model is reset before the first update, so the first values the view
                // receives come from the reset state.
                _model.reset();
                // Calls the inherited initialize() method, not the button field of the same name.
                initialize();
                // Simulation updating stays off for the whole construction. It is switched back on
                // only after the controls exist and update has run twice.
                setUpdateSimulation(false);
                try {
                  // The codebase comes from the jnlp.codebase system property. When that property
                  // is missing or is not a valid URL, the exception is swallowed and no codebase
                  // is set.
                  setUserCodebase(new java.net.URL(System.getProperty("jnlp.codebase")));
                } catch (Exception e) {}
                // This first update runs before any element has been created.
                update();
                // Swing components must be created on the event dispatch thread. invokeAndWait
                // blocks until createControl finishes, so the fields it assigns are set before the
                // next steps. If the wait is interrupted or createControl throws, construction
                // carries on without reporting the error.
                if(SwingUtilities.isEventDispatchThread()) createControl();
                else {
                        try {
                                SwingUtilities.invokeAndWait(new Runnable() { public void run () {createControl();}});
                        } catch (java.lang.reflect.InvocationTargetException exc) { }
                        catch (InterruptedException exc) { }
                }
                // Menu entries are added only after all elements are registered.
                addElementsMenuEntries();
                // The second update pushes model values into the newly created elements.
                update();
                setUpdateSimulation(true);
                // Registers one listener per mirrored model field, each with the action
                // apply("name") for its own name. The names and their order match read(String) and
                // propagateValues, so adding a mirrored variable means adding an entry in all
                // three places to keep them in step.
                addListener("range","apply(\"range\")");
                addListener("xmin","apply(\"xmin\")");
                addListener("xmax","apply(\"xmax\")");
                addListener("ymin","apply(\"ymin\")");
                addListener("ymax","apply(\"ymax\")");
                addListener("t","apply(\"t\")");
                addListener("dt","apply(\"dt\")");
                addListener("size","apply(\"size\")");
                addListener("size2","apply(\"size2\")");
                addListener("stroke","apply(\"stroke\")");
                addListener("w","apply(\"w\")");
                addListener("h","apply(\"h\")");
                addListener("g","apply(\"g\")");
                addListener("m","apply(\"m\")");
                addListener("fcst","apply(\"fcst\")");
                addListener("zero","apply(\"zero\")");
                addListener("x","apply(\"x\")");
                addListener("y","apply(\"y\")");
                addListener("vx","apply(\"vx\")");
                addListener("vy","apply(\"vy\")");
                addListener("cta","apply(\"cta\")");
                addListener("T","apply(\"T\")");
                addListener("omega0","apply(\"omega0\")");
                addListener("omega","apply(\"omega\")");
                addListener("pi","apply(\"pi\")");
                addListener("NA","apply(\"NA\")");
                addListener("NB","apply(\"NB\")");
                addListener("ng","apply(\"ng\")");
                addListener("ng2","apply(\"ng2\")");
                addListener("ng4","apply(\"ng4\")");
                addListener("GX","apply(\"GX\")");
                addListener("GY","apply(\"GY\")");
                addListener("bgmove","apply(\"bgmove\")");
                addListener("gvx","apply(\"gvx\")");
                addListener("gvy","apply(\"gvy\")");
                addListener("gx","apply(\"gx\")");
                addListener("gy","apply(\"gy\")");
                addListener("l_play","apply(\"l_play\")");
                addListener("l_pause","apply(\"l_pause\")");
                addListener("l_reset","apply(\"l_reset\")");
                addListener("l_init","apply(\"l_init\")");
                addListener("label","apply(\"label\")");
                addListener("l_step","apply(\"l_step\")");
                addListener("l_engine","apply(\"l_engine\")");
                addListener("l_power","apply(\"l_power\")");
                addListener("l_showF2","apply(\"l_showF2\")");
                addListener("l_showF1","apply(\"l_showF1\")");
                addListener("l_showN","apply(\"l_showN\")");
                addListener("d","apply(\"d\")");
                addListener("k","apply(\"k\")");
                addListener("b","apply(\"b\")");
                addListener("a","apply(\"a\")");
                addListener("power","apply(\"power\")");
                addListener("fr","apply(\"fr\")");
                addListener("cta2","apply(\"cta2\")");
    }

    /**
     * The untargeted read copies nothing; values move into the model only through read(String).
     */
    public void read() {}
    /**
     * Copies the single view variable named by _interactionTarget into the model field of the same
     * name. Each test is a separate if, so a known name matches exactly one branch and an unknown
     * name leaves the model untouched. The getter must match the field type: doubles use
     * getDouble, the ng counts use getInt, bgmove and power use getBoolean, and label and the l_
     * texts use getString.
     */
    public void read(String _interactionTarget) {
        if("range".equals(_interactionTarget))_model.range = getDouble("range");
        if("xmin".equals(_interactionTarget))_model.xmin = getDouble("xmin");
        if("xmax".equals(_interactionTarget))_model.xmax = getDouble("xmax");
        if("ymin".equals(_interactionTarget))_model.ymin = getDouble("ymin");
        if("ymax".equals(_interactionTarget))_model.ymax = getDouble("ymax");
        if("t".equals(_interactionTarget))_model.t = getDouble("t");
        if("dt".equals(_interactionTarget))_model.dt = getDouble("dt");
        if("size".equals(_interactionTarget))_model.size = getDouble("size");
        if("size2".equals(_interactionTarget))_model.size2 = getDouble("size2");
        if("stroke".equals(_interactionTarget))_model.stroke = getDouble("stroke");
        if("w".equals(_interactionTarget))_model.w = getDouble("w");
        if("h".equals(_interactionTarget))_model.h = getDouble("h");
        if("g".equals(_interactionTarget))_model.g = getDouble("g");
        if("m".equals(_interactionTarget))_model.m = getDouble("m");
        if("fcst".equals(_interactionTarget))_model.fcst = getDouble("fcst");
        if("zero".equals(_interactionTarget))_model.zero = getDouble("zero");
        if("x".equals(_interactionTarget))_model.x = getDouble("x");
        if("y".equals(_interactionTarget))_model.y = getDouble("y");
        if("vx".equals(_interactionTarget))_model.vx = getDouble("vx");
        if("vy".equals(_interactionTarget))_model.vy = getDouble("vy");
        if("cta".equals(_interactionTarget))_model.cta = getDouble("cta");
        // T and t are different fields; equals is case-sensitive, so each name reaches only its
        // own branch.
        if("T".equals(_interactionTarget))_model.T = getDouble("T");
        if("omega0".equals(_interactionTarget))_model.omega0 = getDouble("omega0");
        if("omega".equals(_interactionTarget))_model.omega = getDouble("omega");
        if("pi".equals(_interactionTarget))_model.pi = getDouble("pi");
        if("NA".equals(_interactionTarget))_model.NA = getDouble("NA");
        if("NB".equals(_interactionTarget))_model.NB = getDouble("NB");
        // ng, ng2 and ng4 are integers. ng4 also caps how many points the grid polygon uses.
        if("ng".equals(_interactionTarget))_model.ng = getInt("ng");
        if("ng2".equals(_interactionTarget))_model.ng2 = getInt("ng2");
        if("ng4".equals(_interactionTarget))_model.ng4 = getInt("ng4");
        // GX is copied element by element into the model's existing array, rather than replacing
        // it, up to the shorter of the two lengths. For example, a 10-element view array copied
        // into an 8-element model array fills indices 0 to 7 and drops the rest. A 5-element view
        // array overwrites only indices 0 to 4 and leaves 5 to 7 as they were. A value that is not
        // a double[] fails the cast.
        if("GX".equals(_interactionTarget)) {
                double [] temp = (double []) getValue("GX").getObject();
                int dim = temp.length;
                if (dim >_model.GX.length) dim =_model.GX.length;
                for (int i=0; i<dim; i++) _model.GX[i] = temp[i];
        }
        // Applies the same clipped element-by-element copy as GX to the model's GY array.
        if("GY".equals(_interactionTarget)) {
                double [] temp = (double []) getValue("GY").getObject();
                int dim = temp.length;
                if (dim >_model.GY.length) dim =_model.GY.length;
                for (int i=0; i<dim; i++) _model.GY[i] = temp[i];
        }
        // bgmove also decides the grid's visibility in createControl.
        if("bgmove".equals(_interactionTarget))_model.bgmove = getBoolean("bgmove");
        if("gvx".equals(_interactionTarget))_model.gvx = getDouble("gvx");
        if("gvy".equals(_interactionTarget))_model.gvy = getDouble("gvy");
        if("gx".equals(_interactionTarget))_model.gx = getDouble("gx");
        if("gy".equals(_interactionTarget))_model.gy = getDouble("gy");
        // Label strings. In createControl, label, l_reset, l_init, l_engine, l_power, l_showF1,
        // l_showF2 and l_showN feed element texts through %name% translation defaults.
        if("l_play".equals(_interactionTarget))_model.l_play = getString("l_play");
        if("l_pause".equals(_interactionTarget))_model.l_pause = getString("l_pause");
        if("l_reset".equals(_interactionTarget))_model.l_reset = getString("l_reset");
        if("l_init".equals(_interactionTarget))_model.l_init = getString("l_init");
        if("label".equals(_interactionTarget))_model.label = getString("label");
        if("l_step".equals(_interactionTarget))_model.l_step = getString("l_step");
        if("l_engine".equals(_interactionTarget))_model.l_engine = getString("l_engine");
        if("l_power".equals(_interactionTarget))_model.l_power = getString("l_power");
        if("l_showF2".equals(_interactionTarget))_model.l_showF2 = getString("l_showF2");
        if("l_showF1".equals(_interactionTarget))_model.l_showF1 = getString("l_showF1");
        if("l_showN".equals(_interactionTarget))_model.l_showN = getString("l_showN");
        if("d".equals(_interactionTarget))_model.d = getDouble("d");
        if("k".equals(_interactionTarget))_model.k = getDouble("k");
        if("b".equals(_interactionTarget))_model.b = getDouble("b");
        if("a".equals(_interactionTarget))_model.a = getDouble("a");
        // power is the variable behind the power check box.
        if("power".equals(_interactionTarget))_model.power = getBoolean("power");
        // fr sets ArrowFrA's horizontal length directly.
        if("fr".equals(_interactionTarget))_model.fr = getDouble("fr");
        // cta2 is the angle at which both tires are drawn.
        if("cta2".equals(_interactionTarget))_model.cta2 = getDouble("cta2");
    }

    /**
     * Pushes the whole model state into the view, using the same name order as read(String).
     * Unlike read, it writes every mirrored variable on each call, so a view-side value that has
     * not been read back is replaced by the model's value.
     */
    public void propagateValues() {
                // The simulation's run state is exposed as _isPlaying and _isPaused. reset and
                // initialize use _isPaused as their enabled flag.
                setValue("_isPlaying",_simulation.isPlaying());
                setValue("_isPaused",_simulation.isPaused());
                setValue("range", _model.range);
                setValue("xmin", _model.xmin);
                setValue("xmax", _model.xmax);
                setValue("ymin", _model.ymin);
                setValue("ymax", _model.ymax);
                setValue("t", _model.t);
                setValue("dt", _model.dt);
                setValue("size", _model.size);
                setValue("size2", _model.size2);
                setValue("stroke", _model.stroke);
                setValue("w", _model.w);
                setValue("h", _model.h);
                setValue("g", _model.g);
                setValue("m", _model.m);
                setValue("fcst", _model.fcst);
                setValue("zero", _model.zero);
                setValue("x", _model.x);
                setValue("y", _model.y);
                setValue("vx", _model.vx);
                setValue("vy", _model.vy);
                setValue("cta", _model.cta);
                setValue("T", _model.T);
                setValue("omega0", _model.omega0);
                setValue("omega", _model.omega);
                setValue("pi", _model.pi);
                setValue("NA", _model.NA);
                setValue("NB", _model.NB);
                // The integer counts are set as ints, matching the getInt reads in read(String).
                setValue("ng", _model.ng);
                setValue("ng2", _model.ng2);
                setValue("ng4", _model.ng4);
                // GX and GY go out as whole arrays, and the grid polygon draws them as its x and y
                // coordinates.
                setValue("GX", _model.GX);
                setValue("GY", _model.GY);
                // bgmove decides whether the grid is visible.
                setValue("bgmove", _model.bgmove);
                setValue("gvx", _model.gvx);
                setValue("gvy", _model.gvy);
                setValue("gx", _model.gx);
                setValue("gy", _model.gy);
                // The label texts are pushed here so that elements whose text refers to them, such
                // as the buttons and check boxes, follow model changes.
                setValue("l_play", _model.l_play);
                setValue("l_pause", _model.l_pause);
                setValue("l_reset", _model.l_reset);
                setValue("l_init", _model.l_init);
                setValue("label", _model.label);
                setValue("l_step", _model.l_step);
                setValue("l_engine", _model.l_engine);
                setValue("l_power", _model.l_power);
                setValue("l_showF2", _model.l_showF2);
                setValue("l_showF1", _model.l_showF1);
                setValue("l_showN", _model.l_showN);
                setValue("d", _model.d);
                setValue("k", _model.k);
                setValue("b", _model.b);
                setValue("a", _model.a);
                // power is pushed back so that the check box reflects any change the model makes.
                setValue("power", _model.power);
                setValue("fr", _model.fr);
                setValue("cta2", _model.cta2);
    }


    /** 
     * Creates all the control objects for this View. It also registers the elements that are susceptible to be used as targets.
     */
    private void createControl() {
        // Builds every element through addElement and chained setProperty calls, then stores the
        // underlying Swing or drawing object in the matching field. A value that names a variable,
        // such as "x" or "omega0", binds to it. A value wrapped in % is an expression: a model
        // method call or, in texts, a label variable. Other values are constants. Each element
        // names a parent added earlier here, following the containment tree. An invisible 100 by
        // 100 frame is registered first, and each later element carries updateAfterModelAction()
        // as its second action.
        addElement(new org.colos.ejs.library.control.swing.ControlFrame(),"_TOP_SECRET_")
                .setProperty("waitForReset","true")
                .setProperty("visible","false")
                .setProperty("background","green")
                .setProperty("size","100,100");
        // Frame
        Frame =  (java.awt.Component)
                addElement(new org.colos.ejs.library.control.swing.ControlFrame(),"Frame")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("exit","true")
                .setProperty("onExit","_model._onExit()")
                .setProperty("waitForReset","true")
                .setProperty("title",_simulation.translateString("View.Frame.title","Frame"))
                .setProperty("layout","border")
                .setProperty("visible","true")
                .setProperty("location","24,122")
                .setProperty("size",_simulation.translateString("View.Frame.size","\"621,369\""))
                .getObject();
        // DrawingPanel
        DrawingPanel =  (org.opensourcephysics.drawing2d.DrawingPanel2D)
                addElement(new org.colos.ejs.library.control.swing.ControlDrawingPanel(),"DrawingPanel")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("position","center")
                .setProperty("parent","Frame")
                .setProperty("autoscaleX","false")
                .setProperty("autoscaleY","false")
                .setProperty("minimumX","xmin")
                .setProperty("maximumX","xmax")
                .setProperty("minimumY","ymin")
                .setProperty("maximumY","ymax")
                .setProperty("square","true")
                .getObject();
        // grid
        grid =  (org.opensourcephysics.displayejs.InteractivePoligon)
                addElement(new org.colos.ejs.library.control.displayejs.ControlPoligon(),"grid")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("maxpoints","ng4")
                .setProperty("x","GX")
                .setProperty("y","GY")
                .setProperty("positionx","gx")
                .setProperty("positiony","gy")
                .setProperty("visible","bgmove")
                .setProperty("enabled","false")
                .setProperty("enabledSecondary","false")
                .setProperty("closed","false")
                .setProperty("secondaryColor","gray")
                .getObject();
        // base
        base =  (org.opensourcephysics.displayejs.InteractiveParticle)
                addElement(new org.colos.ejs.library.control.displayejs.ControlParticle(),"base")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("x","zero")
                .setProperty("y","%_model._method_for_base_y()%")
                .setProperty("sizex","%_model._method_for_base_sizex()%")
                .setProperty("sizey","%_model._method_for_base_sizey()%")
                .setProperty("enabled","false")
                .setProperty("style","RECTANGLE")
                .setProperty("elementposition","NORTH")
                .setProperty("secondaryColor","lightGray")
                .setProperty("color","lightGray")
                .getObject();
        // car
        car =  (org.opensourcephysics.displayejs.InteractiveParticle)
                addElement(new org.colos.ejs.library.control.displayejs.ControlParticle(),"car")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("x","x")
                .setProperty("y","y")
                .setProperty("sizex","w")
                .setProperty("sizey","h")
                .setProperty("enabled","true")
                .setProperty("style","RECTANGLE")
                .setProperty("color","lightGray")
                .getObject();
        // car2
        car2 =  (org.opensourcephysics.displayejs.InteractiveParticle)
                addElement(new org.colos.ejs.library.control.displayejs.ControlParticle(),"car2")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("x","%_model._method_for_car2_x()%")
                .setProperty("y","y")
                .setProperty("sizex","%_model._method_for_car2_sizex()%")
                .setProperty("sizey","%_model._method_for_car2_sizey()%")
                .setProperty("enabled","false")
                .setProperty("style","RECTANGLE")
                .setProperty("elementposition","NORTH_WEST")
                .setProperty("secondaryColor","gray")
                .setProperty("color","lightGray")
                .getObject();
        // engine
        engine =  (org.opensourcephysics.displayejs.InteractiveParticle)
                addElement(new org.colos.ejs.library.control.displayejs.ControlParticle(),"engine")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("x","%_model._method_for_engine_x()%")
                .setProperty("y","%_model._method_for_engine_y()%")
                .setProperty("sizex","size2")
                .setProperty("sizey","size2")
                .setProperty("enabled","false")
                .setProperty("style","WHEEL")
                .setProperty("angle","cta")
                .setProperty("color","gray")
                .getObject();
        // ArrowVX
        ArrowVX =  (org.opensourcephysics.displayejs.InteractiveArrow)
                addElement(new org.colos.ejs.library.control.displayejs.ControlArrow(),"ArrowVX")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("x","zero")
                .setProperty("y","zero")
                .setProperty("sizex","%_model._method_for_ArrowVX_sizex()%")
                .setProperty("sizey","zero")
                .setProperty("enabled","false")
                .setProperty("color","red")
                .setProperty("secondaryColor","red")
                .getObject();
        // ArrowL
        ArrowL =  (org.opensourcephysics.displayejs.InteractiveArrow)
                addElement(new org.colos.ejs.library.control.displayejs.ControlArrow(),"ArrowL")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("x","%_model._method_for_ArrowL_x()%")
                .setProperty("y","%_model._method_for_ArrowL_y()%")
                .setProperty("sizex","%_model._method_for_ArrowL_sizex()%")
                .setProperty("sizey","%_model._method_for_ArrowL_sizey()%")
                .setProperty("enabled","false")
                .setProperty("style","SEGMENT")
                .setProperty("stroke","stroke")
                .getObject();
        // ArrowR
        ArrowR =  (org.opensourcephysics.displayejs.InteractiveArrow)
                addElement(new org.colos.ejs.library.control.displayejs.ControlArrow(),"ArrowR")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("x","%_model._method_for_ArrowR_x()%")
                .setProperty("y","%_model._method_for_ArrowR_y()%")
                .setProperty("sizex","%_model._method_for_ArrowR_sizex()%")
                .setProperty("sizey","%_model._method_for_ArrowR_sizey()%")
                .setProperty("enabled","false")
                .setProperty("style","SEGMENT")
                .setProperty("stroke","stroke")
                .getObject();
        // tireA
        tireA =  (org.opensourcephysics.displayejs.InteractiveParticle)
                addElement(new org.colos.ejs.library.control.displayejs.ControlParticle(),"tireA")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("x","%_model._method_for_tireA_x()%")
                .setProperty("y","%_model._method_for_tireA_y()%")
                .setProperty("sizex","size")
                .setProperty("sizey","size")
                .setProperty("enabled","false")
                .setProperty("style","WHEEL")
                .setProperty("angle","cta2")
                .setProperty("color","gray")
                .getObject();
        // tireB
        tireB =  (org.opensourcephysics.displayejs.InteractiveParticle)
                addElement(new org.colos.ejs.library.control.displayejs.ControlParticle(),"tireB")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("x","%_model._method_for_tireB_x()%")
                .setProperty("y","%_model._method_for_tireB_y()%")
                .setProperty("sizex","size")
                .setProperty("sizey","size")
                .setProperty("enabled","false")
                .setProperty("style","WHEEL")
                .setProperty("angle","cta2")
                .setProperty("color","gray")
                .getObject();
        // ArrowFrA
        ArrowFrA =  (org.opensourcephysics.displayejs.InteractiveArrow)
                addElement(new org.colos.ejs.library.control.displayejs.ControlArrow(),"ArrowFrA")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("x","%_model._method_for_ArrowFrA_x()%")
                .setProperty("y","%_model._method_for_ArrowFrA_y()%")
                .setProperty("sizex","fr")
                .setProperty("sizey","zero")
                .setProperty("visible","showfra")
                .setProperty("enabled","false")
                .setProperty("color","blue")
                .setProperty("secondaryColor","blue")
                .setProperty("stroke","stroke")
                .getObject();
        // ArrowFrB
        ArrowFrB =  (org.opensourcephysics.displayejs.InteractiveArrow)
                addElement(new org.colos.ejs.library.control.displayejs.ControlArrow(),"ArrowFrB")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("x","%_model._method_for_ArrowFrB_x()%")
                .setProperty("y","%_model._method_for_ArrowFrB_y()%")
                .setProperty("sizex","%_model._method_for_ArrowFrB_sizex()%")
                .setProperty("sizey","zero")
                .setProperty("visible","showfrb")
                .setProperty("enabled","false")
                .setProperty("color","blue")
                .setProperty("secondaryColor","blue")
                .setProperty("stroke","stroke")
                .getObject();
        // ArrowNB
        ArrowNB =  (org.opensourcephysics.displayejs.InteractiveArrow)
                addElement(new org.colos.ejs.library.control.displayejs.ControlArrow(),"ArrowNB")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("x","%_model._method_for_ArrowNB_x()%")
                .setProperty("y","%_model._method_for_ArrowNB_y()%")
                .setProperty("sizey","%_model._method_for_ArrowNB_sizey()%")
                .setProperty("scaley","fcst")
                .setProperty("visible","showN")
                .setProperty("enabled","false")
                .setProperty("color","blue")
                .setProperty("secondaryColor","blue")
                .getObject();
        // Arrowmg
        Arrowmg =  (org.opensourcephysics.displayejs.InteractiveArrow)
                addElement(new org.colos.ejs.library.control.displayejs.ControlArrow(),"Arrowmg")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("x","x")
                .setProperty("y","y")
                .setProperty("sizex","0")
                .setProperty("sizey","%_model._method_for_Arrowmg_sizey()%")
                .setProperty("scaley","fcst")
                .setProperty("visible","showN")
                .setProperty("enabled","true")
                .setProperty("color","blue")
                .setProperty("secondaryColor","blue")
                .getObject();
        // ArrowNA
        ArrowNA =  (org.opensourcephysics.displayejs.InteractiveArrow)
                addElement(new org.colos.ejs.library.control.displayejs.ControlArrow(),"ArrowNA")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("x","%_model._method_for_ArrowNA_x()%")
                .setProperty("y","%_model._method_for_ArrowNA_y()%")
                .setProperty("sizex","0")
                .setProperty("sizey","%_model._method_for_ArrowNA_sizey()%")
                .setProperty("scaley","fcst")
                .setProperty("visible","showN")
                .setProperty("enabled","false")
                .setProperty("color","blue")
                .setProperty("secondaryColor","blue")
                .getObject();
        // Panel2
        Panel2 =  (javax.swing.JPanel)
                addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"Panel2")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("position","south")
                .setProperty("parent","Frame")
                .setProperty("layout","hbox")
                .getObject();
        // Slideromega
        Slideromega =  (javax.swing.JSlider)
                addElement(new org.colos.ejs.library.control.swing.ControlSlider(),"Slideromega")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","Panel2")
                .setProperty("variable","omega0")
                .setProperty("minimum","%_model._method_for_Slideromega_minimum()%")
                .setProperty("maximum","%_model._method_for_Slideromega_maximum()%")
                .setProperty("format",_simulation.translateString("View.Slideromega.format","%l_engine%"))
                .getObject();
        // Panel3
        Panel3 =  (javax.swing.JPanel)
                addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"Panel3")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","Panel2")
                .setProperty("layout","grid:0,1,0,0")
                .getObject();
        // Panel
        Panel =  (javax.swing.JPanel)
                addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"Panel")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","Panel3")
                .setProperty("layout","grid:1,0,0,0")
                .getObject();
        // reset
        reset =  (javax.swing.JButton)
                addElement(new org.colos.ejs.library.control.swing.ControlButton(),"reset")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("position","center")
                .setProperty("parent","Panel")
                .setProperty("text",_simulation.translateString("View.reset.text","%l_reset%"))
                .setProperty("enabled","_isPaused")
                .setProperty("action","_model._method_for_reset_action()")
                .getObject();
        // initialize
        initialize =  (javax.swing.JButton)
                addElement(new org.colos.ejs.library.control.swing.ControlButton(),"initialize")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","Panel")
                .setProperty("text",_simulation.translateString("View.initialize.text","%l_init%"))
                .setProperty("enabled","_isPaused")
                .setProperty("action","_model._method_for_initialize_action()")
                .getObject();
        // playpause
        playpause =  (javax.swing.JButton)
                addElement(new org.colos.ejs.library.control.swing.ControlButton(),"playpause")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","Panel")
                .setProperty("text",_simulation.translateString("View.playpause.text","%label%"))
                .setProperty("enabled","%_model._method_for_playpause_enabled()%")
                .setProperty("action","_model._method_for_playpause_action()")
                .getObject();
        // Panel4
        Panel4 =  (javax.swing.JPanel)
                addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"Panel4")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("position","center")
                .setProperty("parent","Panel3")
                .setProperty("layout","hbox")
                .getObject();
        // showf2
        showf2 =  (javax.swing.JCheckBox)
                addElement(new org.colos.ejs.library.control.swing.ControlCheckBox(),"showf2")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","Panel4")
                .setProperty("variable","showfrb")
                .setProperty("selected","true")
                .setProperty("text",_simulation.translateString("View.showf2.text","%l_showF2%"))
                .getObject();
        // showf1
        showf1 =  (javax.swing.JCheckBox)
                addElement(new org.colos.ejs.library.control.swing.ControlCheckBox(),"showf1")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","Panel4")
                .setProperty("variable","showfra")
                .setProperty("selected","true")
                .setProperty("text",_simulation.translateString("View.showf1.text","%l_showF1%"))
                .getObject();
        // power
        power =  (javax.swing.JCheckBox)
                addElement(new org.colos.ejs.library.control.swing.ControlCheckBox(),"power")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","Panel4")
                .setProperty("variable","power")
                .setProperty("text",_simulation.translateString("View.power.text","%l_power%"))
                .getObject();
        // showT
        showT =  (javax.swing.JCheckBox)
                addElement(new org.colos.ejs.library.control.swing.ControlCheckBox(),"showT")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","Panel4")
                .setProperty("variable","showN")
                .setProperty("text",_simulation.translateString("View.showT.text","%l_showN%"))
                .getObject();
    }

    /**
     * Reset all the object attributes to their default values
     */
    public void reset() {
        // Reapplies many of the constant property values given in createControl. Properties bound
        // to variables or computed by model methods are left alone here, as are some constants
        // such as the frame's location and size. Elements are handled in the order they were
        // created.
        getElement("Frame")
                .setProperty("title",_simulation.translateString("View.Frame.title","Frame"))
                .setProperty("visible","true");
        // The axis limits are bound to xmin through ymax, so only the autoscale and square flags
        // are restored.
        getElement("DrawingPanel")
                .setProperty("autoscaleX","false")
                .setProperty("autoscaleY","false")
                .setProperty("square","true");
        // The grid's visibility follows bgmove and is not restored here.
        getElement("grid")
                .setProperty("enabled","false")
                .setProperty("enabledSecondary","false")
                .setProperty("closed","false")
                .setProperty("secondaryColor","gray");
        getElement("base")
                .setProperty("enabled","false")
                .setProperty("style","RECTANGLE")
                .setProperty("elementposition","NORTH")
                .setProperty("secondaryColor","lightGray")
                .setProperty("color","lightGray");
        // car is set back to enabled, as in createControl, unlike the other particles.
        getElement("car")
                .setProperty("enabled","true")
                .setProperty("style","RECTANGLE")
                .setProperty("color","lightGray");
        getElement("car2")
                .setProperty("enabled","false")
                .setProperty("style","RECTANGLE")
                .setProperty("elementposition","NORTH_WEST")
                .setProperty("secondaryColor","gray")
                .setProperty("color","lightGray");
        // engine's angle stays bound to cta and is not touched.
        getElement("engine")
                .setProperty("enabled","false")
                .setProperty("style","WHEEL")
                .setProperty("color","gray");
        getElement("ArrowVX")
                .setProperty("enabled","false")
                .setProperty("color","red")
                .setProperty("secondaryColor","red");
        // ArrowL and ArrowR get back only their enabled flag and SEGMENT style; their line width
        // stays bound to stroke.
        getElement("ArrowL")
                .setProperty("enabled","false")
                .setProperty("style","SEGMENT");
        getElement("ArrowR")
                .setProperty("enabled","false")
                .setProperty("style","SEGMENT");
        getElement("tireA")
                .setProperty("enabled","false")
                .setProperty("style","WHEEL")
                .setProperty("color","gray");
        getElement("tireB")
                .setProperty("enabled","false")
                .setProperty("style","WHEEL")
                .setProperty("color","gray");
        // The force arrows get their colors and disabled state back, while their visibility stays
        // with showfra, showfrb and showN.
        getElement("ArrowFrA")
                .setProperty("enabled","false")
                .setProperty("color","blue")
                .setProperty("secondaryColor","blue");
        getElement("ArrowFrB")
                .setProperty("enabled","false")
                .setProperty("color","blue")
                .setProperty("secondaryColor","blue");
        getElement("ArrowNB")
                .setProperty("enabled","false")
                .setProperty("color","blue")
                .setProperty("secondaryColor","blue");
        // Arrowmg and ArrowNA also get their horizontal size reset to the constant 0. ArrowNB was
        // never given a constant sizex.
        getElement("Arrowmg")
                .setProperty("sizex","0")
                .setProperty("enabled","true")
                .setProperty("color","blue")
                .setProperty("secondaryColor","blue");
        getElement("ArrowNA")
                .setProperty("sizex","0")
                .setProperty("enabled","false")
                .setProperty("color","blue")
                .setProperty("secondaryColor","blue");
        // These elements are looked up, but no property of theirs is restored here.
        getElement("Panel2");
        getElement("Slideromega");
        getElement("Panel3");
        getElement("Panel");
        getElement("reset");
        getElement("initialize");
        getElement("playpause");
        getElement("Panel4");
        // showf2 and showf1 go back to checked, the state createControl gives them. power and
        // showT were created without a selected value and get none here.
        getElement("showf2")
                .setProperty("selected","true");
        getElement("showf1")
                .setProperty("selected","true");
        getElement("power");
        getElement("showT");
        // The inherited reset runs last, after the element properties above are in place.
        super.reset();
    }


}
