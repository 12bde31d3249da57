/*
 * Builds the unit editor: a tree of the unit set's categories and their units, beside a column of
 * six buttons for creating, deleting and moving them. The builder listens to the unit manager, the
 * set, each category and each unit. Each change event wires listeners onto newly added objects,
 * refreshes the changed node and saves the manager. The create and delete buttons, the drag and
 * drop listeners and the context menu all work through the tree viewer, so the tree is built
 * before the buttons. A dispose listener on the tree removes every listener when the control goes
 * away.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom.unitselector;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.IUnitManager;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitManager;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitSet;
import jp.gr.java_conf.dev240k.mixedcalc.ui.CalculatorUIControler;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcUI;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcUIUtil;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions.UnitCategoryCreateAction;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions.UnitCategoryDeleteAction;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions.UnitCreateAction;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions.UnitDeleteAction;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions.UnitObjectMoveDownwardAction;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions.UnitObjectMoveUpwardAction;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.CompositeModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.CustomControlModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.SWTActionEnablementManager;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.SWTRunActionSelectionListener;
import jp.gr.java_conf.dev240k.util.ssuif.swt.AbstractControlBuilder;
import jp.gr.java_conf.dev240k.util.ssuif.swt.IControlFactory;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.xml.sax.SAXException;

/**
 * Serves as both the control builder and the single listener for the whole unit model, so one
 * propertyChange method receives events from the manager, the set, categories and units alike.
 */
public class SWTTreeViewUnitSelector extends AbstractControlBuilder implements
		PropertyChangeListener {

	// context menu ID
	private static final String ID_POPUP_MENU = "jp.gr.java_conf.dev240k.mixedcalc.ui.swt.control.unit.treeSelector.popupMenu";

	// widget
	private TreeViewer treeViewer = null;

	// action that adds a category to the shown set when none is selected
	private UnitCategoryCreateAction unitCategoryCreateAction = null;

	// fields
	private boolean alertedAutoSaveFail = false;

	/**
	 * Registers on the category, then on each of its units. A null category stops at once; a null
	 * unit list still leaves the category itself registered.
	 */
	private void setPropertyChangeListener(UnitCategory unitCategory) {
		if (unitCategory == null) {
			return;
		}
		unitCategory.addPropertyChangeListener(this);

		List unitList = unitCategory.getUnitList();
		if (unitList == null) {
			return;
		}

		Iterator it = unitList.iterator();
		while (it.hasNext()) {
			Unit unit = (Unit) it.next();
			unit.addPropertyChangeListener(this);
		}
	}
	/**
	 * Registers on the set, then on each category through the overload above, which also covers
	 * the categories' units. A null category list leaves only the set registered.
	 */
	private void setPropertyChangeListener(UnitSet unitSet) {
		if (unitSet == null) {
			return;
		}
		unitSet.addPropertyChangeListener(this);
		List unitCategoryList = unitSet.getUnitCategoryList();
		if (unitCategoryList == null) {
			return;
		}

		Iterator it = unitCategoryList.iterator();
		while (it.hasNext()) {
			UnitCategory unitCategory = (UnitCategory) it.next();
			setPropertyChangeListener(unitCategory);
		}
	}
	/**
	 * Stops listening to the set, its categories and their units, as the methods above started it.
	 */
	private void removePropertyChangeListener(UnitSet unitSet) {
		unitSet.removePropertyChangeListener(this);
		// Reverses, level by level, what the two adders above registered: categories first, then
		// each category's units.
		Iterator it = unitSet.getUnitCategoryList().iterator();
		while (it.hasNext()) {
			UnitCategory unitCategory = (UnitCategory) it.next();
			unitCategory.removePropertyChangeListener(this);
			Iterator units = unitCategory.getUnitList().iterator();
			while (units.hasNext()) {
				((Unit) units.next()).removePropertyChangeListener(this);
			}
		}
	}
	/**
	 * Entry point for wiring: the manager, then its current unit set and everything below it. Only
	 * the manager's set at this moment is covered; a set installed later is wired in
	 * propertyOfUnitManagerChange.
	 */
	private void setPropertyChangeListener(UnitManager unitManager) {
		if (unitManager == null) {
			return;
		}
		unitManager.addPropertyChangeListener(this);
		UnitSet unitSet = unitManager.getUnitSet();
		setPropertyChangeListener(unitSet);
	}

	/**
	 * Creates the viewer and hooks its listeners. Selections go to the controller. Expanding a
	 * category closes the others. Double-clicks are handled by their own listener. The tree fills
	 * the remaining width and height of its grid cell.
	 */
	private void createTreeView(Composite parent,
			CalculatorUIControler controler, UnitSet unitSet) {
		treeViewer = new TreeViewer(parent, SWT.V_SCROLL | SWT.BORDER
				| SWT.FULL_SELECTION);
		treeViewer.setContentProvider(new SWTTreeViewUnitSelectorTreeContentProvider());
		treeViewer.setLabelProvider(new SWTUnitSelectorLabelProvider());

		Tree tree = treeViewer.getTree();
		GridData gd = new GridData(GridData.GRAB_HORIZONTAL
				| GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL
				| GridData.VERTICAL_ALIGN_FILL);
		tree.setLayoutData(gd);

		treeViewer
				.addSelectionChangedListener(new SWTUnitSelectorSelectionChangedListener(
						controler));
		treeViewer.addTreeListener(new SWTTreeViewUnitSelectorTreeViewerListener());
		treeViewer
				.addDoubleClickListener(new SWTDoubleClickListener());

		// The content and label providers are set first because a JFace structured viewer needs a
		// content provider before it accepts input; the UnitSet input makes its categories the
		// top-level rows.
		treeViewer.setInput(unitSet);

		// actions
		{
			// The controller must hold the workbench part under this property; its site then
			// publishes the tree selection, which the registered context menu and the workbench
			// use.
			IWorkbenchPart part = (IWorkbenchPart) controler
					.getProperty(MixedCalcUI.PROPERTY_ID_WORKBENCH_PART);
			IWorkbenchPartSite site = part.getSite();
			site.setSelectionProvider(treeViewer);
			hookContextMenu(part, treeViewer);
		}

		{
			hookDragAndDrop(treeViewer);
		}
	}
	/**
	 * Lays out three one-column groups inside a zero-margin column: category create and delete,
	 * unit create and delete, then move up and down. Each button runs its action through
	 * SWTRunActionSelectionListener. The actions take treeViewer, so this must run after
	 * createTreeView.
	 */
	private void createButtons(Composite parent, UnitSet unitSet) {
		IControlFactory controlFactory = super.getControlFactory();

		Composite c0 = controlFactory.createComposite(parent, SWT.NONE);
		GridLayout gl0 = new GridLayout();
		gl0.numColumns = 1;
		gl0.marginHeight = 0;
		gl0.marginWidth = 0;
		gl0.horizontalSpacing = 0;
		c0.setLayout(gl0);
		c0.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL));

		Composite c1 = controlFactory.createComposite(c0, SWT.NONE);
		GridLayout gl1 = new GridLayout();
		gl1.numColumns = 1;
		c1.setLayout(gl1);
		c1.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL));

		Button createUnitCategoryButton = controlFactory.createButton(c1, SWT.NONE);
		{
			createUnitCategoryButton.setText(MixedCalcUIUtil
					.getMessage("label.createUnitCategory"));
			createUnitCategoryButton.setLayoutData(new GridData(
					GridData.HORIZONTAL_ALIGN_FILL
							| GridData.GRAB_HORIZONTAL));
		}

		Button deleteUnitCategoryButton = controlFactory.createButton(c1, SWT.NONE);
		{
			deleteUnitCategoryButton.setText(MixedCalcUIUtil
					.getMessage("label.deleteUnitCategory"));
			deleteUnitCategoryButton.setLayoutData(new GridData(
					GridData.HORIZONTAL_ALIGN_FILL
							| GridData.GRAB_HORIZONTAL));
		}

		Composite c2 = controlFactory.createComposite(c0, SWT.NONE);
		GridLayout gl2 = new GridLayout();
		gl2.numColumns = 1;
		c2.setLayout(gl2);
		c2.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL));

		Button createUnitButton = controlFactory.createButton(c2, SWT.NONE);
		{
			createUnitButton.setText(MixedCalcUIUtil
					.getMessage("label.createUnit"));
			createUnitButton.setLayoutData(new GridData(
					GridData.HORIZONTAL_ALIGN_FILL
							| GridData.GRAB_HORIZONTAL));
		}

		Button deleteUnitButton = controlFactory.createButton(c2, SWT.NONE);
		{
			deleteUnitButton.setText(MixedCalcUIUtil
					.getMessage("label.deleteUnit"));
			deleteUnitButton.setLayoutData(new GridData(
					GridData.HORIZONTAL_ALIGN_FILL
							| GridData.GRAB_HORIZONTAL));
		}

		Composite c3 = controlFactory.createComposite(c0, SWT.NONE);
		GridLayout gl3 = new GridLayout();
		gl3.numColumns = 1;
		c3.setLayout(gl3);
		c3.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL));

		Button upwardButton = controlFactory.createButton(c3, SWT.NONE);
		{
			upwardButton.setText(MixedCalcUIUtil
					.getMessage("label.moveUpward"));
			upwardButton.setLayoutData(new GridData(
					GridData.HORIZONTAL_ALIGN_FILL
							| GridData.GRAB_HORIZONTAL));
		}

		Button downwardButton = controlFactory.createButton(c3, SWT.NONE);
		{
			downwardButton.setText(MixedCalcUIUtil
					.getMessage("label.moveDownward"));
			downwardButton.setLayoutData(new GridData(
					GridData.HORIZONTAL_ALIGN_FILL
							| GridData.GRAB_HORIZONTAL));
		}

		// actions
		unitCategoryCreateAction = new UnitCategoryCreateAction(
				unitSet, treeViewer);
		// Only the category create action is kept in a field, so a replacing unit set can be
		// handed to it later; the delete action gets the set given here.
		IAction unitCategoryDeleteAction = new UnitCategoryDeleteAction(
				unitSet, treeViewer);
		createUnitCategoryButton
				.addSelectionListener(new SWTRunActionSelectionListener(
						unitCategoryCreateAction, createUnitCategoryButton));
		deleteUnitCategoryButton
				.addSelectionListener(new SWTRunActionSelectionListener(
						unitCategoryDeleteAction, deleteUnitCategoryButton));

		IAction unitCreateAction = new UnitCreateAction(treeViewer);
		IAction unitDeleteAction = new UnitDeleteAction(treeViewer);
		createUnitButton
				.addSelectionListener(new SWTRunActionSelectionListener(
						unitCreateAction, createUnitButton));
		deleteUnitButton
				.addSelectionListener(new SWTRunActionSelectionListener(
						unitDeleteAction, deleteUnitButton));

		IAction moveUpwardAction = new UnitObjectMoveUpwardAction(treeViewer);
		IAction moveDownwardAction = new UnitObjectMoveDownwardAction(
				treeViewer);
		upwardButton.addSelectionListener(new SWTRunActionSelectionListener(
				moveUpwardAction, upwardButton));
		downwardButton.addSelectionListener(new SWTRunActionSelectionListener(
				moveDownwardAction, downwardButton));

		// All six actions share one enablement manager: enablement is computed once now, for the
		// empty selection, and again on every selection change through the listener added below.
		SWTActionEnablementManager actionEnablementMgr = new SWTActionEnablementManager();
		actionEnablementMgr.addAction(unitCategoryCreateAction);
		actionEnablementMgr.addAction(unitCategoryDeleteAction);
		actionEnablementMgr.addAction(unitCreateAction);
		actionEnablementMgr.addAction(unitDeleteAction);
		actionEnablementMgr.addAction(moveUpwardAction);
		actionEnablementMgr.addAction(moveDownwardAction);
		actionEnablementMgr.calculateActionEnablement();
		treeViewer
				.addSelectionChangedListener(new SWTUnitSelectorCalculateEnablementSelectionChangedListener(
						actionEnablementMgr));
	}

	/**
	 * Returns the two-column composite: tree on the left, buttons on the right.
	 * makeColumnsEqualWidth is false so the button column keeps its natural width while the tree
	 * grabs the rest.
	 */
	public Control createControl(Object model, Composite parent) {
		CalculatorUIControler controler = (CalculatorUIControler) super
				.getControler();
		// The unit set read here is the first input; a new "unitSet" from the manager replaces it
		// in propertyOfUnitManagerChange.
		final UnitManager unitManager = (UnitManager) controler.getUnitManager();
		UnitSet unitSet = unitManager.getUnitSet();

		// Listening starts here, before the tree exists; the listeners stay in place until the
		// tree is disposed.
		setPropertyChangeListener(unitManager);

		// The model must be a CustomControlModel. Only its column and row spans are copied into a
		// new CompositeModel, which the superclass turns into a composite with a GridLayout, as
		// the cast below expects.
		CustomControlModel customModel = (CustomControlModel) model;
		CompositeModel compositeModel = new CompositeModel();
		compositeModel.setColSpan(customModel.getColSpan());
		compositeModel.setRowSpan(customModel.getRowSpan());
		Composite c0 = (Composite) super.createChildControl(compositeModel, parent);
		GridLayout gl0 = (GridLayout) c0.getLayout();
		gl0.horizontalSpacing = 0;
		gl0.numColumns = 2;
		gl0.makeColumnsEqualWidth = false;

		// The tree must exist before the dispose listener is attached and before createButtons
		// hands treeViewer to the actions.
		this.createTreeView(c0, controler, unitSet);
		// The model outlives the tree (a closed view, a rebuilt control): stop listening with it.
		treeViewer.getControl().addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// Unregisters from the manager first, so it sends no more events.
				unitManager.removePropertyChangeListener(SWTTreeViewUnitSelector.this);
				// Reads the manager's set at dispose time, which is the set currently wired, not
				// necessarily the one shown at creation.
				removePropertyChangeListener(unitManager.getUnitSet());
			}
		});
		this.createButtons(c0, unitSet);

		return c0;
	}
	/**
	 * setRemoveAllWhenShown empties the menu before each showing, and the menu listener then adds
	 * its group separators again. Registering under ID_POPUP_MENU, with the viewer as the
	 * selection provider, lets the workbench place contributed actions into those groups.
	 */
	private void hookContextMenu(IWorkbenchPart part, Viewer viewer) {
		MenuManager menuManager = new MenuManager("#PopupMenu");
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new SWTTreeViewUnitSelectorMenuListener());
		Menu menu = menuManager.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);

		if (MixedCalcLoggerUtil.isDebugEnabled(getClass())) {
			MixedCalcLoggerUtil.debug(getClass(), "register menu");
		}

		part.getSite().registerContextMenu(ID_POPUP_MENU, menuManager,
				viewer);
	}

	/**
	 * Both ends accept only DROP_MOVE with TextTransfer. The drop listener moves the dragged
	 * object to where it is dropped.
	 */
	private void hookDragAndDrop(TreeViewer treeViewer) {
		DragSource source = new DragSource(treeViewer.getControl(),
				DND.DROP_MOVE);
		source.setTransfer(new Transfer[] { TextTransfer.getInstance() });
		source.addDragListener(new SWTTreeViewUnitSelectorDragListener(treeViewer));

		DropTarget target = new DropTarget(treeViewer.getControl(),
				DND.DROP_MOVE);
		target.setTransfer(new Transfer[] { TextTransfer.getInstance() });
		target.addDropListener(new SWTTreeViewUnitSelectorDropListener(treeViewer));
	}

	/**
	 * Writes the whole unit model after every change. The three checked exceptions are handled
	 * alike: only the first failure for this builder is logged and shown in an error dialog. The
	 * flag is not reset in this class, so later failures pass without a log entry or a dialog.
	 */
	private void saveUnit() {
		CalculatorUIControler controler = (CalculatorUIControler) super
				.getControler();
		IUnitManager unitManager = controler.getUnitManager();
		try {
			unitManager.save();
		}catch (IOException e) {
			if (!alertedAutoSaveFail) {
				String msg = MixedCalcUIUtil.getMessage("message.error.SaveUnitSetFailed");
				MixedCalcLoggerUtil.error(this.getClass(), msg, e);
				MixedCalcLoggerUtil.openErrorDialog(msg, e);
				alertedAutoSaveFail = true;
			}
		}catch (SAXException e) {
			if (!alertedAutoSaveFail) {
				String msg = MixedCalcUIUtil.getMessage("message.error.SaveUnitSetFailed");
				MixedCalcLoggerUtil.error(this.getClass(), msg, e);
				MixedCalcLoggerUtil.openErrorDialog(msg, e);
				alertedAutoSaveFail = true;
			}
		}catch (IntrospectionException e) {
			if (!alertedAutoSaveFail) {
				String msg = MixedCalcUIUtil.getMessage("message.error.SaveUnitSetFailed");
				MixedCalcLoggerUtil.error(this.getClass(), msg, e);
				MixedCalcLoggerUtil.openErrorDialog(msg, e);
				alertedAutoSaveFail = true;
			}
		}
	}

	/**
	 * Moves the listeners, the tree and the create action from the old unit set to the one that
	 * replaces it. A null new value is ignored.
	 */
	private void propertyOfUnitManagerChange(PropertyChangeEvent evt) {
		// Only a "unitSet" change matters here. The old set is unwired before the new one is
		// wired, and then the tree input and the create action move to the new set.
		if ("unitSet".equals(evt.getPropertyName())) {
			if (evt.getNewValue() == null) {
				return;
			}
			UnitSet unitSet = (UnitSet) evt.getNewValue();
			removePropertyChangeListener((UnitSet) evt.getOldValue());
			setPropertyChangeListener(unitSet);
			treeViewer.setInput(unitSet);
			unitCategoryCreateAction.setUnitSet(unitSet);
		}
	}

	/**
	 * A "unitCategoryList" event's new value may be one category, for example an added one, or a
	 * whole List of them; each gets wired together with its units. A null new value returns
	 * without wiring anything.
	 */
	private void propertyOfUnitSetChange(PropertyChangeEvent evt) {
		if ("unitCategoryList".equals(evt.getPropertyName())) {
			if (evt.getNewValue() == null) {
				return;
			}

			if (evt.getNewValue() instanceof UnitCategory) {
				UnitCategory unitCategory = (UnitCategory) evt.getNewValue();
				setPropertyChangeListener(unitCategory);
			}else if (evt.getNewValue() instanceof List) {
				List list = (List) evt.getNewValue();
				Iterator it = list.iterator();
				while (it.hasNext()) {
					UnitCategory unitCategory = (UnitCategory) it.next();
					setPropertyChangeListener(unitCategory);
				}
			}
		}
	}

	/**
	 * Same pattern one level down: a "unitList" event carries one Unit or a List of units, and
	 * each newly added unit gets this listener. Units have no children, so nothing deeper is
	 * wired.
	 */
	private void propertyOfUnitCategoryChange(PropertyChangeEvent evt) {
		if ("unitList".equals(evt.getPropertyName())) {
			if (evt.getNewValue() == null) {
				return;
			}

			if (evt.getNewValue() instanceof Unit) {
				Unit unit = (Unit) evt.getNewValue();
				unit.addPropertyChangeListener(this);
			}else if (evt.getNewValue() instanceof List) {
				List list = (List) evt.getNewValue();
				Iterator it = list.iterator();
				while (it.hasNext()) {
					Unit unit = (Unit) it.next();
					unit.addPropertyChangeListener(this);
				}
			}
		}
	}

	/**
	 * Dispatches by the type of the event's source. Unit events fall through every branch because
	 * a unit has nothing below it to wire. For example, renaming a unit skips all three branches,
	 * refreshes that unit's row and saves.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getSource() instanceof UnitManager) {
			propertyOfUnitManagerChange(evt);
		}else if (evt.getSource() instanceof UnitSet) {
			propertyOfUnitSetChange(evt);
		}else if (evt.getSource() instanceof UnitCategory) {
			propertyOfUnitCategoryChange(evt);
		}

		// Runs for every event, after any new listeners are attached, and redraws the source
		// element and its subtree.
		treeViewer.refresh(evt.getSource());
		saveUnit();
	}

}
