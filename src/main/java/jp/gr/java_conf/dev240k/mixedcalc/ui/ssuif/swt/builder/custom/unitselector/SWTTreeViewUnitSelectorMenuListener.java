/*
 * Gives the tree's context menu its structure each time it opens: two named groups, "unitCategory"
 * and "unit", followed by the workbench additions group. All three are empty separators;
 * contributions registered for the menu fill them.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom.unitselector;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;

public class SWTTreeViewUnitSelectorMenuListener implements IMenuListener {
	private static final String MB_UNIT_CATEGORY = "unitCategory";
	private static final String MB_UNIT = "unit";

	private void fillContextMenu(IMenuManager menuManager) {
		menuManager.add(new Separator(MB_UNIT_CATEGORY));
		menuManager.add(new Separator(MB_UNIT));
		menuManager.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
	}

	public void menuAboutToShow(IMenuManager manager) {
		fillContextMenu(manager);
	}

}
