/*
 * Connects a JFace viewer's selection events to an action-enablement manager, so every selection
 * change recalculates which actions are enabled.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom.unitselector;

import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.SWTActionEnablementManager;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class SWTUnitSelectorCalculateEnablementSelectionChangedListener implements ISelectionChangedListener {

	private SWTActionEnablementManager manager;

	public SWTUnitSelectorCalculateEnablementSelectionChangedListener(SWTActionEnablementManager manager) {
		this.manager = manager;
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		// A null manager turns selection changes into a no-op instead of an error.
		if (manager != null) {
			manager.calculateActionEnablement();
		}
	}
}
